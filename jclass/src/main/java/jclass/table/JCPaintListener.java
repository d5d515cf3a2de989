package jclass.table;

import java.util.EventListener;

/**
 * Listens for cells being painted.
 */
public interface JCPaintListener extends EventListener
{
	/**
	 * Called before the range is painted.
	 */
	void paintBegin(JCPaintEvent e);

	/**
	 * Called after the range is painted.
	 */
	void paintEnd(JCPaintEvent e);
}
