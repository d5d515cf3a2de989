package jclass.table;

import jclass.util.JCVector;

/**
 * Stores cell and label values and shows the change.
 */
class SetValue
{
	/** Stores a cell value, growing the rows as needed; repaint false only stores it. */
	static boolean cell(Table table, int row, int column, Object value, boolean repaint)
	{
		// Rows past the stored ones read as null.
		JCVector cells = (JCVector)(row < table.cells.size() ? table.cells.elementAt(row) : null);
		if (cells == null)
		{
			// Storing null where the row has no storage changes nothing and repaints nothing.
			if (value == null) return true;
			table.cells.setElementAt(row, cells = new JCVector());
		}
		cells.setElementAt(column, value);
		if (repaint) Property.set(table, 0x10000, row, column);
		return true;
	}

	/** Stores a column label (row -1) or a row label (column -1), then sizes the labels again. */
	static boolean label(Table table, int row, int column, Object value)
	{
		if (row == -1)
		{
			table.column_labels.setElementAt(column, value);
			// 0x4080 sizes the column labels again and lays out, and 0x200080 does the same for
			// the row labels.
			Property.set(table, 0x4080, row, column);
		}
		else
		{
			table.row_labels.setElementAt(row, value);
			Property.set(table, 0x200080, row, column);
		}
		return true;
	}
}
