package jclass.chart;

import java.awt.Graphics;
import java.awt.Rectangle;

//
// Drawing class for hi-lo charts: the series are taken in pairs (high,
// low), and at each x value a line joins the low to the high value in the
// line style of the pair's high series. The lines are kept as bars of no
// width, so picking and unpicking work as for bars.
//
class HiloChartDraw extends BarChartDraw
{
    /**
     * The view passed in becomes dataObject, which every method below reads.
     */
    HiloChartDraw(ChartDataView view)
    {
	super(view);
    }

    /**
     * The number of series in a group: 2 (high, low).
     */
    int groupSize()
    {
	return 2;
    }

    /**
     * Lays out the groups of series whose members are all showing, point
     * by point; a point where one of them is a hole gets nothing.
     */
    public void
    recalc()
    {
	ChartDataViewSeries actualSeries[] = dataObject.getSeries();
	// Series outside a showing whole group keep a null row, which draw skips.
	bars = new Rectangle[actualSeries.length][];
	int n = groupSize();
	// Only whole groups are laid out: of 5 series the fifth gets no bars.
	for (int j = 0; j + n <= actualSeries.length; j += n) {
	    boolean showing = true;
	    int last = Integer.MAX_VALUE;
	    for (int k = 0; k < n; k++) {
		showing &= actualSeries[j + k].isShowing;
		// A group spans only the points that all of its members have.
		last = Math.min(last, actualSeries[j + k].getLastPoint());
	    }
	    if (!showing)
		continue;
	    for (int k = 0; k < n; k++)
		bars[j + k] = new Rectangle[last + 1];
	    for (int a = actualSeries[j].getFirstPoint(); a <= last; a++) {
		double v[] = new double[n + 1];
		v[n] = actualSeries[j].getX(a);
		// A hole in x or in either y skips the point and leaves its entry null.
		boolean hole = v[n] == dataObject.holeValue;
		for (int k = 0; k < n; k++) {
		    v[k] = actualSeries[j + k].getY(a);
		    hole |= v[k] == dataObject.holeValue;
		}
		if (!hole)
		    makeBars(j, a, v);
	    }
	}
	makeOrder();
    }

    /**
     * The line of point a of the pair starting at series j, from the values
     * v: high, low and x.
     */
    void makeBars(int j, int a, double v[])
    {
	// A bar of zero width at x v[2], reaching from low v[1] to high v[0].
	bars[j][a] = bar(v[2], v[2], v[1], v[0]);
    }

    /**
     * Draws the lines kept for the first two series of each group.
     */
    public void
    draw(Graphics graphics)
    {
	try {
	    if (bars == null)
		return;
	    ChartDataViewSeries actualSeries[] = dataObject.getSeries();
	    for (int j = 0; j < bars.length; j++) {
		// Members past the second of a group are skipped. With groupSize() 2 none are.
		if (j % groupSize() > 1)
		    continue;
		JCChartStyle s = actualSeries[j].getStyle();
		for (int a = 0; bars[j] != null && s != null && a < bars[j].length; a++) {
		    Rectangle b = bars[j][a];
		    if (b != null)
			s.getLineStyle().draw(graphics, b.x, b.y, b.x + b.width, b.y + b.height);
		}
	    }
	}
	catch (Exception e) {
	    // A failure while drawing is printed and ends this paint without reaching the caller.
	    e.printStackTrace(System.out);
	}
    }
}
