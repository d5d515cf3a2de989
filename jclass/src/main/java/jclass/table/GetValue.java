package jclass.table;

import jclass.util.JCVector;

/**
 * Reads cell and label values, from the table or, when any are registered, from the value
 * listeners.
 */
class GetValue
{
	static Object cell(Table table, int row, int column)
	{
		JCValueEvent ev = ask(table, row, column, false);
		return ev != null ? ev.value : table.cellValue(row, column);
	}

	static Object label(Table table, int row, int column)
	{
		JCValueEvent ev = ask(table, row, column, true);
		// Row -1 asks for a column label. Any other row asks for a row label.
		return ev != null ? ev.value : row == -1 ? table.getColumnLabel(column) : table.getRowLabel(row);
	}

	/** The listeners' answer, or null; a listener reading values meanwhile gets the table's own. */
	private static JCValueEvent ask(Table table, int row, int column, boolean label)
	{
		JCVector listeners = label ? table.labelValueListeners : table.cellValueListeners;
		// The flag makes a listener that reads values during its own callback get the table's
		// value, not recurse.
		if (listeners.size() == 0 || (label ? table.in_label_value_cb : table.in_cell_value_cb)) return null;
		if (label) table.in_label_value_cb = true;
		else table.in_cell_value_cb = true;
		try
		{
			return label ? table.callGetLabelValueCB(row, column) : table.callGetCellValueCB(row, column);
		}
		finally
		{
			// Cleared even when the listener throws, or later reads would never reach the
			// listeners.
			if (label) table.in_label_value_cb = false;
			else table.in_cell_value_cb = false;
		}
	}
}
