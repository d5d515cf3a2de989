package jclass.table;

import java.util.EventObject;

/**
 * Sent when a row or column starts ("START") and ends ("END") being resized with the mouse. A
 * listener stops the resize by clearing doit, and may change the new sizes at the end.
 */
public class JCResizeCellEvent extends EventObject
{
	public int row;
	public int column;
	public String type;
	public int current_column_width;
	public int current_row_height;
	/**
	 * -999, the NOVALUE size, until a listener sets a size in the "END" call; new_row_height
	 * likewise.
	 */
	public int new_column_width = -999;
	public int new_row_height = -999;
	/**
	 * Cleared in resizeCellBegin to stop the resize.
	 */
	public boolean doit = true;

	public JCResizeCellEvent(Table source, int row, int column, String type,
		int current_column_width, int current_row_height)
	{
		super(source);
		this.row = row;
		this.column = column;
		this.type = type;
		this.current_column_width = current_column_width;
		this.current_row_height = current_row_height;
	}
}
