package jclass.chart;

import jclass.beans.EnumEditor;

/**
 * Editor of an axis' placement, with the names the applet parameters use.
 */
public class PlacementEditor extends EnumEditor
{
    /**
     * The two arrays are paired by index: each name stands for the value at the same position.
     */
    public PlacementEditor()
    {
	super(ChartConverter.placement_strings, ChartConverter.placement_values);
    }
}
