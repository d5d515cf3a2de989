package jclass.chart;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Hashtable;
import java.util.Vector;

import jclass.util.JCVector;

/**
 * The plot region of the chart: it holds the axes and one drawing object
 * per data view, lays out the plot rectangle between the axes and draws
 * data, grid and axes. All coordinates are relative to the drawing area.
 */
public class JCChartArea extends ChartCanvas {

    /**
     * Index 0 of each list is the axis the constructor makes; getXAxis and getYAxis give null for
     * an index outside the list rather than throwing.
     */
    JCVector xaxes = new JCVector();
    JCVector yaxes = new JCVector();
    PlotArea plotArea = new PlotArea(this);
    /** the rectangle the data is plotted in */
    Rectangle plotRect = new Rectangle(0, 0, 0, 0);
    /** drawing object of each data view */
    Hashtable drawables = new Hashtable();

    /** the axes zoomed and translated by the mouse */
    JCAxis horizActionAxis = null;
    JCAxis vertActionAxis = null;
    /**
     * While an action runs with fastAction set, paintComponent draws grid and axes but leaves the
     * data out.
     */
    boolean inAction = false;
    boolean fastAction = false;
    /** the mouse action running, with the pointer's last place */
    ActionHandler action = null;
    Point actionPoint = null;
    /** the action axes' min and max and the angles when the action began */
    DerivedDouble[] savedBounds = null;
    int savedElevation, savedRotation;

    /** 1 degrees, 2 radians, 3 grads */
    int angleUnit = 1;
    /**
     * Elevation and rotation are saved when an action starts and put back by cancel; each setter
     * marks the area changed.
     */
    int depth = 0;
    int elevation = 0;
    int rotation = 0;
    boolean axisBoundingBox = false;
    /** the formats of the bar, stacking-bar and pie views */
    JCBarChartFormat barFormat = new JCBarChartFormat(this);
    JCPieChartFormat pieFormat = new JCPieChartFormat(this);

    public JCChartArea() {
	JCAxis x = new JCAxis(this, false);
	JCAxis y = new JCAxis(this, true);
	// Each axis is linked to the other one.
	x.otherAxis = y;
	y.otherAxis = x;
	// the x axis is the primary one, which bar, hi-lo and candle charts
	// pad by half an x step at each end
	y.isPrimary = false;
	xaxes.addElement(x);
	yaxes.addElement(y);
	horizActionAxis = x;
	vertActionAxis = y;
    }

    /** @return the x axis at index i, or null */
    public JCAxis getXAxis(int i) {
	return (i >= 0 && i < xaxes.size()) ? (JCAxis)xaxes.elementAt(i) : null;
    }

    /** @return the y axis at index i, or null */
    public JCAxis getYAxis(int i) {
	return (i >= 0 && i < yaxes.size()) ? (JCAxis)yaxes.elementAt(i) : null;
    }

    JCAxis[] getAxes() {
	// A new array on each call, with the x axes first and then the y axes.
	JCAxis[] a = new JCAxis[xaxes.size() + yaxes.size()];
	xaxes.copyInto(a);
	for (int i = 0; i < yaxes.size(); i++)
	    a[xaxes.size() + i] = (JCAxis)yaxes.elementAt(i);
	return a;
    }

    public PlotArea getPlotArea() { return plotArea; }

    /**
     * The drawing object of a view, made again when the view's chart type
     * has changed.
     */
    ChartDraw getDrawable(ChartDataView view) {
	ChartDraw d = (ChartDraw)drawables.get(view);
	// A new drawing object is recalculated at once, so a caller never gets one without pixels.
	if (d == null || d.chartType != view.getChartType()) {
	    d = ChartDraw.makeDrawObject(view);
	    drawables.put(view, d);
	    d.recalc();
	}
	return d;
    }

    void removeDrawable(ChartDataView view) {
	drawables.remove(view);
    }

    /**
     * Works out the axes and the plot rectangle, then the pixels of the
     * data.
     */
    public void recalc() {
	// Without a chart there are no views to measure, so nothing is laid out.
	if (chart == null) return;
	Rectangle da = getDrawingArea();
	JCAxis[] axes = getAxes();
	calcDataLimits(axes);

	// the axes' sizes depend on the plot rectangle and the other way
	// round, so the layout is done twice
	if (plotRect.width <= 0 || plotRect.height <= 0)
	    plotRect = new Rectangle(0, 0, da.width, da.height);
	// Pass one sizes the annotations against a guessed rectangle and pass two against the one pass
	// one gave. Each pass keeps the order: axis parameters, annotations, anchors, titles, extents.
	for (int pass = 0; pass < 2; pass++) {
	    for (int i = 0; i < axes.length; i++) {
		axes[i].alongPlot();
		axes[i].calcParams();
	    }
	    for (int i = 0; i < axes.length; i++)
		axes[i].annotation.makeAnnotations();
	    for (int i = 0; i < axes.length; i++)
		axes[i].annotation.calcAnchor();
	    for (int i = 0; i < axes.length; i++) {
		axes[i].title.recalc();
		axes[i].title.fixPlacement(axes[i]);
		axes[i].annotation.calcAnnotationExtents();
	    }
	    plotRect = calcPlotRect(da, axes);
	}

	// Transformations are worked out only now, against the final plot rectangle.
	for (int i = 0; i < axes.length; i++) {
	    axes[i].alongPlot();
	    axes[i].handler.calcTransformation();
	}
	for (int i = 0; i < axes.length; i++) {
	    axes[i].place();
	    axes[i].title.layout();
	    axes[i].annotation.layout();
	    axes[i].annotation.checkAnnotations();
	    // The changed flags are cleared only after the layout has used them.
	    axes[i].setChanged(false);
	    axes[i].title.setChanged(false);
	}

	for (int i = 0; i < chart.data.size(); i++) {
	    ChartDataView v = (ChartDataView)chart.data.elementAt(i);
	    if (v == null) continue;
	    getDrawable(v).recalc();
	    v.setChanged(false, false);
	}
	setChanged(false, false);
	needsRepaint = true;
    }

    /**
     * The plot depends on the size, so a new size lays it out again.
     */
    public synchronized void reshape(int x, int y, int width, int height) {
	// The size is compared before super.reshape changes it, so a move with the same size lays
	// nothing out.
	boolean resized = width != size().width || height != size().height;
	super.reshape(x, y, width, height);
	if (resized) recalc();
    }

    /**
     * For each axis the range of the data of the views on it, the
     * smallest step between x values and the chart type.
     */
    void calcDataLimits(JCAxis[] axes) {
	for (int i = 0; i < axes.length; i++) {
	    JCAxis a = axes[i];
	    MinMax all = new MinMax();
	    // Stays at Double.MAX_VALUE when no included series of a view has this axis as its x axis.
	    a.step = Double.MAX_VALUE;
	    boolean typeSet = false;
	    for (int j = 0; j < chart.data.size(); j++) {
		ChartDataView v = (ChartDataView)chart.data.elementAt(j);
		if (v == null || (v.xaxis != a && v.yaxis != a)) continue;
		// The axis takes the chart type of the first view on it, in data order.
		if (!typeSet) {
		    a.chartType = v.getChartType();
		    typeSet = true;
		}
		ChartDataViewSeries[] s = v.getSeries();
		for (int k = 0; k < s.length; k++) {
		    // An excluded series adds nothing to the range.
		    if (!s[k].getIsIncluded()) continue;
		    MinMax m = new MinMax();
		    if (v.xaxis == a) {
			s[k].getXMinMax(m);
			s[k].calcStep(a);
		    }
		    else if (v.getChartType() == JCChart.STACKING_BAR)
			SBarChartDraw.getStackMinMax(v, m);
		    else
			s[k].getYMinMax(m);
		    all.add(m);
		}
	    }
	    // No included series on the axis leaves dataLimits null.
	    a.dataLimits = all.isEmpty() ? null : all;
	}
    }

    /**
     * The plot rectangle: the drawing area less the room the axes' annotations
     * and titles take, unless the plot area's edges are set.
     */
    Rectangle calcPlotRect(Rectangle da, JCAxis[] axes) {
	int left = 0, top = 0, right = 0, bottom = 0;
	// Room taken on each side: 0 left, 1 top, 2 right, 3 bottom. Annotations of several axes on
	// the same side add up.
	int[] side = new int[4];
	for (int i = 0; i < axes.length; i++) {
	    JCAxis a = axes[i];
	    if (!isCartesian(a)) continue;
	    Extents e = a.annotation.extents;
	    int real = a.annotation.realPlacement;
	    // Only placements other than 4 and 5 add their ortho extent to a side.
	    boolean outside = real != 4 && real != 5;
	    if (a.isVertical) {
		// Anchor 1 puts a vertical axis's room on the right, and anchor 16 puts a horizontal one's
		// on top. The minor and major extents are overhang past the axis ends, and the largest
		// overhang wins.
		if (outside) side[a.annotation.anchor == 1 ? 2 : 0] += e.ortho;
		top = Math.max(top, e.minor);
		bottom = Math.max(bottom, e.major);
	    }
	    else {
		if (outside) side[a.annotation.anchor == 16 ? 1 : 3] += e.ortho;
		left = Math.max(left, e.minor);
		right = Math.max(right, e.major);
	    }
	}
	// Each margin is the larger of the stacked annotation width and the largest overhang.
	left = Math.max(left, side[0]);
	top = Math.max(top, side[1]);
	right = Math.max(right, side[2]);
	bottom = Math.max(bottom, side[3]);
	// An edge the plot area sets replaces the computed margin.
	if (!plotArea.left.isDefault) left = plotArea.left.value;
	if (!plotArea.top.isDefault) top = plotArea.top.value;
	if (!plotArea.right.isDefault) right = plotArea.right.value;
	if (!plotArea.bottom.isDefault) bottom = plotArea.bottom.value;
	// Width and height never fall below 1. With da.width 100, left 60 and right 50, the width is
	// 1.
	return new Rectangle(left, top, Math.max(da.width - left - right, 1),
			     Math.max(da.height - top - bottom, 1));
    }

    public void paintComponent(Graphics g) {
	if (!isShowing) return;
	// Drawing goes to a copy, so colour and clip changes don't reach the caller's Graphics.
	Graphics gc = g.create();
	super.paintComponent(gc);
	Rectangle r = plotRect;
	Color bg = plotArea.getBackground();
	if (bg != null) {
	    gc.setColor(bg);
	    gc.fillRect(r.x, r.y, r.width, r.height);
	}
	JCAxis[] axes = getAxes();
	Color fg = plotArea.getForeground();
	for (int i = 0; i < axes.length; i++) {
	    // A null foreground keeps the colour already set.
	    if (fg != null) gc.setColor(fg);
	    if (isCartesian(axes[i])) axes[i].drawGrid(gc);
	}

	// the data, in drawing order, clipped to the plot; a fast action
	// leaves it out until the action ends
	Graphics pg = gc.create();
	// One extra pixel, so lines on the right and bottom edge at x + width and y + height are not
	// clipped.
	pg.clipRect(r.x, r.y, r.width + 1, r.height + 1);
	Vector views = new Vector();
	for (int i = 0; i < chart.data.size(); i++) {
	    ChartDataView v = (ChartDataView)chart.data.elementAt(i);
	    if (v == null) continue;
	    // An insertion sort on drawingOrder. Lower orders are drawn first and end up underneath;
	    // equal orders keep data order.
	    int j = views.size();
	    while (j > 0 && ((ChartDataView)views.elementAt(j - 1)).drawingOrder > v.drawingOrder) j--;
	    views.insertElementAt(v, j);
	}
	for (int i = 0; !(inAction && fastAction) && i < views.size(); i++)
	    getDrawable((ChartDataView)views.elementAt(i)).draw(pg);
	pg.dispose();

	// Axes are drawn after the data so they lie on top of it.
	for (int i = 0; i < axes.length; i++) {
	    gc.setColor(getForeground());
	    if (isCartesian(axes[i])) axes[i].draw(gc);
	}
	if (axisBoundingBox) {
	    gc.setColor(getForeground());
	    gc.drawRect(r.x, r.y, r.width, r.height);
	}
	gc.dispose();
    }

    /**
     * The data point nearest to p (relative to this area) of the view, or
     * of all views when view is null.
     */
    JCDataIndex pick(Point p, ChartDataView view, int index) {
	JCDataIndex best = null;
	for (int i = 0; i < chart.data.size(); i++) {
	    ChartDataView v = (ChartDataView)chart.data.elementAt(i);
	    if (v == null || (view != null && v != view)) continue;
	    JCDataIndex di = getDrawable(v).pick(p, 0);
	    if (di == null) continue;
	    di.dataView = v;
	    // With a strict comparison, a tie keeps the earlier view in data order.
	    if (best == null || di.distance < best.distance) best = di;
	}
	return best;
    }

    /**
     * Gives every axis back its automatic range.
     */
    public void reset() {
	JCAxis[] axes = getAxes();
	for (int i = 0; i < axes.length; i++) {
	    // A default bound is worked out again from the data at the next recalc.
	    axes[i].min.isDefault = true;
	    axes[i].max.isDefault = true;
	}
	setChanged(true);
    }

    /**
     * Stops the running mouse action and gives the action axes and the
     * angles back what they had when it began.
     */
    public void cancel() {
	if (action == null) return;
	action = null;
	inAction = false;
	JCAxis[] a = { horizActionAxis, vertActionAxis };
	for (int i = 0; i < a.length; i++) {
	    if (a[i] == null) continue;
	    // The saved objects replace min and max as a whole, default flags included. An axis that
	    // was null at the press has null entries here.
	    a[i].min = savedBounds[2 * i];
	    a[i].max = savedBounds[2 * i + 1];
	    a[i].setChanged(true, false);
	}
	elevation = savedElevation;
	rotation = savedRotation;
	needsRepaint = true;
	setChanged(true);
    }

    /**
     * A press starts the action the chart's trigger gives its modifier
     * keys (0 rotate, 1 zoom, 2 translate), a drag carries it on and the
     * release ends it.
     */
    public void processMouseEvent(MouseEvent e) {
	super.processMouseEvent(e);
	// A popup-trigger press starts no action.
	if (chart == null || e.isPopupTrigger()) return;
	if (e.getID() == MouseEvent.MOUSE_PRESSED) {
	    // Focus lets the reset and cancel keys reach processKeyEvent.
	    requestFocus();
	    EventTrigger t = chart.findMatchingTrigger(e.getModifiers());
	    // A press with no matching trigger leaves no action running.
	    action = null;
	    if (t == null) return;
	    switch (t.action) {
	    case 0: action = new RotateHandler(this); break;
	    case 1: action = new ZoomHandler(this); break;
	    case 2: action = new TranslateHandler(this); break;
	    default: return;
	    }
	    JCAxis[] a = { horizActionAxis, vertActionAxis };
	    // Saved before start, so cancel can return to the state the press found.
	    savedBounds = new DerivedDouble[4];
	    for (int i = 0; i < a.length; i++) {
		if (a[i] == null) continue;
		savedBounds[2 * i] = new DerivedDouble(a[i].min.value, a[i].min.isDefault);
		savedBounds[2 * i + 1] = new DerivedDouble(a[i].max.value, a[i].max.isDefault);
	    }
	    savedElevation = elevation;
	    savedRotation = rotation;
	    actionPoint = e.getPoint();
	    action.start(e.getX(), e.getY());
	}
	else if (e.getID() == MouseEvent.MOUSE_RELEASED && action != null) {
	    // Cleared before end, so a repaint during end does not reanimate the finished action.
	    ActionHandler a = action;
	    action = null;
	    a.end(e.getX(), e.getY());
	}
    }

    public void processMouseMotionEvent(MouseEvent e) {
	super.processMouseMotionEvent(e);
	if (action != null && e.getID() == MouseEvent.MOUSE_DRAGGED) {
	    actionPoint = e.getPoint();
	    action.animate(e.getX(), e.getY());
	}
    }

    /**
     * In rotate, zoom or translate mode (during the action, or with the
     * modifier keys of its trigger held) the chart's reset key gives the
     * axes their automatic range; the cancel key undoes a running action.
     */
    protected void processKeyEvent(KeyEvent e) {
	super.processKeyEvent(e);
	if (chart == null || e.getID() != KeyEvent.KEY_PRESSED) return;
	EventTrigger t = chart.findMatchingTrigger(e.getModifiers());
	// Keys count only while an action runs, or while the held modifiers match a rotate, zoom or
	// translate trigger.
	if (action == null && (t == null || t.action > 2)) return;
	if (isKey(e, chart.getResetKey())) {
	    action = null;
	    inAction = false;
	    chart.reset();
	}
	else if (isKey(e, chart.getCancelKey()))
	    chart.cancel();
    }

    /** Whether the key is pressed, whatever modifier keys are held. */
    static boolean isKey(KeyEvent e, int key) {
	// The key code for a letter equals its upper-case character. So 'r' matches VK_R even when a
	// modifier changes the typed char.
	return e.getKeyChar() == key || e.getKeyCode() == Character.toUpperCase((char)key);
    }

    /**
     * A repaint wipes what the running action drew on the screen, such
     * as the zoom's rubber band, so the action draws it again.
     */
    public void paint(Graphics g) {
	super.paint(g);
	// actionPoint is the pointer's place at the press or the last drag.
	if (action != null && actionPoint != null)
	    action.reanimate(actionPoint.x, actionPoint.y);
    }

    /**
     * Draws, or by drawing again erases, a rectangle between two corners.
     */
    void drawRubberBand(Point a, Point b) {
	// getGraphics can give null while the area is not displayable, and then nothing is drawn.
	Graphics g = (a == null || b == null) ? null : getGraphics();
	if (g == null) return;
	// In XOR mode a second identical draw restores the pixels, so calls come in pairs.
	g.setXORMode(getBackground());
	g.setColor(getForeground());
	// Corners are sorted so a drag in any direction draws. a = (50,40) and b = (10,70) give x 10,
	// y 40, width 40, height 30.
	g.drawRect(Math.min(a.x, b.x), Math.min(a.y, b.y),
		   Math.abs(a.x - b.x), Math.abs(a.y - b.y));
	g.dispose();
    }

    /**
     * Draws, or by drawing again erases, a line between two points.
     */
    void drawRubberLine(Point a, Point b) {
	Graphics g = (a == null || b == null) ? null : getGraphics();
	if (g == null) return;
	g.setXORMode(getBackground());
	g.setColor(getForeground());
	g.drawLine(a.x, a.y, b.x, b.y);
	g.dispose();
    }

    /** The axis that zooms and translates with horizontal mouse moves. */
    public JCAxis getHorizActionAxis() { return horizActionAxis; }

    public synchronized void setHorizActionAxis(JCAxis a) {
	horizActionAxis = a;
    }

    public JCAxis getVertActionAxis() { return vertActionAxis; }

    public synchronized void setVertActionAxis(JCAxis a) {
	vertActionAxis = a;
    }

    /**
     * Polar and radar views draw their own angular axes and pies none, so
     * only the axes of the other types are drawn and take room here.
     */
    boolean isCartesian(JCAxis a) {
	// This relies on the numeric order of the JCChart type constants. Types from POLAR through
	// FILLED_RADAR, and PIE, are not cartesian.
	return a.chartType < JCChart.POLAR ||
	    (a.chartType > JCChart.FILLED_RADAR && a.chartType != JCChart.PIE);
    }

    public JCBarChartFormat getBarChartFormat() { return barFormat; }

    public JCPieChartFormat getPieChartFormat() { return pieFormat; }

    public int getAngleUnit() { return angleUnit; }

    public synchronized void setAngleUnit(int u) {
	// Anything outside 1 to 3 is refused and leaves the unit as it was.
	if (u < 1 || u > 3)
	    throw new IllegalArgumentException("Invalid AngleUnit in JCChartArea");
	angleUnit = u;
	setChanged(true);
    }

    public int getDepth() { return depth; }

    public synchronized void setDepth(int d) {
	depth = d;
	setChanged(true);
    }

    public int getElevation() { return elevation; }

    public synchronized void setElevation(int e) {
	elevation = e;
	setChanged(true);
    }

    public int getRotation() { return rotation; }

    public synchronized void setRotation(int r) {
	rotation = r;
	setChanged(true);
    }

    public boolean getFastAction() { return fastAction; }

    public synchronized void setFastAction(boolean b) {
	// Only painting during an action is affected, so the area is not marked changed.
	fastAction = b;
    }

    public boolean getAxisBoundingBox() { return axisBoundingBox; }

    public synchronized void setAxisBoundingBox(boolean b) {
	axisBoundingBox = b;
	setChanged(true);
    }
}
