package jclass.chart;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

//
// Drawing class for polar charts: x is an angle in the chart area's angle
// unit, counted anticlockwise from the right, and y the distance from the
// centre, from the y axis' minimum there to its maximum on the outer
// circle. The points of each series are joined in order, with symbols.
// The chart area leaves the angular axes to this class: a circle with
// spokes at the x axis' number spacing, labelled with their angles, and the
// y values along the upward spoke, with rings at the y grid spacing when the
// y grid is showing. Each point is also kept as a bar of no size, so
// picking and unpicking work as for bars.
//
class PolarChartDraw extends BarChartDraw
{
    /**
     * The view passed in becomes dataObject, which every method below reads.
     */
    PolarChartDraw(ChartDataView view)
    {
	super(view);
    }

    // centre and radius of the chart, relative to the drawing area
    int cx, cy, radius;

    /**
     * The angle of point a of a series, in radians anticlockwise from the
     * right.
     */
    double angle(ChartDataViewSeries series, int a)
    {
	// turn is one full circle in the chart area's angle unit; with degrees it is 360, so x = 90
	// gives pi/2.
	double turn = JCChartUtil.convertAngle(1, chartArea.angleUnit, 360);
	return 2 * Math.PI * series.getX(a) / turn;
    }

    /**
     * The point at an angle and a y value.
     */
    Point toPoint(double angle, double y)
    {
	JCAxis yaxis = dataObject.yaxis;
	int p0 = yaxis.toPixel(yaxis.min.value), p1 = yaxis.toPixel(yaxis.max.value);
	// Linear in pixels: the minimum sits at the centre, the maximum on the outer circle. With p0
	// 300, p1 100 and y at pixel 200, r is radius / 2. A value below the minimum gives a negative
	// r, putting the point through the centre on the opposite side. Equal pixels put every point
	// at the centre instead of dividing by zero.
	double r = p0 == p1 ? 0 : radius * (double)(p0 - yaxis.toPixel(y)) / (p0 - p1);
	// Screen y grows downward, so the sine is subtracted to keep angles anticlockwise.
	return new Point(cx + (int)Math.round(r * Math.cos(angle)),
			 cy - (int)Math.round(r * Math.sin(angle)));
    }

    Font font()
    {
	Font f = dataObject.yaxis.getFont();
	return f == null ? ChartText.defaultFont : f;
    }

    /**
     * The widest label around the circle.
     */
    int labelWidth(FontMetrics fm)
    {
	// A fixed sample width reserves room; longer labels are not measured.
	return fm.stringWidth("000.00");
    }

    /**
     * Fits the circle and its labels into the plot rectangle and turns the
     * data of each showing series into points.
     */
    public void
    recalc()
    {
	Rectangle plot = chartArea.plotRect;
	FontMetrics fm = chartArea.getFontMetrics(font());
	int lw = labelWidth(fm) + 6, lh = fm.getHeight() + 4;
	// Margins of a label width plus 6 on each side and a line height plus 4 above and below. A 400
	// by 300 plot with lw 50 and lh 18 gives min(150, 132) = 132. The radius is at least 1 however
	// small the plot.
	radius = Math.max(Math.min(plot.width / 2 - lw, plot.height / 2 - lh), 1);
	cx = plot.x + plot.width / 2;
	cy = plot.y + plot.height / 2;

	ChartDataViewSeries actualSeries[] = dataObject.getSeries();
	// Indexed by series; a hidden series keeps a null entry, which draw skips.
	bars = new Rectangle[actualSeries.length][];
	for (int j = 0; j < actualSeries.length; j++) {
	    ChartDataViewSeries series = actualSeries[j];
	    if (!series.isShowing)
		continue;
	    // Sized to lastPoint + 1 so indexes match point indexes; those before firstPoint stay
	    // null.
	    bars[j] = new Rectangle[series.getLastPoint() + 1];
	    for (int a = series.getFirstPoint(); a <= series.getLastPoint(); a++) {
		double y = series.getY(a);
		// A hole in x or y leaves a null entry, which breaks the line in drawSeries.
		if (y == dataObject.holeValue || series.getX(a) == dataObject.holeValue)
		    continue;
		Point p = toPoint(angle(series, a), y);
		// A rectangle of no size, so bar picking finds the point.
		bars[j][a] = new Rectangle(p.x, p.y, 0, 0);
	    }
	}
	makeOrder();
    }

    /**
     * Draws the axes, then each series, the last one first so that the
     * earlier ones stay in front.
     */
    public void
    draw(Graphics graphics)
    {
	try {
	    if (bars == null)
		return;
	    drawAxes(graphics);
	    ChartDataViewSeries actualSeries[] = dataObject.getSeries();
	    for (int j = bars.length - 1; j >= 0; j--) {
		JCChartStyle s = actualSeries[j].getStyle();
		if (bars[j] != null && s != null)
		    drawSeries(graphics, bars[j], s);
	    }
	}
	catch (Exception e) {
	    // Any exception is printed and the rest of the drawing is skipped; what was drawn stays.
	    e.printStackTrace(System.out);
	}
    }

    /**
     * Joins the points of a series in order, a hole breaking the line,
     * and draws their symbols.
     */
    void drawSeries(Graphics g, Rectangle pts[], JCChartStyle s)
    {
	for (int a = 0; a < pts.length; a++) {
	    if (pts[a] == null)
		continue;
	    // Only a POLAR chart joins the points; other types draw the symbols alone.
	    if (chartType == JCChart.POLAR && a + 1 < pts.length && pts[a + 1] != null)
		s.getLineStyle().draw(g, pts[a].x, pts[a].y, pts[a + 1].x, pts[a + 1].y);
	    s.getSymbolStyle().draw(g, pts[a].x, pts[a].y);
	}
    }

    /**
     * The spokes: one at each step of the x axis' number spacing when it is
     * set, else every twelfth of a turn, with the angle as label (in whole
     * degrees, else with two decimals).
     */
    void drawSpokes(Graphics g, FontMetrics fm)
    {
	JCAxis xaxis = dataObject.xaxis;
	double turn = JCChartUtil.convertAngle(1, chartArea.angleUnit, 360);
	// By default twelve spokes, 30 degrees apart in degrees.
	double inc = xaxis.numSpacing.isDefault ? turn / 12 : xaxis.numSpacing.value;
	int prec = xaxis.precision.isDefault ? (chartArea.angleUnit == 1 ? 0 : 2)
	    : xaxis.precision.value;
	// inc > 0 stops an endless loop; the tolerance keeps a spoke at a full turn, through rounding,
	// from doubling the one at 0.
	for (int i = 0; inc > 0 && i * inc < turn - JCChartUtil.calcError(prec); i++)
	    drawSpoke(g, fm, 2 * Math.PI * i * inc / turn, xaxis.handler.format(i * inc, prec));
    }

    /**
     * A spoke from the centre to the outer ring, labelled outside it.
     */
    void drawSpoke(Graphics g, FontMetrics fm, double angle, String label)
    {
	double c = Math.cos(angle), s = Math.sin(angle);
	g.drawLine(cx, cy, cx + (int)Math.round(radius * c), cy - (int)Math.round(radius * s));
	int w = fm.stringWidth(label);
	// Shifts the label by (c - 1) * w / 2: a whole width left on the left side, none on the right,
	// half at top and bottom. At angle 0 the label starts 4 pixels right of the circle.
	int lx = cx + (int)Math.round((radius + 4) * c + (c - 1) * w / 2);
	// Likewise vertically; at angle 0 the label is centred on the spoke.
	int ly = cy - (int)Math.round((radius + 4) * s + (s + 1) * fm.getHeight() / 2);
	g.drawString(label, lx, ly + fm.getAscent());
    }

    /**
     * A ring at the distance of the y value v: a circle here.
     */
    void drawRing(Graphics g, double v)
    {
	Point p = toPoint(Math.PI / 2, v);
	int r = cy - p.y;
	g.drawOval(cx - r, cy - r, 2 * r, 2 * r);
    }

    /**
     * The angular axes: the outer ring, rings at the y grid spacing when
     * the grid is showing, the spokes and the y values along the upward
     * spoke.
     */
    void drawAxes(Graphics g)
    {
	JCAxis yaxis = dataObject.yaxis;
	Color fg = yaxis.getForeground();
	// The axis foreground falls back to the chart area's.
	if (fg == null)
	    fg = chartArea.getForeground();
	Font font = font();
	g.setFont(font);
	FontMetrics fm = g.getFontMetrics(font);
	double e = JCChartUtil.calcError(yaxis.precision.value);
	// The spacing must exceed the tolerance or the loop would never advance.
	if (yaxis.gridIsShowing && yaxis.gridSpacing.value > e) {
	    Color gc = yaxis.getGridStyle().getLineColor();
	    g.setColor(gc == null ? fg : gc);
	    // Stops short of the maximum, whose ring is drawn below in the foreground.
	    for (double v = yaxis.firstInc(yaxis.gridSpacing.value); v < yaxis.max.value - e;
		 v += yaxis.gridSpacing.value)
		drawRing(g, v);
	}
	// With no foreground at all, the grid color stays in use.
	if (fg != null)
	    g.setColor(fg);
	drawRing(g, yaxis.max.value);
	drawSpokes(g, fm);
	// the labels keep a line's height apart
	int last = Integer.MAX_VALUE;
	for (double v = yaxis.firstInc(yaxis.numSpacing.value);
	     yaxis.numSpacing.value > e && v <= yaxis.max.value + e; v += yaxis.numSpacing.value) {
	    Point p = toPoint(Math.PI / 2, v);
	    String label = yaxis.handler.format(v, yaxis.precision.value);
	    g.drawLine(p.x - 3, p.y, p.x + 3, p.y);
	    // Tick marks are always drawn; a label closer than a line's height to the last one drawn
	    // is dropped. last starts at MAX_VALUE so the first label always shows.
	    if (last - p.y < fm.getHeight())
		continue;
	    g.drawString(label, p.x - 5 - fm.stringWidth(label), p.y + fm.getAscent() / 2);
	    last = p.y;
	}
    }
}
