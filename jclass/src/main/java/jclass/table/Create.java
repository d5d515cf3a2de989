package jclass.table;

import java.applet.Applet;
import java.awt.Color;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;

import jclass.util.JCUtilConverter;

/**
 * Reads a table's properties from its applet's parameters, each named as its bean property
 * (NumRows, CellValues, ColumnLabels, FrozenRows, SelectionPolicy, AlignmentSeries, ...), after
 * the prefix when one is given. A number may also be given as the name of a JCTableComponent
 * constant (SELECT_RANGE, PLACE_BOTTOM, ...); lists are separated by commas, cells by '|'.
 */
class Create
{
	/** The series parameters: name, the series field, the JCTblConverter value code. */
	static final String[][] series = {
		{ "AlignmentSeries", "alignment_series", "1" }, { "BackgroundSeries", "bg_series", "7" },
		{ "BorderSidesSeries", "bordersides_series", "3" }, { "BorderTypeSeries", "bordertype_series", "4" },
		{ "CharHeightSeries", "charheight_series", "5" }, { "CharWidthSeries", "charwidth_series", "6" },
		{ "ComponentSeries", "component_series", "8" }, { "DataTypeSeries", "datatype_series", "9" },
		{ "EditableSeries", "editable_series", "2" }, { "FontSeries", "font_series", "10" },
		{ "ForegroundSeries", "fg_series", "7" }, { "MaxLengthSeries", "maxlength_series", "11" },
		{ "MultiLineSeries", "multiline_series", "2" }, { "PixelHeightSeries", "pixelheight_series", "12" },
		{ "PixelWidthSeries", "pixelwidth_series", "13" }, { "StringCaseSeries", "stringcase_series", "14" },
		{ "TraversableSeries", "traversable_series", "2" } };

	static void getParams(Table table, Object prefix)
	{
		// Only a JCTable has an applet to read parameters from; other tables are left unchanged.
		if (!table.isJCTable) return;
		JCTable t = (JCTable)table;
		Applet applet = t.applet;
		String p = prefix == null ? "" : prefix.toString();
		String s;
		// The whole cell store is replaced, not merged.
		if ((s = applet.getParameter(p + "CellValues")) != null) t.cells = JCTblConverter.toCellValues(applet, s, '|', true);
		if ((s = applet.getParameter(p + "ColumnLabels")) != null) t.setColumnLabels(JCUtilConverter.toStringList(s));
		if ((s = applet.getParameter(p + "RowLabels")) != null) t.setRowLabels(JCUtilConverter.toStringList(s));
		if ((s = applet.getParameter(p + "SpanningCells")) != null) t.span_list_orig = JCTblConverter.toRangeList(s);
		if ((s = applet.getParameter(p + "RepeatBGColors")) != null) t.repeat_bg_colors = JCUtilConverter.toColorList(s);
		if ((s = applet.getParameter(p + "RepeatFGColors")) != null) t.repeat_fg_colors = JCUtilConverter.toColorList(s);
		// The outer catch covers introspection failure. The inner ones stop a bad value from
		// costing other properties.
		try
		{
			// a bad value costs only its own property
			for (int i = 0; i < series.length; i++)
				if ((s = applet.getParameter(p + series[i][0])) != null)
					try
					{
						// The third column is parsed as the value code for the converter.
						setField(t, series[i][1],
							JCTblConverter.toSeries(applet, t, Integer.parseInt(series[i][2]), s));
					}
					catch (Exception e)
					{
						System.err.println("Table parameters: " + series[i][0] + ": " + e);
					}
			// the int, boolean and colour properties, through their setters
			PropertyDescriptor[] pds = Introspector.getBeanInfo(JCTable.class).getPropertyDescriptors();
			for (int i = 0; i < pds.length; i++)
			{
				Method set = pds[i].getWriteMethod();
				Class type = pds[i].getPropertyType();
				// Only int, boolean and Color properties with a setter are read here. Lists and
				// series are handled above.
				if (set == null || (type != int.class && type != boolean.class && type != Color.class)) continue;
				// Example: property "numRows" is read from parameter "NumRows".
				String name = Character.toUpperCase(pds[i].getName().charAt(0)) + pds[i].getName().substring(1);
				if ((s = applet.getParameter(p + name)) == null)
					continue;
				s = s.trim();
				try
				{
					// Boolean.valueOf gives false for anything but "true" in any case.
					set.invoke(t, type == boolean.class ? (Object)Boolean.valueOf(s)
						: type == Color.class ? (Object)JCUtilConverter.toColor(s, null) : (Object)toInt(s));
				}
				catch (Exception e)
				{
					System.err.println("Table parameters: " + name + ": " + e);
				}
			}
		}
		catch (Exception e)
		{
			System.err.println("Table parameters: " + e);
		}
	}

	/** Sets a field of JCTable or of Table. */
	private static void setField(JCTable t, String name, Object value) throws Exception
	{
		try
		{
			// getDeclaredField does not see inherited fields, so Table is tried when JCTable lacks
			// the field.
			JCTable.class.getDeclaredField(name).set(t, value);
		}
		catch (NoSuchFieldException e)
		{
			Table.class.getDeclaredField(name).set(t, value);
		}
	}

	/** A number, or the name of a JCTableComponent constant. */
	private static Integer toInt(String s) throws Exception
	{
		// A leading letter means a constant name such as SELECT_RANGE. Otherwise the text is
		// parsed as an integer, so "-1" works.
		if (s.length() > 0 && Character.isLetter(s.charAt(0))) return JCTableComponent.class.getField(s).getInt(null);
		return Integer.valueOf(s);
	}
}
