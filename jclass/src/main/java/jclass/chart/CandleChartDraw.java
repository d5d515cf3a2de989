package jclass.chart;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

//
// Drawing class for candle charts: the series are taken in groups of four
// (high, low, open, close). At each x value a body of clusterWidth % of the
// x step spans the open and close values, filled in the open series' fill
// colour when the value fell and hollow, outlined in the close series'
// colour, when it rose. Wicks join the body to the high and the low value
// in the lines of the high and the low series.
//
class CandleChartDraw extends HiloChartDraw
{
    /**
     * The view passed in becomes dataObject, which every method below reads.
     */
    CandleChartDraw(ChartDataView view)
    {
	super(view);
    }

    int groupSize()
    {
	// A last group of fewer than four series is not drawn.
	return 4;
    }

    /**
     * Point a of the group starting at series j, from the values v: high,
     * low, open, close and x. The upper wick is kept for the high series,
     * the lower one for the low series and the body for the open series
     * when it is filled, for the close series when it is hollow.
     */
    void makeBars(int j, int a, double v[])
    {
	double w = step() * chartArea.getBarChartFormat().getClusterWidth() / 100.0;
	double top = Math.max(v[2], v[3]), bottom = Math.min(v[2], v[3]);
	// A bar of zero width marks the wick; Math.max gives it zero height when the high lies inside
	// the body.
	bars[j][a] = bar(v[4], v[4], top, Math.max(v[0], top));
	bars[j + 1][a] = bar(v[4], v[4], Math.min(v[1], bottom), bottom);
	// A close below the open is a fall and fills the open series' slot; an equal or higher close
	// is a rise, kept in the close series' slot and drawn hollow.
	bars[v[3] < v[2] ? j + 2 : j + 3][a] = bar(v[4] - w / 2, v[4] + w / 2, bottom, top);
    }

    public void
    draw(Graphics graphics)
    {
	// The bodies below are painted after whatever the parent's draw puts down, so they cover it.
	super.draw(graphics);
	try {
	    ChartDataViewSeries actualSeries[] = dataObject.getSeries();
	    // j + 3 must be within bounds, so a last group of fewer than four series is left out here
	    // too.
	    for (int j = 0; j + 3 < bars.length; j += 4) {
		for (int a = 0; bars[j] != null && a < bars[j].length; a++) {
		    Rectangle filled = bars[j + 2][a], hollow = bars[j + 3][a];
		    Color c = actualSeries[j + 2].getStyle().getFillColor();
		    if (filled != null && c != null)
			drawBar(graphics, filled, c, new java.awt.Point(0, 0));
		    if (hollow != null) {
			graphics.setColor(actualSeries[j + 3].getStyle().getLineColor());
			graphics.drawRect(hollow.x, hollow.y, hollow.width, hollow.height);
		    }
		}
	    }
	}
	catch (Exception e) {
	    e.printStackTrace(System.out);
	}
    }
}
