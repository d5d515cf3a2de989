package jclass.table;

import java.util.EventObject;

/**
 * Sent when a cell is about to become the current cell (enterCellBegin) and when its editor is up
 * (enterCellEnd). method is the traversal that led there ("POINTER", "RIGHT", ...), or null.
 */
public class JCEnterCellEvent extends EventObject
{
	public int row;
	public int column;
	/**
	 * The traversal that led here, such as "POINTER" or "RIGHT"; null when there was none.
	 */
	public String method;

	public JCEnterCellEvent(JCTable source, int row, int column, String method)
	{
		super(source);
		this.row = row;
		this.column = column;
		this.method = method;
	}
}
