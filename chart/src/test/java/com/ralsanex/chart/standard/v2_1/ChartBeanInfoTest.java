/*
 * Checks the editors that the Chart's BeanInfo names. Each editor found by introspection is
 * created and fed text, and must give back the same text and Java code that builds the value. That
 * value is then set on a real Chart and read back. A second test feeds each editor bad text and
 * requires IllegalArgumentException.
 */
package com.ralsanex.chart.standard.v2_1;

import static org.junit.Assert.*;

import com.ralsanex.chart.core.v2_1.DataModel;
import com.ralsanex.chart.core.v2_1.graphics.RelativePosition;

import java.awt.Insets;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.io.File;
import java.io.FileWriter;
import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ChartBeanInfoTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Only properties whose descriptor names an editor class get an entry, keyed by property name.
     * newInstance needs each editor to have an accessible no-argument constructor.
     */
    static Map<String, PropertyEditor> editors() throws Exception
    {
        Map<String, PropertyEditor> editors = new HashMap<String, PropertyEditor>();
        for (PropertyDescriptor pd : Introspector.getBeanInfo(Chart.class).getPropertyDescriptors())
            if (pd.getPropertyEditorClass() != null)
                editors.put(pd.getName(), (PropertyEditor) pd.getPropertyEditorClass().newInstance());
        return editors;
    }

    /** Sets the editor to the current value, then from text, and checks the text and Java code it gives back. */
    static Object edit(PropertyEditor editor, Object current, String text, String code)
    {
        // The chart's current value goes in first, so each editor starts from it before the text
        // replaces it.
        editor.setValue(current);
        editor.setAsText(text);
        // The text must come back unchanged, so it has to be written in the editor's own format.
        // For a double that means "0.0" rather than "0", since the editors print doubles with
        // Double's toString.
        assertEquals(text, editor.getAsText());
        assertEquals(code, editor.getJavaInitializationString());
        return editor.getValue();
    }

    @Test
    public void everyEditorEditsItsPropertyOfAChart() throws Exception
    {
        Map<String, PropertyEditor> editors = editors();
        // Seven editors: chart type, view mode, orientation, insets, title position, legend
        // position and data.
        assertEquals(7, editors.size());
        Chart chart = new Chart();

        chart.setChartType((String) edit(editors.get("chartType"), chart.getChartType(), "PieChart", "\"PieChart\""));
        assertEquals("PieChart", chart.getChartType());

        chart.setViewMode(((Integer) edit(editors.get("viewMode"), Integer.valueOf(chart.getViewMode()), "2.5D",
            "com.ralsanex.chart.core.v2_1.ViewModes.VIEW_MODE_2PT5D")).intValue());
        assertEquals(Chart.VIEW_MODE_2PT5D, chart.getViewMode());

        chart.setChartOrientation(((Boolean) edit(editors.get("chartOrientation"), Boolean.valueOf(chart.getChartOrientation()), "Horizontal",
            "com.ralsanex.chart.standard.v2_1.Chart.HORIZONTAL")).booleanValue());
        assertEquals(Chart.HORIZONTAL, chart.getChartOrientation());

        chart.setDrawAreaInsets((Insets) edit(editors.get("drawAreaInsets"), chart.getDrawAreaInsets(), "40, 10, 50, 20",
            "new java.awt.Insets(40, 10, 50, 20)"));
        assertEquals(new Insets(40, 10, 50, 20), chart.getDrawAreaInsets());

        chart.setTitlePosition((RelativePosition) edit(editors.get("titlePosition"), chart.getTitlePosition(), "0.5, 0.0, 0, 12, BELOW",
            "new com.ralsanex.chart.core.v2_1.graphics.RelativePosition(0.5, 0.0, 0, 12, "
            + "com.ralsanex.chart.core.v2_1.graphics.RelativePlacement.BELOW)"));
        // The legend position is set from text alone and its value is read directly, without the
        // text and code checks that edit makes.
        editors.get("legendPosition").setAsText("1.0, 0.5, -12, 0, LEFT_OF");
        chart.setLegendPosition((RelativePosition) editors.get("legendPosition").getValue());
        assertEquals(RelativePosition.LEFT_OF, chart.getLegendPosition().getPlacement());
        assertEquals(-12, chart.getLegendPosition().getXAbsolute());

        File file = folder.newFile("sales.txt");
        FileWriter out = new FileWriter(file);
        // The blank line after North is dropped because it comes after the first two lines, so the
        // file holds two rows of three values. -3 and 25 are the least and greatest values, which
        // is the range checked below.
        out.write("Sales\nQ1 Q2 Q3\nNorth 12 18 25\n\nSouth 9 14.5 -3\n");
        out.close();
        chart.setData((DataModel) edit(editors.get("data"), chart.getData(), file.getPath(),
            "com.ralsanex.chart.standard.v2_1.editors.TextDataFileEditor.read(\"" + file.getPath() + "\")"));
        DataModel data = chart.getData();
        assertEquals("Sales", data.getName());
        assertEquals(2, data.getRowCount());
        assertEquals(3, data.getColumnCount());
        assertEquals("South", data.getRowLabel(1));
        assertEquals("Q3", data.getColumnLabel(2));
        assertEquals(14.5, data.getValue(1, 1), 0.0);
        assertEquals(-3.0, data.getRangeLow(), 0.0);
        assertEquals(25.0, data.getRangeHigh(), 0.0);
    }

    @Test
    public void editorsRejectTextTheyCannotRead() throws Exception
    {
        Map<String, PropertyEditor> editors = editors();
        File file = folder.newFile("short.txt");
        FileWriter out = new FileWriter(file);
        // Two column labels call for two values, but the row has a label and only one value, so
        // reading this file must fail.
        out.write("Sales\nQ1 Q2\nNorth 12\n");
        out.close();
        // Each pair is a property and then its text. The last entry names a file that does not
        // exist, and the editor turns that IOException into an IllegalArgumentException.
        String[][] bad = { { "viewMode", "4D" }, { "chartOrientation", "Diagonal" },
                           { "drawAreaInsets", "1, 2, 3" }, { "drawAreaInsets", "1, 2, x, 4" },
                           { "titlePosition", "0.5, 0.0, 0, 12, NOWHERE" },
                           { "data", file.getPath() }, { "data", file.getPath() + ".missing" } };
        for (String[] b : bad)
        {
            try
            {
                editors.get(b[0]).setAsText(b[1]);
                // fail throws AssertionError, which the catch below does not take, so any text an
                // editor accepts fails the test.
                fail(b[0] + " took " + b[1]);
            }
            catch (IllegalArgumentException expected)
            {
            }
        }
    }
}
