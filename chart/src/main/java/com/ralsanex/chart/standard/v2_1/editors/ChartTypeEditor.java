/*
 * Bean property editor that offers a fixed set of chart type names as the choices for a property.
 */
package com.ralsanex.chart.standard.v2_1.editors;

import java.beans.PropertyEditorSupport;

/**
 *  Property editor for the Chart property
 *
 *
 */
public class ChartTypeEditor  extends java.beans.PropertyEditorSupport {
	
	private static final String[] tags = { "LineChart", "AreaChart", "StackedAreaChart", "MultiRowBarChart",
										   "MultiColumnBarChart", "StackedBarChart", "PieChart", "ScatterPlot", 
										   "NullChart" };
	
	public String[] getTags() {
		return tags;
	}
	public String getJavaInitializationString() {
		// Emits the value as a Java string literal by adding quotes; no characters are escaped.
		return "\"" + getValue() + "\"";
	}
}
