package jclass.table;

import java.util.Date;
import java.util.Vector;

import jclass.util.JCVector;

/**
 * Converts cell text to the cell's datatype: 0 Boolean, 1 Date, 2 Double, 3 Float, 4 Integer,
 * 5 String.
 */
class TblConvertUtil
{
	/** The text as an object of the datatype; null for blank text or text that is not one. */
	static Object convert(String s, int datatype)
	{
		if (s == null) return null;
		String t = s.trim();
		// Checked before the blank test, so a String cell keeps its text as given, untrimmed, and
		// blank text stays blank instead of becoming null.
		if (datatype == 5) return s;
		if (t.length() == 0) return null;
		try
		{
			switch (datatype)
			{
			case 0:
				if (t.equalsIgnoreCase("true") || t.equalsIgnoreCase("t")) return Boolean.TRUE;
				if (t.equalsIgnoreCase("false") || t.equalsIgnoreCase("f")) return Boolean.FALSE;
				return null;
			// Date.parse throws on text it cannot read; the catch below turns that into null, like
			// any other failed parse.
			case 1: return new Date(Date.parse(t));
			case 2: return Double.valueOf(t);
			case 3: return Float.valueOf(t);
			case 4: return Integer.valueOf(t);
			}
		}
		catch (Exception e) { }
		return null;
	}

	/**
	 * Converts the String values of cells, a vector of rows, at (row, column) to their datatypes;
	 * ALL (-998) stands for every row or column.
	 */
	static void convert(Table table, JCVector cells, int row, int column)
	{
		if (cells == null) return;
		for (int r = 0; r < cells.size(); r++)
		{
			// Rows that are not Vectors are skipped untouched.
			if ((row != -998 && r != row) || !(cells.elementAt(r) instanceof Vector)) continue;
			Vector values = (Vector)cells.elementAt(r);
			for (int c = 0; c < values.size(); c++)
				if ((column == -998 || c == column) && values.elementAt(c) instanceof String)
					values.setElementAt(convert((String)values.elementAt(c), table.getDatatype(r, c)), c);
		}
	}
}
