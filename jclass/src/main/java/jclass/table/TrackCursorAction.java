package jclass.table;

import java.awt.Component;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;

import jclass.util.JCString;

//--------------------------------------------------------------------------
/**
 * Handles cursor tracking for table.
 */
class TrackCursorAction extends Action
{
    private static int CORNER_CURSOR = Frame.SE_RESIZE_CURSOR;
    private static int HORIZ_CURSOR  = Frame.E_RESIZE_CURSOR;
    private static int NONTRAV_CURSOR = Frame.CROSSHAIR_CURSOR;
    private static int TRAV_CURSOR = Frame.TEXT_CURSOR;
    private static int VERT_CURSOR   = Frame.S_RESIZE_CURSOR;

    /**
     * These statics are shared by every table, so pointer throttling applies across all instances.
     */
    private static long last_event = System.currentTimeMillis();
    private static int last_x = -999;
    private static int last_y = -999;

    //----------------------------------------------------------------------------
    /**
     * Returns the child component at (x, y), the table itself if no child
     * is there, or null if the point is outside the table.
     */
    private static Component locate(int x, int y)
    {
	if (!table.inside(x, y))
            return null;

	Component[] children = table.getComponents();
	for (int i = 0; i < children.length; i++)
	{
	    // The first child whose bounds contain the point wins, so overlapping children are
	    // resolved by component order.
	    if (children[i] == null)
		continue;
	    Rectangle bnds = children[i].bounds();
	    if (bnds.inside(x, y))
		return children[i];
	}

	return table;
    }

    //--------------------------------------------------------------------------
    /**
     * Handle cursor tracking.
     *
     * Function manages change in cursor appearance when a cell
     * is not traversable or a corner or edge has been selected.
     * Uses {@link jclass.table.ResizeCellAction#getResizePosition getResizePosition}
     * to determine whether the pointer is over a resize position.  Uses
     * XYtoCell to locate the corresponding row and column and determine
     * whether cell is part of a row or column span.
     * @param   evt     tracking event
     */
    static boolean track(Event evt)
    {
	if (!check_widget(evt))
	    return false;
	if (evt.id == Event.MOUSE_EXIT)
        {
            setCursor(Frame.DEFAULT_CURSOR);
            return true;
        }

	Point pt = null; // Point in table space
	JCCellPosition cell = null;
	int row = -999;
	int col = -999;
	int x, y;
	int cursor = Frame.DEFAULT_CURSOR;

	// this is to avoid looking up cursor for very small movements
	if (((evt.when - last_event) < 100) &&
	    (Math.abs(evt.x - last_x) < 2) &&
	    (Math.abs(evt.y - last_y) < 2))
	    return true;
	last_event = evt.when;
	last_x = evt.x;
	last_y = evt.y;

	if (evt.target == table || evt.target == clip)
	{
            // On the table itself, only points that fall within a Clip child get cell cursors.
            if (evt.target == table && !(locate(evt.x, evt.y) instanceof Clip))
            {
                setCursor(Frame.DEFAULT_CURSOR);
		return false;
            }
	}
	else
	{
            setCursor(Frame.DEFAULT_CURSOR);
	    return false;
	}

	if (clip == null)
	    return false;

	// url is cleared on every tracked move and set again below only when a JCString link lies
	// under the pointer.
	table.url = null;

	// Determine location of the mouse
        if ((pt = eventToXY(evt)) == null)
	{
            setCursor(Frame.DEFAULT_CURSOR);
	    return false;
	}

	// Determine covered row and column
        if ((cell = XYtoCell(false, true, pt)) == null)
	    return false;
	row = cell.row;
	col = cell.column;


	if (table.isJCTable &&
	    Widget.getComponent((JCTable)table, row, col, false) != null)
	{
            setCursor(Frame.DEFAULT_CURSOR);
	    return true;
        }

        x = pt.x;
        y = pt.y;

	// Pick a resize cursor if this is a resize position
        if (ResizeCellAction.getResizePosition(row, col, x, y))
        {
	    // allow_cell_resize 0 means resizing is off, so a resize edge shows the normal traversal
	    // cursor instead of a resize cursor.
	    if (table.allow_cell_resize == 0)
	    {
		if (table.IS_TRAVERSABLE(row, col))
		    cursor = TRAV_CURSOR;
                else
		    cursor = NONTRAV_CURSOR;
	    }
	    else
            {
                // Both resize indexes set means a corner; only a row set means a vertical resize;
                // otherwise horizontal.
                if (resize_row != -999 && resize_column != -999)
                    cursor = CORNER_CURSOR;
                else if (resize_row != -999) {
                    cursor = VERT_CURSOR;
                }
		else
		    cursor = HORIZ_CURSOR;
            }
        }
	else
	{
            if (table.isJCTable &&
	        evt.target == ((JCTable)table).text)
            {
                setCursor(Frame.DEFAULT_CURSOR);
		return false;
            }

	    // Check if cell is part of span_list.
            // If so, change current cell values to actual span values.
	    if (table.span_list.size() > 0)
            {
                JCCellPosition span = new JCCellPosition();
                if (Span.find(table, row, col, span) != -999)
                {
                    row = span.row;
                    col = span.column;
                }
            }

            // Links are looked for only in applets, and only when no value listeners for that cell
            // kind could supply a different value. The hand cursor is set directly, so cursor
            // stays at default and the setCursor at the end is skipped.
            if (table.applet_context != null &&
                ((Table.isCell(row, col) && table.cellValueListeners.size() == 0) ||
                 (Table.isLabel(row, col) && table.labelValueListeners.size() == 0)) &&
                JCCell.has_jcstring(table, row, col) &&
                (table.url = 
                 JCString.getURL(table.applet, table.getCell(row, col),
                                 x, y)) != null)
                setCursor(Frame.HAND_CURSOR);
            else if (table.IS_TRAVERSABLE(row, col))
	        cursor = TRAV_CURSOR;
            else
	        cursor = NONTRAV_CURSOR;
        }

        if (cursor != Frame.DEFAULT_CURSOR)
	    setCursor(cursor);

	return true;
    }
    //--------------------------------------------------------------------------

}
