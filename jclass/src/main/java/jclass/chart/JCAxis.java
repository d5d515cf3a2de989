package jclass.chart;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Date;
import java.util.Vector;

/**
 * One axis of the chart area: its range, spacing, precision and
 * annotation settings, and the region beside the plot where its line,
 * ticks, annotations and title are drawn. Pixels are relative to the
 * chart area's drawing area.
 */
public class JCAxis extends ChartRegion {

    /** @const time units, in milliseconds per data unit */
    public static final long SECONDS = 1000L;
    public static final long MINUTES = 60000L;
    public static final long HOURS = 3600000L;
    public static final long DAYS = 86400000L;
    public static final long WEEKS = 604800000L;
    /**
     * Months count as 31 days: 31 * 86400000 = 2678400000.
     */
    public static final long MONTHS = 2678400000L;
    /**
     * Years count as 365 days, and weeks as 7.
     */
    public static final long YEARS = 31536000000L;

    JCChartArea chartArea = null;
    JCAxis otherAxis = null;
    AxisHandler handler = null;
    AnnotationHandler annotation = null;
    JCAxisTitle title = null;

    boolean isVertical = false;
    boolean isReversed = false;
    boolean isLogarithmic = false;
    boolean isEditable = true;
    boolean isPrimary = true;
    boolean gridIsShowing = false;
    JCChartStyle gridStyle = null;

    /** chart type of the first data view on this axis */
    int chartType = JCChart.PLOT;
    /** 0 VALUE, 1 VALUE_LABELS, 2 TIME_LABELS, 3 POINT_LABELS */
    int annotationMethod = 0;
    /** 0 none, 1 90 degrees, 3 270 degrees */
    int annotationRotation = 0;
    int logIncrement = 1;
    /** space kept around time annotations */
    int gap = 4;
    int tickLength = 8;
    /** smallest gap between the x values on this axis */
    double step = Double.MAX_VALUE;
    MinMax dataLimits = null;

    /**
     * The chart works these values out until a setter marks them as user-set.
     */
    DerivedDouble min = new DerivedDouble(0, true);
    DerivedDouble max = new DerivedDouble(100, true);
    DerivedDouble origin = new DerivedDouble(0, true);
    DerivedDouble numSpacing = new DerivedDouble(10, true);
    DerivedDouble tickSpacing = new DerivedDouble(5, true);
    DerivedDouble gridSpacing = new DerivedDouble(10, true);
    DerivedInt precision = new DerivedInt(0, true);
    /** 0 AUTOMATIC, 1 MIN, 2 MAX, 4 VALUE_ANCHORED, 5 ORIGIN */
    DerivedInt placement = new DerivedInt(0, true);
    /** 0 AUTOMATIC, 1 MIN, 2 MAX, 3 ZERO */
    DerivedInt originPlacement = new DerivedInt(0, true);
    double placementLocation = 0;

    Date timeBase = null;
    long timeUnit = SECONDS;
    DerivedString timeFormat = new DerivedString(null, true);
    JCLabelGenerator labelGenerator = null;

    JCAxis(JCChartArea chartArea, boolean isVertical) {
	super(chartArea);
	this.chartArea = chartArea;
	this.isVertical = isVertical;
	// Stays linear until setIsLogarithmic(true).
	handler = new LinearAxisHandler(this);
	annotation = new AnnotationHandler(this);
	gridStyle = new JCChartStyle();
	gridStyle.getLineStyle().color = null;
	title = new JCAxisTitle();
	title.setParentAxis(this);
	// The title's parent is the chart area, not the axis.
	title.setParent(chartArea);
    }

    //---------------------------------------------------------------
    // range and spacing
    //---------------------------------------------------------------

    public double getMin() { return min.value; }

    public synchronized void setMin(double v) {
	// Setting a value clears its isDefault, so the chart keeps it.
	min.value = v;
	min.isDefault = false;
	setChanged(true);
    }

    public boolean getMinIsDefault() { return min.isDefault; }

    /** A default minimum is worked out from the data again. */
    public synchronized void setMinIsDefault(boolean b) {
	// Only the flag changes. min.value stays until it is worked out again.
	min.isDefault = b;
	setChanged(true);
    }

    public double getMax() { return max.value; }

    public synchronized void setMax(double v) {
	max.value = v;
	max.isDefault = false;
	setChanged(true);
    }

    public boolean getMaxIsDefault() { return max.isDefault; }

    public synchronized void setMaxIsDefault(boolean b) {
	max.isDefault = b;
	setChanged(true);
    }

    public double getOrigin() { return origin.value; }

    public synchronized void setOrigin(double v) {
	origin.value = v;
	origin.isDefault = false;
	setChanged(true);
    }

    public boolean getOriginIsDefault() { return origin.isDefault; }

    public synchronized void setOriginIsDefault(boolean b) {
	origin.isDefault = b;
	setChanged(true);
    }

    public int getOriginPlacement() { return originPlacement.value; }

    public synchronized void setOriginPlacement(int p) {
	// Only the four codes listed at originPlacement are accepted.
	switch (p) {
	case 0:
	case 1:
	case 2:
	case 3:
	    break;
	default:
	    throw new IllegalArgumentException("Invalid OriginPlacement in JCAxis");
	}
	originPlacement.value = p;
	originPlacement.isDefault = false;
	setChanged(true);
    }

    public double getNumSpacing() { return numSpacing.value; }

    public synchronized void setNumSpacing(double v) {
	numSpacing.value = v;
	numSpacing.isDefault = false;
	setChanged(true);
    }

    public boolean getNumSpacingIsDefault() { return numSpacing.isDefault; }

    public synchronized void setNumSpacingIsDefault(boolean b) {
	numSpacing.isDefault = b;
	setChanged(true);
    }

    public double getTickSpacing() { return tickSpacing.value; }

    public synchronized void setTickSpacing(double v) {
	tickSpacing.value = v;
	tickSpacing.isDefault = false;
	setChanged(true);
    }

    public boolean getTickSpacingIsDefault() { return tickSpacing.isDefault; }

    public synchronized void setTickSpacingIsDefault(boolean b) {
	tickSpacing.isDefault = b;
	setChanged(true);
    }

    public int getPrecision() { return precision.value; }

    public synchronized void setPrecision(int p) {
	precision.value = p;
	precision.isDefault = false;
	setChanged(true);
    }

    public boolean getPrecisionIsDefault() { return precision.isDefault; }

    public synchronized void setPrecisionIsDefault(boolean b) {
	precision.isDefault = b;
	setChanged(true);
    }

    public boolean getIsReversed() { return isReversed; }

    public synchronized void setIsReversed(boolean b) {
	// An unchanged value returns early, without setChanged.
	if (isReversed == b) return;
	isReversed = b;
	setChanged(true);
    }

    public boolean getIsLogarithmic() { return isLogarithmic; }

    public synchronized void setIsLogarithmic(boolean b) {
	if (isLogarithmic == b) return;
	isLogarithmic = b;
	// A new handler is made each time the flag flips.
	handler = b ? (AxisHandler)new LogAxisHandler(this)
		    : (AxisHandler)new LinearAxisHandler(this);
	setChanged(true);
    }

    public boolean getIsEditable() { return isEditable; }

    public synchronized void setIsEditable(boolean b) {
	// Editing does not change the layout, so no setChanged is needed.
	isEditable = b;
    }

    public boolean getIsVertical() { return isVertical; }

    //---------------------------------------------------------------
    // placement
    //---------------------------------------------------------------

    public int getPlacement() { return placement.value; }

    public boolean getPlacementIsDefault() { return placement.isDefault; }

    public synchronized void setPlacement(int p) {
	switch (p) {
	case 0:
	case 1:
	case 2:
	case 4:
	case 5:
	    break;
	default:
	    throw new IllegalArgumentException("Invalid Placement in JCAxis");
	}
	placement.value = p;
	// AUTOMATIC (0) keeps the placement derived. Any other code marks it user-set.
	placement.isDefault = (p == 0);
	setChanged(true);
    }

    public double getPlacementLocation() { return placementLocation; }

    public synchronized void setPlacementLocation(double v) {
	placementLocation = v;
	setChanged(true);
    }

    //---------------------------------------------------------------
    // annotation
    //---------------------------------------------------------------

    public int getAnnotationMethod() { return annotationMethod; }

    public synchronized void setAnnotationMethod(int m) {
	// Only the four methods listed at annotationMethod are accepted.
	if (m < 0 || m > 3)
	    throw new IllegalArgumentException("Invalid AnnotationMethod in JCAxis");
	if (annotationMethod == m) return;
	annotationMethod = m;
	setChanged(true);
    }

    public int getAnnotationRotation() { return annotationRotation; }

    public synchronized void setAnnotationRotation(int r) {
	// 2 (180 degrees) is refused.
	if (r != 0 && r != 1 && r != 3)
	    throw new IllegalArgumentException("Invalid AnnotationRotation in JCAxis");
	if (annotationRotation == r) return;
	annotationRotation = r;
	setChanged(true);
    }

    /** Adds a label shown at its value when the annotation method is VALUE_LABELS. */
    public synchronized void addValueLabel(JCValueLabel vl) {
	// The label gets its parent before it joins the list.
	vl.setParent(this);
	annotation.valueLabels.addElement(vl);
	setChanged(true);
    }

    /** The annotations (JCValueLabel) of the axis. */
    public Vector getAnnotations() {
	// The list returned is the live one.
	return annotation.valueLabels;
    }

    public synchronized void setLabelGenerator(JCLabelGenerator g) {
	labelGenerator = g;
	setChanged(true);
    }

    int getAnnotationAnchor() {
	return annotation.anchor;
    }

    Extents getExtents() {
	return annotation.extents;
    }

    public Date getTimeBase() { return timeBase; }

    public synchronized void setTimeBase(Date d) {
	timeBase = d;
	setChanged(true);
    }

    public long getTimeUnit() { return timeUnit; }

    public synchronized void setTimeUnit(long u) {
	// Milliseconds per data unit, so zero or less is refused. With HOURS, 1.0 on the axis means
	// one hour.
	if (u <= 0)
	    throw new IllegalArgumentException("Invalid TimeUnit in JCAxis");
	timeUnit = u;
	setChanged(true);
    }

    /** Sets the format of time labels, in JCChartTimeUtil's % notation. */
    public synchronized void setTimeFormat(String f) {
	timeFormat.value = f;
	timeFormat.isDefault = false;
	setChanged(true);
    }

    public String getTimeFormat() { return timeFormat.value; }

    public boolean getTimeFormatIsDefault() { return timeFormat.isDefault; }

    public synchronized void setTimeFormatIsDefault(boolean b) {
	timeFormat.isDefault = b;
	setChanged(true);
    }

    public JCAxisTitle getTitle() { return title; }

    public synchronized void setTitle(JCAxisTitle t) {
	// null is ignored, and the current title stays.
	if (t == null) return;
	title = t;
	title.setParentAxis(this);
	title.setParent(chartArea);
	setChanged(true);
    }

    //---------------------------------------------------------------
    // grid
    //---------------------------------------------------------------

    public boolean getGridIsShowing() { return gridIsShowing; }

    public synchronized void setGridIsShowing(boolean b) {
	if (gridIsShowing == b) return;
	gridIsShowing = b;
	setChanged(true);
    }

    public double getGridSpacing() { return gridSpacing.value; }

    public synchronized void setGridSpacing(double v) {
	gridSpacing.value = v;
	gridSpacing.isDefault = false;
	setChanged(true);
    }

    public boolean getGridSpacingIsDefault() { return gridSpacing.isDefault; }

    public synchronized void setGridSpacingIsDefault(boolean b) {
	gridSpacing.isDefault = b;
	setChanged(true);
    }

    /** The style whose line style draws the grid lines. */
    public JCChartStyle getGridStyle() { return gridStyle; }

    //---------------------------------------------------------------
    // mapping
    //---------------------------------------------------------------

    /**
     * Works out range, spacing and precision, after giving bounds the
     * handler cannot use back to the chart.
     */
    void calcParams() {
	// Repeats until fixBounds returns false.
	while (handler.fixBounds())
	    ;
	handler.calcParams();
    }

    public int toPixel(double v) { return handler.toPixel(v); }

    public double toData(int p) { return handler.toData(p); }

    double range() { return handler.range(); }

    void translate(double v) { handler.translate(v); }

    /** Length of the plot along the axis, in pixels. */
    int pixelLength() {
	Rectangle r = chartArea.plotRect;
	// In pixels.
	return isVertical ? r.height : r.width;
    }

    /**
     * Where the minimum lies: the plot's left edge on a horizontal axis;
     * on a vertical axis, measured up from the bottom of the axis region,
     * which the handlers turn into the plot's bottom edge.
     */
    int pixelStart() {
	Rectangle r = chartArea.plotRect;
	// Example: an axis region 300 high with the plot at y 20 and height 250 gives 300 - 270 = 30.
	return isVertical ? getHeight() - (r.y + r.height) : r.x;
    }

    /**
     * The coordinate across the axis where its line is drawn: the other
     * axis' minimum, maximum, origin or placement location, kept within
     * the plot.
     */
    int linePosition() {
	Rectangle r = chartArea.plotRect;
	// Without an other axis the line lies on the plot's left edge, for a vertical axis, or on its
	// bottom edge, for a horizontal one.
	if (otherAxis == null) return isVertical ? r.x : r.y + r.height;
	int p;
	// Placement codes as at placement. MIN, AUTOMATIC and any other code use the other axis'
	// minimum.
	switch (annotation.realPlacement) {
	case 2:
	    p = otherAxis.toPixel(otherAxis.max.value);
	    break;
	case 4:
	    p = otherAxis.toPixel(placementLocation);
	    break;
	case 5:
	    p = otherAxis.toPixel(otherAxis.origin.value);
	    break;
	default:
	    p = otherAxis.toPixel(otherAxis.min.value);
	    break;
	}
	// Clamped so that the line stays on the plot even when its value lies outside the other axis'
	// range.
	return isVertical ? JCChartUtil.clamp(p, r.x, r.x + r.width)
			  : JCChartUtil.clamp(p, r.y, r.y + r.height);
    }

    /**
     * The first value at or above min on the grid origin + k * inc, the
     * origin taken to the precision of the labels, so that a label's text
     * names the value it stands at, also where a zoom or translate leaves
     * the origin at an off-grid min.
     */
    double firstInc(double inc) {
	double o = JCChartUtil.precCorrect(precision.value, origin.value);
	// The -1e-9 stops rounding from skipping a min that lies on the grid. With origin 0, inc 2.5
	// and min 5 this gives 5. With min 6 it gives 7.5.
	double k = Math.ceil((min.value - o) / inc - 1e-9);
	return o + k * inc;
    }

    /**
     * Stretches the axis region along the plot, keeping its place across it.
     */
    void alongPlot() {
	Rectangle r = chartArea.plotRect;
	// Only the extent along the plot changes. The left or top edge stays.
	if (isVertical)
	    reshape(getLeft(), r.y, getWidth(), r.height);
	else
	    reshape(r.x, getTop(), r.width, getHeight());
    }

    /**
     * Places the axis region beside its line, on the side of its
     * annotations.
     */
    void place() {
	Rectangle r = chartArea.plotRect;
	int line = linePosition();
	int ortho = annotation.extents.ortho;
	// Anchor 1 puts a vertical axis' region right of its line, and anything else puts it left.
	// Anchor 16 puts a horizontal one above its line, and anything else puts it below.
	if (isVertical)
	    reshape(annotation.anchor == 1 ? line : line - ortho, r.y, ortho, r.height);
	else
	    reshape(r.x, annotation.anchor == 16 ? line - ortho : line, r.width, ortho);
    }

    /**
     * Draws the axis line, ticks, annotations and title.
     */
    public void draw(Graphics g) {
	// A hidden axis draws nothing, not even its title.
	if (!isShowing) return;
	super.draw(g);
	Color fg = getForeground();
	// A null foreground keeps the current colour of the Graphics.
	if (fg != null) g.setColor(fg);
	Rectangle r = chartArea.plotRect;
	int line = linePosition();
	if (isVertical)
	    g.drawLine(line, r.y, line, r.y + r.height);
	else
	    g.drawLine(r.x, line, r.x + r.width, line);
	// Drawn in this order: line, ticks, annotations, title.
	handler.drawTicks(g);
	annotation.draw(g);
	title.draw(g);
    }

    /**
     * Grid lines across the plot at multiples of the grid spacing.
     */
    void drawGrid(Graphics g) {
	// A spacing of zero or less could never step past max, so no grid is drawn.
	if (!gridIsShowing || gridSpacing.value <= 0) return;
	Rectangle r = chartArea.plotRect;
	JCLineStyle ls = gridStyle.getLineStyle();
	// The tolerance keeps a line that lies on max from being lost to rounding.
	double e = JCChartUtil.calcError(precision.value);
	for (double v = firstInc(gridSpacing.value); v <= max.value + e;
	     v += gridSpacing.value) {
	    int p = toPixel(v);
	    if (isVertical)
		ls.draw(g, r.x, p, r.x + r.width, p);
	    else
		ls.draw(g, p, r.y, p, r.y + r.height);
	}
    }
}
