package jclass.table;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Font;
import java.util.StringTokenizer;

import jclass.util.JCUtilConverter;
import jclass.util.JCVector;

/**
 * Reads the table's string properties. A series is a list of "(range value)" groups; a range is
 * "row column" or "row1 column1 row2 column2" (one index for row and column series), where an
 * index is a number, ALL, ALLCELLS or LABEL. JCTblRevConverter writes the same forms.
 */
public class JCTblConverter
{
	static final String[] alignment_names = { "TOPLEFT", "TOPCENTER", "TOPRIGHT", "MIDDLELEFT",
		"MIDDLECENTER", "MIDDLERIGHT", "BOTTOMLEFT", "BOTTOMCENTER", "BOTTOMRIGHT" };
	/**
	 * Paired with alignment_names by index, as all name and value arrays here are.
	 */
	static final int[] alignment_values = { 0, 1, 2, 3, 4, 5, 6, 7, 8 };
	static final String[] bordertype_names = { "BORDER_NONE", "BORDER_ETCHED_IN", "BORDER_ETCHED_OUT",
		"BORDER_IN", "BORDER_OUT", "BORDER_PLAIN", "BORDER_FRAME_IN", "BORDER_FRAME_OUT" };
	static final int[] bordertype_values = { 0, 1, 2, 3, 4, 5, 6, 7 };
	static final String[] datatype_names = { "TYPE_BOOLEAN", "TYPE_DATE", "TYPE_DOUBLE", "TYPE_FLOAT",
		"TYPE_INTEGER", "TYPE_STRING" };
	static final int[] datatype_values = { 0, 1, 2, 3, 4, 5 };
	static final String[] stringcase_names = { "CASE_AS_IS", "CASE_LOWER", "CASE_UPPER" };
	static final int[] stringcase_values = { 0, 1, 2 };
	static final String[] borderside_names = { "BORDERSIDE_NONE", "BORDERSIDE_ALL", "BORDERSIDE_LEFT",
		"BORDERSIDE_TOP", "BORDERSIDE_BOTTOM", "BORDERSIDE_RIGHT" };
	/**
	 * Sides are bits: ALL is 15, the OR of LEFT 1, TOP 2, BOTTOM 4 and RIGHT 8.
	 */
	static final int[] borderside_values = { 0, 15, 1, 2, 4, 8 };
	static final String[] size_names = { "NOVALUE", "AS_IS", "VARIABLE", "MAXINT" };
	static final int[] size_values = { -999, 33000, 33001, 2147483647 };
	static final String[] index_names = { "ALL", "ALLCELLS", "LABEL" };
	/**
	 * The -998 and -1 JCTable uses for every row or column and for labels.
	 */
	static final int[] index_values = { -998, -997, -1 };
	static final String[] color_names = { "REPEAT_ROW", "REPEAT_COLUMN" };
	static final int[] color_values = { -995, -994 };

	/** The value of a name (any case) or a number. */
	static int toInt(String s, String[] names, int[] values)
	{
		for (int i = 0; i < names.length; i++)
			if (names[i].equalsIgnoreCase(s)) return values[i];
		// Not a name, so the text is read as a number; anything else throws NumberFormatException.
		return Integer.parseInt(s.trim());
	}

	/** The name of a value, or the number. */
	static String toName(int value, String[] names, int[] values)
	{
		for (int i = 0; i < values.length; i++)
			if (values[i] == value) return names[i];
		return String.valueOf(value);
	}

	/** The constant's name of value in the enum "Alignment", "Bordertype", "Datatype" or "Stringcase". */
	public static String fromEnum(String name, int value)
	{
		if (name.equals("Alignment")) return toName(value, alignment_names, alignment_values);
		if (name.equals("Bordertype")) return toName(value, bordertype_names, bordertype_values);
		if (name.equals("Datatype")) return toName(value, datatype_names, datatype_values);
		// Any other enum name falls through to string case.
		return toName(value, stringcase_names, stringcase_values);
	}

	/** The groups of s, each as its blank-separated tokens. */
	static JCVector groups(String s)
	{
		JCVector list = new JCVector();
		if (s == null) return list;
		// Both parentheses split, so "(1 2 red) (3 4 blue)" gives {1, 2, red} and {3, 4, blue};
		// the blank text between groups has no tokens and is dropped.
		StringTokenizer st = new StringTokenizer(s, "()");
		while (st.hasMoreTokens())
		{
			StringTokenizer words = new StringTokenizer(st.nextToken());
			String[] tokens = new String[words.countTokens()];
			for (int i = 0; i < tokens.length; i++) tokens[i] = words.nextToken();
			if (tokens.length > 0) list.addElement(tokens);
		}
		return list;
	}

	/**
	 * A series for the value code: 1 alignment, 2 boolean, 3 border sides, 4 border type,
	 * 5 char height, 6 char width, 7 color, 8 component (a class name), 9 datatype, 10 font,
	 * 11 max length, 12 pixel height, 13 pixel width, 14 string case. Codes 5 and 12 address rows,
	 * 6 and 13 columns.
	 */
	public static Series toSeries(Applet applet, Table table, int code, String s)
	{
		// Indexed by code, so code 11 starts from 2147483647; a code outside 0 to 14 throws before
		// any group is read.
		Object[] defaults = { null, 0, null, 15, 3, 1, 10, null, null, 5, null, 2147483647, -999, -999, 0 };
		Series series = new Series(table, defaults[code]);
		JCVector list = groups(s);
		for (int i = 0; i < list.size(); i++)
		{
			String[] t = (String[])list.elementAt(i);
			try
			{
				// The last token is the value; the tokens before it are the indices.
				Object value = toValue(code, t[t.length - 1]);
				int n = t.length - 1;
				int[] ix = new int[n];
				for (int j = 0; j < n; j++) ix[j] = toInt(t[j], index_names, index_values);
				int r1, c1, r2, c2;
				// Row and column series take the first and last index as a range, so "(2 5 10)"
				// under code 12 sets rows 2 to 5 to 10. Other series need two indices for one cell
				// or four for two corners; any other count throws into the catch below.
				if (code == 5 || code == 12) { r1 = ix[0]; r2 = ix[n - 1]; c1 = c2 = -998; }
				else if (code == 6 || code == 13) { c1 = ix[0]; c2 = ix[n - 1]; r1 = r2 = -998; }
				else if (n == 2) { r1 = r2 = ix[0]; c1 = c2 = ix[1]; }
				else { r1 = ix[0]; c1 = ix[1]; r2 = ix[2]; c2 = ix[3]; }
				// Each cell of the rectangle gets its own entry: "(1 1 2 3 v)" sets six cells.
				for (int r = r1; r <= Math.max(r1, r2); r++)
					for (int c = c1; c <= Math.max(c1, c2); c++)
						series.setValue(r, c, value);
			}
			catch (RuntimeException e)
			{
				// The bad entry is reported and skipped; the other groups still apply.
				System.err.println("Invalid series entry: " + String.join(" ", t));
			}
		}
		return series;
	}

	static Object toValue(int code, String v)
	{
		switch (code)
		{
		case 1: return toInt(v, alignment_names, alignment_values);
		// Anything but "true", in any case, reads as false.
		case 2: return Boolean.valueOf(v);
		case 3:
			int sides = 0;
			// Sides join with "|": "BORDERSIDE_LEFT|BORDERSIDE_TOP" gives 3.
			StringTokenizer st = new StringTokenizer(v, "|");
			while (st.hasMoreTokens()) sides |= toInt(st.nextToken(), borderside_names, borderside_values);
			return sides;
		case 4: return toInt(v, bordertype_names, bordertype_values);
		case 7:
			// The repeat names are checked first and give -995 or -994 in place of a color.
			for (int i = 0; i < color_names.length; i++)
				if (color_names[i].equalsIgnoreCase(v)) return color_values[i];
			return JCUtilConverter.toColor(v, null);
		case 8:
			// A class that can't be loaded or created, or isn't a Component, gives null.
			try { return new WidgetSeriesValue((Component)Class.forName(v).newInstance()); }
			catch (Exception e) { return null; }
		case 9: return toInt(v, datatype_names, datatype_values);
		case 10: return Font.decode(v);
		case 14: return toInt(v, stringcase_names, stringcase_values);
		// Codes 5, 6, 11, 12 and 13 read sizes: a number, or NOVALUE, AS_IS, VARIABLE or MAXINT.
		default: return toInt(v, size_names, size_values);
		}
	}

	/** Cell values: rows on lines, cells separated by sep; empty cells are null. */
	public static JCVector toCellValues(Applet applet, String s, char sep, boolean unused)
	{
		JCVector cells = new JCVector();
		if (s == null) return cells;
		// <= so a trailing newline gives a last row holding one null cell: "a\n" gives rows {a}
		// and {null}; an empty string gives one such row.
		for (int line_start = 0, line_end; line_start <= s.length(); line_start = line_end + 1)
		{
			line_end = s.indexOf('\n', line_start);
			if (line_end == -1) line_end = s.length();
			String line = s.substring(line_start, line_end);
			JCVector row = new JCVector();
			// <= so a trailing separator gives a last null cell: "a,,b" gives a, null, b.
			for (int start = 0, end; start <= line.length(); start = end + 1)
			{
				end = line.indexOf(sep, start);
				if (end == -1) end = line.length();
				String cell = line.substring(start, end);
				row.addElement(cell.length() == 0 ? null : cell);
			}
			cells.addElement(row);
		}
		return cells;
	}

	/** A list of JCCellRange from groups "(row1 column1 row2 column2)". */
	public static JCVector toRangeList(String s)
	{
		JCVector list = new JCVector(), groups = groups(s);
		for (int i = 0; i < groups.size(); i++)
		{
			String[] t = (String[])groups.elementAt(i);
			// Groups without exactly four tokens are skipped; an unreadable index throws out of
			// this method.
			if (t.length != 4) continue;
			int[] ix = new int[4];
			for (int j = 0; j < 4; j++) ix[j] = toInt(t[j], index_names, index_values);
			list.addElement(new JCCellRange(ix[0], ix[1], ix[2], ix[3]));
		}
		return list;
	}
}
