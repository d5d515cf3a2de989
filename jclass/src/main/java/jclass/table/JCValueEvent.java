package jclass.table;

import java.util.EventObject;

/**
 * Asks a cell-value or label-value listener for the value of a cell or label; the listener sets
 * value.
 */
public class JCValueEvent extends EventObject
{
	public int row;
	public int column;
	/**
	 * Starts as the value passed in, and a listener replaces it.
	 */
	public Object value;

	public JCValueEvent(Table source, int row, int column, Object value)
	{
		super(source);
		this.row = row;
		this.column = column;
		this.value = value;
	}
}
