package jclass.table;

import java.util.EventListener;

/**
 * Listens for rows and columns resized with the mouse.
 */
public interface JCResizeCellListener extends EventListener
{
	/**
	 * Clear e.doit here to stop the resize.
	 */
	void resizeCellBegin(JCResizeCellEvent e);

	/**
	 * Set e.new_column_width or e.new_row_height here to change the size.
	 */
	void resizeCellEnd(JCResizeCellEvent e);
}
