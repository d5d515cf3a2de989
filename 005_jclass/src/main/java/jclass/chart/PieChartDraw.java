package jclass.chart;

import java.awt.Graphics;

// Skeleton: issue [12-jchart-types] fills it in.
class PieChartDraw extends ChartDraw
{
    PieChartDraw(ChartDataView view)
    {
	super(view);
    }

    public void draw(Graphics g)
    {
    }
}
