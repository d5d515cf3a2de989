package jclass.table;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.TextArea;
import java.awt.TextComponent;
import java.awt.TextField;
import java.util.Vector;

import jclass.util.JCString;

//--------------------------------------------------------------------------
/**
 * Functions for editable text items in Table cells.
 */
class Text
{
    /**
     * Returns the value of a cell as a string, or null if the cell is empty.
     * Used in setValues method.
     */
    static private String getString(Table table, int row, int col)
    {
        Object obj = GetValue.cell(table, row, col);
        String str = null;
        if (obj != null)
        {
            // The check matches on the class name rather than instanceof, so any class whose name
            // contains "JCString" takes the cast branch.
            if (obj.getClass().getName().indexOf("JCString") != -1)
                str = ((JCString)obj).getString();
            else
                str = obj.toString();
        }

        return str;
    }

    /**
     * Determine whether editable cell should use TextField or TextArea component.
     * A cell uses a TextArea if its text contains a newline or the cell
     * is multiline.
     */
    static private TextComponent create(Clip clip, int row, int col)
    {
        JCTable table = (JCTable)clip.table;
        String str = getString(table, row, col);
        Object txt = null;
        boolean multiline = false;
        // Text containing a newline forces a TextArea even when the cell itself is not marked
        // multiline; otherwise the cell's multiline setting decides.
        if (str != null && str.indexOf('\n') != -1)
            multiline = true;
        else
            multiline = table.getMultiline(row, col);
        if (multiline)
        {
            // Each clip keeps at most one TextArea and one TextField and reuses them for every
            // cell it edits; they are created lazily on first use.
            if (clip.text_area == null)
            {
                clip.text_area = new TblTextArea();
                clip.text_area.setBackground(Color.white);
            }
            txt = clip.text_area;
        }
        else
        {
            if (clip.text_field == null)
            {
                clip.text_field = new TblTextField();
                clip.text_field.setBackground(Color.white);
            }
            txt = clip.text_field;
        }

        return (TextComponent)txt;
    }

    /**
     * Process editable text events.
     *
     * @param table     the table
     * @param evt       the event
     */
    static void traverse(JCTable table, Event evt)
    {
        // Key events are ignored while the edit cell is scrolled out of view.
        if (!table.isVisible(table.edit_row, table.edit_column))
            return;

        if (traverse(table, table.edit_row, table.edit_column,
                                   false, evt, null, true))
        {
            if (evt.id == Event.KEY_PRESS &&
                              table.getEditable(table.edit_row, table.edit_column))
            {

                TextComponent text = table.text;

                keyDown(text, evt, evt.key);

                String str = text.getText();
                // 0x7F (delete) is applied by hand as removal of the last character, after keyDown
                // has had a chance to reject or record the key.
                if (evt.key == 0x7F && str.length() > 0)
                    text.setText(str.substring(0, str.length() - 1));

                str = text.getText();
                // The caret is always left at the end of the text after a key press.
                if (str != null)
                    text.select(str.length(), str.length());
            }
        }
    }

    /**
     * Make cell (row, col) in table the current traversable cell.
     *
     * Function makes table the current traversable cell
     * and displays editing capabilities if cell is editable.
     * Calls the
     * {@link jclass.table.TraverseInitial#traverse traverse}
     * function to make cell (row, col) visible.
     * @param   table       the table
     * @param   row         row index for cell in table
     * @param   col         column index for cell in table
     * @param   select      if true select the new current cell
     * @param   evt		event
     * @param   method		action method
     * @see jclass.table.TraverseInitial#traverse
     */
    static boolean traverse(JCTable table, int row, int col, boolean select,
			    Event evt, String method, boolean resize_listener)
    {
        // Check if cell is part of span_list.
        // If so, change current cell values to actual span values.
        if (table.span_list.size() > 0)
        {
            JCCellPosition spn = new JCCellPosition();
            // -999 means the cell is not in any span; otherwise row and column move to the span's
            // anchor cell so spanned cells share one edit position.
            if (Span.find(table, row, col, spn) != -999)
            {
                row = spn.row;
                col = spn.column;
            }
        }

	// The previous position is saved before TraverseInitial.traverse overwrites edit_row and
	// edit_column; it is compared below to tell whether the move reached a different cell.
	int prev_row = table.edit_row;
	int prev_col = table.edit_column;
        if (!TraverseInitial.traverse(table, row, col, select, evt, method))
            return false;
        // Without a peer or while hidden, only the position is recorded; no text component is
        // created or shown.
        if (!table.isDisplayable() || !table.isVisible())
        {
            table.edit_row = row;
            table.edit_column = col;
            return true;
        }

	//------------------------------------------------------------------------
        Component comp = table.getComponent(row, col);
	// A cell holding its own component gets focus directly and never opens the text editor.
	if (comp != null)
        {
	    comp.requestFocus();
	    return true;
        }

        // A call with no method and no resize listener only moves the current cell and does not
        // start editing.
        if (method == null && !resize_listener)
            return true;

        // If this is an editable cell then start edit mode.
        boolean editable = table.getEditable(row, col);
	// When a method is given, editing is suppressed if the current cell changed, except for a
	// POINTER traversal from the resize listener.
	if (method != null &&
	    (!method.equalsIgnoreCase("POINTER") || !resize_listener) &&
	    (prev_row != table.edit_row || prev_col != table.edit_column))
	    editable = false;
        if (!editable)
            return true;

        // Get Clip.  This will initialize an editing area if necessary
        // and add the CellPosition structures needed for this cell.
        Clip clip = Clip.find(table, row, col);
        // Pick the TextField or TextArea component for this cell.
        TextComponent text = create(clip, row, col);

        // Only one text component is visible at a time; the previous one is hidden when the new
        // cell needs the other kind.
        if (table.text != null)
        {
            if (table.text != text)
                table.text.hide();
        }
        table.text = text;

        // Add the text component to the Clip.
        if (text.getParent() == null)
            clip.add(text);

        if (setValues(text, row, col))
        {
            // Show the component
            text.show();
            text.requestFocus();
        }

	// enterCellEnd fires only when the cell is editable; the non-editable exits above return
	// before reaching it.
	Vector enterCellListeners = table.enterCellListeners;
	if (enterCellListeners.size() > 0)
	{
	    JCEnterCellEvent enterCellEvent =
		new JCEnterCellEvent(table, row, col, method);
	    for (int i = 0; i < enterCellListeners.size(); i++)
    	    {
		((JCEnterCellListener)enterCellListeners.elementAt(i)).
		enterCellEnd(enterCellEvent);
	    }
        }

        return true;
    }

    /**
     * Set current values (size, location, etc) in text component.
     *
     * The clip is the parent of the text component.
     * @param   text    the text component
     * @param   row     row index for cell in table
     * @param   col     column index for cell in table
     */
    static boolean setValues(TextComponent text, int row, int col)
    {
        if (text == null)
            return false;
        Clip clip = (Clip)text.getParent();
        JCTable table = (JCTable)clip.table;
        boolean editable = table.getEditable(row, col);
        return setValues(clip, text, row, col, editable);
    }

    static boolean setValues(Clip clip, TextComponent text, int row, int col,
				boolean editable)
    {
        if (text == null)
            return false;
        JCTable table = (JCTable)clip.table;

        // Determine location of cell and current dimensions
        Rectangle bnds = new Rectangle();
        // The bounds are computed before the resize check because the component is resized even
        // while a row or column resize is in progress.
        JCCell.getBounds(table, null, row, col, bnds);

        // Edit TextField only if not resizing cell.
        if (table.resize_row == -999 && table.resize_column == -999)
        {
            text.setEditable(editable);
	    boolean table_enabled = table.isEnabled();
	    text.enable(table_enabled);

            // Set current value in TextField to current
            // text in cell, or to an empty string if cell
            // does not contain text.
            String str = getString(table, row, col);
            // An empty cell shows "" so no text from a previously edited cell is left in the
            // shared component.
            if (str != null)
                text.setText(str);
            else
                text.setText("");
            if (str != null)
                text.select(str.length(), str.length());
            // Set maximum length.  This will be used to determine
            // when to flash if user types out of range.
            clip.max_length = table.getMaxLength(row, col);
            // Set string case.
            clip.string_case = table.getStringCase(row, col);
            // Reset changed flag.
            clip.changed = false;
        }

        setSize(text, bnds.x, bnds.y, bnds.width, bnds.height);

	return true;
    }
    /**
     * Set by a substring match on the java.version property, so any version string containing
     * "1.1" counts.
     */
    static private boolean JDK11 =
	((System.getProperty("java.version")).indexOf("1.1") != -1);

    static void setSize(TextComponent text, int x, int y, int width, int height)
    {
	Dimension prefer;
	if (text instanceof TextField)
	{
	    prefer = ((TextField)text).minimumSize(5);
	}
	else
	{
	    // The TextArea minimum uses 2 rows normally and 3 rows when JDK11 is set, each 5 columns
	    // wide.
	    if (!JDK11)
		prefer = ((TextArea)text).minimumSize(2, 5);
	    else
		prefer = ((TextArea)text).minimumSize(3, 5);
	}

	// The component is never smaller than its minimum size, even if the cell is smaller; for
	// example a 20-pixel-high cell still gets a field as tall as a 5-column minimum.
	width = Math.max(prefer.width, width);
	height = Math.max(prefer.height, height);
        Point pt = new Point(x, y);
        // Negative cell origins, from cells partly scrolled off the top or left, are clamped to 0
        // so the editor stays inside the clip.
        if (pt.x < 0)
            pt.x = 0;
        if (pt.y < 0)
            pt.y = 0;

	text.reshape(pt.x, pt.y, width, height);
    }
    //--------------------------------------------------------------------------
    static final int NOPASS = -1;
    static final int CONTAINER = 0;
    static final int SUPER = 1;
    /**
     * Move the text component.
     *
     * SUPER shifts it horizontally by the clip's horizontal origin minus val,
     * 2 shifts it vertically by the clip's vertical origin minus val, any
     * other method moves it to the position of the current edit cell.
     * @param   text    the text component
     * @param   method  how to move the component
     * @param   val     previous origin
     */
    static void move(TextComponent text, int method, int val)
    {
        if (text == null)
            return;

        // The clip is the parent of the text component.
        Clip clip = (Clip)text.getParent();

        int x = 0;
        int y = 0;

	switch (method)
	{
	case SUPER:
	{
	    // For example, at x 50, horiz_origin 120 and old origin val 100, the new x is 70.
	    x = text.location().x + clip.horiz_origin - val;
	    y = text.location().y;
	    break;
	}
	case 2:
	{
	    x = text.location().x;
	    y = text.location().y + clip.vert_origin - val;
	    break;
	}
	default:
	{
            Point pt = new Point(0, 0);
            clip.table.getPosition(((JCTable)clip.table).edit_row,
                                            ((JCTable)clip.table).edit_column,
                                            pt);
            // Integer.MAX_VALUE from getPosition means no position is available, so the component
            // is left where it is.
            if (pt.x == Integer.MAX_VALUE)
                return;
	    x = pt.x;
	    y = pt.y;
	    break;
        }
	}

	text.move(x, y);
    }
    //--------------------------------------------------------------------------
    /**
     * Flash at user.
     *
     * Briefly swaps the foreground and background colors of the
     * text component.
     * @param   text    the text component
     */
    static void flash(TextComponent text)
    {
        Color fg = text.getForeground();
        Color bg = text.getBackground();

        // Setting the colors again and reselecting the end of the text applies the swap to the
        // display before the sync and pause.
        text.setForeground(bg);
        text.setBackground(fg);
        String str = text.getText();
        if (str != null)
	{
	    text.setText(str);
            text.select(str.length(), str.length());
	}
        text.getToolkit().sync();
        try
        {
            // The thread sleeps 250 ms; an interrupt just shortens the flash.
            Thread.sleep(250);
        }
        catch (Exception e)
        {
        }

        text.setBackground(bg);
        text.setForeground(fg);
        if (str != null)
	{
	    text.setText(str);
            text.select(str.length(), str.length());
	}
    }

    //--------------------------------------------------------------------------
    /**
     * Handle key press event.
     *
     * Marks the clip as changed, applies the cell's string case to the
     * typed character and flashes if the maximum length would be exceeded.
     * @param   text    the text component
     * @param   evt     the key event
     * @param   key     the key
     * @return  0 for tab, -1 if the key was rejected, 1 otherwise
     */
    static int keyDown(TextComponent text, Event evt, int key)
    {
        Clip clip = (Clip)text.getParent();
        char ky = (char)key;
        // Return if max_length has been reached or exceeded
        switch (key)
        {
        // Key 0 and action events mark the clip changed without further checks.
        case 0: case Event.ACTION_EVENT:
            clip.changed = true;
            break;
        // Navigation keys and 10 (newline) pass through without changing the clip.
        case Event.RIGHT: case 10: case Event.UP:
        case Event.DOWN: case Event.LEFT:
            break;
        // A return of 0 tells callers this is a tab key.
        case 9: // tab
            return 0;
        case 8:
        case 0x7F:
            clip.changed = true;
            break;
        default:
            // Selected text will be replaced, so it is subtracted: for 10 characters with 4
            // selected and max_length 8, 6 remain and the key is accepted.
            if (key >= 0x20 && key <= 0xFF &&
	        clip.max_length < Integer.MAX_VALUE &&
		((text.getText().length() -
		  text.getSelectionEnd() +
		  text.getSelectionStart()) >= clip.max_length))
            {
                flash(text);
                return -1;
            }
            // string_case 2 converts the typed key to upper case and 1 to lower case by rewriting
            // evt.key before the component sees it.
            if (clip.string_case == 2)
                evt.key = Character.toUpperCase(ky);
            else if (clip.string_case == 1)
                evt.key = Character.toLowerCase(ky);
            clip.changed = true;
            return 1;
        }

        return 1;
    }
    //--------------------------------------------------------------------------

}
