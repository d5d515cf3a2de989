package jclass.chart;

import java.beans.PropertyEditorSupport;

import jclass.util.JCVector;

/**
 * Editor of a property that holds one of the chart area's axes. The choices
 * are the axes given to setAxes, named x1, x2, ... and y1, y2, ... after
 * their place among the chart area's x and y axes.
 */
public class AxisSelector extends PropertyEditorSupport {

    JCVector axes = new JCVector();

    public void setAxes(JCVector axes) {
	// A null list becomes an empty one, so getTags then offers no choices and setAsText accepts
	// nothing.
	this.axes = (axes == null) ? new JCVector() : axes;
    }

    static String nameOf(JCAxis axis) {
	JCChartArea area = axis.chartArea;
	int i = area.xaxes.indexOf(axis);
	// An axis found in neither list of its chart area is named "y0", since indexOf gives -1.
	return (i >= 0) ? "x" + (i + 1) : "y" + (area.yaxes.indexOf(axis) + 1);
    }

    public String[] getTags() {
	String[] tags = new String[axes.size()];
	for (int i = 0; i < tags.length; i++)
	    tags[i] = nameOf((JCAxis)axes.elementAt(i));
	return tags;
    }

    public String getAsText() {
	return (getValue() instanceof JCAxis) ? nameOf((JCAxis)getValue()) : null;
    }

    public void setAsText(String s) throws IllegalArgumentException {
	for (int i = 0; i < axes.size(); i++) {
	    JCAxis axis = (JCAxis)axes.elementAt(i);
	    // Case and surrounding spaces are ignored, so " X1 " selects x1; the first axis in the
	    // list with that name wins.
	    if (nameOf(axis).equalsIgnoreCase(s.trim())) {
		setValue(axis);
		return;
	    }
	}
	throw new IllegalArgumentException(s);
    }
}
