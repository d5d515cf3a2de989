package jclass.table;

import java.util.EventObject;

/**
 * Sent before (selectBegin) and after (selectEnd) the cell (row, column) is selected. action is
 * "SELECT" for a new selection, "ADD" for another range and "EXTEND" for a range grown to the
 * cell. A listener refuses the selection in selectBegin by clearing doit.
 */
public class JCSelectEvent extends EventObject
{
	public int row;
	public int column;
	/**
	 * "SELECT", "ADD" or "EXTEND".
	 */
	public String action;
	/**
	 * Cleared in selectBegin to refuse the selection.
	 */
	public boolean doit = true;

	public JCSelectEvent(Table source, int row, int column, String action)
	{
		super(source);
		this.row = row;
		this.column = column;
		this.action = action;
	}
}
