package jclass.chart;

import jclass.beans.EnumEditor;

/**
 * Editor of the legend's orientation, with the names the applet parameters use.
 */
public class OrientationEditor extends EnumEditor
{
    public OrientationEditor()
    {
	// Both tables come from ChartConverter, so the editor offers the same names the applet
	// parameters use.
	super(ChartConverter.orientation_strings, ChartConverter.orientation_values);
    }
}
