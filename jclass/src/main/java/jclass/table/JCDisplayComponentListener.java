package jclass.table;

import java.util.EventListener;

/**
 * Listens for components shown in cells.
 */
public interface JCDisplayComponentListener extends EventListener
{
	/**
	 * Called when e.component is shown at (e.row, e.column).
	 */
	void displayComponent(JCDisplayComponentEvent e);
}
