/*
 * Builds one table of 40 labelled rows and 12 columns and shows it once for the whole class. It
 * has one frozen row and column, a 10 by 5 visible area of 60 by 20 pixel cells, rows coloured
 * white and cyan in turn, and a span over rows 2 to 3 and columns 2 to 3. Each test runs its steps
 * on the event thread through JCTableEditTest.edt and first scrolls back to the origin, because
 * scrolling, sizes and the current cell carry over from one test to the next. Painting is checked
 * by printing the table into an image and reading pixels at offsets inside a cell, found through
 * its clip and getPosition.
 */
package jclass.table;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class JCTableDisplayTest
{
    /**
     * Shared by all tests; created and shown once before any test runs and disposed after the
     * last.
     */
    static Frame frame;
    static JCTableComponent table;

    @BeforeClass
    public static void show() throws Throwable
    {
        JCTableEditTest.edt(() -> {
            table = new JCTableComponent();
            StringBuffer cells = new StringBuffer();
            String[] columns = new String[12], rows = new String[40];
            for (int r = 0; r < rows.length; r++)
            {
                rows[r] = "row " + r;
                // Each cell reads c<row>.<column>, with '|' between columns and a newline before
                // each row after the first, so row 1 starts "\nc1.0|c1.1".
                for (int c = 0; c < columns.length; c++)
                    cells.append(c > 0 ? "|" : r > 0 ? "\n" : "").append("c" + r + "." + c);
            }
            for (int c = 0; c < columns.length; c++) columns[c] = "col " + c;
            // before the table is shown, the fields are read when it is
            table.rows = rows.length;
            table.setColumnLabels(columns);
            table.columns = columns.length;
            table.setRowLabels(rows);
            // Row 0 and column 0 stay in place while the rest scrolls, which the frozen-cell test
            // relies on.
            table.frozen_rows = table.frozen_columns = 1;
            table.setCellValues(cells.toString());
            table.visible_rows = 10;
            table.visible_columns = 5;
            // Every row is 20 pixels and every column 60, the sizes the pixel offsets in the tests
            // are chosen for.
            table.setPixelHeightSeries("(ALL 20)");
            table.setPixelWidthSeries("(ALL 60)");
            table.setRepeatBGColors("white,cyan");
            table.setBackgroundSeries("(ALLCELLS ALL REPEAT_ROW)");
            table.setSpanningCells("(2 2 3 3)");
            frame = new Frame();
            // focus would make a cell current and scroll to it
            frame.setFocusableWindowState(false);
            frame.add(table);
            frame.pack();
            frame.setVisible(true);
        });
    }

    @AfterClass
    public static void close() throws Throwable
    {
        JCTableEditTest.edt(() -> {
            frame.dispose();
        });
    }

    /**
     * Paints the table and its child components at the table's current size into an RGB image, so
     * colours can be checked without reading the screen.
     */
    static BufferedImage print(Table table)
    {
        BufferedImage image = new BufferedImage(table.size().width, table.size().height, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        table.printAll(g);
        g.dispose();
        return image;
    }

    /** The pixel of the printed table at (dx, dy) inside cell (row, column). */
    static int pixel(Table table, BufferedImage image, int row, int column, int dx, int dy)
    {
        Clip clip = Clip.find(table, row, column);
        java.awt.Point p = table.getPosition(row, column, null);
        // The image point is the clip's location plus the position getPosition gives for the cell
        // plus the offset; the mask drops the top byte so results compare with plain 0xRRGGBB
        // values.
        return image.getRGB(clip.location().x + p.x + dx, clip.location().y + p.y + dy) & 0xFFFFFF;
    }

    /**
     * Moves both scrollbars, and the clips they drive, to the given pixel origins, vertical first;
     * tests call it with (0, 0) to undo what earlier tests scrolled.
     */
    private static void scrollTo(int origin_y, int origin_x)
    {
        TblVertScrollbar.scroll(table.vert_sb, table, null, origin_y);
        TblHorizScrollbar.scroll(table.horiz_sb, table, null, origin_x);
    }

    @Test
    public void printsLabelledCellsInRepeatingColours() throws Throwable
    {
        JCTableEditTest.edt(() -> {
            scrollTo(0, 0);
            BufferedImage image = print(table);
            // Row colours alternate from row 0: rows 0 and 4 are white and row 1 is cyan.
            assertEquals(0xFFFFFF, pixel(table, image, 0, 1, 30, 2));
            assertEquals(0x00FFFF, pixel(table, image, 1, 1, 30, 2));
            assertEquals(0xFFFFFF, pixel(table, image, 4, 1, 30, 2));
            // A column label, at row -1, does not take the repeating colours and shows the table's
            // own background.
            int label = pixel(table, image, -1, 1, 30, 2);
            assertEquals(table.getBackground().getRGB() & 0xFFFFFF, label);
            // Any pure black pixel in the 60 by 20 area of cell (5,4) counts as drawn text.
            boolean text = false;
            for (int x = 0; x < 60; x++)
                for (int y = 0; y < 20; y++) text |= pixel(table, image, 5, 4, x, y) == 0;
            assertTrue("no text drawn in a cell", text);
        });
    }

    @Test
    public void frozenRowsAndColumnsStayWhileTheRestScrolls() throws Throwable
    {
        JCTableEditTest.edt(() -> {
            scrollTo(0, 0);
            java.awt.Point frozen = table.getPosition(0, 0, null), cell = table.getPosition(1, 1, null);
            // Scrolling to the far corner moves the scrollable cells: frozen (0,0) keeps its
            // position, while (1,1) moves and leaves the view.
            assertTrue(table.makeVisible(35, 11));
            assertEquals(frozen, table.getPosition(0, 0, null));
            assertNotEquals(cell, table.getPosition(1, 1, null));
            assertTrue(table.isVisible(35, 11));
            assertTrue(table.isVisible(0, 0));
            assertFalse(table.isVisible(1, 1));
            // The clips found by types 2 and 5 follow the main clip's vertical and horizontal
            // origin, while the type 3 clip's vertical origin stays at zero.
            assertEquals(table.clip.vert_origin, Clip.find_by_type(table, 2).vert_origin);
            assertEquals(0, Clip.find_by_type(table, 3).vert_origin);
            assertEquals(table.clip.horiz_origin, Clip.find_by_type(table, 5).horiz_origin);
        });
    }

    @Test
    public void pageKeysAndScrollbarScroll() throws Throwable
    {
        JCTableEditTest.edt(() -> {
            scrollTo(0, 0);
            // One page is the cell clip's height, so Page Down sets the vertical origin to exactly
            // that and the scrollbar value follows.
            int page = table.clip.height;
            table.clip.dispatchEvent(new KeyEvent(table.clip, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_PAGE_DOWN,
                KeyEvent.CHAR_UNDEFINED));
            assertEquals(page, table.clip.vert_origin);
            assertEquals(page, table.vert_sb.getValue());
            table.clip.dispatchEvent(new KeyEvent(table.clip, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_PAGE_UP,
                KeyEvent.CHAR_UNDEFINED));
            assertEquals(0, table.clip.vert_origin);

            // Scrollbar.setValue moves only the thumb and sends no event, so an old-style
            // SCROLL_ABSOLUTE event is posted for the table to act on.
            table.horiz_sb.setValue(120);
            table.horiz_sb.postEvent(new Event(table.horiz_sb, Event.SCROLL_ABSOLUTE, 120));
            assertEquals(120, table.clip.horiz_origin);
            // With 60-pixel columns an origin of 120 passes two scrollable columns, 1 and 2 since
            // column 0 is frozen, which leaves column 3 leftmost.
            assertEquals(120, Clip.find_by_type(table, 3).horiz_origin);
            assertEquals(3, table.left_column);
            assertTrue(table.vert_sb.isVisible() && table.horiz_sb.isVisible());
        });
    }

    @Test
    public void spannedCellsAreDrawnAsOne() throws Throwable
    {
        JCTableEditTest.edt(() -> {
            scrollTo(0, 0);
            BufferedImage image = print(table);
            // the border between (2,2) and (2,3), and between (2,2) and (3,2), is inside the span
            int bg = pixel(table, image, 2, 2, 30, 10);
            // With 60 by 20 cells, x 59 and 60 straddle the edge between columns 2 and 3 and y 19
            // is row 2's last line; each must match the span's fill.
            assertEquals(bg, pixel(table, image, 2, 2, 59, 10));
            assertEquals(bg, pixel(table, image, 2, 2, 30, 19));
            assertEquals(bg, pixel(table, image, 2, 2, 60, 10));
            // Cell (2,4), just outside the span, differs at its first pixel.
            assertNotEquals(bg, pixel(table, image, 2, 4, 0, 10));
            assertEquals(2, Span.find(table, 3, 3, new JCCellPosition()));
        });
    }

    /**
     * Sends a synthetic left-button event straight to the component, with the button held for all
     * but plain moves, so presses and drags look like real ones.
     */
    private static void mouse(Component target, int id, int x, int y)
    {
        target.dispatchEvent(new MouseEvent(target, id, System.currentTimeMillis(), id == MouseEvent.MOUSE_MOVED ? 0
            : MouseEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
    }

    @Test
    public void draggingAColumnBorderResizesItWithTheResizeCursor() throws Throwable
    {
        JCTableEditTest.edt(() -> {
            scrollTo(0, 0);
            Clip labels = Clip.find_by_type(table, 5);
            // The last pixel of column 1 in the label clip's own coordinates: column 2's table
            // position, less the clip's x offset, less one.
            int border = table.columnPosition(2) - labels.xOffset() - 1;
            mouse(labels, MouseEvent.MOUSE_MOVED, border, 5);
            // Hovering on that border switches the table's cursor to east-west resize; release
            // sets it back to default.
            assertEquals(Frame.E_RESIZE_CURSOR, table.cursor);
            mouse(labels, MouseEvent.MOUSE_PRESSED, border, 5);
            mouse(labels, MouseEvent.MOUSE_DRAGGED, border + 40, 5);
            mouse(labels, MouseEvent.MOUSE_RELEASED, border + 40, 5);
            assertEquals(99, table.columnWidth(1));
            assertEquals(99, table.getPixelWidth(1));
            assertEquals(Frame.DEFAULT_CURSOR, table.cursor);

            Clip rows = Clip.find_by_type(table, 4);
            // Likewise the bottom pixel of row 2 in this clip; a 15-pixel drag takes the 20-pixel
            // row to 34.
            int bottom = table.rowPosition(3) - rows.yOffset() - 1;
            mouse(rows, MouseEvent.MOUSE_PRESSED, 10, bottom);
            mouse(rows, MouseEvent.MOUSE_DRAGGED, 10, bottom + 15);
            mouse(rows, MouseEvent.MOUSE_RELEASED, 10, bottom + 15);
            assertEquals(34, table.rowHeight(2));
            // Width and height go back to the series values because later tests share this table.
            table.setPixelWidth(1, 60);
            table.setPixelHeight(2, 20);
        });
    }

    @Test
    public void findStringMakesTheMatchCurrentAndVisible() throws Throwable
    {
        JCTableEditTest.edt(() -> {
            scrollTo(0, 0);
            // The cell holds c30.9, so the search ignores case; a match becomes the current cell
            // and is scrolled into view.
            assertTrue(table.findString("C30.9"));
            assertEquals(30, table.edit_row);
            assertEquals(9, table.edit_column);
            assertTrue(table.isVisible(30, 9));
            assertFalse(table.findString("nowhere"));
            // Resets the current cell so later tests on the shared table do not inherit the found
            // cell.
            table.edit_row = table.edit_column = -999;
        });
    }

    @Test
    public void rowsAndColumnsAtTheirFirstPixel() throws Throwable
    {
        JCTableEditTest.edt(() -> {
            scrollTo(0, 0);
            // Scrolls so that row 3 lies above the top row, showing that the lookups also work for
            // rows out of view.
            table.makeVisible(20, 8);
            assertTrue(table.top_row > 3);
            // A row's first pixel maps to that row and the pixel before it to the row above;
            // columns work the same, and a y above the table gives -999.
            assertEquals(3, table.YtoRow(table.rowPosition(3)));
            assertEquals(2, table.YtoRow(table.rowPosition(3) - 1));
            assertEquals(table.top_row, table.YtoRow(table.rowPosition(table.top_row)));
            assertEquals(3, table.XtoColumn(table.columnPosition(3)));
            assertEquals(2, table.XtoColumn(table.columnPosition(3) - 1));
            assertEquals(-999, table.YtoRow(-1));
        });
    }
}
