package jclass.table;

import java.util.EventListener;

/**
 * Listens for rows sorted by a click on a column label.
 */
public interface JCSortListener extends EventListener
{
	/**
	 * Called after the rows are reordered.
	 */
	void sort(JCSortEvent e);
}
