package jclass.chart;

import jclass.beans.EnumEditor;

/**
 * Editor of an axis' origin placement, with the names the applet parameters use.
 */
public class OriginPlacementEditor extends EnumEditor
{
    public OriginPlacementEditor()
    {
	// Both tables come from ChartConverter, so the editor offers the same names the applet
	// parameters use.
	super(ChartConverter.originPlacement_strings, ChartConverter.originPlacement_values);
    }
}
