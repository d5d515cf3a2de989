/*
 * Lets a mouse drag change the chart area's elevation and rotation. start records the press point
 * and the original angles, and enables rotation only when the area has depth and view 0's chart
 * type is not 0. animate turns the drag distance from that first point into new angles, clamped to
 * -45..45, and sets both while the chart is batched. end clears the area's inAction flag and,
 * under fastAction, marks it changed.
 */
package jclass.chart;

import java.awt.Point;

//
// handler for 3D interaction
//
class RotateHandler extends ActionHandler {

    boolean	doRotation;	// do we handle this action?

    public final static int MAX_ELEVATION = 45;
    public final static int MAX_ROTATION = 45;

    RotateHandler(JCChartArea p)
    {
	super(p);
	doRotation = false;
    }

    Point first = null;
    Point last = null;
    int orig_elevation;
    int orig_rotation;
    boolean pieChart = false;

    void
    start(int px, int py)
    {
	parent.inAction = true;

	first = new Point(px, py);
	last = null;

	if (parent.getDepth() == 0 ||
	    parent.chart.getDataView(0).getChartType() == 0) {
	    doRotation = false;
	}
	else
	    doRotation = true;

	orig_elevation = parent.getElevation();
	orig_rotation = parent.getRotation();

	pieChart = parent.chart.getDataView(0).getChartType() == 11;
    }

    void
    animate(int px, int py)
    {
	if (!doRotation)
	    return;

	if (first == null)
	    return;

	// The first move only records a position; angles change from the second distinct move on.
	if (last == null) {
	    last = new Point(px, py);
	    return;
	}
	else if (py == last.y && px == last.x) {
	    return;
	}

	double rotation;
	double elevation;
	double di, dj;
	double fi, fj;

	// get delta x, delta y
	int dely = py - first.y;
	int delx = px - first.x;

	// dragging across the whole plot area changes an angle by 90 degrees
	fi = (double)MAX_ELEVATION * 2 / parent.plotRect.width;
	// The drag offsets come from the first point, not the last, so the angles are absolute. For
	// example, plotRect.width 300 gives fi 0.3, and dragging 100 pixels right from rotation 10
	// yields 10 - 30 = -20 degrees.
	fj = (double)MAX_ROTATION * 2 / parent.plotRect.height;

	int old_rotation = orig_rotation;
	int old_elevation = orig_elevation;

	// For chart type 11 only vertical drag counts, and it moves elevation the opposite way.
	if (pieChart) {
	    dj = old_elevation - dely * fj;
	    elevation = dj;
	    rotation = old_rotation;
	}
	else {
	    di = old_rotation - delx * fi;
	    dj = old_elevation + dely * fj;
	    rotation = di;
	    elevation = dj;
	}

	int i = (int)JCChartUtil.clamp(elevation, -45, 45);
	int j = (int)JCChartUtil.clamp(rotation, -45, 45);

	// set px, py - current point
	last.x = px;
	last.y = py;

	// we don't want to set the drawing angles if they haven't really changed
	if (i != parent.getElevation() || j != parent.getRotation()) {

	    // The earlier batch state is kept so it can be restored after both setters run.
	    boolean batch = false;
	    if (parent.chart != null) {
		batch = parent.chart.getIsBatched();
		parent.chart.setIsBatched(true);
	    }

	    parent.setElevation(i);
	    parent.setRotation(j);

	    if (parent.chart != null)
		parent.chart.setIsBatched(batch);
	}
    }


    void
    reanimate(int px, int py)
    {

    }

    void
    end(int px, int py)
    {
	parent.inAction = false;

	if (parent.fastAction)
	    parent.setChanged(true);
    }
}
