package jclass.table;

import java.awt.Event;
import java.util.Arrays;
import java.util.Vector;

import jclass.util.JCVector;

/**
 * Sorts the rows by a column when its label is clicked: numbers by value, other values by their
 * text, empty cells last. Cells, row labels and the values set for single rows move with their
 * rows.
 */
class SortAction extends Action
{
	/**
	 * Returns false without sorting unless the press is on a column label of a JCTable. It also
	 * does nothing while resize_column is not -999 or while Edit.commit reports failure.
	 */
	static boolean sort(Event evt)
	{
		JCCellPosition pos = eventToCell(evt);
		if (pos == null || !Table.isColumnLabel(pos.row, pos.column) || !table.isJCTable) return false;
		JCTable tbl = (JCTable)table;
		if (tbl.resize_column != -999 || !Edit.commit(tbl, false)) return false;
		final int column = pos.column;
		final Table t = tbl;
		Integer[] order = new Integer[tbl.rows];
		for (int i = 0; i < order.length; i++) order[i] = i;
		// Arrays.sort on an object array is stable, so rows whose cells compare equal keep their
		// previous relative order.
		Arrays.sort(order, (a, b) -> compare(t.getCell(a, column), t.getCell(b, column)));
		int[] row_map = new int[order.length];
		JCVector cells = new JCVector(), labels = new JCVector();
		for (int i = 0; i < order.length; i++)
		{
			// row_map maps an old row to its new row. If old row 3 sorts first, row_map[3] is 0.
			row_map[order[i]] = i;
			// Rows past the end of cells get a null entry.
			cells.setElementAt(i, order[i] < tbl.cells.size() ? tbl.cells.elementAt(order[i]) : null);
			labels.setElementAt(i, tbl.getRowLabel(order[i]));
		}
		tbl.cells = cells;
		// Row labels are replaced only when some were set. Otherwise the table stays without them.
		if (tbl.row_labels.size() > 0) tbl.row_labels = labels;
		Shift.series(tbl, row -> row >= 0 && row < row_map.length ? row_map[row] : row, true);
		Vector listeners = tbl.sortListeners;
		JCSortEvent event = new JCSortEvent(tbl, column, row_map);
		for (int i = 0; i < listeners.size(); i++) ((JCSortListener)listeners.elementAt(i)).sort(event);
		PropertyUtil.sort(tbl, row_map);
		tbl.setProperty(0x40);
		return true;
	}

	/** Numbers first, by value, then other text; empty cells last. */
	private static int compare(Object a, Object b)
	{
		String sa = a == null ? "" : a.toString().trim(), sb = b == null ? "" : b.toString().trim();
		// With one side empty this gives 1 - 0 = 1 or 0 - 1 = -1, which puts empties last. Two
		// empties give 0.
		if (sa.length() == 0 || sb.length() == 0) return (sa.length() == 0 ? 1 : 0) - (sb.length() == 0 ? 1 : 0);
		Double da = (Double)TblConvertUtil.convert(sa, 2), db = (Double)TblConvertUtil.convert(sb, 2);
		if (da != null && db != null) return da.compareTo(db);
		// A number against text puts the number first.
		if (da != null || db != null) return da != null ? -1 : 1;
		return sa.compareTo(sb);
	}
}
