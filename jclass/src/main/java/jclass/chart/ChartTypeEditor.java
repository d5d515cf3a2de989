package jclass.chart;

import jclass.beans.EnumEditor;

/**
 * Editor of a data view's chart type, with the names the applet parameters use.
 */
public class ChartTypeEditor extends EnumEditor
{
    public ChartTypeEditor()
    {
	super(ChartConverter.chartType_strings, ChartConverter.chartType_values);
    }
}
