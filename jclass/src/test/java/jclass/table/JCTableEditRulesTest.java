/*
 * Checks table rules that need no painting: how cell text is checked and converted per datatype
 * through Validate, how Shift moves series entries, labels and spans when rows or columns go in,
 * and how TraverseAction picks the next cell around cells that cannot be entered. The first two
 * tests use a bare JCTable. The traversal test puts a JCTableComponent in a frame that is made
 * displayable but never shown, and disposes of it whatever happens.
 */
package jclass.table;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.util.Date;

import jclass.util.JCVector;

import org.junit.Test;

public class JCTableEditRulesTest
{
    @Test
    public void valuesAreCheckedAndConvertedPerDatatype()
    {
        JCTable table = new JCTable();
        JCValidateCellEvent event = new JCValidateCellEvent(table);
        // Each case sets a datatype entry, checks cell (1,0)'s text and, when accepted, the
        // converted value left in the event: " 2.5 " passes as 2.5 after trimming, "2,5" fails,
        // and a blank integer is accepted as null.
        Object[][] cases = {
            // datatype, text, accepted, converted
            { 0, "t", true, Boolean.TRUE }, { 0, "FALSE", true, Boolean.FALSE }, { 0, "T", false, null },
            { 1, "Jan 2, 2026", true, new Date(Date.parse("Jan 2, 2026")) }, { 1, "no date", false, null },
            { 2, " 2.5 ", true, 2.5 }, { 2, "2,5", false, null },
            { 3, "1e3", true, 1000f }, { 3, "x", false, null },
            { 4, "42", true, 42 }, { 4, "4.2", false, null },
            { 4, "  ", true, null }, { 5, "any text", true, "any text" } };
        for (int i = 0; i < cases.length; i++)
        {
            table.datatype_series.setValue(-998, 0, cases[i][0]);
            // Validate.value returns whether the value passed and leaves its converted form in
            // event.value.
            assertEquals("case " + i, cases[i][2], Validate.value(table, event, 1, 0, true, cases[i][1]));
            if ((Boolean)cases[i][2]) assertEquals("case " + i, cases[i][3], event.value);
        }
        // values of the datatype itself pass as they are
        table.datatype_series.setValue(-998, 0, 4);
        assertTrue(Validate.value(table, event, 1, 0, true, 7));
        assertEquals(7, event.value);

        // refused values fall back to what the cell held
        table.setCellValue(0, 0, 5);
        JCVector rows = new JCVector(new Object[] { new JCVector(new Object[] { "x", "y" }),
            new JCVector(new Object[] { "3" }) });
        // Checks the grid of row vectors in place: "x" at (0,0) fails the integer check and takes
        // the stored 5, "3" at (1,0) becomes the number 3, and "y" in column 1 is left as given.
        Validate.cells(table, rows);
        assertEquals(5, ((JCVector)rows.elementAt(0)).elementAt(0));
        assertEquals("y", ((JCVector)rows.elementAt(0)).elementAt(1));
        assertEquals(3, ((JCVector)rows.elementAt(1)).elementAt(0));
    }

    @Test
    public void insertingRowsAndColumnsMovesWhatIsBoundToThem()
    {
        JCTable table = new JCTable();
        table.setRowLabels(new String[] { "a", "b", "c" });
        table.bg_series.setValue(0, -998, "row 0");
        table.bg_series.setValue(2, -998, "row 2");
        table.bg_series.setValue(-998, 1, "column 1");
        table.fg_series.setValue(1, 1, "cell 1 1");
        table.span_list_orig.addElement(new JCCellRange(1, 0, 2, 1));
        table.span_list_orig.addElement(new JCCellRange(3, 0, 4, 0));
        // Two rows go in at row 2: the row 2 entry now reads at row 4 and the labels gain two
        // nulls before c. The span over rows 1 to 2 stretches to 1 to 4 because the gap falls
        // inside it, and the span over rows 3 to 4 moves to 5 to 6; row 0 and 1 entries stay put.
        Shift.rowSeries(table, 2, 2, 4);
        assertEquals("row 0", table.bg_series.getValue(0, 5));
        assertEquals("row 2", table.bg_series.getValue(4, 5));
        assertEquals("column 1", table.bg_series.getValue(2, 1));
        assertEquals("cell 1 1", table.fg_series.getValue(1, 1));
        assertEquals("[a, b, null, null, c]", table.row_labels.toString());
        JCCellRange grown = (JCCellRange)table.span_list_orig.elementAt(0), moved = (JCCellRange)table.span_list_orig.elementAt(1);
        assertTrue(grown.start_row == 1 && grown.end_row == 4);
        assertTrue(moved.start_row == 5 && moved.end_row == 6);

        // One column goes in at column 1: the column 1 entry and cell (1,1) move to column 2, the
        // span over columns 0 to 1 widens to 0 to 2, and the span that lies only in column 0 is
        // untouched.
        Shift.columnSeries(table, 1, 1, 3);
        assertEquals("column 1", table.bg_series.getValue(0, 2));
        assertEquals("row 0", table.bg_series.getValue(0, 1));
        assertEquals("cell 1 1", table.fg_series.getValue(1, 2));
        assertTrue(grown.start_column == 0 && grown.end_column == 2);
        assertEquals(0, moved.end_column);
    }

    @Test
    public void traversalSkipsCellsThatAreNotTraversableOrHiddenInASpan()
    {
        Frame frame = new Frame();
        try
        {
            JCTableComponent table = new JCTableComponent();
            table.setNumRows(3);
            table.setNumColumns(4);
            frame.add(table);
            // addNotify makes the frame and table displayable without showing a window.
            frame.addNotify();
            // Cell (0,1) and all of column 3 become untraversable; the span covers rows 1 to 2 and
            // columns 0 to 1, so only its first cell (1,0) can be entered.
            table.setTraversableSeries("(0 1 false)(ALL 3 false)");
            table.setSpanningCells("(1 0 2 1)");
            assertTrue(table.isTraversable(0, 0));
            assertFalse(table.isTraversable(0, 1));
            assertFalse(table.isTraversable(2, 1));
            assertTrue(table.isTraversable(1, 0));
            // Moves wrap around the table; for example, Down from (1,0) meets (2,0) inside the
            // span, wraps to column 1, where (0,1) is untraversable and (1,1) and (2,1) are in the
            // span, and stops at (0,2).
            int[][] moves = { // from row, column, direction, to row, column
                { 0, 0, 'R', 0, 2 }, { 0, 2, 'R', 1, 0 }, { 1, 0, 'R', 1, 2 }, { 1, 2, 'R', 2, 2 },
                { 2, 2, 'R', 0, 0 }, { 0, 0, 'L', 2, 2 }, { 1, 2, 'L', 1, 0 },
                { 0, 0, 'D', 1, 0 }, { 1, 0, 'D', 0, 2 }, { 0, 2, 'U', 1, 0 } };
            for (int i = 0; i < moves.length; i++)
            {
                String dir = moves[i][2] == 'R' ? "RIGHT" : moves[i][2] == 'L' ? "LEFT" : moves[i][2] == 'D' ? "DOWN" : "UP";
                JCCellPosition to = TraverseAction.findTraversableCell(table, dir, moves[i][0], moves[i][1]);
                assertTrue("move " + i + " went to " + to.row + "," + to.column, to.equals(moves[i][3], moves[i][4]));
            }
            table.setTraversableSeries("(ALL ALL false)");
            // With no cell left to enter, the search returns null.
            assertNull(TraverseAction.findTraversableCell(table, "RIGHT", 0, 0));
            // a table that is not traversable has no current cell to move
            table.setTraversableSeries("");
            table.traversable = false;
            assertNull(TraverseAction.findTraversableCell(table, "RIGHT", 0, 0));
        }
        finally
        {
            frame.dispose();
        }
    }
}
