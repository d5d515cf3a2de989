package jclass.table;

import java.util.EventListener;

/**
 * Listens for cells being selected.
 */
public interface JCSelectListener extends EventListener
{
	/**
	 * Clear e.doit here to refuse the selection.
	 */
	void selectBegin(JCSelectEvent e);

	/**
	 * Called after the cell is selected.
	 */
	void selectEnd(JCSelectEvent e);
}
