package jclass.table;

import java.awt.Component;
import java.util.EventObject;

/**
 * Asks for a component to show in the cell (row, column): the listener sets component.
 */
public class JCCreateComponentEvent extends EventObject
{
	public int row;
	public int column;
	/**
	 * Stays null until a listener sets it.
	 */
	public Component component;

	public JCCreateComponentEvent(Table source, int row, int column)
	{
		super(source);
		this.row = row;
		this.column = column;
	}
}
