package jclass.table;

import java.awt.Component;
import java.util.EventObject;

/**
 * Sent when a component is shown in a cell or label.
 */
public class JCDisplayComponentEvent extends EventObject
{
	public int row;
	public int column;
	/**
	 * The component shown at (row, column); row or column is -1 for a label.
	 */
	public Component component;

	public JCDisplayComponentEvent(JCTable source, int row, int column, Component component)
	{
		super(source);
		this.row = row;
		this.column = column;
		this.component = component;
	}
}
