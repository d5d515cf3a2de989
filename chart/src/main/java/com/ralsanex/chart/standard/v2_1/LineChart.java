/*
 * Line chart builder that makes one LineChartRow per data row.
 */
package com.ralsanex.chart.standard.v2_1;

import com.ralsanex.chart.core.v2_1.ChartPart;
import com.ralsanex.chart.core.v2_1.ChartProperties;
import com.ralsanex.chart.core.v2_1.DataModel;
import com.ralsanex.chart.core.v2_1.graphics.ColorArray;
import com.ralsanex.chart.core.v2_1.graphics.Transform3D;
import com.ralsanex.chart.standard.v2_1.parts.LineChartRow;

/**
 * 
 * This class encapsulates a chart builder for line charts, one row of lines
 * per data row.
 * 
 */
public class LineChart extends LineAreaChartBase
{
    public LineChart ()
    {
        super();
    }

    protected ChartPart makeRow (
            ChartProperties properties,
            DataModel data,
            int row,
            Transform3D t,
            ColorArray colors)
    {
        return new LineChartRow(properties, data, row, t, colors);
    }

    protected int chartRows (int rows)
    {
        // One part per data row means build places row i at z = front edge + BasePad + i, each row
        // one unit behind the last, and chains the rows into the sort tree in that order.
        return rows;
    }
}
