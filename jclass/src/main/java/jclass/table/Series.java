package jclass.table;

import jclass.util.JCVector;

/**
 * A store of one cell property: a default, and SeriesValue entries for single cells, whole rows
 * or columns (ALL, -998), labels (-1) or all cells but the labels (ALLCELLS, -997). When several
 * entries match a cell the last one wins.
 */
class Series extends JCVector
{
	Table table;
	Object default_value;

	Series(Table table, Object default_value)
	{
		// Starts empty. Each series joins the table's series_list so that Shift can move its
		// entries.
		super(0);
		this.table = table;
		this.default_value = default_value;
		if (table != null) table.series_list.addElement(this);
	}

	Object getDefault() { return default_value; }

	void setDefault(Object value) { default_value = value; }

	/** The value of the index-th entry. */
	Object getValue(int index) { return ((SeriesValue)elementAt(index)).value; }

	private static boolean matches(int entry, int index, int other)
	{
		// ALL matches any index, labels included. ALLCELLS matches only when both indices are real
		// cells, never a label.
		return entry == index || entry == -998 || (entry == -997 && index >= 0 && other >= 0);
	}

	/** The value for the cell, label, row (column ALL) or column (row ALL). */
	Object getValue(int row, int column)
	{
		// Searched from the end, so the entry set last wins.
		for (int i = size() - 1; i >= 0; i--)
		{
			SeriesValue v = (SeriesValue)elementAt(i);
			if (matches(v.row, row, column) && matches(v.column, column, row)) return v.value;
		}
		return default_value;
	}

	int getIntValue(int row, int column)
	{
		Object value = getValue(row, column);
		return value instanceof Number ? ((Number)value).intValue() : 0;
	}

	/** The value every cell has, or null when the cells may differ. */
	Object getSingleValue()
	{
		if (size() == 0) return default_value;
		SeriesValue v = (SeriesValue)lastElement();
		// The answer is certain only for a single ALL, ALL entry. Any other entry may leave cells
		// with different values.
		return size() == 1 && v.row == -998 && v.column == -998 ? v.value : null;
	}

	/** Sets the value at an address; an entry for the same address is replaced. */
	void setValue(int row, int column, Object value)
	{
		for (int i = size() - 1; i >= 0; i--)
		{
			SeriesValue v = (SeriesValue)elementAt(i);
			// Removing from the end keeps the unvisited indices valid. The new entry goes last, so
			// it wins over wildcards set earlier.
			if (v.row == row && v.column == column) removeElementAt(i);
		}
		addElement(new SeriesValue(row, column, value));
	}
}
