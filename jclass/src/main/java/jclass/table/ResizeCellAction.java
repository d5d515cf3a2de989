package jclass.table;

import java.awt.Color;
import java.awt.Component;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.util.Vector;

// ---------------------------------------------------------------------- 
// ResizeCellAction 
// 
// Performs resize cell action 
// ---------------------------------------------------------------------- 
class ResizeCellAction extends Action 
{ 
    // static variables 
    private static final int DELTA = 4  ; 
    /**
     * Smallest drag size in pixels. The shadow thickness is added to it, so a row or column is
     * never dragged below shadow_thickness + 5.
     */
    private static final int MINSIZE = 5  ; 


    // ---------------------------------------------------------- 
    // isFrozen 
    // 
    // Determine if this cell is "frozen" or static 
    // ---------------------------------------------------------- 
    static boolean isFrozen(Table table, int row, int column) 
    { 
        // the cell is frozen if the specified row and column position 
        // are less than the number of rows in frozen header rows and 
        // frozen header columns 
        if ((row < table.frozen_rows) || 
                (column < table.frozen_columns)) 
            return  true; 

        // A cell in a frozen row or a frozen column counts as frozen, so either test alone is
        // enough.
        return  false; 
    } 


    /**
     * Shared scratch range that Span.find fills in. Because it is static, only one resize can be
     * worked out at a time.
     */
    static  JCCellRange span = new  JCCellRange(); 

    // ---------------------------------------------------------- 
    // setPixelHeight 
    // 
    // Set the pixelheight series and mask 
    // ---------------------------------------------------------- 
    private static int setPixelHeight(Table table, int row, int value, int property_flags) 
    { 
        // -998 stands for the whole row in a series address, so one value covers every cell of
        // that row.
        table.pixelheight_series.setValue(row, -998, value); 

        int mask = property_flags | 0x40080; 

        // -1 is the column label row. Any other negative row takes the wider mask set in the else
        // branch.
        if (row == -1) 
            mask |= 0x4000; 
        else if (row >= 0) 
        { 
            mask |= 0x1000; 
            // Only a real row (index 0 or more) has its cached height recomputed here.
            Size.getRowHeights(table, row, row, -998, 0, null); 
        } 
        else 
            mask |= 0x104000; 

        return mask; 
    } 


    // ---------------------------------------------------------- 
    // setPixelWidth 
    // 
    // Set the pixelwidth series and mask 
    // ---------------------------------------------------------- 
    private static int setPixelWidth(Table table, int column, int value, int property_flags) 
    { 
        // Mirror of setPixelHeight: -998 stands for the whole column, and -1 below is the row
        // label column.
        table.pixelwidth_series.setValue(-998, column, value); 

        int mask = property_flags | 0x40080; 

        if (column == -1) 
            mask |= 0x200000; 
        else if (column >= 0) 
        { 
            mask |= 0x2000; 
            Size.getColumnWidths(table, -998, 0, column, column, null); 
        } 
        else 
            mask |= 0x208000; 

        return mask; 
    } 


    // ---------------------------------------------------------- 
    // getResizePosition 
    // 
    // Determines the resize_row and resize_column as well as the 
    // sides which are resizable. 
    // 
    // GIVEN: 
    //      resize_row, resize_column - row,column of mouse event position 
    //      x, y - the mouse event position 
    //  
    // RETURN : 
    //      true / false 
    // ---------------------------------------------------------- 
    static boolean getResizePosition(int resize_row, int resize_column, int x, int y) 
    { 
        // if no clip or table, exit 
        if ((clip == null) || (table.rows == 0) || (table.columns == 0)) 
            return  false; 

        // These start as the cell under the mouse and move to the span's last row and column when
        // the cell is spanned. Right and bottom edge tests use them, and left and top edge tests
        // use the originals.
        int row = resize_row; 
        int column = resize_column; 

        // The hit zone is never narrower than the drawn shadow, so thick borders can still be
        // grabbed.
        int delta = Math.max(DELTA, table.shadow_thickness); 

        // check to see if column is a span 
        boolean spanned = false; 
        // -999 means nothing to resize on this axis. Both are cleared first so a stale result from
        // an earlier press never carries over.
        Action.resize_row = -999; 
        Action.resize_column = -999; 

        // is it part of a span? then use its last row and column 
        if (table.span_list.size() > 0) 
        { 
            if (Span.find(table, resize_row, resize_column, span, null) != -999) 
            { 
                spanned = true; 
                row = span.end_row; 
                column = span.end_column; 
            } 
        } 

        // get the x,y position 
        x += clip.xOffset(); 
        // Moves the point from clip coordinates into table coordinates, which columnPosition and
        // rowPosition use.
        y += clip.yOffset(); 
        // Bit flags for the edge that was hit: 1 left, 2 top, 4 bottom, 8 right.
        sides = 0; 

        // determine if we are on the left or right side of the cell 
        // based on the x,y location 
        // check if it is a column label 
        if (Table.isColumnLabel(resize_row, resize_column)) 
        { 
            // a spanned cell can only be sized from its right side 
            if (!(spanned && (span.start_column != resize_column)) && 
                    (Math.abs(x - table.columnPosition(resize_column)) < delta)) 
            { 
                // check if we are on the left side 
                int tmp_column = resize_column - 1; 

                // Skips columns of zero width, so grabbing a left edge resizes the nearest visible
                // column. If none is left of it, nothing is chosen.
                while ((tmp_column >= 0) && 
                        (table.columnWidth(tmp_column) == 0)) 
                    tmp_column--; 

                if (tmp_column >= 0) 
                { 
                    Action.resize_column = tmp_column; 
                    sides |=  1; 
                } 
            } 
            // check the right side of the column 
            else if ((column < table.columns - 1) && 
                    (table.columnPosition(column + 1) - x < delta)) 
            { 
                Action.resize_column = column; 
                sides |=  8; 
            } 
            // same as above but if last column, resize last column 
            else if ((column == table.columns - 1) && 
                    (table.columnPosition(column) + table.columnWidth(column) - x < delta)) 
            { 
                Action.resize_column = column; 
                sides |=  8; 
            } 
            // check the bottom edge of the column label 
            else if( (table.column_label_height > 0) && 
                    (Math.abs(table.columnLabelHeight() - y) < delta) 
               )
            { 
                Action.resize_row = resize_row; 
                sides |=  4; 
            } 
        } 

        // check row labels only 
        else if (Table.isRowLabel(resize_row, resize_column)) 
        { 
            // a spanned cell can only be sized from its bottom side 
            if (!(spanned && (span.start_row != resize_row)) && 
                    (Math.abs(y - table.rowPosition(resize_row)) < delta)) 
            { 
                // check if we are on the top side 
                int tmp_row = resize_row - 1; 

                // Same skip for rows of zero height above the top edge.
                while ((tmp_row >= 0) && (table.rowHeight(tmp_row) == 0)) 
                    tmp_row--; 

                if (tmp_row >= 0) 
                { 
                    Action.resize_row = tmp_row; 
                    sides |=  2; 
                } 
            } 
            // check the bottom side of the row; 
            // if last row, resize last row only. 
            else if ((row < table.rows - 1) && 
                    (table.rowPosition(row + 1) - y < delta)) 
            { 
                Action.resize_row = row; 
                sides |=  4; 
            } 
            else if ((row == table.rows - 1) && 
                    (table.rowPosition(row) + table.rowHeight(row) - y < delta)) 
            { 
                Action.resize_row = row; 
                sides |=  4; 
            } 
            // check for the right edge of the row label 
            else if (table.row_label_width > 0 &&
                     (Math.abs(table.rowLabelWidth() - x) < delta) 
                    ) 
            { 
                Action.resize_column = resize_column; 
                sides |=  8; 
            } 
        } 
        // it is not a row or column label 
        else 
        { 
            // a spanned cell can only be sized from its right side 
            if (!(spanned && (span.start_column != resize_column)) && 
                    (Math.abs(x - table.columnPosition(resize_column)) < delta)) 
            { 
                // check if we are clicking on the left side 
                int tmp_column = resize_column - 1; 

                while ((tmp_column >= 0) && 
                        (table.columnWidth(tmp_column) == 0)) 
                    tmp_column--; 

                if (tmp_column >= 0) 
                { 
                    Action.resize_column = tmp_column; 
                    sides |=  1; 
                } 
                // on the right edge of the row label and frozen
                else if (table.row_label_width > 0 &&                              
                        ResizeCellAction.isFrozen(table, resize_row, resize_column)) 
                { 
                    // -1 targets the row label width itself. This happens when the left edge of
                    // the first frozen cell lines up with the right edge of the row label.
                    Action.resize_column = -1; 
                    sides |=  1; 
                } 
            } 
            // same as above, with the exception that if last column, 
            // resize last column 
            else if ((column < table.columns - 1) && 
                    (table.columnPosition(column + 1) - x < delta)) 
            { 
                Action.resize_column = column; 
                sides |=  8; 
            } 
            else if ((column == table.columns - 1) && 
                    (table.columnPosition(column) + table.columnWidth(column) - x < delta)) 
            { 
                Action.resize_column = column; 
                sides |=  8; 
            } 
            // a spanned cell can only be sized from its bottom side 
            if (!(spanned && (span.start_row != resize_row)) && 
                    (Math.abs(y - table.rowPosition(resize_row)) < delta)) 
            { 
                // check if we are clicking on the top side 
                int tmp_row = resize_row - 1; 

                while ((tmp_row >= 0) && (table.rowHeight(tmp_row) == 0)) 
                    tmp_row--; 

                if (tmp_row >= 0) 
                { 
                    Action.resize_row = tmp_row; 
                    sides |=  2; 
                } 
                // on the bottom edge of the column label and frozen 
                else if (table.column_label_height > 0 &&
                         ResizeCellAction.isFrozen(table, resize_row, resize_column))
                { 
                    // -1 targets the column label height. This happens when the top edge of the
                    // first frozen cell lines up with the bottom edge of the column label.
                    Action.resize_row = -1; 
                    sides |=  2; 
                } 
            } 
            // same as above, unless on last row, resize last row only 
            else if ((row < table.rows - 1) && 
                    (table.rowPosition(row + 1) - y < delta)) 
            { 
                Action.resize_row = row; 
                sides |=  4; 
            } 
            else if ((row == table.rows - 1) && 
                    (table.rowPosition(row) + table.rowHeight(row) - y < delta)) 
            { 
                Action.resize_row = row; 
                sides |=  4; 
            } 
        } 
        // allow_cell_resize 4 permits only row heights and 2 only column widths, so the other axis
        // is dropped after the hit test.
        if (table.allow_cell_resize == 4) 
            Action.resize_column = -999; 
        if (table.allow_cell_resize == 2) 
            Action.resize_row = -999; 

        // done, return 
        if ((Action.resize_row != -999) || (Action.resize_column != -999)) 
            return  true; 

        return  false; 
    } 

    // static variables used to draw the line showing the resize mode 
    static int x_save = -999; 
    /**
     * x_save of -999 means no line is on screen. Erasing is skipped until a line has been drawn.
     */
    static int y_save; 

    // ---------------------------------------------------------- 
    // drawLine 
    // 
    // Drawing the line which shows the resize effect 
    // GIVEN: 
    //      erase - erase the previously drawn line 
    //      clip - the current Clip 
    //      x, y - position of the new line within the clip 
    // RETURN: 
    //      none 
    // ---------------------------------------------------------- 
    private static void drawLine(boolean erase, Clip clip, int x, int y) 
    { 
        Graphics g; 
        int old_x; 
        int old_y; 

        // save the x and y value 
        if (! erase) 
        { 
            // Stored in table-parent coordinates, so each clip can subtract its own location and
            // draw the same line.
            x_save = x + clip.location().x - clip.horiz_origin; 
            y_save = y + clip.location().y - clip.vert_origin; 
        } 
        else if (x_save == -999) 
            return; 

        if (RESIZING_HEIGHT(table)) 
        { 
            for (int index = 0; index < table.clip_list.length; index++) 
            { 
                Component comp = table.clip_list[index]; 
                old_y = y_save - comp.location().y; 

                g = comp.getGraphics(); 
                // XOR drawing makes a second draw at the same place erase the line. Every erase
                // must therefore match exactly one earlier draw.
                g.setXORMode(Color.lightGray); 
                g.drawLine(0, old_y, comp.size().width, old_y); 
                g.dispose(); 
            } 
        } 

        if (RESIZING_WIDTH(table)) 
        { 
            for (int index = 0; index < table.clip_list.length; index++) 
            { 
                Component comp = table.clip_list[index]; 
                old_x = x_save - comp.location().x; 

                g = comp.getGraphics(); 
                g.setXORMode(Color.lightGray); 
                g.drawLine(old_x, 0, old_x, comp.size().height); 
                g.dispose(); 
            } 
        } 
    } 

    // small macros 
    //
    private static int COLUMN(Table t, int column) 
    { 
        return  RESIZING_WIDTH(t) ? t.resize_column : column; 
    } 
    //
    private static int ROW(Table t, int row) 
    { 
        return  RESIZING_HEIGHT(t) ? t.resize_row : row; 
    } 
    //
    private static int CURRENT_WIDTH(Table t, int column) 
    { 
        // -999 passes through unchanged, which marks "not resizing" in listener events.
        return column == -999? -999: (COLUMN(t, column) == -1 ? t.rowLabelWidth() : 
                t.columnWidth(COLUMN(t, column))); 
    } 
    //
    private static int CURRENT_HEIGHT(Table t, int row) 
    { 
        return row == -999 ? -999: (ROW(t, row) == -1 ? t.columnLabelHeight() : 
                t.rowHeight(ROW(t, row))); 
    } 
    //
    private static int ROW_POS(Table t) 
    { 
        // The label row or column (-1) starts at 0, so a new size is measured from the clip's
        // origin.
        return  t.resize_row != -1 ? t.rowPosition(t.resize_row) - clip.yOffset() : 0; 
    } 
    //
    private static int COLUMN_POS(Table t) 
    { 
        return  t.resize_column != -1 ? t.columnPosition(t.resize_column) - clip.xOffset() : 0; 
    } 
    //
    private static boolean RESIZING_WIDTH(Table t) 
    { 
        return (t.resize_column != -999); 
    } 
    //
    private static boolean RESIZING_HEIGHT(Table t) 
    { 
        return (t.resize_row != -999); 
    } 



    // ---------------------------------------------------------- 
    // resize 
    // 
    // Perform resize cell action.  Will be called with 
    // event type "START", "MOVE", "END", "CANCEL" 
    // ---------------------------------------------------------- 
    static boolean resize(Event evt, String event_type) 
    { 
        Clip clip = null; 

        // check widget, if no clip or table, don't resize 
        if (! check_widget(evt)) 
            return  false; 
        if (Action.clip == null) 
            return  false; 
        if (table.allow_cell_resize == 0) 
            return  false; 

        // get the x,y position of the event in table coordinates 
        Point loc = eventToXY(evt); 

        if (loc == null) 
            return  false; 

        int x = loc.x; 
        int y = loc.y; 

        // if outside clip, redo 
        if (! event_type.equals("START")) 
        { 
            // A negative coordinate means the drag left the clip past its left or top edge. The
            // code looks for the clip whose far edge touches this one and switches to it.
            if ((x < 0) || (y < 0)) 
            { 
                // try getting position relative to another clip 
                int clip_x = Action.clip.location().x; 
                int clip_y = Action.clip.location().y; 
                int i; 

                // left border 
                if (RESIZING_WIDTH(table) && (x < 0)) 
                { 
                    for (i = 0; i < table.clip_list.length; i++) 
                    { 
                        clip = table.clip_list[i]; 
                        // Finds the neighbour whose right edge meets this clip's left edge
                        // exactly.
                        if (clip.location().x + clip.size().width == clip_x) 
                            break; 
                    } 
                    if (i < table.clip_list.length) 
                    { 
                        x = x + clip_x - clip.location().x; 
                        Action.clip = clip; 
                    } 
                } 
                // top border 
                else if (RESIZING_HEIGHT(table) && (y < 0)) 
                { 
                    for (i = 0; i < table.clip_list.length; i++) 
                    { 
                        clip = table.clip_list[i]; 
                        if (clip.location().y + clip.size().height == clip_y) 
                            break; 
                    } 
                    if (i < table.clip_list.length) 
                    { 
                        y = y + clip_y - clip.location().y; 
                        Action.clip = clip; 
                    } 
                } 
            } 
        } 

        loc = new  Point(x, y); 

        // find out if x, y are within a metarow/meta column 
        JCCellPosition cp =  XYtoCell(false, true, loc); // if Table is empty, get outta here 

        // The point hits no cell. An END still clears the XOR line and the resize state, so
        // neither is left behind.
        if (cp == null) 
        { 
            // The line is erased only if one was shown, so this XOR draw does not add a stray
            // line.
            if (event_type.equals("END") && (RESIZING_HEIGHT(table) || RESIZING_WIDTH(table))) 
            { 
                // turn off line 
                drawLine(true, null, 0, 0); 
                table.resize_column = table.resize_row = -999; 
                return  true; 
            } 
            return  true; 
        } 

        int row = cp.row; 
        int column = cp.column; 

        x = loc.x; 
        y = loc.y; 
        int real_x = x; 
        int real_y = y; 

        // if we're not doing a resize, don't care, don't show it, don't 
        // want to know! 
        if (event_type.equals("START") || RESIZING_HEIGHT(table) || RESIZING_WIDTH(table)) 
        { 
            // begin, move, done and cancel are valid 
            ; 
        } 
        else 
        { 
            // A press that never started a resize ignores MOVE, END and CANCEL and only resets the
            // cursor.
            setCursor(Frame.DEFAULT_CURSOR); 
            return  false; 
        } 

        // restore the cursor when a resize is finished or cancelled 
        if (RESIZING_HEIGHT(table) || RESIZING_WIDTH(table)) 
        { 
            if (event_type.equals("CANCEL") || event_type.equals("END")) 
                setCursor(Frame.DEFAULT_CURSOR); 
        } 

        // save the event_type type 
        if (event_type.equals("START")) 
        { 
            // get the resize_row/resize_column and sides 
            table.resize_row = table.resize_column = -999; 

            if (table.allow_cell_resize == 0) 
                return  false; 
            // Sets Action.resize_row, Action.resize_column and sides. It returns false when the
            // press is not near any edge.
            if (! getResizePosition(row, column, x, y)) 
                return  false; 

            // let the listeners cancel the resize 
            Vector vlist = table.resizeCellListeners; 

            if (vlist.size() > 0) 
            { 
                // Any listener can veto by clearing doit. The first veto stops the loop, and the
                // resize state stays -999.
                JCResizeCellEvent e = new JCResizeCellEvent(table, 
                        resize_row, resize_column, event_type, 
                        CURRENT_WIDTH(table, resize_column), 
                        CURRENT_HEIGHT(table, resize_row)); 

                for(int i=0;i<vlist.size();i++) 
                { 
                    // send out event 
                    ((JCResizeCellListener)vlist.elementAt(i)).resizeCellBegin(e); 
                    // check if the doit was changed 
                    if (! e.doit) 
                        return  false; 
                } 
            } 

            // set it 
            table.resize_row = resize_row; 
            table.resize_column = resize_column; 

            if (RESIZING_WIDTH(table) && RESIZING_HEIGHT(table)) 
                setCursor(Frame.SE_RESIZE_CURSOR); 
            else if (RESIZING_WIDTH(table)) 
                setCursor(Frame.E_RESIZE_CURSOR); 
            else if (RESIZING_HEIGHT(table)) 
                setCursor(Frame.S_RESIZE_CURSOR); 
            // show the line 
            drawLine(false, Action.clip, real_x, real_y); 
        } 
        // if we're resizing and a move event, then determine what is the 
        // minimum width the column/row can be. 
        else if (event_type.equals("MOVE")) 
        { 
            // Moves that would leave less than shadow_thickness + MINSIZE are ignored, so the line
            // never crosses that limit. For example, with shadow 2 a height below 7 is refused.
            if (RESIZING_HEIGHT(table) && 
                    ((real_y - ROW_POS(table)) < table.shadow_thickness + MINSIZE)) 
                return  false; 
            if (RESIZING_WIDTH(table) && 
                    ((real_x - COLUMN_POS(table)) < table.shadow_thickness + MINSIZE)) 
                return  false; 
            // remove the old line 
            drawLine(true, null, 0, 0); 
            // now draw the new line 
            drawLine(false, Action.clip, real_x, real_y); 
        } 
        // if we cancelled a resize action by pressing ESCAPE 
        else if (event_type.equals("CANCEL")) 
        { 
            // undo 
            drawLine(true, null, 0, 0); 
            table.resize_column = table.resize_row = -999; 
        } 
        // done event 
        else if (event_type.equals("END")) 
        { 
            // how much the column and the row have been resized by 
            int width_delta = 0; 
            int height_delta = 0; 
            int new_w; 
            int new_h; 

            // remove the line 
            drawLine(true, null, 0, 0); 

            if (RESIZING_HEIGHT(table)) 
            { 
                // A label resize that ends over a cell clip is moved into the coordinates of the
                // label clip (type 5 or 7). For column widths below, types 4 or 6 are used.
                if ((table.resize_row == -1) &&
                    (row != -1) &&
                    (Action.clip.type != 5) &&
                    (Action.clip.type != 7))	
                {
                    Component comp = Clip.find_by_type(table, 5); 
                    if (comp == null) 
                        comp = Clip.find_by_type(table, 7); 
                    real_y = real_y + Action.clip.location().y - comp.location().y; 
                } 
                // A release below the minimum clamps to shadow_thickness + MINSIZE - 1 instead of
                // being rejected.
                new_h = Math.max(real_y - ROW_POS(table), table.shadow_thickness + MINSIZE - 1); 
                // This is measured against the cell under the pointer, not the resized row. It
                // only feeds the small-move check below.
                height_delta = CURRENT_HEIGHT(table, row) - new_h; 
            } 
            else 
                new_h = CURRENT_HEIGHT(table, row); 

            if (RESIZING_WIDTH(table)) 
            { 
                if ((table.resize_column == -1) &&
                    (column != -1) &&
                    (Action.clip.type != 4) &&
                    (Action.clip.type != 6))
                {
                    Component comp = Clip.find_by_type(table, 4); 
                    if (comp == null) 
                        comp = Clip.find_by_type(table, 6); 
                    real_x = real_x + Action.clip.location().x - comp.location().x; 
                } 
                new_w = Math.max(real_x - COLUMN_POS(table), table.shadow_thickness + MINSIZE - 1); 
                width_delta = CURRENT_WIDTH(table, column) - new_w; 
            } 
            else 
                new_w = CURRENT_WIDTH(table, column); 

            // be more forgiving.  If the mouse has moved 
            // by less than DELTA, don't consider this action a resize 
            if ((Math.abs(height_delta) < DELTA) && (Math.abs(width_delta) < DELTA)) 
            { 
                table.resize_column = table.resize_row = -999; 
                return  false; 
            } 


            Vector vlist = table.resizeCellListeners; 

            if (vlist.size() > 0) 
            { 
                JCResizeCellEvent e = new JCResizeCellEvent(table, 
                        table.resize_row, table.resize_column, event_type, 
                        CURRENT_WIDTH(table, table.resize_column), 
                        CURRENT_HEIGHT(table, table.resize_row)); 
                // -999 marks the axis that is not being resized.
                e.new_row_height = RESIZING_HEIGHT(table) ? new_h : -999; 
                e.new_column_width = RESIZING_WIDTH(table) ? new_w : -999; 

                for(int i=0;i<vlist.size();i++) 
                { 
                    // send out the event 
                    ((JCResizeCellListener)vlist.elementAt(i)).resizeCellEnd(e); 

                    // check if the doit was changed 
                    if (! e.doit) 
                        return  false; 

                    // fix the new sizes in case they were changed 
                    new_h = e.new_row_height; 
                    // Listeners may change the new sizes. The value from the last listener wins.
                    new_w = e.new_column_width; 
                } 
            } 
            if (RESIZING_HEIGHT(table) || RESIZING_WIDTH(table)) 
            { 
                int property_flags = 0; 
                if (table.isJCTable) 
                { 
                    jclass.table.JCTable jctable = (jclass.table.JCTable)table; 
                    // Property updates are held back while both sizes are set, then applied once
                    // with the combined flags.
                    jctable.set_property = false; 
                    if (RESIZING_HEIGHT(table)) 
                    { 
                        jctable.setPixelHeight(table.resize_row, new_h); 
                        property_flags |= jctable.property_flags; 
                    } 
                    if (RESIZING_WIDTH(table)) 
                    { 
                        jctable.setPixelWidth(table.resize_column, new_w); 
                        property_flags |= jctable.property_flags; 
                    } 
                    jctable.set_property = true; 
                    jctable.setProperty(property_flags); 
                } 
                else 
                { 
                    if (RESIZING_HEIGHT(table)) 
                        property_flags |= setPixelHeight(table, table.resize_row, new_h, property_flags); 
                    if (RESIZING_WIDTH(table)) 
                        property_flags |= setPixelWidth(table, table.resize_column, new_w, property_flags); 
                    // The masks from both axes are joined so one property update handles height
                    // and width together.
                    Property.set(table, property_flags, 0, 0); 
                } 
            } 
            table.resize_row = -999; 
            table.resize_column = -999; 
            setCursor(Frame.DEFAULT_CURSOR); 
        } 
        return  true; 
    } 
}
