package jclass.table;

import java.awt.Event;
import java.awt.Scrollbar;

/**
 * The horizontal scrollbar of a table: scrolls the cells, the frozen rows and the column labels.
 */
public class TblHorizScrollbar extends Scrollbar
{
	Table table;

	TblHorizScrollbar(Table table)
	{
		super(Scrollbar.HORIZONTAL);
		this.table = table;
	}

	/** Scrolls the table to the horizontal origin (in pixels); evt may be null. */
	static void scroll(TblHorizScrollbar sb, Table table, Object evt, int value)
	{
		// false selects the horizontal direction; evt is not used.
		ScrollAction.origin(table, sb, value, false);
	}

	public boolean handleEvent(Event evt)
	{
		// The table's scroll handling gets the event first; the AWT default runs only when it
		// declines.
		return ScrollAction.scrollbar(this, table, evt) || super.handleEvent(evt);
	}
}
