/*
 * Area chart variant that draws every series as stacks within a single chart row, building that
 * row as one StackedAreaRow whatever series index makeRow receives.
 */
package com.ralsanex.chart.standard.v2_1;

import com.ralsanex.chart.core.v2_1.ChartPart;
import com.ralsanex.chart.core.v2_1.ChartProperties;
import com.ralsanex.chart.core.v2_1.DataModel;
import com.ralsanex.chart.core.v2_1.graphics.ColorArray;
import com.ralsanex.chart.core.v2_1.graphics.Transform3D;

public class StackedAreaChart extends LineAreaChartBase {
	protected ChartPart makeRow(ChartProperties properties,
												DataModel data, int series,
												Transform3D transform,
												ColorArray colors) {
		return new StackedAreaRow(properties, data, transform, colors);
	}

	protected int chartRows(int dataRows) {
		return 1;
	}
}
