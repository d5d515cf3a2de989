package jclass.chart;

import jclass.beans.EnumEditor;

/**
 * Editor of the legend's anchor, with the names the applet parameters use.
 */
public class AnchorEditor extends EnumEditor
{
    public AnchorEditor()
    {
	// Tags and values are paired by index from the ChartConverter tables.
	super(ChartConverter.anchor_strings, ChartConverter.anchor_values);
    }
}
