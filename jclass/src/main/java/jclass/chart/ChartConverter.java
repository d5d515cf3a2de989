/*
 * Reads named parameters through the chart's getParam and applies them to a JCChart's data view,
 * triggers, header, footer, legend, chart area, axes and series. getParams is the entry point. It
 * stores the shared converter in the static conv field, installs a data source and then calls the
 * per-region helpers. Those helpers all read conv, so they depend on getParams having run first.
 * Each helper builds parameter names from a prefix, such as "legend" plus ".font", and converts
 * the text to ints, colors, fonts or codes using the paired string and value tables declared at
 * the top.
 */
package jclass.chart;

import java.io.StringBufferInputStream;

import jclass.bwt.JCContainer;
import jclass.util.JCConverter;

class ChartConverter {

    /**
     * Each *_strings array pairs with the *_values array below it by position: the name at index i
     * converts to the code at index i, so both arrays must keep the same length and order. The
     * anchor tables also serve the axis title placement.
     */
    final static String[] anchor_strings = {
        "NORTHEAST", "NORTH", "NORTHWEST", "EAST", "WEST", "SOUTHEAST", "SOUTH", "SOUTHWEST"
    };
    final static int[] anchor_values = {
        17, 16, 18,
        1, 2, 33,
        32, 34
    };    
    
    final static String[] border_strings = {"NONE", "ETCHED_IN", "ETCHED_OUT", "IN", "OUT", "PLAIN", "FRAME_IN", "FRAME_OUT"};
    final static int[] border_values = {0, 1, 2, 3, 4, 5, 6, 7};
    
    final static String[] orientation_strings = {"HORIZONTAL", "VERTICAL"};
    final static int[] orientation_values = {0, 1};
    
    final static String[] originPlacement_strings = {"AUTOMATIC", "ZERO", "MIN", "MAX"};
    /**
     * Codes are not in name order here: ZERO converts to 3, MIN to 1 and MAX to 2, so reordering
     * either array changes the code a name yields.
     */
    final static int[] originPlacement_values = {0, 3, 1, 2};

    final static String[] shape_strings = {"NONE", "DOT", "BOX", "TRIANGLE", "DIAMOND", "STAR", "VERT_LINE", "HORIZ_LINE", "CROSS", "CIRCLE", "SQUARE"};
    final static int[] shape_values = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
    
    final static String[] adjust_strings = {"LEFT", "CENTER", "RIGHT"};
    final static int[] adjust_values = {0, 1, 2};    

    final static String[] chartType_strings = {"PLOT", "SCATTER_PLOT", "BAR", "STACKING_BAR", "PIE"};
    /**
     * Chart type codes jump from 1 to 9, so BAR yields 9 rather than its index 2.
     */
    final static int[] chartType_values = {0, 1, 9, 10, 11};

    final static String[] rotation_strings = {"0", "90", "180", "270"};
    final static int[] rotation_values = {0, 1, 2, 3};

    final static String[] annRotation_strings = {"NONE", "90", "270"};
    final static int[] annRotation_values = {0, 1, 3};

    final static String[] annotationMethod_strings = {"VALUE", "VALUE_LABELS", "TIME_LABELS", "POINT_LABELS"};
    final static int[] annotationMethod_values = {0, 1, 2, 3};

    final static String[] eventMod_strings = {"SHIFT", "CTRL", "ALT", "NONE"};
    /**
     * NONE sits last and maps to 0, the same code getParams passes as the default for every
     * trigger's modifiers.
     */
    final static int[] eventMod_values = {1, 2, 8, 0};

    final static String[] placement_strings = {"AUTOMATIC", "ORIGIN", "MIN", "MAX", "VALUE_ANCHORED"};
    final static int[] placement_values = {0, 5, 1, 2, 4};    

    final static String[] timeUnit_strings = {"SECONDS", "MINUTES", "HOURS", "DAYS", "WEEKS", "MONTHS", "YEARS"};
    /**
     * This is the only table of long values, each one a unit length in milliseconds. For example,
     * MINUTES is 60 × 1000 = 60000 and DAYS is 24 × 3600000 = 86400000.
     */
    final static long[] timeUnit_values = {1000L, 60000L, 3600000L, 86400000L, 604800000L, 2678400000L, 31536000000L};

    final static String[] fillPattern_strings = {"NONE", "SOLID", "PER_25", "PER_50", "PER_75", "HORIZ_STRIPE", "VERT_STRIPE", "STRIPE_45", "STRIPE_135", "DIAG_HATCHED", "CROSS_HATCHED"};
    final static int[] fillPattern_values = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10};

    final static String[] linePattern_strings = {"NONE", "SOLID", "LONG_DASH", "SHORT_DASH", "LSL_DASH", "DASH_DOT"};
    final static int[] linePattern_values = {0, 1, 2, 3, 4, 5};

    final static String[] angleUnit_strings = {"DEGREES", "RADIANS", "GRADS"};
    final static int[] angleUnit_values = {1, 2, 3};

    /**
     * Shared converter, assigned only in getParams. Every get*Params helper uses it, so calling a
     * helper before getParams has ever run meets a null field.
     */
    static JCConverter conv;

    /**
     * Applies every parameter group in a fixed order. Only data view 0 is configured, and its axes
     * and series are reached through it. The series loop depends on the data source already being
     * installed, because the series count is read from the view.
     */
    static void getParams(JCChart chart) {
	conv = JCContainer.getConverter();
	ChartDataView dataView = chart.getDataView(0);
	// Stays null when neither parameter is present or when construction throws. In that case
	// setDataSource is skipped and the view keeps whatever source it had.
	InputStreamDataSource ds = null;
	String value;
	
	// look for data or dataFile parameter. Data has precedence over dataFile
	if ((value = chart.getParam("data")) == null) { // not included
	    if ((value = chart.getParam("dataFile")) == null) { // not included
		System.err.println("no data or dataFile parameter");
	    }
	    else {
		try {
		    // The dataFile value is passed together with the applet's document base URL, so the
		    // file location is tied to the hosting page.
		    ds = new URLDataSource(chart.getApplet().getDocumentBase(), value);
		}
		catch(Exception e) {
		    System.err.println( "Error reading in 'dataFile' parameter");
		    ds = null;
		}
	    }
	}
	else {   // data parameter
	    try {
		// The inline text is wrapped as a byte stream, so both branches produce an
		// InputStreamDataSource for the same setDataSource call.
		ds = new InputStreamDataSource(
		    new StringBufferInputStream(value));
	    }
	    catch(Exception e) {
		System.err.println( "Error reading in 'data' parameter");
		ds = null;
	    }
	}
	if (ds == null)
	    System.err.println("no data source!");
	else {
	    dataView.setDataSource(ds);
	}

	// get triggers
	if ((value = chart.getParam("rotateTrigger")) != null) {
	    // Each trigger parameter that is present adds its own trigger, so up to three can be
	    // created. The value names a modifier such as CTRL, with 0 (NONE) passed as the default.
	    // The action code is 0 for rotate, 1 for zoom and 2 for translate.
	    EventTrigger evt = chart.addTrigger();
	    evt.setModifiers(conv.toEnum(value, "rotate trigger", eventMod_strings, eventMod_values, 0));
	    evt.setAction(0);
	}
	if ((value = chart.getParam("zoomTrigger")) != null) {
	    EventTrigger evt = chart.addTrigger();
	    evt.setModifiers(conv.toEnum(value, "zoom trigger", eventMod_strings, eventMod_values, 0));
	    evt.setAction(1);
	}
	if ((value = chart.getParam("translateTrigger")) != null) {
	    EventTrigger evt = chart.addTrigger();
	    evt.setModifiers(conv.toEnum(value, "translate trigger", eventMod_strings, eventMod_values, 0));
	    evt.setAction(2);
	}

	// data view properties
	dataView.setIsInverted(conv.toBoolean(chart.getParam("data.isInverted"), dataView.getIsInverted())); 
	// Properties read unconditionally pass the view's current value as the converter default; this
	// pattern repeats throughout the class.
	dataView.setChartType(conv.toEnum(chart.getParam("data.chartType"), "chart type", chartType_strings, chartType_values, dataView.getChartType()));
	dataView.setIsShowingInLegend(conv.toBoolean(chart.getParam("data.isShowingInLegend"), dataView.getIsShowingInLegend()));
	if ((value = chart.getParam("data.pointLabels")) != null)
	    dataView.setPointLabels(conv.toStringList(value));

	// get any series parameters -- note: datasource must already be set!
	for (int i = 0; i < dataView.getNumSeries(); i++) 
	    getSeriesParams(chart, dataView.getSeries(i), "data.series"+(i+1));
	

	// Header and footer both go through getTitleParams, so "header.text" and "footer.text" are
	// read by the same code.
	getTitleParams(chart, chart.getHeader(), "header");
	getTitleParams(chart, chart.getFooter(), "footer");
	getLegendParams(chart, chart.getLegend(), "legend");
	getChartAreaParams(chart, chart.getChartArea(), "chartArea");
	// Axis parameters apply to the x and y axes of data view 0, because the axes are taken from
	// that view.
	JCAxis x = dataView.getXAxis();
	JCAxis y = dataView.getYAxis();
	getAxisParams(chart, x, "xaxis");
	getAxisParams(chart, y, "yaxis");
    }

    /**
     * Reads title properties under prefix s; for example, s = "footer" reads footer.font and
     * footer.borderWidth.
     */
    static void getTitleParams(JCChart chart, JCTitle title, String s) {
        title.getLabel().setText(chart.getParam(s+".text"), true);
        title.setFont(conv.toFont(chart.getParam(s+".font"), title.getFont()));
        title.setBackground(conv.toColor(chart.getParam(s+".background"), title.getBackground()));
        title.setForeground(conv.toColor(chart.getParam(s+".foreground"), title.getForeground()));
	title.setIsShowing(conv.toBoolean(chart.getParam(s+".isShowing"), title.getIsShowing()));
        // The second argument, built from the prefix, is a readable name for the property that is
        // handed to the converter along with the tables.
        title.setBorderType(conv.toEnum(chart.getParam(s+".borderType"), s+" border type", border_strings, border_values, title.getBorderType()));
	title.setBorderWidth(conv.toInt(chart.getParam(s+".borderWidth"), title.getBorderWidth()));
	// Geometry is set only when its parameter exists. Its default is a fixed 0 rather than the
	// current value, unlike the properties above.
	if (chart.getParam(s+".top") != null)
	    title.setTop(conv.toInt(chart.getParam(s+".top"), 0));
	if (chart.getParam(s+".left") != null)
	    title.setLeft(conv.toInt(chart.getParam(s+".left"), 0));
	if (chart.getParam(s+".width") != null)
	    title.setWidth(conv.toInt(chart.getParam(s+".width"), 0));
	if (chart.getParam(s+".height") != null)
	    title.setHeight(conv.toInt(chart.getParam(s+".height"), 0));
    }


    static void getLegendParams(JCChart chart, JCLegend legend, String s) {
        legend.setFont(conv.toFont(chart.getParam(s+".font"), legend.getFont()));
        legend.setBackground(conv.toColor(chart.getParam(s+".background"), legend.getBackground()));
        legend.setForeground(conv.toColor(chart.getParam(s+".foreground"), legend.getForeground()));
	// The anchor and orientation tables turn names such as SOUTHEAST or VERTICAL into the codes
	// stored on the legend.
	legend.setAnchor(conv.toEnum(chart.getParam(s+".anchor"), "legend anchor", anchor_strings, anchor_values, legend.getAnchor()));
	legend.setOrientation(conv.toEnum(chart.getParam(s+".orientation"), "legend orientation", orientation_strings, orientation_values, legend.getOrientation()));
	legend.setIsShowing(conv.toBoolean(chart.getParam(s+".isShowing"), legend.getIsShowing()));
        legend.setBorderType(conv.toEnum(chart.getParam(s+".borderType"), s+" border type", border_strings, border_values, legend.getBorderType()));
	legend.setBorderWidth(conv.toInt(chart.getParam(s+".borderWidth"), legend.getBorderWidth()));
	if (chart.getParam(s+".top") != null)
	    legend.setTop(conv.toInt(chart.getParam(s+".top"), 0));
	if (chart.getParam(s+".left") != null)
	    legend.setLeft(conv.toInt(chart.getParam(s+".left"), 0));
	if (chart.getParam(s+".width") != null)
	    legend.setWidth(conv.toInt(chart.getParam(s+".width"), 0));
	if (chart.getParam(s+".height") != null)
	    legend.setHeight(conv.toInt(chart.getParam(s+".height"), 0));
    }

    /**
     * Besides the area's own look and geometry, this reaches into the nested plot area for its
     * colors and four edges, for example chartArea.plotArea.left. It also sets depth, elevation,
     * rotation, angle unit and fast action.
     */
    static void getChartAreaParams(JCChart chart, JCChartArea chartArea, String s) {
        chartArea.setBackground(conv.toColor(chart.getParam(s+".background"), chartArea.getBackground()));
        chartArea.setForeground(conv.toColor(chart.getParam(s+".foreground"), chartArea.getForeground()));
	chartArea.setIsShowing(conv.toBoolean(chart.getParam(s+".isShowing"), chartArea.getIsShowing()));
        chartArea.setBorderType(conv.toEnum(chart.getParam(s+".borderType"), s+" border type", border_strings, border_values, chartArea.getBorderType()));
	chartArea.setBorderWidth(conv.toInt(chart.getParam(s+".borderWidth"), chartArea.getBorderWidth()));	
	chartArea.setAxisBoundingBox(conv.toBoolean(chart.getParam(s+".axisBoundingBox"), chartArea.getAxisBoundingBox()));

	chartArea.getPlotArea().setForeground(conv.toColor(chart.getParam(s+".plotArea.foreground"), chartArea.getPlotArea().getForeground()));
	chartArea.getPlotArea().setBackground(conv.toColor(chart.getParam(s+".plotArea.background"), chartArea.getPlotArea().getBackground()));
	// Unlike the outer geometry further down, the plot area edges are always set, each using its
	// current value as the default.
	chartArea.getPlotArea().setLeft(conv.toInt(chart.getParam(s+".plotArea.left"), chartArea.getPlotArea().getLeft()));
	chartArea.getPlotArea().setRight(conv.toInt(chart.getParam(s+".plotArea.right"), chartArea.getPlotArea().getRight()));
	chartArea.getPlotArea().setTop(conv.toInt(chart.getParam(s+".plotArea.top"), chartArea.getPlotArea().getTop()));
	chartArea.getPlotArea().setBottom(conv.toInt(chart.getParam(s+".plotArea.bottom"), chartArea.getPlotArea().getBottom()));

	chartArea.setDepth(conv.toInt(chart.getParam(s+".depth"), chartArea.getDepth()));
	chartArea.setElevation(conv.toInt(chart.getParam(s+".elevation"), chartArea.getElevation()));
	chartArea.setRotation(conv.toInt(chart.getParam(s+".rotation"), chartArea.getRotation()));
	// Rotation above is read as a plain integer, while the angle unit name converts through its
	// table; for example, RADIANS gives 2.
	chartArea.setAngleUnit(conv.toEnum(chart.getParam(s+".angleUnit"), s+" angle unit", angleUnit_strings, angleUnit_values, chartArea.getAngleUnit()));
	chartArea.setFastAction(conv.toBoolean(chart.getParam(s+".fastAction"), chartArea.getFastAction()));
	
	if (chart.getParam(s+".top") != null)
	    chartArea.setTop(conv.toInt(chart.getParam(s+".top"), 0));
	if (chart.getParam(s+".left") != null)
	    chartArea.setLeft(conv.toInt(chart.getParam(s+".left"), 0));
	if (chart.getParam(s+".width") != null)
	    chartArea.setWidth(conv.toInt(chart.getParam(s+".width"), 0));
	if (chart.getParam(s+".height") != null)
	    chartArea.setHeight(conv.toInt(chart.getParam(s+".height"), 0));
    }
    

    /**
     * Reads axis parameters under prefix s, which getParams supplies as "xaxis" or "yaxis".
     */
    static void getAxisParams(JCChart chart, JCAxis axis, String s) {
	String value;
	((ChartRegion)axis).setIsShowing(conv.toBoolean(chart.getParam(s+".isShowing"), ((ChartRegion)axis).getIsShowing()));
	axis.setIsLogarithmic(conv.toBoolean(chart.getParam(s+".isLogarithmic"), axis.getIsLogarithmic()));
	axis.setAnnotationRotation(conv.toEnum(chart.getParam(s+".annotationRotation"), s+" annotation rotation", annRotation_strings, annRotation_values, axis.getAnnotationRotation()));
	axis.setAnnotationMethod(conv.toEnum(chart.getParam(s+".annotationMethod"), s+" annotation method", annotationMethod_strings, annotationMethod_values, axis.getAnnotationMethod()));
	axis.setPlacement(conv.toEnum(chart.getParam(s+".placement"), s+" placement", placement_strings, placement_values, axis.getPlacement()));
	axis.setPlacementLocation(conv.toDouble(chart.getParam(s+".placementLocation"), axis.getPlacementLocation()));
	axis.setTimeBase(conv.toDate(chart.getParam(s+".timeBase"), axis.getTimeBase()));
	axis.setTimeUnit(conv.toEnum(chart.getParam(s+".timeUnit"), s+" time unit", timeUnit_strings, timeUnit_values, axis.getTimeUnit()));
	if ((value = chart.getParam(s+".timeFormat")) != null)
	    axis.setTimeFormat(value);
	// Range, precision, spacing and origin are applied only when their parameter is present, so an
	// axis without them gets no explicit value for these properties from this method.
	if ((value = chart.getParam(s+".min")) != null)
	    axis.setMin(conv.toDouble(value, axis.getMin()));
	if ((value = chart.getParam(s+".max")) != null)
	    axis.setMax(conv.toDouble(value, axis.getMax()));
	if ((value = chart.getParam(s+".precision")) != null)
	    axis.setPrecision(conv.toInt(value, axis.getPrecision()));
	if ((value = chart.getParam(s+".tickSpacing")) != null)
	    axis.setTickSpacing(conv.toDouble(value, axis.getTickSpacing()));
	if ((value = chart.getParam(s+".numSpacing")) != null)
	    axis.setNumSpacing(conv.toDouble(value, axis.getNumSpacing()));
	if ((value = chart.getParam(s+".origin")) != null)
	    axis.setOrigin(conv.toDouble(value, axis.getOrigin()));
	axis.setOriginPlacement(conv.toEnum(chart.getParam(s+".originPlacement"), s+" origin placement", originPlacement_strings, originPlacement_values, axis.getOriginPlacement()));
	JCAxisTitle at = axis.getTitle();
	// An axis may have no title object. One is created and attached first, so the title parameters
	// that follow always have a target.
	if (at == null) {
	    at = new JCAxisTitle();
	    axis.setTitle(at);
	}
	if ((value = chart.getParam(s+".title.text")) != null)
	    at.setText(value, true);
	// Title placement reuses the anchor tables, so it accepts the same eight compass names as the
	// legend anchor.
	at.setPlacement(conv.toEnum(chart.getParam(s+".title.placement"), s+" title placement", anchor_strings, anchor_values, at.getPlacement()));
	at.setAdjust(conv.toEnum(chart.getParam(s+".title.adjust"), s+" title adjust", adjust_strings, adjust_values, at.getAdjust()));
	// Rotation names are the strings "0" to "270" and convert to step codes 0 to 3; for example,
	// "180" gives 2.
	at.setRotation(conv.toEnum(chart.getParam(s+".title.rotation"), s+" title rotation", rotation_strings, rotation_values, at.getRotation()));
	axis.setGridIsShowing(conv.toBoolean(chart.getParam(s+".gridIsShowing"), axis.getGridIsShowing()));
	if ((value = chart.getParam(s+".gridSpacing")) != null)
	    axis.setGridSpacing(conv.toDouble(value, axis.getGridSpacing()));
	// The grid color goes on the line style held by the axis grid style.
	JCLineStyle lStyle = axis.getGridStyle().getLineStyle();
	lStyle.setColor(conv.toColor(chart.getParam(s+".gridColor"), lStyle.getColor()));
	if ((value = chart.getParam(s+".valueLabels")) != null) {
	    // list of value/label pairs; an unpaired trailing value is ignored
	    String vals[] = conv.toStringList(value);
	    // Elements are used two at a time. For example, the list 1, Low, 2, High, 3 adds the
	    // labels (1.0, Low) and (2.0, High) and leaves 3 unused. Each value is converted with 0.0
	    // passed as its default.
	    for (int i = 0; i + 1 < vals.length; i += 2) {
		axis.addValueLabel(new JCValueLabel(conv.toDouble(vals[i], 0.0), vals[i+1]));
	    }
	}

	axis.setIsEditable(conv.toBoolean(chart.getParam(s+".isEditable"), axis.getIsEditable()));
    }


    /**
     * Reads one series under a one-based prefix built in getParams, so series index 0 reads names
     * such as data.series1.line.color.
     */
    static void getSeriesParams(JCChart chart, ChartDataViewSeries series, String s) {
	String value;
	// Line, symbol and fill settings go on the series style object, while visibility, point range
	// and label go on the series itself.
	JCChartStyle style = series.getStyle();
	style.setLineColor(conv.toColor(chart.getParam(s+".line.color"), style.getLineColor()));
	style.setLineWidth(conv.toInt(chart.getParam(s+".line.width"), style.getLineWidth()));
	style.setSymbolColor(conv.toColor(chart.getParam(s+".symbol.color"), style.getSymbolColor()));
	style.setSymbolShape(conv.toEnum(chart.getParam(s+".symbol.shape"), s+" symbol shape", shape_strings, shape_values, style.getSymbolShape()));
	style.setSymbolSize(conv.toInt(chart.getParam(s+".symbol.size"), style.getSymbolSize()));

	style.setFillColor(conv.toColor(chart.getParam(s+".fill.color"), style.getFillColor()));
	// Unlike the other conversions, the fill image conversion also receives the chart.
	style.setFillImage(conv.toImage(chart, chart.getParam(s+".fill.image"), style.getFillImage()));
	series.setIsShowing(conv.toBoolean(chart.getParam(s+".isShowing"), series.getIsShowing()));
	series.setIsIncluded(conv.toBoolean(chart.getParam(s+".isIncluded"), series.getIsIncluded()));
	series.setIsShowingInLegend(conv.toBoolean(chart.getParam(s+".isShowingInLegend"), series.getIsShowingInLegend()));

	// firstPoint, lastPoint and label are set only when present; the properties above always pass
	// their current values as defaults.
	if ((value = chart.getParam(s+".firstPoint")) != null)
	    series.setFirstPoint(conv.toInt(value, series.getFirstPoint()));
	if ((value = chart.getParam(s+".lastPoint")) != null)
	    series.setLastPoint(conv.toInt(value, series.getLastPoint()));

	if ((value = chart.getParam(s+".label")) != null)
	    series.setLabel(value);

    }

}
