package jclass.table;

import java.util.EventObject;

/**
 * Sent when a value is about to be stored in a cell (validateCellBegin), already converted to the
 * cell's datatype, and when an edited value was stored (validateCellEnd). A listener may change
 * value, or refuse it by clearing doit.
 */
public class JCValidateCellEvent extends EventObject
{
	public int row;
	public int column;
	public int datatype;
	public Object value;
	public boolean changed;
	/**
	 * Starts true, so a value is accepted unless some listener clears it.
	 */
	public boolean doit = true;

	public JCValidateCellEvent(JCTable source)
	{
		super(source);
	}
}
