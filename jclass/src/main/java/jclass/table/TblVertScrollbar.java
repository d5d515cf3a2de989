package jclass.table;

import java.awt.Event;
import java.awt.Scrollbar;

/**
 * The vertical scrollbar of a table: scrolls the cells, the frozen columns and the row labels.
 */
public class TblVertScrollbar extends Scrollbar
{
	Table table;

	TblVertScrollbar(Table table)
	{
		// The vertical direction matches the true passed to ScrollAction.origin below.
		super(Scrollbar.VERTICAL);
		this.table = table;
	}

	public boolean handleEvent(Event evt)
	{
		// The table's scroll handling gets the event first; the AWT default runs only when it
		// declines.
		return ScrollAction.scrollbar(this, table, evt) || super.handleEvent(evt);
	}

	/** Scrolls the table to the vertical origin (in pixels); evt may be null. */
	static void scroll(TblVertScrollbar sb, Table table, Object evt, int value)
	{
		ScrollAction.origin(table, sb, value, true);
	}
}
