/*
 * Drives a 6 by 4 table of 60 by 24 pixel cells, rebuilt and shown for each test, through its
 * editing paths. Input is mostly mouse and key events sent straight to the cell clip or the editor
 * field, and in one test real input through Robot. Column 1 holds small numbers and the other
 * columns text, so sorting and integer checks have data. Every step runs on the event thread
 * through edt, which the display test also uses, and the frame cannot take focus, so only the
 * events the tests send move the current cell.
 */
package jclass.table;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Event;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.KeyboardFocusManager;
import java.awt.Label;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.InvocationTargetException;
import java.util.Vector;

import jclass.util.JCVector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class JCTableEditTest
{
    /**
     * Rebuilt before each test and disposed of after it, so no state carries over between tests.
     */
    Frame frame;
    JCTableComponent table;

    /** Runs the step on the event thread, where the table paints, so that the two don't meet. */
    static void edt(Runnable step) throws Throwable
    {
        try
        {
            EventQueue.invokeAndWait(step);
        }
        catch (InvocationTargetException e)
        {
            // invokeAndWait wraps whatever the step throws; rethrowing the cause lets an assertion
            // failure reach JUnit as itself.
            throw e.getCause();
        }
    }

    @Before
    public void show() throws Throwable
    {
        edt(this::build);
    }

    void build()
    {
        table = new JCTableComponent();
        StringBuffer cells = new StringBuffer();
        // Column 1 holds 7·r mod 5 (row 2: 14 mod 5 = 4), the other cells r<row>c<column>; '|'
        // splits columns and a newline splits rows.
        for (int r = 0; r < 6; r++)
            for (int c = 0; c < 4; c++)
                cells.append(c > 0 ? "|" : r > 0 ? "\n" : "").append(c == 1 ? "" + (7 * r % 5) : "r" + r + "c" + c);
        table.setNumRows(6);
        table.setNumColumns(4);
        table.setColumnLabels(new String[] { "A", "B", "C", "D" });
        table.setRowLabels(new String[] { "1", "2", "3", "4", "5", "6" });
        table.setCellValues(cells.toString());
        table.setPixelWidthSeries("(ALL 60)");
        table.setPixelHeightSeries("(ALL 24)");
        frame = new Frame();
        // no focus events from the window system; the tests send their own
        frame.setFocusableWindowState(false);
        frame.add(table);
        frame.pack();
        frame.setVisible(true);
    }

    @After
    public void close() throws Throwable
    {
        edt(frame::dispose);
    }

    /** A mouse event on the cell's (or label's) clip, inside the cell. */
    void mouse(int id, int row, int column, int modifiers)
    {
        Clip clip = Clip.find(table, row, column);
        Point p = table.getPosition(row, column, null);
        // The point (20,10) lies well inside a 60 by 24 cell, and the button-1 mask is always
        // added to the given modifiers.
        clip.dispatchEvent(new MouseEvent(clip, id, System.currentTimeMillis(), modifiers | InputEvent.BUTTON1_DOWN_MASK,
            p.x + 20, p.y + 10, 1, false, MouseEvent.BUTTON1));
    }

    /**
     * A press and a release on the same cell with no drag between.
     */
    void click(int row, int column, int modifiers)
    {
        mouse(MouseEvent.MOUSE_PRESSED, row, column, modifiers);
        mouse(MouseEvent.MOUSE_RELEASED, row, column, modifiers);
    }

    static void key(Component target, int code, char c, int modifiers)
    {
        target.dispatchEvent(new KeyEvent(target, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), modifiers, code, c));
    }

    /** Types text into the open editor, as the keys would. */
    void type(String s)
    {
        for (int i = 0; i < s.length(); i++) key(table.text, KeyEvent.VK_UNDEFINED, s.charAt(i), 0);
        // The text is then set as well, so the editor holds exactly s whatever the dispatched
        // presses did.
        table.text.setText(s);
    }

    @Test
    public void clickingACellEditsItAndTabCommitsAndMoves() throws Throwable
    {
        edt(() -> {
            // focus on the cells makes the first visible cell current
            table.clip.postEvent(new Event(table.clip, Event.GOT_FOCUS, null));
            assertEquals(0, table.edit_row);
            assertEquals(0, table.edit_column);
            assertNull(table.text);
            click(2, 2, 0);
            assertEquals(2, table.edit_row);
            assertEquals(2, table.edit_column);
            assertTrue(table.text.isVisible());
            assertEquals("r2c2", table.text.getText());
            type("new");
            // Tab stores the typed text in the cell and moves one column right.
            key(table.text, KeyEvent.VK_TAB, '\t', 0);
            assertEquals("new", table.getCell(2, 2));
            assertEquals(3, table.edit_column);
            // a move by key leaves the editor closed; the keys go on to the cells
            assertNull(table.text);
            // Enter moves down a row; Up and then Shift-Tab return to (2,2).
            key(table.clip, KeyEvent.VK_ENTER, '\n', 0);
            assertEquals(3, table.edit_row);
            key(table.clip, KeyEvent.VK_UP, KeyEvent.CHAR_UNDEFINED, 0);
            key(table.clip, KeyEvent.VK_TAB, '\t', InputEvent.SHIFT_DOWN_MASK);
            assertEquals(2, table.edit_row);
            assertEquals(2, table.edit_column);
            // the editor scrolls with its cell
            key(table.clip, KeyEvent.VK_Y, 'y', 0);
            // A printable key on the current cell opens the editor with the cell's text and the
            // key appended: "new" plus "y".
            assertEquals("newy", table.text.getText());
            // Taller rows leave room to scroll by 30 pixels, and the editor's y must drop by the
            // same 30.
            table.setPixelHeightSeries("(ALL 60)");
            int y = table.text.getLocation().y;
            TblVertScrollbar.scroll(table.vert_sb, table, null, 30);
            assertEquals(30, table.clip.vert_origin);
            assertEquals(y - 30, table.text.getLocation().y);
        });
    }

    @Test
    public void typingOnTheCurrentCellOpensItWithTheKeysInOrder() throws Throwable
    {
        edt(() -> {
            // Shows the frame again with a focusable window so that real clicks and keys reach the
            // table; this test needs a display.
            frame.dispose();
            frame.setFocusableWindowState(true);
            frame.setVisible(true);
        });
        // a real click opens cell 2,1 ("4"), Enter stores it and makes 3,1 ("1") current, the keys
        // typed there open it and Tab stores what they made
        Robot robot = new Robot();
        // Each Robot event waits 30 ms, and waitForIdle lets the event queue drain before the next
        // step.
        robot.setAutoDelay(30);
        robot.waitForIdle();
        Point p = table.getPosition(2, 1, null);
        Point on = Clip.find(table, 2, 1).getLocationOnScreen();
        robot.mouseMove(on.x + p.x + 20, on.y + p.y + 10);
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        robot.waitForIdle();
        robot.keyPress(KeyEvent.VK_ENTER);
        robot.keyRelease(KeyEvent.VK_ENTER);
        // each key as the window system queues it for the focus owner: the press and, a moment
        // later, its character (which AWT then holds for a field that is taking the focus)
        for (char c = '2'; c <= '3'; c++)
        {
            robot.waitForIdle();
            Component owner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
            long when = System.currentTimeMillis();
            EventQueue queue = Toolkit.getDefaultToolkit().getSystemEventQueue();
            // The key code is VK_0 plus the digit, so '2' gives VK_2, because the VK_0 to VK_9
            // codes run in order; the typed event follows 1 ms later.
            queue.postEvent(new KeyEvent(owner, KeyEvent.KEY_PRESSED, when, 0, KeyEvent.VK_0 + c - '0', c));
            queue.postEvent(new KeyEvent(owner, KeyEvent.KEY_TYPED, when + 1, 0, KeyEvent.VK_UNDEFINED, c));
        }
        robot.waitForIdle();
        robot.keyPress(KeyEvent.VK_TAB);
        robot.keyRelease(KeyEvent.VK_TAB);
        robot.waitForIdle();
        edt(() -> {
            // The typed keys add to the cell's text, "1" then 2 and 3 giving "123", and Tab stores
            // it and moves to column 2.
            assertEquals("123", table.getCell(3, 1));
            assertEquals(2, table.edit_column);
        });
    }

    @Test
    public void traverseAndEnterCellListenersAreToldAndCanKeepTheCell() throws Throwable
    {
        edt(() -> {
            // Logs each listener call in order; the traverse listener can redirect a move by
            // rewriting next_row and next_column, here back to the current cell.
            final StringBuffer told = new StringBuffer();
            table.addEnterCellListener(new JCEnterCellListener() {
                public void enterCellBegin(JCEnterCellEvent e) { told.append("begin " + e.row + e.column + ";"); }
                public void enterCellEnd(JCEnterCellEvent e) { told.append("end " + e.row + e.column + ";"); }
            });
            table.addTraverseCellListener(new JCTraverseCellListener() {
                public void traverseCell(JCTraverseCellEvent e)
                {
                    told.append("traverse " + e.next_row + e.next_column + ";");
                    // no moves into column 3
                    if (e.next_column == 3)
                    {
                        e.next_row = e.row;
                        e.next_column = e.column;
                    }
                }
            });
            click(1, 2, 0);
            // Clicking (1,2) logs one traverse, then begin and end for entering it.
            assertEquals("traverse 12;begin 12;end 12;", told.toString());
            key(table.text, KeyEvent.VK_TAB, '\t', 0);
            // The move to column 3 was turned back, so the editor stays open on (1,2) and the log
            // gains a traverse with no begin.
            assertEquals(2, table.edit_column);
            assertTrue(table.text.isVisible());
            // Shift-Tab reaches (1,1), which logs its traverse and begin by the time of the check.
            key(table.text, KeyEvent.VK_TAB, '\t', InputEvent.SHIFT_DOWN_MASK);
            assertEquals(1, table.edit_column);
            assertEquals("traverse 12;begin 12;end 12;traverse 13;traverse 11;begin 11;", told.toString());
        });
    }

    @Test
    public void aValueOfTheWrongTypeIsRefusedAndListenersChangeOrVetoIt() throws Throwable
    {
        edt(() -> {
            // Column 1 takes integers only.
            table.setDataTypeSeries("(ALL 1 TYPE_INTEGER)");
            table.addValidateCellListener(new JCValidateCellListener() {
                // The cast holds because text that fails the integer check is refused before this
                // listener sees it.
                public void validateCellBegin(JCValidateCellEvent e)
                {
                    if (e.value.equals(13)) e.doit = false;
                    else e.value = (Integer)e.value * 2;
                }
                public void validateCellEnd(JCValidateCellEvent e) { }
            });
            // (1,1) holds "2"; "abc" is refused, so Tab leaves the editor on the same cell and the
            // cell keeps its text.
            click(1, 1, 0);
            type("abc");
            key(table.text, KeyEvent.VK_TAB, '\t', 0);
            assertEquals(1, table.edit_column);
            assertEquals("2", table.getCell(1, 1));
            // 13 passes the check but the listener vetoes it, so again there is no move.
            type("13");
            key(table.text, KeyEvent.VK_TAB, '\t', 0);
            assertEquals(1, table.edit_column);
            // The listener doubles 21, so the cell stores the Integer 42, and Tab moves on.
            type("21");
            key(table.text, KeyEvent.VK_TAB, '\t', 0);
            assertEquals(2, table.edit_column);
            assertEquals(42, table.getCell(1, 1));
        });
    }

    private int pixel(int row, int column)
    {
        // Samples the middle of a 60 by 24 cell, at (30,12), from a fresh print.
        return JCTableDisplayTest.pixel(table, JCTableDisplayTest.print(table), row, column, 30, 12);
    }

    @Test
    public void clickingSelectsCellsAsThePolicySaysInTheSelectedColours() throws Throwable
    {
        edt(() -> {
            // Selected cells are painted with this background once the flag marks it as set.
            table.selected_bg = java.awt.Color.blue;
            table.selected_bg_set = true;
            table.selection_policy = JCTableComponent.SELECT_RANGE;
            final Vector told = new Vector();
            table.addSelectListener(new JCSelectListener() {
                public void selectBegin(JCSelectEvent e) { e.doit = e.row != 5; }
                public void selectEnd(JCSelectEvent e) { told.addElement(e.action + " " + e.row + e.column); }
            });
            // Under SELECT_RANGE a click and then a Shift-click select rows 1 to 3 and columns 0
            // to 2.
            click(1, 0, 0);
            click(3, 2, InputEvent.SHIFT_DOWN_MASK);
            assertTrue(table.isSelected(2, 1));
            assertFalse(table.isSelected(4, 1));
            assertFalse(table.isSelected(2, 3));
            // Selected cells print in the selected blue, and unselected ones keep their own
            // background.
            assertEquals(0x0000FF, pixel(2, 1));
            assertEquals(0xFFFFFF & table.getBackground(4, 1).getRGB(), pixel(4, 1));
            // The listener vetoes any selection on row 5, so this click changes nothing and
            // selectEnd is not called for it; the log holds only the first click and the
            // extension.
            click(5, 0, 0);
            assertTrue(table.isSelected(2, 1));
            assertEquals("[SELECT 10, EXTEND 32]", told.toString());

            // SELECT_SINGLE takes a Shift-click as a plain click that replaces the range, while
            // SELECT_MULTIRANGE keeps the old cells and a Ctrl-click adds (0,0).
            table.selection_policy = JCTableComponent.SELECT_SINGLE;
            click(4, 3, InputEvent.SHIFT_DOWN_MASK);
            assertFalse(table.isSelected(2, 1));
            assertTrue(table.isSelected(4, 3));
            table.selection_policy = JCTableComponent.SELECT_MULTIRANGE;
            click(0, 0, InputEvent.CTRL_DOWN_MASK);
            assertTrue(table.isSelected(4, 3) && table.isSelected(0, 0));
        });
    }

    @Test
    public void clickingAColumnLabelSortsTheRows() throws Throwable
    {
        edt(() -> {
            final Vector told = new Vector();
            table.addSortListener(new JCSortListener() {
                // row_map is indexed by old row and holds the new one: old row 3 ends up at row 2,
                // so the log reads 1:2.
                public void sort(JCSortEvent e) { told.addElement(e.column + ":" + e.row_map[3]); }
            });
            table.setBackgroundSeries("(3 ALL red)");
            // Without column_label_sort, a label click leaves the rows in place.
            click(-1, 1, 0);
            assertEquals("r0c0", table.getCell(0, 0));
            // Opens the editor on (2,0) so the test can check that it follows its row.
            click(2, 0, 0);
            table.column_label_sort = true;
            click(-1, 1, 0);
            // column 1 holds 0, 2, 4, 1, 3, 0
            String[] order = { "r0c0", "r5c0", "r3c0", "r1c0", "r4c0", "r2c0" };
            // Ascending by column 1 with ties in their old order: 0 (r0), 0 (r5), 1 (r3), 2 (r1),
            // 3 (r4), 4 (r2).
            for (int r = 0; r < order.length; r++) assertEquals(order[r], table.getCell(r, 0));
            // The label "4" and the red background of old row 3 move with it to row 2.
            assertEquals("4", table.getCell(2, -1));
            assertEquals(java.awt.Color.red, table.getBackground(2, 3));
            assertEquals("[1:2]", told.toString());
            // the editor went with its row
            assertEquals(5, table.edit_row);
            assertEquals("r2c0", table.text.getText());
        });
    }

    @Test
    public void rowsAndColumnsAreAddedAtAPositionWithTheirValues() throws Throwable
    {
        edt(() -> {
            // Red goes on row 4 so the test can check that the series entry moves when a row goes
            // in above it.
            table.setBackgroundSeries("(4 ALL red)");
            // The new row goes in at 2 with two values; old row 2 and its label "3" move to row 3,
            // and the red row 4 moves to 5.
            assertTrue(table.addRow(2, "new", new JCVector(new Object[] { "a", "b" })));
            assertEquals(7, table.rows);
            assertEquals("a", table.getCell(2, 0));
            assertEquals("r2c0", table.getCell(3, 0));
            assertEquals("new", table.getCell(2, -1));
            assertEquals("3", table.getCell(3, -1));
            assertEquals(java.awt.Color.red, table.getBackground(5, 0));
            // Integer.MAX_VALUE appends after the last column, as column 4; inserting X at 1 then
            // pushes it to 5, so e1 reads at (1,5) and label B sits in column 2.
            assertTrue(table.addColumn(Integer.MAX_VALUE, "E", new JCVector(new Object[] { "e0", "e1" })));
            assertTrue(table.addColumn(1, "X", new JCVector(new Object[] { "x0" })));
            assertEquals(6, table.columns);
            assertEquals("x0", table.getCell(0, 1));
            assertEquals("r0c2", table.getCell(0, 3));
            assertEquals("e1", table.getCell(1, 5));
            assertEquals("B", table.getCell(-1, 2));
            assertFalse(table.addRow(9, null, null));
            // The new last row and column have positive sizes and can be brought into view.
            assertTrue(table.isVisible(6, 5) || table.makeVisible(6, 5));
            assertTrue(table.rowHeight(6) > 0 && table.columnWidth(5) > 0);
        });
    }

    @Test
    public void cellComponentsAreShownAndListenersTold() throws Throwable
    {
        edt(() -> {
            final Vector told = new Vector();
            table.addDisplayComponentListener(new JCDisplayComponentListener() {
                public void displayComponent(JCDisplayComponentEvent e) { told.addElement(e.row + "," + e.column); }
            });
            // a component for a whole column is cloned for each cell by the createComponent listeners
            table.addCreateComponentListener(e -> e.component = new Label("row " + e.row));
            // The series names a class for column 2, but the listener hands back a Label naming
            // each row, and each shown component is reported to the display listener.
            table.setComponentSeries("(ALL 2 java.awt.Checkbox)");
            for (int r = 0; r < 6; r++)
            {
                assertEquals("row " + r, ((Label)table.getComponent(r, 2)).getText());
                assertTrue(table.getComponent(r, 2).isShowing());
                assertTrue(told.contains(r + ",2"));
            }
            Label label = new Label("in a cell");
            // A component set for one cell is added to that cell's clip and placed over the cell,
            // and getPosition maps it back to its row.
            table.setComponent(1, 3, label);
            assertTrue(label.isShowing());
            assertSame(Clip.find(table, 1, 3), label.getParent());
            Point cell = table.getPosition(1, 3, null);
            assertTrue(label.getBounds().contains(cell.x + 5, cell.y + 5));
            assertTrue(told.contains("1,3"));
            assertEquals(1, table.getPosition(label, null).row);
        });
    }
}
