/*
 * Bar chart variant whose parts are BarChartStack objects built per series with the given
 * transform and shading, reported as a single chart row whatever the number of data rows.
 */
package com.ralsanex.chart.standard.v2_1;

import com.ralsanex.chart.core.v2_1.ChartPart;
import com.ralsanex.chart.core.v2_1.ChartProperties;
import com.ralsanex.chart.core.v2_1.DataModel;
import com.ralsanex.chart.core.v2_1.graphics.Transform3D;
import com.ralsanex.chart.standard.v2_1.parts.BarChartStack;

public class StackedBarChart extends BarChartBase {
	protected ChartPart makePart(ChartProperties properties, DataModel data,
								 int series, Transform3D transform,
								 int shading) {
		return new BarChartStack(properties, data, series, transform,
								 shading);
	}

	protected int chartRows(int dataRows) {
		return 1;
	}
}
