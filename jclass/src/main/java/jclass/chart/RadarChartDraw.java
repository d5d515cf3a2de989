package jclass.chart;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;

//
// Drawing class for radar and filled radar charts: point a lies on spoke a
// of n evenly spaced spokes, the first pointing up and the others
// clockwise, at the distance of its y value as on a polar chart. Each
// series is a closed outline through its points, filled with the series'
// fill colour on a filled radar chart. The spokes are labelled with the
// point labels, and the rings are polygons.
//
class RadarChartDraw extends PolarChartDraw
{
    /**
     * The view passed in becomes dataObject, which every method below reads.
     */
    RadarChartDraw(ChartDataView view)
    {
	super(view);
    }

    /**
     * The number of spokes: the most points of a series.
     */
    int spokes()
    {
	// At least 1, so spokeAngle never divides by zero with no points.
	return Math.max(dataObject.getNumPoints(), 1);
    }

    double angle(ChartDataViewSeries series, int a)
    {
	// x values are ignored; the point index picks the spoke.
	return spokeAngle(a);
    }

    double spokeAngle(int a)
    {
	// Spoke 0 points up and the others follow clockwise; with 4 spokes: up, right, down, left.
	return Math.PI / 2 - 2 * Math.PI * a / spokes();
    }

    /**
     * The label of spoke a: its point label, else its number from 1.
     */
    String spokeLabel(int a)
    {
	if (a < dataObject.pointLabels.size() && dataObject.pointLabels.elementAt(a) != null)
	    return (String)dataObject.pointLabels.elementAt(a);
	return String.valueOf(a + 1);
    }

    int labelWidth(FontMetrics fm)
    {
	// Measures the real labels, unlike the polar sample width.
	int w = 0;
	for (int a = 0; a < spokes(); a++)
	    w = Math.max(w, fm.stringWidth(spokeLabel(a)));
	return w;
    }

    void drawSpokes(Graphics g, FontMetrics fm)
    {
	for (int a = 0; a < spokes(); a++)
	    drawSpoke(g, fm, spokeAngle(a), spokeLabel(a));
    }

    void drawRing(Graphics g, double v)
    {
	Polygon p = new Polygon();
	for (int a = 0; a < spokes(); a++) {
	    Point q = toPoint(spokeAngle(a), v);
	    p.addPoint(q.x, q.y);
	}
	g.drawPolygon(p);
    }

    /**
     * The closed outline through the points that are not holes, filled on
     * a filled radar chart, with the points' symbols.
     */
    void drawSeries(Graphics g, Rectangle pts[], JCChartStyle s)
    {
	Polygon p = new Polygon();
	// Holes are skipped, so the outline joins the points on either side of them.
	for (int a = 0; a < pts.length; a++)
	    if (pts[a] != null)
		p.addPoint(pts[a].x, pts[a].y);
	Color c = s.getFillColor();
	// The fill goes first so the outline and symbols are drawn over it.
	if (chartType == JCChart.FILLED_RADAR && c != null) {
	    g.setColor(c);
	    g.fillPolygon(p);
	}
	for (int i = 0; i < p.npoints; i++) {
	    // Wraps to 0 to close the outline; a single point is joined to itself.
	    int k = (i + 1) % p.npoints;
	    s.getLineStyle().draw(g, p.xpoints[i], p.ypoints[i], p.xpoints[k], p.ypoints[k]);
	    s.getSymbolStyle().draw(g, p.xpoints[i], p.ypoints[i]);
	}
    }
}
