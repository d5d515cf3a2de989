package jclass.chart;

import jclass.beans.EnumEditor;

/**
 * Editor of an axis' annotation rotation, with the names the applet parameters use.
 */
public class AnnotationRotationEditor extends EnumEditor
{
    public AnnotationRotationEditor()
    {
	// Both lists come from ChartConverter, so this editor offers the same names the applet
	// parameters accept.
	super(ChartConverter.annRotation_strings, ChartConverter.annRotation_values);
    }
}
