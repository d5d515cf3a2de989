package jclass.table;

import java.util.EventListener;

/**
 * Listens for the table scrolling.
 */
public interface JCScrollListener extends EventListener
{
	/**
	 * Called before the table scrolls.
	 */
	void scrollBegin(JCScrollEvent e);

	/**
	 * Called after the table has scrolled.
	 */
	void scrollEnd(JCScrollEvent e);
}
