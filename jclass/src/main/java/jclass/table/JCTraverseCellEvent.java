package jclass.table;

import java.util.EventObject;

/**
 * Sent before the current cell moves from (row, column) to (next_row, next_column). A listener
 * may point the move at another cell, or keep the current one by setting next_row and
 * next_column to it.
 */
public class JCTraverseCellEvent extends EventObject
{
	public int row;
	public int column;
	/**
	 * Per the class comment, a listener changes next_row and next_column, while row and column
	 * stay the cell being left.
	 */
	public int next_row;
	public int next_column;
	public String method;

	public JCTraverseCellEvent(Table source, int row, int column, int next_row, int next_column,
		String method)
	{
		super(source);
		this.row = row;
		this.column = column;
		this.next_row = next_row;
		this.next_column = next_column;
		this.method = method;
	}
}
