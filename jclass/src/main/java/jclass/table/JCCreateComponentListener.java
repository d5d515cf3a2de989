package jclass.table;

import java.util.EventListener;

/**
 * Creates the components shown in cells.
 */
public interface JCCreateComponentListener extends EventListener
{
	/**
	 * Set e.component to the component for (e.row, e.column).
	 */
	void createComponent(JCCreateComponentEvent e);
}
