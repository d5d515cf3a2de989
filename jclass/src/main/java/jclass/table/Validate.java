/*
 * Checks cell values against a cell's datatype code, converts strings to that type, and lets
 * validate cell listeners veto them. value runs checkValue, then the string conversion, then each
 * listener's validateCellBegin on one shared event, and returns the event's doit flag. cells
 * applies value to every element of a row-by-row vector and writes back either the converted value
 * or the table's existing cell value. Datatype 5 skips both checking and conversion.
 */
package jclass.table;

import java.util.Date;
import java.util.Vector;

import jclass.util.JCUtilConverter;
import jclass.util.JCVector;

//--------------------------------------------------------------------------
/**
 * Validation functions used in data cell management.
 */
class Validate
{
    /**
     * Validates a cell value and notifies validate cell listeners.
     * The converted value is left in event.value.
     */
    static boolean value(JCTable table, JCValidateCellEvent event,
						int row, int col,
						boolean updt, Object value)
    {
	event.datatype = table.getDatatype(row, col);
	event.value = value;
	// Datatype 5 bypasses checkValue, and checkValue accepts null for every datatype.
	if (event.datatype != 5 &&
	    !Validate.checkValue(value, event.datatype))
	    return false;

	// Only String values are converted; any other object stays in event.value as given.
	if (value instanceof String && event.datatype != 5)
	    event.value = TblConvertUtil.convert((String)value, event.datatype);
	event.row = row;
	event.column = col;
	event.changed = updt;
	// doit starts true, so with no listeners the value is accepted; whatever doit holds after the
	// last listener decides the result.
	event.doit = true;
	Vector validateCellListeners = table.validateCellListeners;
	for (int i = 0; i < validateCellListeners.size(); i++)
	{
	    JCValidateCellListener l = (JCValidateCellListener)
		validateCellListeners.elementAt(i);
	    l.validateCellBegin(event);
	}

	return (event.doit);
    }
    /**
     * Validates each value in the given cell vector.
     *
     * Rejected values are replaced by the table's current cell value,
     * or null if there is none.
     */
    static void cells(JCTable table, JCVector cells)
    {
	if (cells == null) return;

	JCVector row = null;
	Vector cts = null;
	// One event object serves every cell, which is why value resets each of its fields on every
	// call.
	JCValidateCellEvent event = new JCValidateCellEvent(table);
        for (int i = 0; i < cells.size(); i++)
	{
	    row = (JCVector)cells.elementAt(i);
	    if (row == null)
		continue;
	    for (int j = 0; j < row.size(); j++)
	    {
		// The row index is the position i in the outer vector and the column index is the position
		// j in the inner one.
		if (value(table, event, i, j, true, row.elementAt(j)))
		    row.setElementAt(j, event.value);
		else
		{
		    cts = table.cells;
		    // Falls back to null when the table has no row i or that row is too short, e.g. j = 3
		    // when the row holds 3 columns.
		    JCVector cols = (cts == null || cts.size() <= i) ? null :
				       (JCVector)cts.elementAt(i);
		    if (cols != null && cols.size() > j)
			row.setElementAt(j, cols.elementAt(j));
		    else
			row.setElementAt(j, null);
		}
	    }
	}
    }
    /**
     * Check value for boolean.
     */
    static boolean checkBoolean(String text)
    {
	// Case is ignored only for the full words, so "FALSE" passes but "T" fails.
	return (text.equalsIgnoreCase("true") ||
	        text.equalsIgnoreCase("false") ||
	        text.equals("t") || text.equals("f"));
    }
    /**
     * Check value for output datatype.
     */
    static boolean checkValue(Object obj, int datatype)
    {
	if (obj == null)
	    return true;

	switch (datatype)
	{
	case 0: // boolean
	{
	    if (obj instanceof Boolean)
		return true;

	    // Text that trims to empty is accepted, here and in the other datatype cases.
	    String str = JCUtilConverter.trim(obj);
	    if (str.length() == 0)
		return true;

	    return checkBoolean(str);
	}
	case 1: // date
	{
	    if (obj instanceof Date)
		return true;

	    String str = JCUtilConverter.trim(obj);
	    if (str.length() == 0)
		return true;

	    try
	    {
	        // The parsed result is discarded; only whether parsing throws matters.
	        Date.parse(str);
	        return true;
	    }
	    catch (Exception e)
	    {
		return false;
	    }
	}
	case 2: // double
	{
	    if (obj instanceof Double)
		return true;

	    String str = JCUtilConverter.trim(obj);
	    if (str.length() == 0)
		return true;

	    try
	    {
	        Double.valueOf(str).doubleValue();
	        return true;
	    }
	    catch (Exception e)
	    {
		return false;
	    }
	}
	case 3: // float
	{
	    if (obj instanceof Float)
		return true;

	    String str = JCUtilConverter.trim(obj);
	    if (str.length() == 0)
		return true;

	    try
	    {
	        Float.valueOf(str).floatValue();
	        return true;
	    }
	    catch (Exception e)
	    {
		return false;
	    }
	}
	case 4: // integer
	{
	    if (obj instanceof Integer)
		return true;

	    String str = JCUtilConverter.trim(obj);
	    if (str.length() == 0)
		return true;

	    try
	    {
	        // For example "12" passes, while "12.5" throws NumberFormatException and is rejected.
	        Integer.valueOf(str).intValue();
	        return true;
	    }
	    catch (Exception e)
	    {
		return false;
	    }
	}
	}

	// Datatype codes with no case, including 5, accept any value.
	return true;
    }
}
