package jclass.chart;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;

//
// Drawing class for area charts: each series is the area between its
// line and the y origin, filled with the series' fill colour and outlined
// with its line. Later series are drawn first, so the earlier ones stay in
// front. A hole ends one area and the next value starts another. A depth
// above 0 gives the areas a 3D look as it does bars. Each
// point is kept as a bar of no size, so picking and unpicking work as
// for bars.
//
class AreaChartDraw extends BarChartDraw
{
    /**
     * The view passed in becomes dataObject, which every method below reads.
     */
    AreaChartDraw(ChartDataView view)
    {
	super(view);
    }

    // the areas of each series
    Polygon areas[][];

    /**
     * Turns each showing series into its points and its areas: the line
     * through a run of points without holes, closed along the origin.
     */
    public void
    recalc()
    {
	ChartDataViewSeries actualSeries[] = dataObject.getSeries();
	double origin = dataObject.yaxis.origin.value;
	// Hidden series keep null in both arrays, and draw skips them.
	areas = new Polygon[actualSeries.length][];
	bars = new Rectangle[actualSeries.length][];

	for (int j = 0; j < actualSeries.length; j++) {
	    ChartDataViewSeries series = actualSeries[j];
	    if (!series.isShowing)
		continue;
	    // Sized to getLastPoint()+1 so the point index is the array index; slots before the first
	    // point and at holes stay null.
	    bars[j] = new Rectangle[series.getLastPoint() + 1];
	    java.util.Vector runs = new java.util.Vector();
	    Polygon run = null;
	    double lastx = 0;
	    for (int a = series.getFirstPoint(); a <= series.getLastPoint(); a++) {
		double x = series.getX(a), y = series.getY(a);
		// A hole in x or y ends the current area, and the next valid point opens a new one.
		if (x == dataObject.holeValue || y == dataObject.holeValue) {
		    if (run != null)
			closeRun(run, lastx, origin, runs);
		    run = null;
		    continue;
		}
		if (run == null) {
		    run = new Polygon();
		    // Each area starts on the origin below its first x, so the fill closes along the
		    // baseline.
		    Point o = dataPoint(x, origin);
		    run.addPoint(o.x, o.y);
		}
		Point p = dataPoint(x, y);
		bars[j][a] = new Rectangle(p.x, p.y, 0, 0);
		run.addPoint(p.x, p.y);
		lastx = x;
	    }
	    if (run != null)
		closeRun(run, lastx, origin, runs);
	    areas[j] = new Polygon[runs.size()];
	    runs.copyInto(areas[j]);
	}
	makeOrder();
    }

    void closeRun(Polygon run, double lastx, double origin, java.util.Vector runs)
    {
	// The area ends on the origin below its last x. A run of 3 points thus has 5 vertices: origin,
	// the 3 points, origin.
	Point o = dataPoint(lastx, origin);
	run.addPoint(o.x, o.y);
	runs.addElement(run);
    }

    /**
     * Fills the areas, the last series first, and draws their lines (not
     * the edges along the origin). With depth, each area first gets its
     * back, darker, and the roof between its line and the back's, lighter.
     */
    public void
    draw(Graphics graphics)
    {
	try {
	    if (areas == null)
		return;
	    ChartDataViewSeries actualSeries[] = dataObject.getSeries();
	    for (int j = areas.length - 1; j >= 0; j--) {
		JCChartStyle s = actualSeries[j].getStyle();
		if (areas[j] == null || s == null)
		    continue;
		for (int k = 0; k < areas[j].length; k++) {
		    Polygon p = areas[j][k];
		    Color c = s.getFillColor();
		    Point d = depthOffset();
		    // The 3D back and roof are drawn only with a fill colour and a non-zero depth offset.
		    if (c != null && (d.x != 0 || d.y != 0)) {
			Polygon back = new Polygon(p.xpoints, p.ypoints, p.npoints);
			back.translate(d.x, d.y);
			graphics.setColor(c.darker());
			graphics.fillPolygon(back);
			graphics.setColor(c.brighter());
			for (int i = 0; i + 1 < p.npoints; i++)
			    graphics.fillPolygon(new int[] { p.xpoints[i], p.xpoints[i + 1],
							     p.xpoints[i + 1] + d.x, p.xpoints[i] + d.x },
				new int[] { p.ypoints[i], p.ypoints[i + 1],
					    p.ypoints[i + 1] + d.y, p.ypoints[i] + d.y }, 4);
		    }
		    if (c != null) {
			graphics.setColor(c);
			graphics.fillPolygon(p);
		    }
		    // Starts at 1 and stops before the last vertex, so the two edges down to the origin
		    // get no line. With 5 vertices, segments 1-2 and 2-3 are drawn; a single-point area
		    // gets none.
		    for (int i = 1; i + 2 < p.npoints; i++)
			s.getLineStyle().draw(graphics, p.xpoints[i], p.ypoints[i],
					      p.xpoints[i + 1], p.ypoints[i + 1]);
		}
	    }
	}
	catch (Exception e) {
	    // Any exception ends the drawing of the remaining areas.
	    e.printStackTrace(System.out);
	}
    }
}
