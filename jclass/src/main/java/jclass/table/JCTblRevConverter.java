package jclass.table;

import java.awt.Color;
import java.awt.Font;
import java.util.Vector;

import jclass.util.JCUtilConverter;
import jclass.util.JCVector;

/**
 * Writes the table's properties in the string forms JCTblConverter and JCUtilConverter read.
 */
public class JCTblRevConverter
{
	/**
	 * Goes through JCTblConverter's index name and value tables, so an index that has a name there
	 * is written under that name.
	 */
	private static String index(int i)
	{
		return JCTblConverter.toName(i, JCTblConverter.index_names, JCTblConverter.index_values);
	}

	/** "row column" for one cell, else "row1 column1 row2 column2". */
	public static String fromRange(JCCellRange r)
	{
		// One cell is written with two indices. A larger range needs all four, in the order start
		// row, start column, end row, end column.
		if (r.start_row == r.end_row && r.start_column == r.end_column)
			return index(r.start_row) + " " + index(r.start_column);
		return index(r.start_row) + " " + index(r.start_column) + " " + index(r.end_row) + " " + index(r.end_column);
	}

	public static String fromRowRange(JCCellRange r)
	{
		// A single row is written once. Rows 5 to 5 give one index, rows 5 to 8 give two.
		return index(r.start_row) + (r.end_row == r.start_row ? "" : " " + index(r.end_row));
	}

	public static String fromColumnRange(JCCellRange r)
	{
		return index(r.start_column) + (r.end_column == r.start_column ? "" : " " + index(r.end_column));
	}

	public static String fromRangeList(JCVector list)
	{
		if (list == null) return null;
		StringBuffer s = new StringBuffer();
		for (int i = 0; i < list.size(); i++)
		{
			JCCellRange r = (JCCellRange)list.elementAt(i);
			// Every range is written with all four indices, even for one cell. Each is wrapped in
			// parentheses, with no separator between ranges.
			s.append("(" + index(r.start_row) + " " + index(r.start_column) + " " + index(r.end_row) + " "
				+ index(r.end_column) + ")");
		}
		return s.toString();
	}

	/** Rows on lines, cells separated by sep; null cells are empty. */
	public static String fromCellValues(JCVector cells, char sep)
	{
		if (cells == null) return null;
		StringBuffer s = new StringBuffer();
		for (int r = 0; r < cells.size(); r++)
		{
			if (r > 0) s.append('\n');
			Vector row = (Vector)cells.elementAt(r);
			// A null row adds nothing, which leaves an empty line so later rows keep their line
			// numbers.
			for (int c = 0; row != null && c < row.size(); c++)
			{
				if (c > 0) s.append(sep);
				if (row.elementAt(c) != null) s.append(row.elementAt(c));
			}
		}
		return s.toString();
	}

	/** A color name of java.awt.Color, else "#RRGGBB". */
	public static String fromColor(Color color)
	{
		for (int i = 0; i < JCUtilConverter.colors.length; i++)
			if (color.equals(JCUtilConverter.colors[i])) return JCUtilConverter.color_names[i];
		// Masking with 0xFFFFFF drops alpha and keeps red, green and blue. For example, RGB
		// 255,128,0 gives "#FF8000".
		return String.format("#%06X", color.getRGB() & 0xFFFFFF);
	}

	/** Colors separated by commas. */
	public static String fromColorList(Color[] colors)
	{
		if (colors == null) return null;
		StringBuffer s = new StringBuffer();
		for (int i = 0; i < colors.length; i++)
			s.append(i > 0 ? "," : "").append(colors[i] == null ? "" : fromColor(colors[i]));
		return s.toString();
	}

	/** "Name-style-size", as Font.decode reads it. */
	public static String fromFont(Font font)
	{
		String[] styles = { "plain", "bold", "italic", "bolditalic" };
		// Styles are PLAIN 0, BOLD 1 and ITALIC 2, so masking with 3 keeps the index within the
		// array. For example, a bold 12-point font gives "name-bold-12".
		return font.getName() + "-" + styles[font.getStyle() & 3] + "-" + font.getSize();
	}

	public static String fromInt(int value)
	{
		return String.valueOf(value);
	}

	/** A pixel size: a number, NOVALUE, AS_IS or VARIABLE. */
	public static String fromCellSize(int value)
	{
		return JCTblConverter.toName(value, JCTblConverter.size_names, JCTblConverter.size_values);
	}

	/** The BORDERSIDE_ names of the sides set, separated by "|". */
	public static String fromBorderSides(int sides, String name, String unused)
	{
		// 0 has no side bit set and 15 has all four, and each of these is written as its own name.
		if (sides == 0 || sides == 15) return sides == 0 ? "BORDERSIDE_NONE" : "BORDERSIDE_ALL";
		StringBuffer s = new StringBuffer();
		// The first two table entries are skipped. Each set bit then adds its name, in table
		// order.
		for (int i = 2; i < JCTblConverter.borderside_names.length; i++)
			if ((sides & JCTblConverter.borderside_values[i]) != 0)
				s.append(s.length() > 0 ? "|" : "").append(JCTblConverter.borderside_names[i]);
		return s.toString();
	}
}
