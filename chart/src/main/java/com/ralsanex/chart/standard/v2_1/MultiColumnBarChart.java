/*
 * Bar chart builder whose parts are BarChartMultiColumnColumn objects, each made for the column
 * index, transform and shading that BarChartBase passes to makePart.
 */
package com.ralsanex.chart.standard.v2_1;

import com.ralsanex.chart.core.v2_1.ChartPart;
import com.ralsanex.chart.core.v2_1.ChartProperties;
import com.ralsanex.chart.core.v2_1.DataModel;
import com.ralsanex.chart.core.v2_1.graphics.Transform3D;
import com.ralsanex.chart.standard.v2_1.parts.BarChartMultiColumnColumn;

/**
 * 
 * Encapsulate a multiple column bar chart builder
 * 
 */
public class MultiColumnBarChart extends BarChartBase
{
    public MultiColumnBarChart ()
    {
        super();
    }

    protected ChartPart makePart (
            ChartProperties properties,
            DataModel data,
            int column,
            Transform3D t,
            int shading)
    {
        return new BarChartMultiColumnColumn(
                properties,
                data,
                column,
                t,
                shading);
    }

    protected int chartRows (int rows)
    {
        // Always reports one chart row, however many rows the data holds.
        return 1;
    }

}
