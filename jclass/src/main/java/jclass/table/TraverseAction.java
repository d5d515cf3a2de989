package jclass.table;

import java.awt.Event;
import java.awt.Point;
import java.util.Vector;

//--------------------------------------------------------------------------
/**
 * Traversable cell routines.
 */
class TraverseAction extends Action
{
    // takes direction to look in, and starting cell
    static JCCellPosition findTraversableCell(JCTable table, String dir,
                                              int r, int c)
    {
	boolean found = false;
	// Non-traversable tables and negative start positions give null.
	if (!table.traversable)
	    return null;

	int startRow = r;
	int startCol = c;

	if (r < 0 || c < 0)
	    return null;

	// Each direction scans in reading order and wraps at the table edge; reaching the start cell
	// again ends the search and returns it only if it is itself traversable.
	if (dir.equals("RIGHT"))
	{
	    // Scan rightwards, wrapping to the next row, until a
	    // traversable cell or the starting cell is reached.
	    c = startCol + 1;

	    while (!(r == startRow && c == startCol))
	    {
		for ( ; c < table.columns; c++)
		{
		    // stop if starting cell is reached
		    if (r == startRow && c == startCol)
			return table.isTraversable(r, c) ?
			    new JCCellPosition(r, c) : null;

		    if (table.isTraversable(r, c))
		    {
			found = true;
			break;
		    }
		}

		if (found)
		    break;

		// Determine row position for next check
		if (r == table.rows - 1)
		    r = 0;
		else
		    r++;

		// Determine column position for next check
		c = 0;
	    }
	}
	else if (dir.equals("LEFT"))
	{
	    // Scan leftwards, wrapping to the previous row, until a
	    // traversable cell or the starting cell is reached.
	    c = startCol - 1;
	    while (!(r == startRow && c == startCol))
	    {
		for ( ; c >= 0; c--)
		{
		    // stop if starting cell is reached
		    if (r == startRow && c == startCol)
			return table.isTraversable(r, c) ?
			    new JCCellPosition(r, c) : null;

		    if (table.isTraversable(r, c))
		    {
			found = true;
			break;
		    }
		}
		if (found)
		    break;

		// Determine row position for next check
		if (r == 0)
		    r = table.rows - 1;
		else
		    r--;

		// Determine column position for next check
		c = table.columns - 1;
	    }
	}
	else if (dir.equals("DOWN"))
	{
	    r = startRow + 1;
	    // DOWN scans column by column, moving to the next column (wrapping to 0) after the last
	    // row.
	    while (!(r == startRow && c == startCol))
	    {
		for ( ; r < table.rows; r++)
		{
		    // stop if starting cell is reached
		    if (r == startRow && c == startCol)
			return table.isTraversable(r, c) ?
			    new JCCellPosition(r, c) : null;

		    if (table.isTraversable(r, c))
		    {
			found = true;
			break;
		    }
		}

		if (found)
		    break;

		// Determine row position for next check
		r = 0;

		// Determine column position for next check
		if (c == table.columns - 1)
		    c = 0;
		else
		    c++;
	    }
	}
	else if (dir.equals("UP"))
	{
	    r = startRow - 1;
	    while (!(r == startRow && c == startCol))
	    {
		for ( ; r >= 0; r--)
		{
		    // stop if starting cell is reached
		    if (r == startRow && c == startCol)
			return table.isTraversable(r, c) ?
			    new JCCellPosition(r, c) : null;

		    if (table.isTraversable(r, c))
		    {
			found = true;
			break;
		    }
		}
		if (found)
		    break;

		// Determine row position for next check
		r = table.rows - 1;

		// Determine column position for next check
		if (c == 0)
		    c = table.columns - 1;
		else
		    c--;
	    }
	}

        // Reached when a match was found or the scan loop ended on the start cell; an unknown
        // direction string also lands here and tests the start cell.
        if (found || table.isTraversable(r, c))
	    return new JCCellPosition(r, c);
	else
	    return null;
    }

    //--------------------------------------------------------------------------
    /**
     * Go to traversable cell.
     *
     * For "POINTER" the cell under the event becomes current; otherwise
     * the next traversable cell in the given direction is used.
     * Any edit in progress is committed first, and traverse cell
     * listeners may change the target cell.
     * @param   evt     traverse event
     * @param   method  direction or "POINTER"
     * @see jclass.table.Edit#commit
     */
    static boolean traverse(Event evt, String method)
    {

	if (!check_widget2(evt))
	    return false;
        if (!table.isJCTable)
            return false;
	else if (!table.traversable)
	    return false;

	JCTable tbl = (JCTable)table;

	// Current position
	int row = tbl.edit_row;
	int col = tbl.edit_column;

	// New position may not be same as current position if
	// last traverseable position reached.
	int nRow = row;
	int nCol = col;

	// Pointer traversal is ignored while a row or column resize is in progress.
	if (method.equals("POINTER") &&
	    (table.resize_row != -999 || table.resize_column != -999))
	    return false;

	if (method.equals("POINTER"))
	{
	    Point pt = null; // Point in table space
	    JCCellPosition cell = null;

            if ((pt = eventToXY(evt)) == null)
		return false;

	    // Determine covered row and column
	    if ((cell = XYtoCell(true, true, pt)) == null)
	        return false;
	    nRow = cell.row;
	    nCol = cell.column;

	    // Clicking a label consumes the event without moving the current cell.
	    if (Table.isLabel(nRow, nCol))
		return true;
	}
	else
	{
	    // Find a traversable cell in the given direction and at
	    // the given starting cell
	    JCCellPosition newCell =
		findTraversableCell((JCTable)table, method, row, col);
	    if (newCell == null) return false;

	    // Set the new cell
	    nRow = newCell.row;
	    nCol = newCell.column;
	}

	// The edit in progress must commit successfully before any move; a rejected value keeps the
	// cursor in place.
	if (!Edit.commit((JCTable)table, false))
	    return false;

	Vector traverseCellListeners = ((JCTable)table).traverseCellListeners;
	if (traverseCellListeners.size() > 0)
	{
	    JCTraverseCellEvent traverseCellEvent =
	        new JCTraverseCellEvent(table, tbl.edit_row, tbl.edit_column,
					nRow, nCol, method);
            // Each listener sees the target left by the previous one, since the same event is
            // reused and its next_row and next_column are read back after every call.
            for (int i = 0; i < traverseCellListeners.size(); i++)
            {
                JCTraverseCellListener l = (JCTraverseCellListener)
				    traverseCellListeners.elementAt(i);
                l.traverseCell(traverseCellEvent);
		nRow = traverseCellEvent.next_row;
		nCol = traverseCellEvent.next_column;
            }
        }

	// POINTER always calls Text.traverse, even on the same cell, so clicking the current cell can
	// start editing.
	if (method.equals("POINTER") ||
	    nRow != tbl.edit_row || nCol != tbl.edit_column)
            Text.traverse(tbl, nRow, nCol, false,
				     evt, method, true);

	if (tbl.text != null)
            tbl.text.requestFocus();

	return true;
    }
}
