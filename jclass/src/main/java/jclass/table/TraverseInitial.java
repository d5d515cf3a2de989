package jclass.table;

import java.awt.Color;
import java.awt.Component;
import java.awt.Event;
import java.util.Vector;

//--------------------------------------------------------------------------
/**
 * Functions for traversing initial cells.
 */
class TraverseInitial
{
    //--------------------------------------------------------------------------
    /**
     * Initialize current traversable cell in table.
     *
     * Function initializes the current cell with the last known traversable
     * cell, or with the top left visible cell if there is none.  The
     * edit_row and edit_column fields hold the position of the last known
     * traversable cell.
     * @param   table       the table
     * @param   select      whether to select the current cell
     */
    static void traverse(Table table, boolean select)
    {
	if (!table.isJCTable)
	    return;
	JCTable tbl = (JCTable)table;

	// -996 in edit_row suppresses initial traversal.
	if (tbl.edit_row == -996)
	    return;

	int row = -999;
	int col = -999;

	// -999 means no cell has been current yet, so the search starts at the top left visible cell.
	if (tbl.edit_row == -999)
	{
            row = tbl.YtoRow(tbl.clip.vert_origin);
	    col = tbl.XtoColumn(tbl.clip.horiz_origin);
	}
	else
	{
	    row = tbl.edit_row;
	    col = tbl.edit_column;
	}

	if (!tbl.IS_TRAVERSABLE(row, col))
	{
            JCCellPosition pos =
		TraverseAction.findTraversableCell(tbl, "RIGHT", row, col);
            if (pos == null)
		return;

	    row = pos.row;
	    col = pos.column;
	}

	Vector traverseCellListeners = tbl.traverseCellListeners;
	if (traverseCellListeners.size() > 0)
	{
            JCTraverseCellEvent traverseCellEvent =
                new JCTraverseCellEvent(tbl, -999, -999, row, col, null);
	    for (int i = 0; i < traverseCellListeners.size(); i++)
	    {
		JCTraverseCellListener l = (JCTraverseCellListener)
				    traverseCellListeners.elementAt(i);
		l.traverseCell(traverseCellEvent);
		row = traverseCellEvent.next_row;
		col = traverseCellEvent.next_column;
            }
        }

	// selection_policy 0 disables selection, so select is forced off.
	if (tbl.selection_policy == 0)
	    select = false;
        traverse(tbl, row, col, select, null, null);
    }

    /**
     * Erase the current cell outline from cell (row, col).
     */
    static void eraseRect(Table table, int row, int col)
    {
	// Nothing is erased while a text component is shown or when the cell is off screen.
	if (table.hasText() || !table.isVisible(row, col))
	    return;

        // With margins wider than 1 the outline fits in the margin and is overdrawn in the cell
        // background; otherwise the whole cell is repainted.
        if (table.margin_width > 1 && table.margin_height > 1)
	{
	    Color color = table.getBackground(row, col);
            Draw.drawRect(table, null, row, col, color);
        }
	else
        {
	    // Redraw in case cell is selected
	    table.edit_row = -999;
            table.paint(row, col);
        }
    }

    //--------------------------------------------------------------------------
    /**
     * Make cell (row, col) the current traversable cell.
     *
     * Makes the cell visible, notifies enter cell listeners, erases the
     * outline of the previous current cell and draws a black outline
     * around the new one.
     * @param   table   the table
     * @param   row     row index for cell in table
     * @param   col     column index for cell in table
     * @param   select  whether to select the new current cell
     * @param   evt     event
     * @param   method  action method
     */
    static boolean traverse(Table table, int row, int col, boolean select,
                            Event evt, String method)
    {
	if (!table.isJCTable)
	    return false;
	JCTable tbl = (JCTable)table;

	// Check if cell is part of span_list.
        // If so, change current cell values to actual span values.
	if (tbl.span_list.size() > 0)
        {
            JCCellPosition span = new JCCellPosition();
            if (Span.find(tbl, row, col, span) != -999)
            {
                row = span.row;
                col = span.column;
            }
        }

	// The cell is scrolled into view before the traversable check; a failed makeVisible aborts the
	// move.
	if (!tbl.makeVisible(row, col))
	    return false;

	if (!tbl.IS_TRAVERSABLE(row, col))
	    return false;

	// enterCellBegin fires even when the target equals the current cell.
	Vector enterCellListeners = tbl.enterCellListeners;
	if (enterCellListeners.size() > 0)
	{
	    JCEnterCellEvent enterCellEvent =
		new JCEnterCellEvent(tbl, row, col, method);
	    for (int i = 0; i < enterCellListeners.size(); i++)
    	    {
		((JCEnterCellListener)enterCellListeners.elementAt(i)).
		enterCellBegin(enterCellEvent);
	    }
        }

	int edit_row_prev = tbl.edit_row;
	int edit_col_prev = tbl.edit_column;

	// Only a real move erases the old outline, drops the text component and draws the new black
	// outline.
	if (edit_row_prev != row || edit_col_prev != col)
	{
	    eraseRect(tbl, edit_row_prev, edit_col_prev);

	    // Remove previous TextField
	    if (tbl.text != null)
	    {
		tbl.text.hide();
		tbl.text = null;
	    }

	    // Focus on clip
	    Component clip = Clip.find(tbl, row, col);
	    if (clip != null)
		clip.requestFocus();

	    // Redraw
            Color FG = Color.black;
            Draw.drawRect(tbl, null, row, col, FG);
	}

	tbl.edit_row = row;
	tbl.edit_column = col;

	if (select)
	    SelectAction.select(new Event(tbl, 0, null), "CURRENT");

	return true;
    }
    //--------------------------------------------------------------------------

}
