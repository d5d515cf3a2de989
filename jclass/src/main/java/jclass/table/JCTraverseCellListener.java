package jclass.table;

import java.util.EventListener;

/**
 * Listens for moves of the current cell.
 */
public interface JCTraverseCellListener extends EventListener
{
	/**
	 * Called before the move, so it can change e's next cell.
	 */
	void traverseCell(JCTraverseCellEvent e);
}
