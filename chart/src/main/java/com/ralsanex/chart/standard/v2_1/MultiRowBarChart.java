/*
 * Bar chart builder whose parts are BarChartMultiRowColumn objects, each made for the row index,
 * transform and shading passed to makePart.
 */
package com.ralsanex.chart.standard.v2_1;

import com.ralsanex.chart.core.v2_1.ChartPart;
import com.ralsanex.chart.core.v2_1.ChartProperties;
import com.ralsanex.chart.core.v2_1.DataModel;
import com.ralsanex.chart.core.v2_1.graphics.Transform3D;
import com.ralsanex.chart.standard.v2_1.parts.BarChartMultiRowColumn;

/**
 * 
 * Creates a MultiRowBarChart implementation.
 * 
 */
public class MultiRowBarChart extends BarChartBase
{
    public MultiRowBarChart ()
    {
        super();
    }

    protected ChartPart makePart (
            ChartProperties properties,
            DataModel data,
            int row,
            Transform3D t,
            int shading)
    {
        return new BarChartMultiRowColumn(properties, data, row, t, shading);
    }

    protected int chartRows (int rows)
    {
        // Reports one chart row for each data row.
        return rows;
    }

}
