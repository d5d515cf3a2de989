/*
 * Tests JCTable's rules by setting its string properties and its internal size and span state
 * directly, then checking what the table reads back. The string tests check that series strings
 * are parsed into per-cell values and printed back unchanged. The layout tests check row heights
 * and column widths worked out from the size series, and spanned ranges cut to the table. The
 * layout tests build their table through displayable inside a Frame, and each disposes that Frame
 * in a finally block.
 */
package jclass.table;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;

import org.junit.Test;

public class JCTableRulesTest
{
    @Test
    public void stringPropertiesConvertBothWays()
    {
        JCTableComponent table = new JCTableComponent();
        table.setAlignmentSeries("(ALL ALL MIDDLERIGHT)(2 3 TOPLEFT)");
        // Cell 2,3 takes its own TOPLEFT entry (0), while cell 1,1 falls under the ALL ALL
        // MIDDLERIGHT entry (5).
        assertEquals(0, table.getAlignment(2, 3));
        assertEquals(5, table.getAlignment(1, 1));
        assertEquals("(ALL ALL MIDDLERIGHT)(2 3 TOPLEFT)", table.getAlignmentSeries());

        table.setBorderSidesSeries("(1 1 BORDERSIDE_LEFT|BORDERSIDE_TOP)");
        // LEFT and TOP combine as bits into 3 for cell 1,1, while cell 1,2 has no entry and keeps
        // the default 15.
        assertEquals(3, table.getBorderSides(1, 1));
        assertEquals(15, table.getBorderSides(1, 2));
        assertEquals("(1 1 BORDERSIDE_LEFT|BORDERSIDE_TOP)", table.getBorderSidesSeries());

        table.setForegroundSeries("(1 2 #FF8000)(LABEL ALL red)");
        assertEquals(new Color(0xFF8000), table.getForeground(1, 2));
        // LABEL in the row place stands for row -1, so row -1 is red in any column, here column 7.
        assertEquals(Color.red, table.getForeground(-1, 7));
        assertEquals("(1 2 #FF8000)(LABEL ALL red)", table.getForegroundSeries());

        table.setFontSeries("(ALL LABEL Dialog-bold-14)");
        // LABEL in the column place is column -1, read here for row 6.
        assertEquals(new Font("Dialog", Font.BOLD, 14), table.getFont(6, -1));
        assertEquals("(ALL LABEL Dialog-bold-14)", table.getFontSeries());

        table.setPixelHeightSeries("(3 AS_IS)(4 44)");
        // Row 4 reads back 44 pixels, and the AS_IS entry for row 3 survives the round trip in the
        // string.
        assertEquals(44, table.getPixelHeight(4));
        assertEquals("(3 AS_IS)(4 44)", table.getPixelHeightSeries());

        table.setRepeatBGColors("white,#102030");
        assertEquals("white,#102030", table.getRepeatBGColors());
        table.setBackgroundSeries("(ALLCELLS ALL REPEAT_ROW)");
        // REPEAT_ROW takes colours from the repeat list by row: with two colours, row 3 gets index
        // 3 % 2 = 1 (#102030) and row 4 gets index 0 (white).
        assertEquals(new Color(0x102030), table.getBackground(3, 0));
        assertEquals(Color.white, table.getBackground(4, 0));
        table.setRepeatFGColors("red,blue,green");
        table.setForegroundSeries("(ALLCELLS ALL REPEAT_COLUMN)");
        // REPEAT_COLUMN cycles by column in the same way: column 5 of three colours is index 5 % 3
        // = 2, green.
        assertEquals(Color.green, table.getForeground(0, 5));

        table.setSpanningCells("(1 1 2 2)(3 0 3 4)");
        assertEquals("(1 1 2 2)(3 0 3 4)", table.getSpanningCells());

        table.setCellValues("1|two|\n\n|x");
        assertEquals("1|two|\n\n|x", table.getCellValues());
        // A | separates columns and \n separates rows, so the \n\n leaves row 1 empty and x lands
        // in row 2, column 1.
        assertEquals("x", table.getCell(2, 1));
    }

    /**
     * Builds a table of the given size inside the Frame and makes the Frame displayable with
     * addNotify before any size is worked out; the caller disposes the Frame.
     */
    private static JCTable displayable(Frame frame, int rows, int columns)
    {
        JCTable table = new JCTable();
        table.setNumRows(rows);
        table.setNumColumns(columns);
        frame.add(table);
        frame.addNotify();
        return table;
    }

    @Test
    public void rowHeightsAndColumnWidthsComeFromTheSizeSeries()
    {
        Frame frame = new Frame();
        try
        {
            JCTable table = displayable(frame, 6, 4);
            int font_height = table.getFontMetrics(table.getFont()).getHeight();
            int char_width = table.getFontMetrics(table.getFont()).charWidth('N');
            // With no size series the defaults apply: one font line plus the text offset above and
            // below, and ten 'N' widths plus the offset on each side.
            assertEquals(font_height + 2 * table.textHeightOffset(), table.rowHeight(0));
            assertEquals(10 * char_width + 2 * table.textWidthOffset(), table.columnWidth(3));

            // Entries for -998 in the other place cover a whole row or column: row 2 gets 31
            // pixels, row 3 two character lines, and column 1 a pixel-width entry.
            table.pixelheight_series.setValue(2, -998, 31);
            table.charheight_series.setValue(3, -998, 2);
            table.pixelwidth_series.setValue(-998, 1, 33000);
            table.setCellValue(1, 1, "a much longer cell text");
            // Heights and widths are recomputed after the series change, before any of them is
            // read.
            Size.getRowHeights(table, -998, -998, -998, 0, null);
            Size.getColumnWidths(table, -998, 0, -998, -998, null);
            assertEquals(31, table.rowHeight(2));
            assertEquals(2 * font_height + 2 * table.textHeightOffset(), table.rowHeight(3));
            // Column 1 is expected to be as wide as the long text in cell 1,1 plus the offsets on
            // each side.
            assertEquals(JCCell.getWidth(table, 1, 1) + 2 * table.textWidthOffset(), table.columnWidth(1));
            // The position of row 3 is the sum of the heights of rows 0 to 2, with row 2 at its
            // set 31 pixels.
            assertEquals(table.rowHeight(0) + table.rowHeight(1) + 31, table.rowPosition(3));

            // a row inserted at 1 (AddRow: rows counted after, old count passed), then two rows
            // dropped at the end (Resize: new count passed, rows not yet changed)
            table.rows = 7;
            // After the insert at row 1, the list holds 7 heights and the 31-pixel row has moved
            // from 2 to 3.
            Size.setDimensions(table, 4, 6, 4, 1, 1, -998, 0, true);
            assertEquals(7, table.row_heights.size());
            assertEquals(31, table.rowHeight(3));
            // Passing 5 as the new count trims the list from 7 heights to 5.
            Size.setDimensions(table, 4, 5, 4, 5, 2, -998, 0, true);
            assertEquals(5, table.row_heights.size());
        }
        finally
        {
            frame.dispose();
        }
    }

    @Test
    public void spansAreOrderedCutToTheTableAndToTheFrozenBorder()
    {
        Frame frame = new Frame();
        try
        {
            JCTable table = displayable(frame, 6, 4);
            table.frozen_rows = 1;
            // The first range is given end first and is expected to come out as rows 2-3, columns
            // 1-2. The second starts in frozen row 0 and runs past the 6 by 4 table, and the third
            // covers a single cell. Only one span is expected after copy and adjust.
            table.span_list_orig.addElement(new JCCellRange(3, 2, 2, 1));
            table.span_list_orig.addElement(new JCCellRange(0, 3, 9, 9));
            table.span_list_orig.addElement(new JCCellRange(5, 0, 5, 0));
            Span.copy(table);
            Span.adjust(table);
            assertEquals(1, table.span_list.size());

            JCCellRange range = new JCCellRange();
            Dimension size = new Dimension();
            // find returns 2, the span's first row, for a cell inside the span. It fills the range
            // and sets the size to the summed widths of columns 1-2 and heights of rows 2-3.
            assertEquals(2, Span.find(table, 3, 2, range, size));
            assertTrue(range.inside(2, 1) && range.inside(3, 2) && !range.inside(4, 2));
            assertEquals(table.columnWidth(1) + table.columnWidth(2), size.width);
            assertEquals(table.rowHeight(2) + table.rowHeight(3), size.height);
            JCCellPosition anchor = new JCCellPosition();
            assertEquals(2, Span.find(table, 3, 1, anchor));
            assertTrue(anchor.equals(2, 1));
            // -999 is returned for cells in no span, including the cells of the two ranges that
            // were dropped.
            assertEquals(-999, Span.find(table, 0, 3, anchor));
            assertEquals(-999, Span.find(table, 5, 0, anchor));
        }
        finally
        {
            frame.dispose();
        }
    }
}
