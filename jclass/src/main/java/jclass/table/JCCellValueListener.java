package jclass.table;

import java.util.EventListener;

/**
 * Gives the values of cells in place of the values the table holds: the listener sets the
 * event's value.
 */
public interface JCCellValueListener extends EventListener
{
	/**
	 * The event arrives holding the value the table has for the cell.
	 */
	void cellValue(JCValueEvent e);
}
