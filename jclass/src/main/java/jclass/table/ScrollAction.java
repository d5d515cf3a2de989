package jclass.table;

import java.awt.Event;
import java.awt.Scrollbar;

/**
 * Scrolls a table one page up or down (PgUp, PgDn), and sets the scroll origins for the
 * scrollbars.
 */
class ScrollAction extends Action
{
	static boolean scroll(Event evt, String direction)
	{
		if (!check_widget(evt) || table.clip == null) return false;
		// A page is the main clip's height. For example, origin 100 with height 240 goes to 340 on
		// page down.
		int page = table.clip.height;
		int origin = table.clip.vert_origin + (direction.equals("PAGEUP") ? -page : page);
		TblVertScrollbar.scroll(table.vert_sb, table, evt, origin);
		return true;
	}

	/** Handles a scrollbar's 1.0 scroll events; false for other events. */
	static boolean scrollbar(Scrollbar sb, Table table, Event evt)
	{
		// Uses the fact that the 1.0 scroll event ids form one block from SCROLL_LINE_UP to
		// SCROLL_END.
		if (evt.id < Event.SCROLL_LINE_UP || evt.id > Event.SCROLL_END) return false;
		origin(table, sb, sb.getValue(), sb.getOrientation() == Scrollbar.VERTICAL);
		return true;
	}

	/**
	 * Moves the vertical or horizontal origin (in pixels) of every clip that scrolls that way,
	 * keeping it within the cells, and the scrollbar with it.
	 */
	static void origin(Table table, Scrollbar sb, int value, boolean vertical)
	{
		Clip main = table.clip;
		int offset = vertical ? main.yOffset() : main.xOffset();
		// Kept within 0 to total minus visible. For example, total 1000 and height 300 allows 0 to
		// 700.
		value = Math.max(0, Math.min(value, vertical ? table.cell_total_height - main.height
			: table.cell_total_width - main.width));
		// Jump scrolling keeps the first visible row or column whole.
		if ((table.jump & (vertical ? 2 : 1)) != 0)
			value = vertical ? table.rowPosition(table.YtoRow(value + offset)) - offset
				: table.columnPosition(table.XtoColumn(value + offset)) - offset;
		if (sb != null && sb.getValue() != value) sb.setValue(value);
		// The bar is synced above even when nothing moves, but listeners fire only for a real
		// change.
		if (value == (vertical ? main.vert_origin : main.horiz_origin)) return;
		JCScrollEvent event = new JCScrollEvent(table, vertical ? Scrollbar.VERTICAL : Scrollbar.HORIZONTAL, value);
		for (int i = 0; i < table.scrollListeners.size(); i++)
			((JCScrollListener)table.scrollListeners.elementAt(i)).scrollBegin(event);
		for (int i = 0; i < table.clip_list.length; i++)
		{
			Clip clip = table.clip_list[i];
			if (vertical ? !clip.isVertical() : !clip.isHorizontal()) continue;
			if (vertical) clip.vert_origin = value;
			else clip.horiz_origin = value;
			clip.repaint();
		}
		// top_row and left_column follow the new origin.
		if (vertical) table.top_row = table.YtoRow(value + offset);
		else table.left_column = table.XtoColumn(value + offset);
		// the cell editor and the cell components scroll with their cells
		if (table.hasText()) Text.move(table.text, Text.CONTAINER, 0);
		if (table.hasComponents()) Widget.place((JCTable)table);
		for (int i = 0; i < table.scrollListeners.size(); i++)
			((JCScrollListener)table.scrollListeners.elementAt(i)).scrollEnd(event);
	}
}
