package com.ralsanex.chart.standard.v2_1;

import com.ralsanex.chart.core.v2_1.ChartPart;
import com.ralsanex.chart.core.v2_1.ChartProperties;
import com.ralsanex.chart.core.v2_1.DataModel;
import com.ralsanex.chart.core.v2_1.graphics.ColorArray;
import com.ralsanex.chart.core.v2_1.graphics.Transform3D;
import com.ralsanex.chart.standard.v2_1.parts.AreaChartRow;

/**
 * An area chart.
 */
public class AreaChart extends LineAreaChartBase {
	/**
	 * Creates the area chart part.
	 */
	protected ChartPart makeRow(ChartProperties properties, DataModel model, int row, Transform3D trans, ColorArray colors) {
		// Each data row becomes a separate AreaChartRow part, sharing the same properties,
		// transform and colors.
		return new AreaChartRow(properties, model, row, trans, colors);
	}
	/**
	 * Returns the same number of rows as in the data model.
	 */
	protected int chartRows(int numDataRows) {
		// Area charts draw one row per data row, so the platform depth built from this count
		// matches the data model directly.
		return numDataRows;
	}
}
