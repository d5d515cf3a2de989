package com.ralsanex.chart.standard.v2_1.editors;

import java.beans.PropertyEditorSupport;

/**
 *  Property editor for the Chart property
 *
 *
 */
public class ChartTypeEditor  extends java.beans.PropertyEditorSupport {
	
	/**
	 * Order matters: a tag's index in this array is taken to be the chart type number held as the
	 * Integer value.
	 */
	private static final String[] tags = { "LineChart", "AreaChart", "StackedAreaChart", "MultiRowBarChart",
										   "MultiColumnBarChart", "StackedBarChart", "PieChart", "ScatterPlot", 
										   "NullChart" };
	
	public String[] getTags() {
		return tags;
	}
	public String getJavaInitializationString() {
		// The value must be an Integer; any other type throws ClassCastException.
		return ((Integer) getValue()).toString();
	}
}
