package jclass.chart;

//
// Drawing class for stacking bar charts: at each x value one bar of
// clusterWidth % of the x step, with one segment per showing series.
// Positive values stack up from the origin and negative ones down from
// it. With the bar format's 100 % set, each stack shows the shares of its
// values in the sum of their sizes.
//
class SBarChartDraw extends BarChartDraw
{
    /**
     * The view passed in becomes dataObject, which every method below reads.
     */
    SBarChartDraw(ChartDataView view)
    {
	super(view);
    }

    /**
     * For each point, the sum of the sizes of the showing series' values,
     * used by 100 % stacking; a hole counts 0.
     */
    static double[] totals(ChartDataView view)
    {
	ChartDataViewSeries actualSeries[] = view.getSeries();
	double total[] = new double[view.getNumPoints()];
	for (int j = 0; j < actualSeries.length; j++) {
	    if (!actualSeries[j].isShowing)
		continue;
	    // Positive and negative values both add their size. Values 3 and -1 give a total of 4.
	    for (int a = 0; a <= actualSeries[j].getLastPoint(); a++) {
		double y = actualSeries[j].getY(a);
		if (y != view.holeValue)
		    total[a] += Math.abs(y);
	    }
	}
	return total;
    }

    /**
     * The value of a series at a point as it is stacked: a share of 100
     * with 100 % stacking, 0 for a hole.
     */
    static double value(ChartDataView view, ChartDataViewSeries s, int a, double total[])
    {
	double y = s.getY(a);
	if (y == view.holeValue)
	    return 0;
	if (view.chart.chartArea.getBarChartFormat().get100Percent())
	    return total[a] == 0 ? 0 : 100 * y / total[a];
	return y;
    }

    /**
     * The range the stacks of the view take: from the lowest negative to
     * the highest positive stack, 0 included. The chart area sets the
     * view's y axis to it.
     */
    static void getStackMinMax(ChartDataView view, MinMax m)
    {
	ChartDataViewSeries actualSeries[] = view.getSeries();
	double total[] = totals(view);
	// Starting from 0 keeps 0 inside the range.
	m.min = m.max = 0;
	for (int a = 0; a < total.length; a++) {
	    double pos = 0, neg = 0;
	    for (int j = 0; j < actualSeries.length; j++) {
		// Points past a series' end add nothing to the stack.
		if (!actualSeries[j].isShowing || a > actualSeries[j].getLastPoint())
		    continue;
		double y = value(view, actualSeries[j], a, total);
		if (y >= 0)
		    pos += y;
		else
		    neg += y;
	    }
	    m.min = Math.min(m.min, neg);
	    m.max = Math.max(m.max, pos);
	}
    }

    /**
     * Lays out the segments of each stack, in series order from the
     * origin outward.
     */
    public void
    recalc()
    {
	ChartDataViewSeries actualSeries[] = dataObject.getSeries();
	// The bar takes clusterWidth percent of the x step. A step of 10 at 80 gives a bar 8 wide,
	// from x - 4 to x + 4.
	double w = step() * chartArea.getBarChartFormat().getClusterWidth() / 100.0;
	double origin = dataObject.yaxis.origin.value;
	double total[] = totals(dataObject);
	// Separate running sums per point make positive values stack up and negative ones down from
	// the origin.
	double pos[] = new double[total.length], neg[] = new double[total.length];
	bars = new java.awt.Rectangle[actualSeries.length][];

	for (int j = 0; j < actualSeries.length; j++) {
	    ChartDataViewSeries series = actualSeries[j];
	    if (!series.isShowing)
		continue;
	    bars[j] = new java.awt.Rectangle[series.getLastPoint() + 1];
	    for (int a = series.getFirstPoint(); a <= series.getLastPoint() && a < bars[j].length; a++) {
		double x = series.getX(a);
		double y = value(dataObject, series, a, total);
		// A hole in x or y gets no segment and leaves the running sums unchanged.
		if (x == dataObject.holeValue || series.getY(a) == dataObject.holeValue)
		    continue;
		double sum[] = y >= 0 ? pos : neg;
		// Each segment runs from the stack's current end to that end plus this value.
		bars[j][a] = bar(x - w / 2, x + w / 2, origin + sum[a], origin + sum[a] + y);
		sum[a] += y;
	    }
	}
	makeOrder();
    }
}
