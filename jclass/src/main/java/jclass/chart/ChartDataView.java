package jclass.chart;

import java.util.Vector;

import jclass.bwt.JCSerializable;
import jclass.util.JCVector;

/**
 * One set of data of the chart, read from a Chartable, drawn with one
 * chart type against one x and one y axis. Each series of the data keeps
 * the style at its index when new data arrives.
 */
public class ChartDataView extends TrackChange implements JCSerializable {

    JCChart chart = null;
    JCAxis xaxis = null;
    JCAxis yaxis = null;
    int drawingOrder = 0;
    int chartType = JCChart.PLOT;
    /** Values equal to this are holes: not drawn, and lines break there. */
    double holeValue = Double.MAX_VALUE;
    boolean isInverted = false;
    boolean isShowingInLegend = true;
    String name = "";
    Chartable dataSource = null;
    /** the shared x values of ARRAY data */
    double[] x = null;
    ChartDataViewSeries[] series = new ChartDataViewSeries[0];
    JCVector styles = new JCVector();
    JCVector pointLabels = new JCVector();

    public ChartDataView() {
    }

    void setParent(JCChart chart) {
	this.chart = chart;
	// Only a view with no axis yet takes the chart area's first x and y axis; axes set earlier are
	// kept.
	if (xaxis == null) xaxis = chart.chartArea.getXAxis(0);
	if (yaxis == null) yaxis = chart.chartArea.getYAxis(0);
    }

    public String getName() { return name; }

    /**
     * Reads the data of the source into series. ARRAY data: row 0 holds
     * the x values shared by all series, each further row one series.
     * GENERAL data: each pair of rows holds the x and the y values of one
     * series. Series that were there before keep their settings.
     */
    public synchronized void setDataSource(Chartable source) {
	dataSource = source;
	if (source.getName() != null) name = source.getName();
	int rows = source.getNumRows();
	boolean general = source.getDataInterpretation() == 1;
	// GENERAL data with an odd row count ignores the last row, so 5 rows give 2 series from rows 0
	// to 3; ARRAY data with no rows gives none.
	int count = general ? rows / 2 : Math.max(rows - 1, 0);
	x = general ? null : getRow(source, 0);

	ChartDataViewSeries[] old = series;
	series = new ChartDataViewSeries[count];
	for (int i = 0; i < count; i++) {
	    double[] sx = general ? getRow(source, 2 * i) : null;
	    double[] sy = getRow(source, general ? 2 * i + 1 : i + 1);
	    ChartDataViewSeries s;
	    // Old series objects are reused by index so their settings stay; old series past the new
	    // count are dropped.
	    if (i < old.length) {
		s = old[i];
		s.setX(sx);
		s.setY(sy);
		// A first point past the new data's end is moved back to 0.
		if (s.getFirstPoint() > s.maxIndex()) s.firstPoint = 0;
	    }
	    else {
		s = new ChartDataViewSeries();
		s.init(sx, sy, this);
	    }
	    // The drawing order is reset to the index each time data arrives.
	    s.drawingOrder = i;
	    // a source without names gives null or ""
	    String n = source.getSeriesName(i);
	    // An empty or missing name leaves the series' earlier name in place.
	    if (n != null && n.length() > 0) s.name = n;
	    n = source.getSeriesLabel(i);
	    if (n != null && n.length() > 0) s.label = n;
	    series[i] = s;
	}
	// the styles are made now, in the order of the chart's default symbols
	if (count > 0) getChartStyle(count - 1);
	setPointLabels(source.getPointLabels());
	setChanged(true);
    }

    /**
     * A row of the source as doubles; null items and Double.MAX_VALUE
     * become holes.
     */
    double[] getRow(Chartable source, int row) {
	// A row past the end of the source gives an empty array.
	Vector v = (row < source.getNumRows()) ? source.getRow(row) : null;
	int n = (v == null) ? 0 : v.size();
	double[] d = new double[n];
	for (int i = 0; i < n; i++) {
	    Object o = source.getDataItem(row, i);
	    // Non-numeric items become holes as well.
	    if (o instanceof Number && ((Number)o).doubleValue() != Double.MAX_VALUE)
		d[i] = ((Number)o).doubleValue();
	    else
		d[i] = holeValue;
	}
	return d;
    }

    double[] getX() { return x; }

    public ChartDataViewSeries[] getSeries() { return series; }

    public ChartDataViewSeries getSeries(int i) {
	if (i < 0 || i >= series.length)
	    throw new IllegalArgumentException("Invalid series index in ChartDataView");
	return series[i];
    }

    public int getNumSeries() { return series.length; }

    /** The most points of a series. */
    int getNumPoints() {
	int n = 0;
	for (int j = 0; j < series.length; j++)
	    n = Math.max(n, series[j].getLastPoint() + 1);
	return n;
    }

    public int getSeriesIndex(ChartDataViewSeries s) {
	for (int i = 0; i < series.length; i++)
	    if (series[i] == s) return i;
	return -1;
    }

    /**
     * The style of the series at index i, made when first asked for.
     */
    public synchronized JCChartStyle getChartStyle(int i) {
	// Every missing index up to i is filled, so asking for style 5 of an empty list makes styles 0
	// to 5.
	while (styles.size() <= i) {
	    JCChartStyle s = new JCChartStyle(chart);
	    s.parent = this;
	    styles.addElement(s);
	}
	return (JCChartStyle)styles.elementAt(i);
    }

    public synchronized void setChartStyle(int i, JCChartStyle style) {
	if (i < 0 || style == null)
	    throw new IllegalArgumentException("Invalid series style in ChartDataView");
	// Called first so index i exists before setElementAt replaces it.
	getChartStyle(i);
	style.parent = this;
	styles.setElementAt(style, i);
	setChanged(true);
    }

    public int getChartType() { return chartType; }

    /**
     * @param type one of the JCChart types PLOT ... PIE
     */
    public synchronized void setChartType(int type) {
	// The range is checked before the same-value test, so an invalid type always throws,
	// HILO_OPEN_CLOSE included.
	if (type < JCChart.PLOT || type > JCChart.PIE || type == JCChart.HILO_OPEN_CLOSE)
	    throw new IllegalArgumentException("Invalid ChartType in ChartDataView");
	if (chartType == type) return;
	chartType = type;
	setChanged(true);
    }

    public JCAxis getXAxis() { return xaxis; }

    public JCAxis getYAxis() { return yaxis; }

    public synchronized void setXAxis(JCAxis a) {
	// A null axis is ignored without an error.
	if (a == null || xaxis == a) return;
	xaxis = a;
	setChanged(true);
    }

    public synchronized void setYAxis(JCAxis a) {
	if (a == null || yaxis == a) return;
	yaxis = a;
	setChanged(true);
    }

    public boolean getIsInverted() { return isInverted; }

    /**
     * An inverted view runs its x axis up the side and its y axis along
     * the bottom.
     */
    public synchronized void setIsInverted(boolean b) {
	if (isInverted == b) return;
	isInverted = b;
	// The orientation is stored on the axis objects, so it is the axes that change direction, not
	// just this view.
	xaxis.isVertical = b;
	yaxis.isVertical = !b;
	setChanged(true);
    }

    public boolean getIsShowingInLegend() { return isShowingInLegend; }

    public synchronized void setIsShowingInLegend(boolean b) {
	if (isShowingInLegend == b) return;
	isShowingInLegend = b;
	setChanged(true);
    }

    /** Labels of the points, shown by x axes with annotation method POINT_LABELS. */
    public synchronized void setPointLabels(String[] labels) {
	// The labels replace the old ones completely; null leaves no labels.
	pointLabels = new JCVector();
	if (labels != null)
	    for (int i = 0; i < labels.length; i++)
		pointLabels.addElement(labels[i]);
	setChanged(true);
    }

    /**
     * The part of the data shown: the current ranges of the axes.
     */
    void getDataBounds(MinMax xb, MinMax yb) {
	xb.min = xaxis.min.value;
	xb.max = xaxis.max.value;
	yb.min = yaxis.min.value;
	yb.max = yaxis.max.value;
    }

    /**
     * Passes an edited value to an editable source.
     * @return whether the source took it
     */
    boolean editPoint(ChartDataViewSeries s, int index, double value) {
	if (!(dataSource instanceof EditableChartable)) return false;
	int i = getSeriesIndex(s);
	// The rows match setDataSource: series 2 is row 5 in GENERAL data and row 3 in ARRAY data.
	int row = (dataSource.getDataInterpretation() == 1) ? 2 * i + 1 : i + 1;
	return ((EditableChartable)dataSource).setDataItem(row, index, Double.valueOf(value));
    }

    /**
     * A change is passed on to the legend and the chart area; the chart
     * area's change lays out and draws the chart again, legend included.
     */
    public void setChanged(boolean c) {
	super.setChanged(c);
	if (c && chart != null) {
	    // The legend is only flagged, not updated, because the chart area's update right after
	    // redraws it.
	    chart.legend.setChanged(true, false);
	    chart.chartArea.setChanged(true);
	}
    }

    public void recalc() {
    }
}
