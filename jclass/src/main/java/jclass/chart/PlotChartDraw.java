package jclass.chart;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

//
// Drawing class for plot charts: each point is drawn as a symbol, and
// for chart type 0 consecutive points are joined by lines.
//
class PlotChartDraw extends ChartDraw
{
    /**
     * The view passed in becomes dataObject, which every method below reads.
     */
    public PlotChartDraw(ChartDataView view)
    {
	super(view);
    }

    /**
     * Returns the shown, drawn point nearest to p, or null if there is none; distance is kept on
     * the result.
     */
    JCDataIndex
    pick(Point p, int action)
    {
        Rectangle r = chartArea.getDrawingArea();
	// pts holds coordinates relative to the drawing area, so p is shifted first. For example, p
	// (150,90) with the area at (20,10) becomes (130,80).
	Point ptx = new Point(p.x - r.x, p.y - r.y);
	int series = -1, point = -1, i, j, k;
	JCDataIndex pickPoint = null; 
	int dist = Integer.MAX_VALUE;
	int realPtDist = Integer.MAX_VALUE;

	ChartDataViewSeries actualSeries[] = dataObject.getSeries();

	// go through the points obtained in recalc
	// return a JCDataIndex associated with min distance
 	for (i = 0; i < pts.length; i++) {
 	    if (pts[i] == null)
 		continue;

	    if (!actualSeries[i].isShowing)
		continue;

 	    for (j = 0; j < pts[i].length; j++) {
 		if (pts[i][j] == null)
 		    continue;

 		for (k = 0; k < pts[i][j].length; k++) {
 		    if (pts[i][j][k] == null)
 			continue;

		    // Integer.MAX_VALUE in px or py marks a point with no valid pixel position.
		    if (pts[i][j][k].px == Integer.MAX_VALUE || pts[i][j][k].py == Integer.MAX_VALUE)
			continue;

		    if (!pts[i][j][k].drawPoint)
			continue;

		    // action 1 measures along x only, action 2 along y only
		    if (action == 1) {
			dist = Math.abs(pts[i][j][k].px - ptx.x);
		    }
		    else if (action == 2) {
			dist = Math.abs(pts[i][j][k].py - ptx.y);
		    }
		    else
			dist = JCChartUtil.distance(ptx.x, ptx.y,
						    pts[i][j][k].px, pts[i][j][k].py);

		    // Strict comparison, so on a tie the first point found wins.
		    if (dist < realPtDist) {
			series = i;
			point = pts[i][j][k].point;
			realPtDist = dist;
		    }
		}
	    }
	}

        if (series >= 0 && point >= 0)
        {
	    pickPoint = new JCDataIndex(point, actualSeries[series], series);
	    pickPoint.distance = realPtDist;
        }
	
	return pickPoint;
    }

    /**
     * Returns null when either value is the hole value. When the x axis is vertical the axes swap
     * screen directions.
     */
    Point unpick(int point, int series) {
	ChartDataViewSeries s = dataObject.getSeries(series);
	boolean isVertical = dataObject.xaxis.isVertical;

	double yval = s.getY(point);
	double xval = s.getX(point);
	int px = -1;
	int py = -1;
	if (yval == dataObject.holeValue || xval == dataObject.holeValue)
	    return null;

	if (isVertical) {
	    px = dataObject.yaxis.toPixel(yval);
	    py = dataObject.xaxis.toPixel(xval);
	}
	else {
	    px = dataObject.xaxis.toPixel(xval);
	    py = dataObject.yaxis.toPixel(yval);
	}

	return new Point(px, py);
    }

    // two nodes are used to represent the prev, next boundaries of the point being edited
    // they form a line, and the middle point is movable
    Point prev = null, next = null, last = null;
    Rectangle r = null;

    public final static int TOP_EDGE    = 8;
    public final static int BOTTOM_EDGE = 4;
    public final static int RIGHT_EDGE  = 2;
    public final static int LEFT_EDGE   = 1;

    void
    startEdit(JCDataIndex pt)
    {
	// Points from another data view cannot be edited here; prev, next and last are then left as
	// they were.
	if (pt == null || pt.dataView != dataObject)
	    return;

	// drawingOrder selects the entry in pts and ptsIndex for this series.
	int series = pt.series.drawingOrder;

        // offset of the drawing area
	r = chartArea.getDrawingArea();

	prev = next = last = null;

	// ptsIndex gives the point's segment (x) and its slot in that segment (y).
	int px = ptsIndex[series][pt.point].x;
	int py = ptsIndex[series][pt.point].y;

	// Neighbours come only from the same segment, so an edited point at a line break has a null
	// prev or next.
	PlotPoint pts2[] = pts[series][px];

	// find the neighbours of the edited point
	if (py - 1 >= 0 &&
	    (pts2[py-1] != null) &&
	    pts2[py-1].px != Integer.MAX_VALUE && pts2[py-1].py != Integer.MAX_VALUE)
	    prev = new Point(r.x + pts2[py-1].px, r.y + pts2[py-1].py);

	if (py + 1 < pts2.length &&
	    pts2[py+1] != null &&
	    pts2[py+1].px != Integer.MAX_VALUE && pts2[py+1].py != Integer.MAX_VALUE)
	    next = new Point(r.x + pts2[py+1].px, r.y + pts2[py+1].py);
    }

    void
    showEdit(JCDataIndex pt, int px, int py)
    {
	if (pt == null || pt.dataView != dataObject)
	    return;

	boolean isVertical = pt.dataView.xaxis.isVertical;

	// erase the old stuff
	chartArea.drawRubberLine(prev, last);
	chartArea.drawRubberLine(last, next);

	// last is null on the first call after startEdit. The data-axis coordinate stays fixed at the
	// point's x value; only the value-axis coordinate follows the pointer.
	if (last == null) {
	    // first time around, just draw at the response point
	    if (isVertical)
		last = new Point(px, pt.dataView.xaxis.toPixel(pt.series.getX(pt.point)) + r.y);
	    else
		last = new Point(pt.dataView.xaxis.toPixel(pt.series.getX(pt.point)) + r.x, py);
	}
	else {
	    if (isVertical)
		last.x = px;
	    else
		last.y = py;
	}

	chartArea.drawRubberLine(prev, last);
	chartArea.drawRubberLine(last, next);
    }

    /**
     * Returns -1 for a point of another view. Otherwise it returns the value-axis coordinate
     * relative to the drawing area, e.g. py 120 with r.y 20 gives 100.
     */
    int
    endEdit(JCDataIndex pt, int px, int py)
    {
	if (pt == null || pt.dataView != dataObject)
	    return -1;

	// erase current line
	chartArea.drawRubberLine(prev, last);
	chartArea.drawRubberLine(last, next);

	// return the position of the event relative to the drawing area
	return pt.dataView.xaxis.isVertical ? px - r.x : py - r.y;
    }

    //
    // here's the big function for drawing the plot
    //
    public void
    draw(Graphics graphics)
    {
        try {
	    Point p1, p2;
	    p1 = p2 = null;

	    ChartDataViewSeries actualSeries[] = dataObject.getSeries();

	    if (pts == null)
		return;

	    for (int j = 0; j < pts.length; j++) {
		if (pts[j] == null)
		    continue;

		ChartDataViewSeries series = actualSeries[j];

		if (series.isShowing == false)
		    continue;

		JCChartStyle s = series.getStyle();
		if (s == null)
		    continue;

		JCLineStyle l = s.getLineStyle();
		JCSymbolStyle symbol = s.getSymbolStyle();

		for (int a = 0; a < pts[j].length; a++) {
		    if (pts[j][a] == null)
			continue;

		    // each segment starts a new line
		    p1 = p2 = null;

		    for (int b = 0; b < pts[j][a].length; b++) {

			// skip points that are missing or have no valid
			// pixel position; this also breaks the line
			if ( pts[j][a][b] == null ||
			     pts[j][a][b].px == Integer.MAX_VALUE
			     || pts[j][a][b].py == Integer.MAX_VALUE
			     ) {
			    p2 = p1 = null;
			    continue;
			}

			p2 = new Point(pts[j][a][b].px, pts[j][a][b].py);

			// Only chart type 0 joins the points with lines; other types draw symbols only.
			if (p1 != null && chartType == 0)  
			    l.draw(graphics, p1.x, p1.y, p2.x, p2.y);

			if(pts[j][a][b].drawPoint) {
			    symbol.draw(graphics, p2.x, p2.y);
			}

			p1 = p2;
		    }
		}
            }

        }
        catch (Exception e) {
    	    // Errors are printed rather than thrown, so one bad series stops this draw without
    	    // reaching the caller.
    	    e.printStackTrace(System.out);
        }
    }

    // mapping from series/point -> draw index
    Point ptsIndex[][];

    // we go through the array of system points and generate this array of
    // cartesian points
    PlotPoint[][][] pts;

    //
    // converts the data of the view into pixel points, split into
    // line segments, for drawing and picking
    //
    public void
    recalc()
    {
 	super.recalc();

	ChartDataViewSeries actualSeries[] = dataObject.getSeries();
	boolean isVertical = dataObject.xaxis.isVertical;

	// we must mark drawPoint for each point
	// drawPoint must agree with drawing the line to the point, so
	// if a point on a line is hidden, we can't draw the point
	MinMax xMm = new MinMax(), yMm = new MinMax();
	double x, y, oldx = 0, oldy = dataObject.holeValue;
	boolean clipped = false;
	int numpt;

	dataObject.getDataBounds(xMm, yMm);

	pts = new PlotPoint[actualSeries.length][][];
	ptsIndex = new Point[actualSeries.length][];

	for (int j = 0; j < actualSeries.length; j++) {
	    ChartDataViewSeries series = actualSeries[j];
	    pts[j] = null;
	    ptsIndex[j] = null;

	    // skip series without data
	    if (series.maxXIndex() == 0 || series.maxYIndex() == 0)
		continue;

	    // Only points that have both an x and a y value are used.
	    numpt = Math.min(series.maxXIndex(), series.maxYIndex());

	    // values is an array of arrays - one for each segment thats drawn
	    // (line segments may be subdivided for various reasons)
	    pts[j] = new PlotPoint[numpt][];
	    ptsIndex[j] = new Point[numpt];

	    // the first point has no predecessor, so the previous point
	    // starts out as a hole
	    oldx = 0;

	    // holeValue is the NULL Cartesian value
	    oldy = dataObject.holeValue;

	    clipped = false;

	    int segment = 0;
	    int point = 0;

	    // NOTE NOTE: we're allocating arrays a little too large here, but we don't have
	    // a good way to predict the number of points remining on a line (hole values,
	    // clipping) etc, etc... so we allocate arrays a little too large and return null
	    // if we don' use a particular slot
	    pts[j][segment] = new PlotPoint[numpt+1];

	    for (int a = series.getFirstPoint(); a <= series.getLastPoint(); a++) {

		x = series.getX(a);
		y = series.getY(a);

		// clip each line segment - it may be skipped, drawn, drawn clipped,
		// -- and multiple lines could be drawn (this is handled below in plotClip)
		clipped = plotClip(oldx, oldy, x, y, xMm, yMm, pts[j][segment], a, point, clipped, isVertical);

		// collect index information here
		if (pts[j][segment][point] != null) {
		    ptsIndex[j][pts[j][segment][point].point] = new Point(segment, point);
		    point++;
		}

		if (pts[j][segment][point] != null) {
		    ptsIndex[j][pts[j][segment][point].point] = new Point(segment, point);
		    point++;
		}

		// A false return with a non-empty segment means the line breaks here.
		if (!clipped && pts[j][segment][0] != null) {
		    // the line is broken, start a new segment
		    segment ++;
		    pts[j][segment] = new PlotPoint[numpt];
		    pts[j][segment][0] = new PlotPoint();
		    point = 0;
		}

		// The unclipped values are kept, so the next segment starts at the real data point.
		oldx = x;
		oldy = y;
	    }

	}
    }

    //
    // plotClip - clips the line segment (oldx, oldy) - (x, y) to the
    // data bounds and stores the resulting point(s) in ppt, starting
    // at index p
    //
    // returns true if the new point lies within the bounds, so the
    // line continues from it
    //
    // Algorithm - Cohen/Sutherland Clipping
    boolean
    plotClip(double oldx, double oldy, double x, double y,
	     MinMax xb, MinMax yb, PlotPoint[] ppt, int a,
	     int p, boolean clp, boolean isVertical)
    {
	double xmin = xb.min, xmax = xb.max, ymin = yb.min, ymax = yb.max;
	JCAxis xaxis = dataObject.getXAxis();
	JCAxis yaxis = dataObject.getYAxis();

	boolean ptDrawPoint = true;
	boolean ptDrawX2Pt = true;
	int ptPointX1 = a-1;
	int ptPointX2 = a;

	// set when a line starts at a hole value: only the valid end is kept
	boolean doubleClip = false;

	int code1 = 0;
	int code2 = 0;
	int code;
	double xint, yint;

	boolean newpt = false;

	// set when an end of the segment is a hole value; such a
	// segment is not clipped
	boolean manualClip = false;

	// After a true return the previous point lay inside the bounds, so code1 stays 0.
	if (!clp) {
	    if (oldy != dataObject.holeValue && oldx != dataObject.holeValue)
		code1 = JCChartUtil.locateXY(oldx, oldy, xmin, xmax, ymin, ymax);
	    else {
		// A hole value gets a non-zero code but is never clipped geometrically, because no
		// intersection can be computed with it.
		code1 = 1;
		manualClip = true;
	    }
	}

	if (y != dataObject.holeValue && x != dataObject.holeValue)
	    code2 = JCChartUtil.locateXY(x, y, xmin, xmax, ymin, ymax);
	else {
	    code2 = 1;
	    manualClip = true;
	}

	// region code of the new point before clipping
	int newCode = code2;

	// now, we must check to see if the new line should be clipped and how
	while (!manualClip && !acceptPoint(code1, code2) && !rejectPoint(code1, code2)) {
	    // replace an outside end with the intersection of the line and
	    // one of the boundaries, then check again

	    // now select the code to handle, start with the xmin boundary
	    code = code1 != 0 ? code1 : code2;

	    // Bit 1 is left of xmin, 2 right of xmax, 4 below ymin, 8 above ymax.
	    if ((code & 1) != 0) {
		xint = xmin;
		// For example, (0,0) to (10,20) with xmin 5 gives yint = 0 + 20*5/10 = 10.
		yint = oldy + (y - oldy) * (xint - oldx) / (x - oldx);
		code = JCChartUtil.locateY(yint, ymin, ymax);
	    }
	    else if ((code & 2) != 0) {
		xint = xmax;
		yint = oldy + (y - oldy) * (xint - oldx) / (x - oldx);
		code = JCChartUtil.locateY(yint, ymin, ymax);
	    }
	    else if ((code & 4) != 0) {
		yint = ymin;
		xint = oldx + (x - oldx) * (yint - oldy) / (y - oldy);
		code = JCChartUtil.locateX(xint, xmin, xmax);
	    }
	    else {
		yint = ymax;
		xint = oldx + (x - oldx) * (yint - oldy) / (y - oldy);
		code = JCChartUtil.locateX(xint, xmin, xmax);
	    }

	    // A clipped end is not a real data point, so no symbol is drawn there.
	    if (code1 != 0) {
		// handle first pt
		ptDrawPoint = false;
		code1 = code;
		oldx = xint;
		oldy = yint;
	    }
	    else {
		// handle second pt
		ptDrawX2Pt = false;
		code2 = code;
		x = xint;
		y = yint;
	    }

	}

	// a segment start where only one end is valid
	if (p == 0 && manualClip && (code1 == 0 || code2 == 0)) {
	    doubleClip = true;
	}

	// in here we skip or draw portions of a line based on the code and the clip flag
	if (acceptPoint(code1, code2) || doubleClip) {

	    if (clp) {
		// a continuation of the line
		// oldx and oldy have been irretrievably changed, don't try to
		// reference them

		// only add the point if no end is a hole value
		if (!manualClip) {
		    ppt[p] = new PlotPoint();
		    if (isVertical) {
			ppt[p].px = yaxis.toPixel(y);
			ppt[p].py = xaxis.toPixel(x);
		    }
		    else {
			ppt[p].px = xaxis.toPixel(x);
			ppt[p].py = yaxis.toPixel(y);
		    }
		    // The line continues only when the new point was inside the bounds before clipping.
		    newpt = newCode == 0 && p < ppt.length;
		    ppt[p].drawPoint = ptDrawX2Pt;
		    ppt[p].point = ptPointX2;
		}
		else {
		    newpt = false;
		    ppt[p] = null;
		}

	    }
	    else {
		// a new line is beginning this series
		// add the first point and, unless only one end is valid,
		// the second point too

		if (doubleClip && newCode == 0) {
		    // If the new end is the valid one, it replaces the hole as the single stored point.
		    oldx = x;
		    oldy = y;
		    ptDrawPoint = ptDrawX2Pt;
		    ptPointX1 = ptPointX2;
		}

		ppt[p] = new PlotPoint();
		if (isVertical) {
		    ppt[p].px = yaxis.toPixel(oldy);
		    ppt[p].py = xaxis.toPixel(oldx);
		}
		else {
		    ppt[p].px = xaxis.toPixel(oldx);
		    ppt[p].py = yaxis.toPixel(oldy);
		}
		ppt[p].drawPoint = ptDrawPoint;
		ppt[p].point = ptPointX1;

		if (!doubleClip) {
		    ppt[p+1] = new PlotPoint();
		    if (isVertical) {
			ppt[p+1].px = yaxis.toPixel(y);
			ppt[p+1].py = xaxis.toPixel(x);
		    }
		    else {
			ppt[p+1].px = xaxis.toPixel(x);
			ppt[p+1].py = yaxis.toPixel(y);
		    }
		    ppt[p+1].drawPoint = ptDrawX2Pt;
		    ppt[p+1].point = ptPointX2;
		}

		// the line continues only if the new point was within the bounds
		newpt = newCode == 0 ? true : false;
	    }
	}
	else {
	    // remove this point from the array
	    newpt = false;
	    ppt[p] = null;
	}

	return newpt;
    }

    /**
     * True when both ends lie inside the bounds.
     */
    boolean acceptPoint(int code1, int code2)
    {
	if (( code1 | code2 ) == 0)
	    return true;
	else
	    return false;
    }

    /**
     * True when both ends lie beyond the same boundary, so nothing of the segment is visible.
     */
    boolean rejectPoint(int code1, int code2)
    {
	if (( code1 & code2 ) != 0)
	    return true;
	else
	    return false;
    }

}
