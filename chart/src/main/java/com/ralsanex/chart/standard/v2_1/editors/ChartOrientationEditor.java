/*
 * Lets a bean builder edit the chart orientation as one of two tags. The Boolean value shows as
 * tag 0 when it equals Chart.VERTICAL, and as tag 1 otherwise.
 */
package com.ralsanex.chart.standard.v2_1.editors;

import com.ralsanex.chart.standard.v2_1.Chart;

/**
 *  Property editor for the ChartOrientation property of the Chart,
 *  a Boolean that is Chart.VERTICAL or Chart.HORIZONTAL.
 */
public class ChartOrientationEditor  extends java.beans.PropertyEditorSupport {

	private static final String[] tags = { "Vertical", "Horizontal" };

	public String[] getTags() {
		return tags;
	}
	public String getAsText() {
		return ((Boolean) getValue()).booleanValue() == Chart.VERTICAL ? tags[0] : tags[1];
	}
	public void setAsText(String text) {
		if (tags[0].equals(text))
			setValue(Boolean.valueOf(Chart.VERTICAL));
		else if (tags[1].equals(text))
			setValue(Boolean.valueOf(Chart.HORIZONTAL));
		else
			throw new IllegalArgumentException("Bad chart orientation: " + text);
	}
	public String getJavaInitializationString() {
		// Upper-casing the tag gives the constant's name, so "Horizontal" becomes
		// "...Chart.HORIZONTAL".
		return "com.ralsanex.chart.standard.v2_1.Chart." + getAsText().toUpperCase();
	}
}
