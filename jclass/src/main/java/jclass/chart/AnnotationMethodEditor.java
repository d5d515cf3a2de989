package jclass.chart;

import jclass.beans.EnumEditor;

/**
 * Editor of an axis' annotation method, with the names the applet parameters use.
 */
public class AnnotationMethodEditor extends EnumEditor
{
    public AnnotationMethodEditor()
    {
	// Both lists come from ChartConverter, so this editor offers the same names the applet
	// parameters accept.
	super(ChartConverter.annotationMethod_strings, ChartConverter.annotationMethod_values);
    }
}
