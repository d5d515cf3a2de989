package jclass.table;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Point;
import java.awt.TextComponent;

/**
 * Helper methods to get table and cell information from a
 * passed-in Event object.
 */
class Action {
    /**
     * These statics are shared by every caller, so each check_widget call overwrites the table and
     * clip the previous one found.
     */
    static Table                table;          // Table object
    static Clip                 clip;           // passed in Event's target
    static int                  resize_row;
    static int                  resize_column;
    static int                  sides;
    
    /**
     * Return the first Frame that contains the table.
     */
    static Frame getFrame() {
        Component   src = table;
        Container   dest = table;
        
        // The loop walks up through the parents until it reaches a Frame. src stays one step above
        // dest, so the walk ends with null when no Frame encloses the table.
        while (dest != null && !(dest instanceof Frame)) {
            dest = (Container)src;
            src = (src == null) ? null : src.getParent();
        }
        return (Frame)dest;
    }
    
    /**
     * This also makes the given table the current Action.table, and later calls keep using it.
     */
    static void setDefaultCursor(Table table) {
        Action.table = table;
        setCursor(Cursor.DEFAULT_CURSOR);
    }

    /**
     * Set the cursor on the frame containing the table to the requested
     * cursor type, and record the cursor in table.cursor.
     */
    static void setCursor(int cursor_type) {
        // Ensure we don't send setCursor calls unless we need to!
        if (table.cursor == cursor_type) {
            return;
        }

        // If the table is not inside a Frame, the cursor is only recorded, not shown. The next
        // request for the same type then returns early.
        Frame   frame = getFrame();
        if (frame != null) {
            frame.setCursor(cursor_type);
        }
        table.cursor = cursor_type;
    }

    /**
     * The target is matched against a fixed order: the Table itself, a Clip, a text component
     * inside a Clip, then any child of a Table or a Clip. It returns false and leaves table
     * unchanged if none of these match.
     */
    static boolean check_widget2(Event evt) {
        // reset values
        clip = null;
        
        if (evt.target instanceof Table) {
            table = (Table)evt.target;
        } else if (evt.target instanceof Clip) {
            clip = (Clip)evt.target;
            table = clip.table;
    // TextComponent covers Text and MultiText
        } else if (evt.target instanceof TextComponent &&
                         ((Component)evt.target).getParent() instanceof Clip) {
            clip = (Clip)((Component)evt.target).getParent();
            table = clip.table;
        } else if (((Component)evt.target).getParent() instanceof Table) {
            table = (Table)((Component)evt.target).getParent();
            // A direct child of the table has no clip of its own.
            clip = null;
        } else if (((Component)evt.target).getParent() instanceof Clip) {
            clip = (Clip)((Component)evt.target).getParent();
            table = clip.table;
        } else {
            return false;
        }
        return true;
    }
    
    static boolean check_widget(Event evt) {
        if (check_widget2(evt)) {
            // fall back to the table's clip
            if (clip == null) {
                clip = table.clip;
            }
            return true;
        }
        return false;
    }
    
    static boolean check_widget(Table tab) {
        clip = tab.clip;
        return (clip != null);
    }
    
    static Point eventToXY(Event evt) {
        if (evt.target instanceof Table) {
            return new Point(evt.x, evt.y);
        } else {
            // On its way up from the target the event was moved into the table's coordinates, so
            // taking off the target's offset within the table gives the target's own coordinates.
            // For example, a target at (10, 20) with an event at (3, 4) gives (-7, -16).
            return new Point(evt.x-((Component)evt.target).location().x,
                             evt.y-((Component)evt.target).location().y);
        }
    }
    
    /**
     * Try to map the given (x, y) point to a row, column position.
     * Returns null if the point is outside the range of cell positions.
     */
    static JCCellPosition XYtoCell(boolean convert_coords, boolean visible_only,
                                     Point xy) {
        if (xy == null) {
            return null;
        }
        int x = xy.x;
        int y = xy.y;

        if (clip == null) {
            return null;
        }
        table = clip.table;

        int row = -999;
        int column = -999;
        int newx;
        int newy;
        
        // For types 4 and 6 only the row is resolved and column is -1. For types 5 and 7 only the
        // column is resolved and row is -1. All other types resolve both.
        switch (clip.type) {
            case 4:
            case 6:
                row = table.YtoRow(y + clip.yOffset() + clip.vert_origin);
                column = -1;
                if (row > table.rows-1 || row < 0) {
                    return null;
                }
                break;
                
            case 5:
            case 7:
                row = -1;
                column = table.XtoColumn(x + clip.xOffset() + (clip.horiz_origin));
                if (column > table.columns-1 || column < 0) {
                    return null;
                }
                break;
                
            default:
                // map y position to a row
                row = table.YtoRow(y + clip.yOffset() + clip.vert_origin);
                // map x position to a column
                column = table.XtoColumn(x + clip.xOffset() + clip.horiz_origin);
                if (row > table.rows-1 || row < 0) return null;
                if (column > table.columns-1 || column < 0) return null;
                break;
        }

        // check for visibility if clip is not the normal cell clip
        if (clip.type != 0) {
            if (visible_only) {
                if (clip.isVertical() && !table.isRowVisible(row)) {
                    return null;
                }
                if (clip.isHorizontal() && !table.isColumnVisible(column)) {
                    return null;
                }
            }
        }

        // offset x and y relative to the cell, or to the scrolled origin
        if (convert_coords) {
            // This gives x relative to the left edge of the column. For example, with horiz_origin
            // 50, a column starting at 120 and x 80, newx is 80 - (120 - 50) = 10.
            newx  = x - (table.columnPosition(column) - (clip.horiz_origin));
            newy = y - (table.rowPosition(row) - (clip.vert_origin));
        } else {
            newx = x + clip.horiz_origin;
            newy = y + clip.vert_origin;
        }

        // The passed-in Point is changed in place, so callers read the converted coordinates from
        // it.
        xy.x = newx;
        xy.y = newy;
        return new JCCellPosition(row, column);
    }
    
    /**
     * Map the given event to a cell coordinate, taking into
     * account scrolling.  Return null if the event doesn't
     * map to a valid cell.
     */
    static JCCellPosition eventToCell(Event evt) {
        if (!check_widget2(evt)) {
            return null;
        }
        // try for a quick return
        if (table != null && !(evt.target instanceof Table)) {
            JCCellPosition pos = table.getPosition((Component)evt.target, null);
            if (pos != null) {
                return pos;
            }
        }
        // okay.  time to map the point ...
        return XYtoCell(true, false, eventToXY(evt));
    }
}
