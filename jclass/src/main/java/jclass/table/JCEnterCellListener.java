package jclass.table;

import java.util.EventListener;

/**
 * Listens for cells becoming current.
 */
public interface JCEnterCellListener extends EventListener
{
	/**
	 * Called before the cell becomes current.
	 */
	void enterCellBegin(JCEnterCellEvent e);

	/**
	 * Called once the cell's editor is up.
	 */
	void enterCellEnd(JCEnterCellEvent e);
}
