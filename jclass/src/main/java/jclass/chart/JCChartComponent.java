/*
 * Exposes the settings of the chart's first two data views, its chart area, its first x and y
 * axes, header, footer and legend as flat get and set pairs. Each pair forwards to the part it
 * names through getDataView, getChartArea, getHeader, getFooter or getLegend. No state is kept
 * here: every call looks the part up again, so a view or axis replaced on the chart is what the
 * next call reaches. Only setting the second view's chart type creates a view when there is none;
 * the other data-view accessors work on whatever view is already at the index.
 */
package jclass.chart;

/**
 * A JCChart whose parts' settings are also simple properties of the chart
 * itself, for use as a bean: two data views, the first x and y axes, the
 * titles and the legend.
 */
public class JCChartComponent extends JCChart {

    /**
     * Nothing is added to what the superclass builds; the axis accessors below rely on the chart
     * area having an axis at index 0, and a JCChartArea is built with one x and one y axis.
     */
    public JCChartComponent() {
	super();
    }

    /** The data view at index i, made when there is none yet. */
    ChartDataView view(int i) {
	// getDataView may give null for an index with no view; then addDataView(i) is called and its
	// result is handed back instead, so this helper is how a setter gets a view to change.
	ChartDataView v = getDataView(i);
	return (v != null) ? v : addDataView(i);
    }

    //---------------------------------------------------------------
    // data views
    //---------------------------------------------------------------

    public ChartDataView getDataView1() { return getDataView(0); }
    /**
     * Replacing view 0 is safe for drawing because the chart area keys its drawing objects by view
     * and makes one for a view it has not seen at the next recalc or paint.
     */
    public void setDataView1(ChartDataView v) { setDataView(0, v); }

    /**
     * Unlike the setter for the second view's type, these go straight to getDataView(0) and never
     * create the view.
     */
    public int getDataView1ChartType() { return getDataView(0).getChartType(); }
    public void setDataView1ChartType(int type) { getDataView(0).setChartType(type); }

    /**
     * With a chart of one view there is nothing at index 1, and the getter then gives what
     * getDataView gives for a missing index.
     */
    public ChartDataView getDataView2() { return getDataView(1); }
    public void setDataView2(ChartDataView v) { setDataView(1, v); }

    public int getDataView2ChartType() {
	// Reading never makes a view: with no second view the answer is the PLOT type and the chart is
	// left untouched.
	return (getDataView(1) == null) ? PLOT : getDataView(1).getChartType();
    }
    /**
     * Setting goes through view(1), so it adds a second view when there is none; a view whose type
     * changed gets a new drawing object from the chart area's getDrawable on its next use.
     */
    public void setDataView2ChartType(int type) { view(1).setChartType(type); }

    /** Whether the data views run their x axes up the side. */
    public boolean getDataViewIsInverted() { return getDataView(0).getIsInverted(); }

    /**
     * The flag is read from view 0 alone but written to each of the getNumData() views, so after a
     * set every view agrees with what the getter reports.
     */
    public void setDataViewIsInverted(boolean b) {
	for (int i = 0; i < getNumData(); i++)
	    getDataView(i).setIsInverted(b);
    }

    //---------------------------------------------------------------
    // chart area
    //---------------------------------------------------------------

    public boolean getAxisBoundingBox() { return getChartArea().getAxisBoundingBox(); }
    /**
     * The bounding box is a rectangle the chart area draws around the plot rectangle after the
     * axes; setting it marks the area changed.
     */
    public void setAxisBoundingBox(boolean b) { getChartArea().setAxisBoundingBox(b); }

    /**
     * When true, the chart area's paint leaves out the data views for as long as a mouse rotate,
     * zoom or translate is running and draws them again once it ends. Setting it does not mark the
     * area changed, so it is first seen at the next paint.
     */
    public boolean getFastAction() { return getChartArea().getFastAction(); }
    public void setFastAction(boolean b) { getChartArea().setFastAction(b); }

    /**
     * Depth, elevation and rotation each mark the chart area changed when set. Cancelling a
     * running mouse action puts elevation and rotation back to the values saved at the press, so a
     * value set here during an action is lost on cancel.
     */
    public int getDepth() { return getChartArea().getDepth(); }
    public void setDepth(int d) { getChartArea().setDepth(d); }

    public int getElevation() { return getChartArea().getElevation(); }
    public void setElevation(int e) { getChartArea().setElevation(e); }

    public int getRotation() { return getChartArea().getRotation(); }
    public void setRotation(int r) { getChartArea().setRotation(r); }

    //---------------------------------------------------------------
    // the first x axis
    //---------------------------------------------------------------

    JCAxis x1() { return getChartArea().getXAxis(0); }

    /**
     * Each X1 pair calls x1(), which gives the chart area's x axis at index 0, or null when there
     * is no axis at that index.
     */
    public boolean getX1AxisIsLogarithmic() { return x1().getIsLogarithmic(); }
    public void setX1AxisIsLogarithmic(boolean v) { x1().setIsLogarithmic(v); }

    public boolean getX1AxisIsReversed() { return x1().getIsReversed(); }
    public void setX1AxisIsReversed(boolean v) { x1().setIsReversed(v); }

    public boolean getX1AxisIsShowing() { return x1().getIsShowing(); }
    public void setX1AxisIsShowing(boolean v) { x1().setIsShowing(v); }

    public int getX1AxisAnnotationRotation() { return x1().getAnnotationRotation(); }
    public void setX1AxisAnnotationRotation(int v) { x1().setAnnotationRotation(v); }

    public int getX1AxisPlacement() { return x1().getPlacement(); }
    public void setX1AxisPlacement(int v) { x1().setPlacement(v); }

    public int getX1AxisAnnotationMethod() { return x1().getAnnotationMethod(); }
    public void setX1AxisAnnotationMethod(int v) { x1().setAnnotationMethod(v); }

    public int getX1AxisPrecision() { return x1().getPrecision(); }
    public void setX1AxisPrecision(int v) { x1().setPrecision(v); }

    public boolean getX1AxisPrecisionIsDefault() { return x1().getPrecisionIsDefault(); }
    public void setX1AxisPrecisionIsDefault(boolean v) { x1().setPrecisionIsDefault(v); }

    public double getX1AxisNumSpacing() { return x1().getNumSpacing(); }
    public void setX1AxisNumSpacing(double v) { x1().setNumSpacing(v); }

    public boolean getX1AxisNumSpacingIsDefault() { return x1().getNumSpacingIsDefault(); }
    public void setX1AxisNumSpacingIsDefault(boolean v) { x1().setNumSpacingIsDefault(v); }

    public double getX1AxisTickSpacing() { return x1().getTickSpacing(); }
    public void setX1AxisTickSpacing(double v) { x1().setTickSpacing(v); }

    public boolean getX1AxisTickSpacingIsDefault() { return x1().getTickSpacingIsDefault(); }
    public void setX1AxisTickSpacingIsDefault(boolean v) { x1().setTickSpacingIsDefault(v); }

    public double getX1AxisGridSpacing() { return x1().getGridSpacing(); }
    public void setX1AxisGridSpacing(double v) { x1().setGridSpacing(v); }

    public boolean getX1AxisGridSpacingIsDefault() { return x1().getGridSpacingIsDefault(); }
    public void setX1AxisGridSpacingIsDefault(boolean v) { x1().setGridSpacingIsDefault(v); }

    public boolean getX1AxisGridIsShowing() { return x1().getGridIsShowing(); }
    public void setX1AxisGridIsShowing(boolean v) { x1().setGridIsShowing(v); }

    public long getX1AxisTimeUnit() { return x1().getTimeUnit(); }
    public void setX1AxisTimeUnit(long v) { x1().setTimeUnit(v); }

    public String getX1AxisTimeFormat() { return x1().getTimeFormat(); }
    public void setX1AxisTimeFormat(String v) { x1().setTimeFormat(v); }

    public boolean getX1AxisTimeFormatIsDefault() { return x1().getTimeFormatIsDefault(); }
    public void setX1AxisTimeFormatIsDefault(boolean v) { x1().setTimeFormatIsDefault(v); }

    /**
     * The first x axis is the default horizontal action axis, so mouse zoom and translate also
     * move these bounds, and a cancel restores the min and max saved at the press.
     * JCChartArea.reset sets both isDefault flags of every axis back to true, which gives the axis
     * its automatic range again and drops a value set here.
     */
    public double getX1AxisMin() { return x1().getMin(); }
    public void setX1AxisMin(double v) { x1().setMin(v); }

    public boolean getX1AxisMinIsDefault() { return x1().getMinIsDefault(); }
    public void setX1AxisMinIsDefault(boolean v) { x1().setMinIsDefault(v); }

    public double getX1AxisMax() { return x1().getMax(); }
    public void setX1AxisMax(double v) { x1().setMax(v); }

    public boolean getX1AxisMaxIsDefault() { return x1().getMaxIsDefault(); }
    public void setX1AxisMaxIsDefault(boolean v) { x1().setMaxIsDefault(v); }

    public double getX1AxisOrigin() { return x1().getOrigin(); }
    public void setX1AxisOrigin(double v) { x1().setOrigin(v); }

    public boolean getX1AxisOriginIsDefault() { return x1().getOriginIsDefault(); }
    public void setX1AxisOriginIsDefault(boolean v) { x1().setOriginIsDefault(v); }

    public int getX1AxisOriginPlacement() { return x1().getOriginPlacement(); }
    public void setX1AxisOriginPlacement(int v) { x1().setOriginPlacement(v); }

    /**
     * recalc in the chart area recalculates each axis title and fixes its placement before the
     * annotation extents that size the plot rectangle are worked out, so title changes take effect
     * at the next layout.
     */
    public String getX1AxisTitleText() { return x1().getTitle().getText(); }

    /** Sets the text of the title of the first x axis. */
    public void setX1AxisTitleText(String text) {
	// This reaches the same axis as x1(), through getXAxis(0) directly; setText gets true as its
	// second argument, as the y axis title setter does.
	getChartArea().getXAxis(0).getTitle().setText(text, true);
    }

    public boolean getX1AxisTitleIsShowing() { return x1().getTitle().getIsShowing(); }

    /** Shows or hides the title of the first x axis. */
    public void setX1AxisTitleIsShowing(boolean b) {
	getChartArea().getXAxis(0).getTitle().setIsShowing(b);
    }

    //---------------------------------------------------------------
    // the first y axis
    //---------------------------------------------------------------

    JCAxis y1() { return getChartArea().getYAxis(0); }

    /**
     * Each Y1 pair calls y1(), the chart area's y axis at index 0, which is also the default
     * vertical action axis moved by mouse zoom and translate.
     */
    public boolean getY1AxisIsLogarithmic() { return y1().getIsLogarithmic(); }
    public void setY1AxisIsLogarithmic(boolean v) { y1().setIsLogarithmic(v); }

    public boolean getY1AxisIsReversed() { return y1().getIsReversed(); }
    public void setY1AxisIsReversed(boolean v) { y1().setIsReversed(v); }

    public boolean getY1AxisIsShowing() { return y1().getIsShowing(); }
    public void setY1AxisIsShowing(boolean v) { y1().setIsShowing(v); }

    public int getY1AxisAnnotationRotation() { return y1().getAnnotationRotation(); }
    public void setY1AxisAnnotationRotation(int v) { y1().setAnnotationRotation(v); }

    public int getY1AxisPlacement() { return y1().getPlacement(); }
    public void setY1AxisPlacement(int v) { y1().setPlacement(v); }

    public int getY1AxisAnnotationMethod() { return y1().getAnnotationMethod(); }
    public void setY1AxisAnnotationMethod(int v) { y1().setAnnotationMethod(v); }

    public int getY1AxisPrecision() { return y1().getPrecision(); }
    public void setY1AxisPrecision(int v) { y1().setPrecision(v); }

    public boolean getY1AxisPrecisionIsDefault() { return y1().getPrecisionIsDefault(); }
    public void setY1AxisPrecisionIsDefault(boolean v) { y1().setPrecisionIsDefault(v); }

    public double getY1AxisNumSpacing() { return y1().getNumSpacing(); }
    public void setY1AxisNumSpacing(double v) { y1().setNumSpacing(v); }

    public boolean getY1AxisNumSpacingIsDefault() { return y1().getNumSpacingIsDefault(); }
    public void setY1AxisNumSpacingIsDefault(boolean v) { y1().setNumSpacingIsDefault(v); }

    public double getY1AxisTickSpacing() { return y1().getTickSpacing(); }
    public void setY1AxisTickSpacing(double v) { y1().setTickSpacing(v); }

    public boolean getY1AxisTickSpacingIsDefault() { return y1().getTickSpacingIsDefault(); }
    public void setY1AxisTickSpacingIsDefault(boolean v) { y1().setTickSpacingIsDefault(v); }

    public double getY1AxisGridSpacing() { return y1().getGridSpacing(); }
    public void setY1AxisGridSpacing(double v) { y1().setGridSpacing(v); }

    public boolean getY1AxisGridSpacingIsDefault() { return y1().getGridSpacingIsDefault(); }
    public void setY1AxisGridSpacingIsDefault(boolean v) { y1().setGridSpacingIsDefault(v); }

    public boolean getY1AxisGridIsShowing() { return y1().getGridIsShowing(); }
    public void setY1AxisGridIsShowing(boolean v) { y1().setGridIsShowing(v); }

    public long getY1AxisTimeUnit() { return y1().getTimeUnit(); }
    public void setY1AxisTimeUnit(long v) { y1().setTimeUnit(v); }

    public String getY1AxisTimeFormat() { return y1().getTimeFormat(); }
    public void setY1AxisTimeFormat(String v) { y1().setTimeFormat(v); }

    public boolean getY1AxisTimeFormatIsDefault() { return y1().getTimeFormatIsDefault(); }
    public void setY1AxisTimeFormatIsDefault(boolean v) { y1().setTimeFormatIsDefault(v); }

    /**
     * The data limits the chart area gathers for this axis come, for a stacking-bar view, from the
     * stacked totals through SBarChartDraw.getStackMinMax rather than from each series alone; a
     * min set here is given up again by a reset, as for the x axis.
     */
    public double getY1AxisMin() { return y1().getMin(); }
    public void setY1AxisMin(double v) { y1().setMin(v); }

    public boolean getY1AxisMinIsDefault() { return y1().getMinIsDefault(); }
    public void setY1AxisMinIsDefault(boolean v) { y1().setMinIsDefault(v); }

    public double getY1AxisMax() { return y1().getMax(); }
    public void setY1AxisMax(double v) { y1().setMax(v); }

    public boolean getY1AxisMaxIsDefault() { return y1().getMaxIsDefault(); }
    public void setY1AxisMaxIsDefault(boolean v) { y1().setMaxIsDefault(v); }

    public double getY1AxisOrigin() { return y1().getOrigin(); }
    public void setY1AxisOrigin(double v) { y1().setOrigin(v); }

    public boolean getY1AxisOriginIsDefault() { return y1().getOriginIsDefault(); }
    public void setY1AxisOriginIsDefault(boolean v) { y1().setOriginIsDefault(v); }

    public int getY1AxisOriginPlacement() { return y1().getOriginPlacement(); }
    public void setY1AxisOriginPlacement(int v) { y1().setOriginPlacement(v); }

    public String getY1AxisTitleText() { return y1().getTitle().getText(); }
    /**
     * Unlike the header and footer setters, the axis title setters pass true as a second argument
     * to setText.
     */
    public void setY1AxisTitleText(String text) { y1().getTitle().setText(text, true); }

    public boolean getY1AxisTitleIsShowing() { return y1().getTitle().getIsShowing(); }
    public void setY1AxisTitleIsShowing(boolean b) { y1().getTitle().setIsShowing(b); }

    //---------------------------------------------------------------
    // titles and legend
    //---------------------------------------------------------------

    public String getHeaderText() { return getHeader().getText(); }
    /**
     * Header and footer setters call the one-argument setText and pass the text straight on.
     */
    public void setHeaderText(String text) { getHeader().setText(text); }

    public boolean getHeaderIsShowing() { return getHeader().getIsShowing(); }
    public void setHeaderIsShowing(boolean b) { getHeader().setIsShowing(b); }

    public String getFooterText() { return getFooter().getText(); }
    public void setFooterText(String text) { getFooter().setText(text); }

    public boolean getFooterIsShowing() { return getFooter().getIsShowing(); }
    public void setFooterIsShowing(boolean b) { getFooter().setIsShowing(b); }

    /**
     * Legend settings are stored by the legend itself; no range check on the anchor or orientation
     * is made here.
     */
    public boolean getLegendIsShowing() { return getLegend().getIsShowing(); }
    public void setLegendIsShowing(boolean b) { getLegend().setIsShowing(b); }

    public int getLegendAnchor() { return getLegend().getAnchor(); }
    public void setLegendAnchor(int a) { getLegend().setAnchor(a); }

    public int getLegendOrientation() { return getLegend().getOrientation(); }
    public void setLegendOrientation(int o) { getLegend().setOrientation(o); }
}
