package jclass.table;

import jclass.bwt.JCSerializable;

/**
 * One entry of a Series: a value for a row and column. Either may be a real index, -1 for labels,
 * or one of the wildcards ALL (-998), ALLCELLS (-997), REPEAT_ROW (-995) and REPEAT_COLUMN (-994).
 */
class SeriesValue implements JCSerializable {
	/**
	 * Changed in place by Shift when rows or columns are inserted or sorted.
	 */
	int row;
	int column;
	Object value;

	SeriesValue(int row, int column, Object value) {
		this.row = row;
		this.column = column;
		this.value = value;
	}
}
