package jclass.table;

import java.awt.Event;
import java.util.Vector;

import jclass.util.JCVector;

/**
 * Selects cells as the table's selection policy allows: SELECT_SINGLE one cell, SELECT_RANGE one
 * range (Shift or dragging grows it from its first cell), SELECT_MULTIRANGE several ranges
 * (Control adds one). In MODE_LIST whole rows are selected.
 */
class SelectAction extends Action
{
	/**
	 * "START" selects the cell under a mouse press, "EXTEND" grows the selection to the cell under
	 * a drag, "CURRENT" selects the current cell.
	 */
	static boolean select(Event evt, String action)
	{
		if (!check_widget(evt) || !table.isJCTable) return false;
		JCTable tbl = (JCTable)table;
		int policy = tbl.selection_policy;
		// Policy 0 is SELECT_NONE.
		if (policy == 0) return false;
		JCCellPosition cell = action.equals("CURRENT") ? new JCCellPosition(tbl.edit_row, tbl.edit_column)
			: eventToCell(evt);
		if (cell == null || !Table.isCell(cell.row, cell.column)) return false;
		JCVector ranges = tbl.selected_cells;
		String type = "SELECT";
		// Shift or a drag extends only under SELECT_RANGE or SELECT_MULTIRANGE, and only when a
		// range exists. Control adds only under SELECT_MULTIRANGE. A drag that can do neither does
		// nothing.
		if (policy > 1 && ranges.size() > 0 && (evt.shiftDown() || action.equals("EXTEND"))) type = "EXTEND";
		else if (policy == 3 && evt.controlDown()) type = "ADD";
		else if (action.equals("EXTEND")) return false;

		Vector listeners = tbl.selectListeners;
		JCSelectEvent event = new JCSelectEvent(tbl, cell.row, cell.column, type);
		for (int i = 0; i < listeners.size(); i++)
			((JCSelectListener)listeners.elementAt(i)).selectBegin(event);
		// A listener clearing doit cancels before the selection changes.
		if (!event.doit) return false;

		if (type.equals("EXTEND"))
		{
			// Only the last range grows, and its first corner stays fixed. In list mode its
			// columns stay whole.
			JCCellRange last = (JCCellRange)ranges.lastElement();
			last.end_row = cell.row;
			last.end_column = tbl.mode == 1 ? last.end_column : cell.column;
		}
		else
		{
			if (type.equals("SELECT")) ranges.removeAllElements();
			// a list selects whole rows
			ranges.addElement(tbl.mode == 1 ? new JCCellRange(cell.row, 0, cell.row, tbl.columns - 1)
				: new JCCellRange(cell.row, cell.column, cell.row, cell.column));
		}
		tbl.repaint();
		for (int i = 0; i < listeners.size(); i++)
			((JCSelectListener)listeners.elementAt(i)).selectEnd(event);
		return true;
	}
}
