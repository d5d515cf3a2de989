package jclass.table;

import java.util.EventObject;

/**
 * Sent before (paintBegin) and after (paintEnd) a range of cells is painted.
 */
public class JCPaintEvent extends EventObject
{
	/**
	 * The cells about to be painted, or just painted.
	 */
	public JCCellRange range;

	public JCPaintEvent(Table source, JCCellRange range)
	{
		super(source);
		this.range = range;
	}
}
