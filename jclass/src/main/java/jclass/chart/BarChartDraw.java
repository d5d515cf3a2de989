package jclass.chart;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

//
// Drawing class for bar charts: at each x value a cluster of one bar per
// showing series, from the y origin to the value. The chart area's bar
// format sets the cluster width and the overlap of the bars; a depth
// above 0 gives the bars a 3D look.
//
class BarChartDraw extends ChartDraw
{
    /**
     * The view passed in becomes dataObject, which every method below reads.
     */
    BarChartDraw(ChartDataView view)
    {
	super(view);
    }

    // the bar of each series and point, relative to the drawing area;
    // null where there is none
    Rectangle bars[][];

    //
    // the bars in the order they are drawn: the 3D faces of a bar are
    // covered by the bars in front of it, so those come later
    //
    Point order[];

    /**
     * The width of the x step in data units: the smallest gap between x
     * values, 1 when there is only one value.
     */
    double step()
    {
	double step = dataObject.xaxis.step;
	// A step of 0 or below, or Double.MAX_VALUE, is replaced by 1, so a bar never gets a width of
	// zero or infinity.
	return (step <= 0 || step == Double.MAX_VALUE) ? 1 : step;
    }

    /**
     * The pixel of a data point, with the x axis horizontal or, for an
     * inverted view, vertical.
     */
    Point dataPoint(double x, double y)
    {
	int px = dataObject.xaxis.toPixel(x), py = dataObject.yaxis.toPixel(y);
	// For an inverted view the two pixels change places, so every rectangle below is already in
	// screen orientation.
	return dataObject.xaxis.isVertical ? new Point(py, px) : new Point(px, py);
    }

    /**
     * The rectangle between two values across the bar and two values along
     * it.
     */
    Rectangle bar(double x1, double x2, double y1, double y2)
    {
	Point a = dataPoint(x1, y1), b = dataPoint(x2, y2);
	// The corners may come in either order, depending on the axes' direction and the sign of the
	// value, so the rectangle is rebuilt from the min and abs.
	return new Rectangle(Math.min(a.x, b.x), Math.min(a.y, b.y),
			     Math.abs(b.x - a.x), Math.abs(b.y - a.y));
    }

    /**
     * Lays out the clusters: n bars each of width w, the next starting
     * (1 - overlap) w after the previous one, span clusterWidth % of the
     * x step; so overlap 0 sets them side by side, 100 on top of each
     * other and negative values leave gaps.
     */
    public void
    recalc()
    {
	super.recalc();
	ChartDataViewSeries actualSeries[] = dataObject.getSeries();
	JCBarChartFormat format = chartArea.getBarChartFormat();
	bars = new Rectangle[actualSeries.length][];

	// At least 1, so the width below follows the one-bar formula even when no series is showing.
	int n = Math.max(numActiveDataSeries, 1);
	double overlap = format.getClusterOverlap() / 100.0;
	double cluster = step() * format.getClusterWidth() / 100.0;
	// Example: 3 bars, overlap 50, cluster 0.8: w = 0.8 / (1 + 2 * 0.5) = 0.4, starts 0.2 apart,
	// so the last ends at -0.4 + 0.4 + 0.4 = 0.4, the cluster's right edge.
	double w = cluster / (1 + (n - 1) * (1 - overlap));
	double origin = dataObject.yaxis.origin.value;

	int active = 0;
	for (int j = 0; j < actualSeries.length; j++) {
	    ChartDataViewSeries series = actualSeries[j];
	    if (!series.isShowing)
		continue;
	    // Sized by the last point so a bar's index is its point index; points before the first
	    // point stay null.
	    bars[j] = new Rectangle[series.getLastPoint() + 1];
	    // Only showing series move the offset on, so a hidden series leaves no gap in the cluster.
	    double offset = -cluster / 2 + active * w * (1 - overlap);
	    active++;
	    for (int a = series.getFirstPoint(); a <= series.getLastPoint() && a < bars[j].length; a++) {
		double x = series.getX(a), y = series.getY(a);
		// A hole in x or y gets no bar, and no entry in the drawing order.
		if (x == dataObject.holeValue || y == dataObject.holeValue)
		    continue;
		// The bar runs from the y origin, so a value below the origin gives a bar on the other
		// side of it.
		bars[j][a] = bar(x + offset, x + offset + w, origin, y);
	    }
	}
	makeOrder();
    }

    /**
     * Sorts the bars for drawing: with the depth drawn to the right the
     * bars on the left go first, with the depth drawn upward the lower
     * ones.
     */
    void makeOrder()
    {
	java.util.Vector v = new java.util.Vector();
	for (int j = 0; j < bars.length; j++)
	    for (int a = 0; bars[j] != null && a < bars[j].length; a++)
		if (bars[j][a] != null)
		    v.addElement(new Point(j, a));
	order = new Point[v.size()];
	v.copyInto(order);
	final Point d = depthOffset();
	java.util.Arrays.sort(order, new java.util.Comparator() {
	    public int compare(Object o1, Object o2) {
		Rectangle r1 = bars[((Point)o1).x][((Point)o1).y];
		Rectangle r2 = bars[((Point)o2).x][((Point)o2).y];
		// The sort is by right edge, reversed when the depth goes left; ties are broken by bottom
		// edge, with the lower bar first when the depth goes up.
		int c = (d.x >= 0 ? 1 : -1) * ((r1.x + r1.width) - (r2.x + r2.width));
		if (c == 0)
		    c = (d.y <= 0 ? -1 : 1) * ((r1.y + r1.height) - (r2.y + r2.height));
		return c;
	    }
	});
    }

    /**
     * How far the back of a bar lies from its front, in pixels: the depth
     * turned by the rotation across and by the elevation upward (y < 0).
     * (0, 0) when the chart area has no depth.
     */
    Point depthOffset()
    {
	int depth = chartArea.getDepth();
	if (depth <= 0)
	    return new Point(0, 0);
	double rot = Math.toRadians(chartArea.getRotation());
	double elev = Math.toRadians(chartArea.getElevation());
	// Example: depth 20, rotation 30 and elevation 30 degrees give x = round(20 * 0.5 * 0.866) = 9
	// and y = -10.
	return new Point((int)Math.round(depth * Math.sin(rot) * Math.cos(elev)),
			 -(int)Math.round(depth * Math.sin(elev)));
    }

    /**
     * Fills a bar with c; with depth, its top or bottom and its side
     * are drawn lighter and darker behind the front.
     */
    static void drawBar(Graphics g, Rectangle r, Color c, Point d)
    {
	if (d.x != 0 || d.y != 0) {
	    int x = r.x, y = r.y, w = r.width, h = r.height;
	    // the face across the top (or the bottom when seen from below)
	    int ey = d.y < 0 ? y : y + h;
	    g.setColor(c.brighter());
	    g.fillPolygon(new int[] { x, x + w, x + w + d.x, x + d.x },
			  new int[] { ey, ey, ey + d.y, ey + d.y }, 4);
	    // the side face, right or left
	    int ex = d.x > 0 ? x + w : x;
	    g.setColor(c.darker());
	    g.fillPolygon(new int[] { ex, ex + d.x, ex + d.x, ex },
			  new int[] { y, y + d.y, y + h + d.y, y + h }, 4);
	}
	// The front is filled after both faces, so it covers their inner edges.
	g.setColor(c);
	g.fillRect(r.x, r.y, r.width, r.height);
	g.setColor(c.darker());
	g.drawRect(r.x, r.y, r.width, r.height);
    }

    /**
     * Draws the bars in the order worked out by recalc, each in its
     * series' fill colour.
     */
    public void
    draw(Graphics graphics)
    {
	try {
	    if (order == null)
		return;
	    ChartDataViewSeries actualSeries[] = dataObject.getSeries();
	    Point d = depthOffset();
	    for (int i = 0; i < order.length; i++) {
		JCChartStyle s = actualSeries[order[i].x].getStyle();
		Color c = s == null ? null : s.getFillColor();
		// A series with no style or no fill colour draws no bars.
		if (c != null)
		    drawBar(graphics, bars[order[i].x][order[i].y], c, d);
	    }
	}
	catch (Exception e) {
	    // Any exception ends drawing for this view, leaving the bars not yet drawn undrawn.
	    e.printStackTrace(System.out);
	}
    }

    /**
     * The bar under p, or else the nearest one, with its distance; null if
     * there are no bars.
     */
    JCDataIndex
    pick(Point p, int action)
    {
	Rectangle r = chartArea.getDrawingArea();
	// Bars are kept relative to the drawing area, so the point is moved into the same frame.
	int px = p.x - r.x, py = p.y - r.y;
	int series = -1, point = -1, best = Integer.MAX_VALUE;
	// The loop runs from the last-drawn bar back, and only a strictly smaller distance replaces
	// the best, so among bars the point is inside, the one drawn on top wins.
	for (int i = order == null ? 0 : order.length - 1; i >= 0; i--) {
	    Rectangle b = bars[order[i].x][order[i].y];
	    // dx and dy are 0 on the span of the bar, so a point inside it has distance 0.
	    int dx = Math.max(0, Math.max(b.x - px, px - (b.x + b.width)));
	    int dy = Math.max(0, Math.max(b.y - py, py - (b.y + b.height)));
	    int dist = JCChartUtil.distance(0, 0, dx, dy);
	    if (dist < best) {
		series = order[i].x;
		point = order[i].y;
		best = dist;
	    }
	}
	if (series < 0)
	    return null;
	JCDataIndex pickPoint = new JCDataIndex(point, dataObject.getSeries(series), series);
	pickPoint.distance = best;
	return pickPoint;
    }

    /**
     * The middle of the end of the bar, or null where there is no bar.
     */
    Point unpick(int point, int series)
    {
	if (bars == null || series < 0 || series >= bars.length || bars[series] == null ||
	    point < 0 || point >= bars[series].length || bars[series][point] == null)
	    return null;
	Rectangle b = bars[series][point];
	double y = dataObject.getSeries(series).getY(point);
	// A value at the origin counts as up, so the end is the right edge when inverted and the top
	// edge otherwise.
	boolean up = y >= dataObject.yaxis.origin.value;
	if (dataObject.xaxis.isVertical)
	    return new Point(up ? b.x + b.width : b.x, b.y + b.height / 2);
	return new Point(b.x + b.width / 2, up ? b.y : b.y + b.height);
    }
}
