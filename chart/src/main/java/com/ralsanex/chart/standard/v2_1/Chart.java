package com.ralsanex.chart.standard.v2_1;

import com.ralsanex.chart.core.v2_1.ChartBuilder;
import com.ralsanex.chart.core.v2_1.ChartGraphics;
import com.ralsanex.chart.core.v2_1.ChartProperties;
import com.ralsanex.chart.core.v2_1.ClickCallbackGenerator;
import com.ralsanex.chart.core.v2_1.Customizer;
import com.ralsanex.chart.core.v2_1.DataModel;
import com.ralsanex.chart.core.v2_1.PropertySet;
import com.ralsanex.chart.core.v2_1.ViewModes;
import com.ralsanex.chart.core.v2_1.events.DataUpdateEvent;
import com.ralsanex.chart.core.v2_1.events.DataUpdateListener;
import com.ralsanex.chart.core.v2_1.events.PropertyUpdateEvent;
import com.ralsanex.chart.core.v2_1.events.PropertyUpdateListener;
import com.ralsanex.chart.core.v2_1.graphics.BufferedCanvas3D;
import com.ralsanex.chart.core.v2_1.graphics.ColorArray;
import com.ralsanex.chart.core.v2_1.graphics.Drawable;
import com.ralsanex.chart.core.v2_1.graphics.Point3D;
import com.ralsanex.chart.core.v2_1.graphics.RelativePosition;
import com.ralsanex.chart.core.v2_1.graphics.StandardColors;
import com.ralsanex.chart.datamodels.v2_1.SampleData;
import com.ralsanex.chart.overlay.core.v2_1.NumericFormatter;
import com.ralsanex.chart.standard.v2_1.events.ChartClickListener;
import com.ralsanex.chart.standard.v2_1.parts.DefaultStyleCustomizer;
import com.ralsanex.chart.standard.v2_1.parts.TitlePlate;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * The <code>Chart</code> class is the component that displays a chart.
 * It holds the data model and the chart properties, uses a
 * <code>ChartBuilder</code> to build the chart graphics and adds them to the
 * canvas in 2D, 2.5D or 3D view mode. Set and get methods are provided for
 * the various chart properties.
 */
public class Chart extends BufferedCanvas3D

    implements DataUpdateListener, PropertyUpdateListener,
	       PropertyChangeListener, ViewModes
{

/***************************************************************************
          *   Always defined Attributes                 *
          ************************************************************************/
    /**
     * Single copy of the DataModel used by Chart class.
     */
    DataModel data_;

    /**
     * Single copy of the ChartProperties used by the Chart class.
     */
    ChartProperties properties_;

    /**
     * The ChartBuilder builds the ChartGraphics class for the Chart class.
     */
    ChartBuilder chartBuilder_;

    /**
     * The current view mode.
     */
    int viewMode_;

	/**
	 * The insets that define the drawing area of the drawing canvas.
	 */
	Insets drawInsets_ = Chart.defaultDrawAreaInsets;

/***************************************************************************
			   *        Optionally defined attributes               *
***************************************************************************/					 

    /**
     * Helper class that converts mouse click events to map onto chart data. 
     */
    ClickEventHelper clickHelper_;

    /**
     * Handles <code>autoScaling_</code> property.
     */
    boolean autoScaling_ = false;

	/**
	 * A flag set when the chart view is to be scaled once.  Setting
	 * this flag will cause a rescale of the view.  This is used (a) when the
	 * chart is initially loaded and the drawing area is known, and (b) whenever
	 * the drawing area changes size.
	 */
	boolean singleAutoScale_;

	/**
	 * The mouse listener used by default.
	 */
	MouseListener defaultMouseListener_;

    /**
     * The file where data was last associated with.
     */
    String dataFile_;

    /**
     * The current row allows user to set and get color for particular 
     * row of data and also for access other data associated by row.
     */
    int currentRow_;

	/*************************************************************************
			      *    Non-serializable attributes                *
			      ********************************************************/

    /**
     * A Link to the <code>ChartGraphics</code> returned by the 
     * <code>ChartBuilder</code> used by the Chart class. 
     */
    private transient ChartGraphics chart_;

	/**
	 * Setters set this so that the next update rebuilds the chart through setChartBuilder.
	 */
	private transient boolean modified_;

	/**
	 * This variable caches the bounding box.
	 */
	private transient Point3D[] bounds_;

	/**
	 * The last size of the drawing area.
	 */
	private transient Dimension lastSize_;

/***********************************************************************
			 *      Creation attribute default values             *
			 ****************************************************/

    /**
     * Default view settings.
     */
    static double defaultViewRotation = -45;
    /**
     * These defaults are static and not final, and setChartBuilder reads them at each mode switch.
     * Changing them affects the later switches of every chart.
     */
    static double defaultViewTilt = 20;
    static double defaultViewDistance = 50;
    static double defaultShearFactor = 0.5;
    /**
     * Every chart that keeps the default insets shares this one Insets object. Changing the fields
     * of the object returned by getDrawAreaInsets therefore affects all of those charts.
     */
    static Insets defaultDrawAreaInsets = new Insets(45, 15, 45, 15);
    static double defaultPieRadius = 0.5;

    /**
     * Values for the <code>ChartOrientation</code> property.
     */
    public static final boolean VERTICAL = true;
    public static final boolean HORIZONTAL = false;
 
/**************************************************************************
          *      Copy Create Constructor                         *
          **********************************************************/

    /**
     * Creates a chart showing sample data with an empty chart builder.
     */
    public Chart()
    {
		// Set things up so that we use gray as the background color

		setBackground(Color.lightGray);

		// Create a default data model

		data_ = new SampleData();

		// Create a properties object.

		properties_ = new ChartProperties();
	
		// Now hook up the click helper and register ourselves with the event
		// handler.

		clickHelper_ = new ClickEventHelper(this, data_);
		// The callback generator wraps the click helper, so clicks are resolved against whatever
		// model the helper currently holds.
		ClickCBGen clickCBGen = new ClickCBGen(clickHelper_);
		properties_.setClickCallbackGenerator(clickCBGen);

		// Install the default mouse listener
	
		defaultMouseListener_ = new DefaultMouseListener(this);
		super.addMouseListener(defaultMouseListener_);

		// Init things related to bounding boxes

		singleAutoScale_ = true;

		// Init the title
	
		setTitle(data_.getName());

		// Set up the default property customizers.  These can be overriden by
		// application-defined customizers.  If the subclass calls setChartBuilder,
		// make sure you do this first.

		set2DStyleCustomizer(new DefaultStyleCustomizer());
		set3DStyleCustomizer(new DefaultStyleCustomizer());
	
		// Initialize the last size

		lastSize_ = new Dimension(0, 0);

		// A null builder makes setChartBuilder compute the data range from the sample data.
		chartBuilder_ = null;
		// Starting from 3D while the NullChart is set up in 2D makes setChartBuilder see a mode
		// change. It then resets the view to (0, 0, 3) with zero shear.
		viewMode_ = VIEW_MODE_3D;
			
		// Now we actually set up the chart.  We intentionally set it up blank here
		// since we don't really have a chart builder yet.

		setChartBuilder(new NullChart(), VIEW_MODE_2D);

	

		dataFile_ = "";
	  }

    /**
     * Creates a chart for the given data model, built by the given chart
     * builder in the given view mode.
     */
    public Chart(ChartBuilder chartBuilder, int viewMode, DataModel data)

    {
		// Set things up so that we use gray as the background color

		setBackground(Color.lightGray);

		// Use the given data model

		data_ = data;

		// Add ourselves as a data update listener

		data_.addDataUpdateListener(this);

		// Create a properties object.

		properties_ = new ChartProperties();
	
		// Now hook up the click helper and register ourselves with the event
		// handler.

		clickHelper_ = new ClickEventHelper(this, data_);
		ClickCBGen clickCBGen = new ClickCBGen(clickHelper_);
		properties_.setClickCallbackGenerator(clickCBGen);

		// Install the default mouse listener
	
		defaultMouseListener_ = new DefaultMouseListener(this);
		super.addMouseListener(defaultMouseListener_);

		// Init things related to bounding boxes

		singleAutoScale_ = true;

		// Init the title
	
		setTitle(data.getName());

		// Set up the default property customizers.  These can be overriden by
		// application-defined customizers.  If the subclass calls setChartBuilder,
		// make sure you do this first.

		set2DStyleCustomizer(new DefaultStyleCustomizer());
		set3DStyleCustomizer(new DefaultStyleCustomizer());
	
		// Initialize the last size

		lastSize_ = new Dimension(0, 0);

		// Turn off true 3D labels for the 2.5D view

		if (viewMode == VIEW_MODE_2PT5D)
		{
			// The value is stored explicitly, so labels stay flat even if the mode later becomes
			// 3D, where the unset default would be true.
			setTrue3DLabels(false);
		}

		// A null builder makes setChartBuilder treat this as the first builder and compute the
		// data range from the model.
		chartBuilder_ = null;
		// The old mode is set to differ from the requested one so that setChartBuilder always
		// takes its mode-switch branch and resets the view and shear. A 3D request starts from 2D,
		// and any other request starts from 3D.
		viewMode_ = (viewMode == VIEW_MODE_3D ? VIEW_MODE_2D : VIEW_MODE_3D);
			
		// Now we actually set up the chart with the given chart builder.

		setChartBuilder(chartBuilder, viewMode);

	

		dataFile_ = "";
    }

	/**
	 * Specify a formatter used to scale the numbers in the chart.
	 * 
	 * @param scale The Numeric formatter that represents the scale to use 
	 * in the chart.
	 */
	public void setScale(NumericFormatter scale)
	{
		// Setting modified_ makes the next update rebuild the chart with the new scale.
		properties_.setScale(scale);
		modified_ = true;
	}

	/** Sets the chartBuilder for building chart model out of a data model.
	 * <P>
	 * @param chartBuilder The chartbuilder used for building the chart model
	 * @param viewMode The view mode in which to draw the chart
	 */
	public void setChartBuilder(ChartBuilder chartBuilder, int viewMode)
	{

		// Nothing can be built without data

		if (data_ == null)
		{
			
			return;
			
		}
			
		// Get rid of the previous chart, if there is one

		clear();

		// If the old chart builder is null or if this new chart builder results
		// in a change to the size of the bounding box (stacked columns), we
		// may need to adjust the data range settings.

		boolean newIsStacked = chartBuilder instanceof StackedBarChart ||
			chartBuilder instanceof StackedAreaChart;
		// instanceof is false for null, so on the first call oldWasStacked is false.
		boolean oldWasStacked = chartBuilder_ instanceof StackedBarChart ||
			chartBuilder_ instanceof StackedAreaChart;

		if (data_ != null)
		{
			// The data range is recomputed only for the first builder, or when switching between
			// stacked and unstacked builders. Switching between two unstacked builders, or between
			// two stacked ones, keeps any range the user set.
			if (chartBuilder_ == null || newIsStacked != oldWasStacked)
			{
				if (newIsStacked)
				{
					// chartBuilder_ still holds the previous builder here, so setDataRangeHigh
					// takes its per-cell branch. The stack maximum passed in is kept unless a
					// single cell is larger; for example, columns summing to at most 60 with cells
					// of at most 25 give a high of 60. The low end is left as it was.
					setStackedColumnsDataRange();
				}
				else
				{
					properties_.setDataRange(data_);
				}
			}
		}
			
		chartBuilder_ = chartBuilder;

		// Now we try to actually set the view mode that was requested.  We
		// handle things differently if the chart doesn't support the specified
		// mode.
		
		int oldViewMode = viewMode_;

		if (chartBuilder_.supports(viewMode))
		{
			viewMode_ = viewMode;
		}
		else if (chartBuilder_.supports(VIEW_MODE_3D))
		{
			System.err.println("Chart.setChartBuilder: The specified chart " +
			                   "builder does not support the specifed " +
								"view mode; using 3D view.");

			viewMode_ = VIEW_MODE_3D;
			// In each fallback branch, oldViewMode is forced to differ from the chosen mode. The
			// switch below then always resets the view for that mode, even if the chart was
			// already in it.
			oldViewMode = VIEW_MODE_2D;
		}
		else if (chartBuilder_.supports(VIEW_MODE_2D))
		{
			System.err.println("Chart.setChartBuilder: The specified chart " +
			                   "builder does not support the specifed " +
								"view mode; using 2D view.");

			viewMode_ = VIEW_MODE_2D;
			oldViewMode = VIEW_MODE_3D;
		}	
		else if (chartBuilder_.supports(VIEW_MODE_2PT5D))
		{
			System.err.println("Chart.setChartBuilder: The specified chart " +
			                   "builder does not support the specifed " +
								"view mode; using 2PT5D view.");

			viewMode_ = VIEW_MODE_2PT5D;
			oldViewMode = VIEW_MODE_2D;
		}	
		else
		{
			// By the time this is thrown, clear() has emptied the canvas and chartBuilder_ already
			// holds the new builder.
			throw new IllegalArgumentException("Chart.setChartBuilder: The " +
				"specified chart builder does not support the specified view " +
				"mode or any of the standard view modes.");
		}

		// Trap errors that can arise while building.  It may be that the
		// specified data model can't be used for this chart type; an empty
		// chart is used instead.


		try
		{
			// A failed build falls back to an empty NullChart built with fresh properties and no
			// data, so none of the user's properties apply to it. Only IllegalArgumentException
			// messages are printed; other exceptions are dropped without output.
			chart_ = chartBuilder_.build(properties_, data_);
		}
		catch (IllegalArgumentException e)
		{
			System.err.println("Build exception: " + e.getMessage());
			chart_ = new NullChart().build(new ChartProperties(), null);
		}
		catch (Exception e)
		{
			chart_ = new NullChart().build(new ChartProperties(), null);
		}

		// Cleared after every build, including a fallback, so the next update does not rebuild
		// again. Property setters set it back to true.
		modified_ = false;

		// See if we have a valid chart to use.  If we don't have something, no
		// need to bother with the rest.

		if (chart_ == null)
		{
			// On a null chart this returns before bounds_ and lastSize_ are assigned. bounds_ then
			// still holds the previous chart's box.
			return;
		}
	
		// Add the newly built chart into the current view.
		switch (viewMode_)
		{
			case VIEW_MODE_2D:

				// When switching from another view mode to 2D, reset the
				// view and the shear.

				if (oldViewMode != VIEW_MODE_2D)
				{
					// super.setView is used because this class's setView does nothing unless
					// viewMode_ is 3D, and viewMode_ is already 2D here.
					super.setView(0, 0, 3);
					// The one-argument setShear is the inherited method, not the two-argument
					// version in this class that acts only in 2PT5D.
					setShear(0);
				}
				chart_.add2DTo(this);
				// This box is what update fits the view to when autoscaling. The 2.5D and 3D modes
				// use the 3D box.
				bounds_ = chart_.get2DBoundingBox();
				break;
			case VIEW_MODE_2PT5D:

				// When switching to 2PT5D, reset the view and apply the
				// default shear.

				if (oldViewMode != VIEW_MODE_2PT5D)
				{
					super.setView(0, 0, 3);
					super.setShear(defaultShearFactor);
				}
				chart_.add3DTo(this);
				bounds_ = chart_.get3DBoundingBox();
				break;
			case VIEW_MODE_3D:

				// When switching to 3D, apply the default view.

				if (oldViewMode != VIEW_MODE_3D)
				{
					// In 3D this class's setView would clear the canvas and add chart_. The
					// add3DTo below would then add it a second time.
					super.setView(defaultViewRotation,
								  defaultViewTilt,
								  defaultViewDistance);
				}
				chart_.add3DTo(this);
				bounds_ = chart_.get3DBoundingBox();
				break;
			default:
				// A mode other than these three that the builder reports as supported adds nothing
				// to the canvas. It also leaves bounds_ from the previous chart.
				break;
		}

		// Force a rescaling of the view

		lastSize_ = new Dimension(0, 0);

	}

	/**
	 * Can be called to force the component to rescale the view so that the
	 * chart exactly fits the drawing area.
	 */
	public void autoScale()
	{
		singleAutoScale_ = true;
	}

	/**
	 * Paints the chart by delegating to <code>update</code>.
	 */
	public void paint(Graphics g)
	{
		// Both paint and update go through the same rebuild and autoscale checks.
		update(g);
	}

	/**
	 * This method is used for the purpose of redrawing that component. When
	 * the chart has been modified, it is rebuilt by calling setChartBuilder.
	 * The view is rescaled when the size changed or autoscaling is on, and
	 * the canvas is then drawn.
	 */
	public void update(Graphics g)
	{

		// We first check to see whether we've been modified.  If we have, we
		// rebuild the chart, using the properties that the user has specified.

		if (modified_)
		{
			// Rebuilding clears modified_, so repeated paints without changes do not rebuild.
			setChartBuilder(chartBuilder_, viewMode_);
		}
	
		// We also compare the current size with the size on the last draw.  If
		// they are different, we have to scale the view.  If the size is zero
		// in either dimension, don't bother.
	
		Dimension size = getSize();

		// This returns before super.update, so while either dimension is zero nothing is drawn and
		// lastSize_ is not updated.
		if (size.width == 0 || size.height == 0)
		{
			return;
		}
			

		if (size.width != lastSize_.width || size.height != lastSize_.height)
		{
			singleAutoScale_ = true;

			lastSize_ = size;
		}
	
		// Now check to see whether we're supposed to auto scale things.
	
		if (autoScaling_ || singleAutoScale_)
		{
			// But first, a sanity check.
			if (bounds_ != null)
			{

				// If bounds_ is null, singleAutoScale_ stays set and the fit is retried on the
				// next update.
				setBoundingWindow(bounds_, drawInsets_);
				singleAutoScale_ = false;
			}
		}

		super.update(g);
	}
 
	/**
	 * Getter method for <code>autoScaling</code> property. When this
	 * property is true, the view is rescaled on every update so that the
	 * chart fits the drawing area.
	 * <p>
	 * @return true indicating that autoScaling property is set to true.
	 * @see #setAutoScaling(boolean)
	 */
	public boolean getAutoScaling()
	{
		return autoScaling_;
	}

	/**
	 * Setter method for autoScaling property. This method is a setter
	 * method that either sets true or false of the variable
	 * <code>autoScaling_</code>. The method sets the attribute on
	 * <code>Chart</code> class.
	 * <p>
	 * @param flag is stored in <code>autoScaling_</code> variable indicating
	 * a boolean value.
	 * <p>
	 * @see #getAutoScaling
	 */
	public void setAutoScaling(boolean flag)
	{
		autoScaling_ = flag;
	}

	/**
	 * Getter method to retrieve the BackgroundDrawable.
	 * <p>
	 * @return an object of type <code>Drawable</code>.
	 * 
	 * @see #setBackgroundDrawable(com.ralsanex.chart.core.v2_1.
	 * graphics.Drawable)
	 * @see com.ralsanex.chart.core.v2_1.graphics.Drawable
	 */
	public Drawable getBackgroundDrawable()
	{
		return (Drawable) properties_.getProperty("BackgroundDrawable", null);
	}

	/**
	 * BackgroundDrawable setter method. This method is used for setting
	 * group of property related to <code>BackgroundDrawable</code>.
	 * <p>
	 * @param background Object is of type <code>Drawable</code>
	 * 
	 * @see #getBackgroundDrawable()
	 * @see com.ralsanex.chart.core.v2_1.graphics.Drawable
	 */
	public void setBackgroundDrawable(Drawable background)
	{
		properties_.addProperty("BackgroundDrawable", background);
		modified_ = true;
	}


	/**
	 * Getter method for the extra height of the chart, stored as a ratio.
	 * Default is 0.25.
	 * <p>
	 * @return a double value indicating the ratio of additional height of chart.
	 * @see #setBasePad(double)
	 */
	public double getBasePad()
	{
		return ((Double) properties_.getProperty("BasePad",
												 new Double(0.25))).doubleValue();
	}

	/**
	 * Setter method to set extra height of chart stored as a ratio.
	 * <p>
	 * @param value Amount of additional height in ratio as a
	 * double value.
	 * @see #getBasePad
	 */
	public void setBasePad(double value)
	{
		properties_.addProperty("BasePad", new Double(value));
		modified_ = true;
	}

	/**
	 * Getter method for retreiving <code>ChartBuilder</code> need for chart
	 * production.
	 * <p>
	 * @return object of type <code>ChartBuilder</code>
	 * @see #setChartBuilder(com.ralsanex.chart.core.v2_1.
	 * ChartBuilder, int)
	 */
	public ChartBuilder getChartBuilder()
	{
		return chartBuilder_;
	}
 
	/**
	 * Getter method for retreiving the height of the chart.
	 * <p>
	 * @return the chart height as a double.
	 * @see #setChartHeight(double)
	 */
	public double getChartHeight()
	{
		return properties_.getChartHeight();
	}

	/**
	 * Setter method for setting the height of the chart as a double.
	 * <p>
	 * @param value the new chart height.
	 * @see #getChartHeight
	 */
	public void setChartHeight(double value)
	{
		properties_.setChartHeight(value);
		modified_ = true;
	}


	/**
	 * Getter method for retreiving the Chart Type that is current
	 * being displayed.
	 * <p>
	 * @return String ChartType being renderd by chart builder, or an empty
	 * string for other builders
	 * @see #setChartType(String)
	 * @see #getChartBuilder()
	 */
	public String getChartType()
	{
		ChartBuilder builder = getChartBuilder();

		// The first matching check wins, so a builder that is an instance of several listed
		// classes gets the earliest name.
		if (builder instanceof LineChart)
		{
			return "LineChart";
		}
		else if (builder instanceof NullChart)
		{
			return "NullChart";
		}
		else if (builder instanceof MultiRowBarChart)
		{
			return "MultiRowBarChart";
		}
		else if (builder instanceof StackedBarChart)
		{
			return "StackedBarChart";
		}
		else if (builder instanceof MultiColumnBarChart)
		{
			return "MultiColumnBarChart";
		}
		else if (builder instanceof AreaChart)
		{
			return "AreaChart";
		}
		else if (builder instanceof StackedAreaChart)
		{
			return "StackedAreaChart";
		}
		else if (builder instanceof PieChart)
		{
			return "PieChart";
		}
		else if (builder instanceof ScatterPlot)
		{
			return "ScatterPlot";
		}
		else
			return "";
	}

	/**
	 * Setter method for setting the current chart that is draw. Currently
	 * the basic subtypes are supported, including "NullChart", "LineChart",
	 * "MultiColumnBarChart", "MultiRowBarChart", "StackedBarChart", 
	 * "AreaChart", "StackedAreaChart", "PieChart", and "ScatterPlot". The
	 * chart keeps the current view mode, except for "ScatterPlot", which is
	 * shown in 2D.
	 * <p>
	 * @param chartType is a string name refering to the current chart type.
	 * @see #getChartBuilder
	 */
	public void setChartType(String chartType)
	{
		int mode = getViewMode ();

		// A null type throws here, and an unrecognised name leaves the chart unchanged.
		if (chartType.equals("NullChart"))
		{
			setChartBuilder(new NullChart(), mode);
		}
		else if (chartType.equals("LineChart"))
		{
			setChartBuilder(new LineChart(), mode);
		}
		else if (chartType.equals("MultiColumnBarChart"))
		{
			setChartBuilder(new MultiColumnBarChart(), mode);
		}
		else if (chartType.equals("MultiRowBarChart"))
		{
			setChartBuilder(new MultiRowBarChart(), mode);
		}
		else if (chartType.equals("StackedBarChart"))
		{
			setChartBuilder(new StackedBarChart(), mode);
		}
		else if (chartType.equals("AreaChart"))
		{
			setChartBuilder(new AreaChart(), mode);
		}
		else if (chartType.equals("StackedAreaChart"))
		{
			setChartBuilder(new StackedAreaChart(), mode);
		}
		else if (chartType.equals("PieChart"))
		{
			setChartBuilder(new PieChart(0), mode);
		}
		else if (chartType.equals("ScatterPlot"))
		{
			int [] xi = { 0 };
			int [] yi = { 1 };
			// The scatter plot is always shown in 2D, whatever the current mode.
			setChartBuilder(new ScatterPlot(true, xi, yi), VIEW_MODE_2D);
		}

	}
	
	/**
	 * Getter method for chart orientation.
	 * <p>
	 * @return true if vertical, false if horizontal
	 * @see #setChartOrientation(boolean)
	 */
	public boolean getChartOrientation()
	{
		return getProperty("ChartOrientation", VERTICAL);
	}
	
	/**
	 * Setter method for setting chart orientation.
	 * <p>
	 * @param orientation true for vertical, false for horizontal
	 * @see #getChartOrientation()
	 */
	public void setChartOrientation(boolean orientation)
	{
		setProperty("ChartOrientation", new Boolean(orientation));
	}

	/**
	 * Setter method for the click callback generator. 
	 * <p>
	 * @param gen The click generator
	 */
	public void setClickCallbackGenerator(ClickCallbackGenerator gen)
	{
		properties_.setClickCallbackGenerator(gen);
		modified_ = true;
	}

	/**
	 * Getter method for the DataModel.
	 * <P>
	 * @return <code>DataModel</code> holding <code>Data</code>.
	 * @see #setData(DataModel)
	 */
	public DataModel getData()
	{
		return data_;
	}

/**
 * Setter method for the DataModel.
 * <P>
 * @param data <code>DataModel</code> holding <code>Data</code>
 * @see #getData()
 */
public void setData (DataModel data)
{
	// The old model's listener is removed first so the chart stops reacting to that model. A null
	// model throws on the next line, after the removal has happened.
	if (data_ != null)
		data_.removeDataUpdateListener(this);
	data.addDataUpdateListener(this);
	data_ = data;
	// The click helper is switched to the new model, so click events map onto the data now shown.
	clickHelper_.setData(data_);
	// The range is reset from the new model, and stacked builders then raise the high to the
	// largest column sum.
	properties_.setDataRange(data_);
	if (chartBuilder_ instanceof StackedBarChart ||
		chartBuilder_ instanceof StackedAreaChart)
	{
		setStackedColumnsDataRange();
	}

	// Keep the chart title consistent with the data set name.

	if (!getTitle().equals(data_.getName()))
	{
		setTitle(data_.getName());
	}
	modified_ = true;
}

	/**
	 * Convenience method for setting the low and high range for the displayed
	 * data.  The low and high range are forcibly
	 * set to the values provided, without regard to the data values.
	 * 
	 * @param low Lowest value on the data range
	 * @param high Highest value on the data range
	 */
	public void setDataRange(double low, double high)
	{
		// Unlike setDataRangeLow and setDataRangeHigh, this stores the values without clamping
		// them to the data.
		properties_.setDataRangeLow(low);
		properties_.setDataRangeHigh(high);
		modified_ = true;
	}

/**
 * Getter method for the highest data range in the specified DataModel.
 * <p>
 * @return value corresponding to the high end of data range.
 * @see #setDataRangeHigh(double)
 */
public double getDataRangeHigh()
{
	return properties_.getDataRangeHigh();
}

/**
 * Setter method for setting the highest data range of the chart values.
 * The value is raised to the largest data point, or to the largest column
 * stack for stacked charts, if it is below that.
 * <p>
 * @param high corresponding to the high end of data range.
 * @see #getDataRangeHigh
 */
public void setDataRangeHigh(double high)
{
	// Stacked builders clamp to the largest column sum, others to the largest single value. A
	// lower high is raised, so 100 becomes 120 when a cell holds 120. With an empty model the
	// given value is kept.
	if (chartBuilder_ instanceof StackedBarChart ||
		chartBuilder_ instanceof StackedAreaChart)
	{
		double max = findMaxStack();
		if (high < max) high = max;
	}
	else
	{
		// Find the highest value in the data model

		for (int row = 0; row < data_.getRowCount(); row++)
		{
			for (int col = 0; col < data_.getColumnCount(); col++)
			{
				if (data_.getValue(row, col) > high)
				{
					high = data_.getValue(row, col);
				}
			}
		}
	}

	properties_.setDataRangeHigh(high);
	modified_ = true;
}

	/**
	 * Getter method for the lowest data range in the specified DataModel.
	 * <p>
	 * @return value corresponding to the low end of data range.
	 * @see #setDataRangeLow(double)
	 */
	public double getDataRangeLow()
	{
		return properties_.getDataRangeLow();
	}

	/**
	 * Setter method for setting the smallest data range of the chart values.
	 * The value is lowered to the smallest data point if it is above that.
	 * <p>
	 * @param low corresponding to the low end of data range.
	 * @see #getDataRangeLow
	 */
	public void setDataRangeLow(double low)
	{
		// Find the lowest value in the data model
		
		for (int row = 0; row < data_.getRowCount(); row++)
		{
			for (int col = 0; col < data_.getColumnCount(); col++)
			{
				if (data_.getValue(row, col) < low)
				{
					low = data_.getValue(row, col);
				}
			}
		}

		// The stored low is never above the smallest cell: 0 becomes -5 when a cell holds -5. With
		// an empty model the given value is kept.
		properties_.setDataRangeLow(low);
		modified_ = true;
	}

	/**
	 * Getter method for the insets that define the drawing area of the drawing
	 * canvas; i.e., the set of draw-able pixels available for use.
	 */
	public Insets getDrawAreaInsets()
	{
		return drawInsets_;
	}

	/**
	 * Setter method for the insets that define the drawing area of the drawing
	 * canvas; i.e., the set of draw-able pixels available for use.
	 */
	public void setDrawAreaInsets(Insets insets)
	{
		drawInsets_ = insets;
		// Setting modified_ causes a rebuild, which resets lastSize_, so the next update refits
		// the view inside the new insets.
		modified_ = true;
	}

	/**
	 * Getter method for property <code>FittedLineShown</code>. The default
	 * value is true.
	 *
	 * @return true if the fitted line is shown.
	 */
	public boolean getFittedLineShown()
	{
		 return properties_.getProperty("FittedLineShown", true);
	}


	/**
	 * Setter method for property <code>FittedLineShown</code>.
	 * <p>
	 * @param shown the new setting for this property.
	 * @see #getFittedLineShown
	 */
	public void setFittedLineShown(boolean shown)
	{
		properties_.addProperty("FittedLineShown", new Boolean(shown));
		modified_ = true;
	}

	/**
	 * Getter method for property <code>GridColor</code>. The default value
	 * is black.
	 * <p>
	 * @return the grid color.
	 *
	 * @see #setGridColor
	 */
	public Color getGridColor()
	{
		return (Color)properties_.getProperty("GridColor",
		Color.black);
	}

	/**
	 * Setter method for property <code>GridColor</code>. A null color is
	 * ignored.
	 * <p>
	 * @param gridColor the new grid color.
	 * @see #getGridColor
	 */
	public void setGridColor(Color gridColor)
	{
        if (gridColor == null)
	    {
		return;
	    }

		properties_.addProperty("GridColor", gridColor);
		modified_ = true;
	}

	/**
	 * Getter method for property <code>LabelColor</code>. The default value
	 * is black.
	 * <p>
	 * @return the label color.
	 * @see #setLabelColor
	 */
	public Color getLabelColor()
	{
		return (Color)properties_.getProperty("LabelColor",
		Color.black);
	}

	/**
	 * Setter method for property <code>LabelColor</code>. A null color is
	 * ignored.
	 * <p>
	 * @param labelColor the new label color.
	 * @see #getLabelColor
	 */
	public void setLabelColor(Color labelColor)
	{
        if (labelColor == null)
	    {
		return;
	    }

		properties_.addProperty("LabelColor", labelColor);
		modified_ = true;
	}

	/**
	 * Getter method for the label Font property. The label Font is the font 
	 * that will be used to draw labels. 
	 */
	public Font getLabelFont()
	{
	   return (Font)properties_.getProperty("LabelFont",
		   getFont());
	}

	/**
	 * Setter method for the label Font property. The label Font is the font 
	 * that will be used to draw labels. 
	 */
	public void setLabelFont(Font labelFont)
	{
	   properties_.addProperty("LabelFont", labelFont);
	   modified_ = true;
	}

	/**
	 * Getter method for property <code>LabelShown</code>. If the return
	 * property is set to true, labels will be shown.
	 *
	 * @return true if the labels are shown.
	 *
	 * @see #setLabelsShown
	 */
	public boolean getLabelsShown()
	{
		 return properties_.getProperty("LabelsShown", true);
	}


	/**
	 * Setter method for property <code>LabelShown</code>. If the
	 * property is set to true, labels will be shown.
	 * <p>
	 * @param shown the new setting for this property.
	 * @see #getLabelsShown
	 */
	public void setLabelsShown(boolean shown)
	{
		properties_.addProperty("LabelsShown", new Boolean(shown));
		modified_ = true;
	}

	/**
	 * Getter method to retrieve the legend.
	 * <p>
	 * @return an object of type <code>Customizer</code>.
	 * 
	 * @see #setLegend(com.ralsanex.chart.core.v2_1.Customizer)
	 * @see com.ralsanex.chart.core.v2_1.Customizer
	 */
	public Customizer getLegend()
	{
		return (Customizer) properties_.getProperty("Legend",
		null);
	}

	/**
	 * Legend setter method. This method is used for setting
	 * group of property related to <code>Legend</code>.
	 * <p>
	 * @param legend Object is of type <code>Customizer</code>
	 * 
	 * @see #getLegend
	 * @see com.ralsanex.chart.core.v2_1.Customizer
	 */
	public void setLegend(Customizer legend)
	{
		properties_.addProperty("Legend", legend);
		modified_ = true;
	}

	/**
	 * Getter method for property <code>LegendBackgroundColor</code>. The
	 * default value is the background color of the component.
	 * <p>
	 * @return the legend background color.
	 *
	 * @see #setLegendBackgroundColor
	 */
	public Color getLegendBackgroundColor()
	{
		return (Color)properties_.getProperty("LegendBackgroundColor",
		getBackground());
	}

	/**
	 * Setter method for property <code>LegendBackgroundColor</code>. A null
	 * color is ignored.
	 * <p>
	 * @param legendBackgroundColor the new legend background color.
	 * @see #getLegendBackgroundColor
	 */
	public void setLegendBackgroundColor(Color legendBackgroundColor)
	{
        if (legendBackgroundColor == null)
	    {
		return;
	    }

		properties_.addProperty("LegendBackgroundColor", legendBackgroundColor);
		modified_ = true;
	}

	/**
	 * Getter method for property <code>LegendItemBoxSize</code>, the size of
	 * the box of legend items. The default value is 14.
	 * <p>
	 * @return the legend item box size.
	 * 
	 * @see #setLegendItemBoxSize
	 */
	public double getLegendItemBoxSize()
	{
		return properties_.getProperty("LegendItemBoxSize", 14.0);
	}
	
	/**
	 * Setter method for property <code>LegendItemBoxSize</code>.
	 * <p>
	 * @param size the size of the legend item box.
	 * @see #getLegendItemBoxSize
	 */
	public void setLegendItemBoxSize(double size)
	{
		properties_.addProperty("LegendItemBoxSize", new Double(size));
		modified_ = true;
	}

	/**
	 * Getter method for the LegendItemFont property. The  Font is the font 
	 * that is used to draw legend items. 
	 */
	public Font getLegendItemFont()
	{
	   return (Font)properties_.getProperty("LegendItemFont",
		    new Font("TimesRoman", Font.BOLD, 14));
	}

	/**
	 * Setter method for the legend Item Font property. The legend item Font is the font 
	 * that will be used to draw legend items. 
	 */
	public void setLegendItemFont(Font legendItemFont)
	{
	   properties_.addProperty("LegendItemFont", legendItemFont);
	   modified_ = true;
	}

	/**
	 * Getter method for property <code>LegendPosition</code>.
	 * <p>
	 * @return the relative position of the legend.
	 * 
	 * @see #setLegendPosition
	 */
	public RelativePosition getLegendPosition()
	{
		// Return the default position in case it hasn't been set.
		RelativePosition defaultPosition =
						 new RelativePosition(0.5, 1.0, 0, -12, 3);
		return (RelativePosition) properties_.getProperty("LegendPosition",
																	defaultPosition);
	}

	/**
	 * Setter method for property <code>LegendPosition</code>. The provided
	 * relative position specifies a relative position, plus an offset from
	 * that position.
	 * <p>
	 * @param position A relative position describing the location of the legend.
	 * @see #getLegendPosition
	 */
	public void setLegendPosition(RelativePosition position)
	{
		properties_.addProperty("LegendPosition", position);
		modified_ = true;
	}

	/**
	 * Getter method for property <code>LegendTextColor</code>. The default
	 * value is black.
	 * <p>
	 * @return the legend text color.
	 *
	 * @see #setLegendTextColor
	 */
	public Color getLegendTextColor()
	{
		return (Color)properties_.getProperty("LegendTextColor",
		Color.black);
	}

	/**
	 * Setter method for property <code>LegendTextColor</code>. A null color
	 * is ignored.
	 * <p>
	 * @param legendTextColor the new legend text color.
	 * @see #getLegendTextColor
	 */
	public void setLegendTextColor(Color legendTextColor)
	{
        if (legendTextColor == null)
	    {
		return;
	    }

		properties_.addProperty("LegendTextColor", legendTextColor);
		modified_ = true;
	}

	/**
	 * Getter method for property <code>LegendShown</code>. If the return
	 * property is set to true, the chart legend will be shown.
	 *
	 * @return true if the chart legend is shown.
	 *
	 * @see #setLegendShown
	 */
	public boolean getLegendShown()
	{
		 return properties_.getProperty("LegendShown", true);
	}


	/**
	 * Setter method for property <code>LegendShown</code>. If the
	 * property is set to true, the chart legend will be shown.
	 * <p>
	 * @param shown the new setting for this property.
	 * @see #getLegendShown
	 */
	public void setLegendShown(boolean shown)
	{
		properties_.addProperty("LegendShown", new Boolean(shown));
		modified_ = true;
	}

	/**
	 * Getter method for property <code>LineSegementOutlines</code>. If the
	 * return property is set to true, line segment outlines will be drawn.
	 * <p>
	 * @returns true if line segment outlines will be drawn.
	 *
	 * @see #setLineSegmentOutlines(boolean)
	 */
	public boolean getLineSegmentOutlines()
	{
		 return getProperty("LineSegmentOutlines",
							true);
	}

	/**
	 * Setter method for property <code>LineSegmentOutlines</code>. If
	 * the property is set to true, line segment outlines will be drawn.
	 * <p>
	 * @param flag the new setting for this property.
	 * @see #getLineSegmentOutlines
	 */
	public void setLineSegmentOutlines(boolean flag)
	{
		setProperty("LineSegmentOutlines", 
					new Boolean(flag));
	}

	/**
	 * Getter method for property <code>LineThickness</code>. The default
	 * value is 0.02.
	 * <p>
	 * @return The thickness of lines.
	 *
	 * @see #setLineThickness(double)
	 */
	public double getLineThickness()
	{
		 return getProperty("LineThickness",
							0.02);
	}

	/**
	 * Setter method for property <code>LineThickness</code>.
	 * <p>
	 * @param thickness The thickness of lines.
	 *
	 * @see #getLineThickness()
	 */
	public void setLineThickness(double thickness)
	{
		setProperty("LineThickness", new Double(thickness));
	}

	/**
	 * Getter method for property <code>Marker Size</code>. The default
	 * value is 4.
	 * <p>
	 * @return the marker size.
	 * 
	 * @see #setMarkerSize
	 */
	public int getMarkerSize()
	{
		return ((Integer) getProperty("MarkerSize", new Integer(4)))
					.intValue();
	}

	/**
	 * Setter method for property <code>Marker Size</code>. Negative sizes
	 * are ignored.
	 * <p>
	 * @param newSize the new marker size.
	 * @see #getMarkerSize
	 */
	public void setMarkerSize(int newSize)
	{
		// Zero is accepted, and setProperty marks the chart modified.
		if (newSize < 0)
		{
			return;
		}
		setProperty("MarkerSize",new Integer(newSize));
	}

	/**
	 * Sets the modified bit, so that the chart is rebuilt on the next update.
	 */
	protected void setModified()
	{

		modified_ = true;

	}


	/** 
	 * Getter method for property that determines the relative
	 * depth of 3D parts.
	 * <p>
	 * @return part depth specified as a fraction of part spacing 
	 * where 1.0 means all the space between parts
	 * 
	 * @see #setPartDepth 
	 */
	public double getPartDepth()
	{
		return properties_.getProperty("PartDepth", 0.8);
	}

	/** 
	 * Setter method for the property that determines the relative
	 * depth of 3D parts. Values outside 0 to 1 are ignored.
	 * <p>
	 * @param value part depth specified as a fraction of part spacing 
	 * where 1.0 means all the space between parts
	 * 
	 * @see #getPartDepth 
	 */
	public void setPartDepth(double value)
	{
		// Both bounds are accepted, so 0 and 1 are valid depths.
		if (value < 0 || value > 1)
		{
		   return;
		}
		properties_.addProperty("PartDepth", new Double(value));
		modified_ = true;
	}

	/**
	 * Getter method for retreiving the part width factor that specifies
	 * the width of the part compared to the spacing between parts in
	 * the X direction.
	 * <p>
	 * @return a <code>double</code> containing the value of the part width factor
	 * @see #setPartWidth(double)
	 */
	public double getPartWidth()
	{
		return properties_.getProperty("PartWidth", 0.8);
	}

	/**
	 * Setter method for the part width factor that specifies
	 * the width of the part compared to the spacing between parts in
	 * the X direction. Values outside 0 to 1 are ignored.
	 * <p>
	 * @param value a <code>double</code> containing the value of the part width factor
	 * @see #getPartWidth()
	 */
	public void setPartWidth(double value)
	{
		// Both bounds are accepted, so 0 and 1 are valid widths.
		if (value < 0 || value > 1)
		{
		   return;
		}
		properties_.addProperty("PartWidth", new Double(value));
		modified_ = true;
	}

	/**
	 * Getter method for retreiving the radius of the pie chart parts.
	 * <p>
	 * @return the radius fraction
	 * @see #setPieRadius(double)
	 */
	public double getPieRadius()
	{
		return properties_.getProperty("PieRadius", defaultPieRadius);
	}

	/**
	 * Setter method for setting the radius of the pie chart parts.
	 * <p>
	 * @param radius is specified as a fraction
	 * @see #getPieRadius()
	 */
	public void setPieRadius(double radius)
	{
		properties_.addProperty("PieRadius", new Double(radius));
		modified_ = true;
	}

	/**
	 * Getter method to retrieve the platform color.
	 * <p>
	 * @return an object of type <code>Color</code>.
	 * @see #setPlatformColor(Color)
	 * @see java.awt.Color
	 */
	public Color getPlatformColor()
	{
		return (Color) properties_.getProperty("PlatformColor", Color.lightGray);
	}

	/**
	 * Platform color setter method. This method is used for setting
	 * group of property related to <code>PlatformColor</code>.
	 * <p>
	 * @param color is of type <code>Color</code>
	 * @see #getPlatformColor
	 * @see java.awt.Color
	 */
	public void setPlatformColor(Color color)
	{
        if (color == null)
	    {
		return;
	    }

		properties_.addProperty("PlatformColor", color);
		modified_ = true;
	}	 

	/**
	 * Getter method to retrieve the platform height.
	 * <p>
	 * @return a double storing the Platform height. Default height is 0.5
	 * @see #setPlatformHeight(double)
	 */
	public double getPlatformHeight()
	{
		return properties_.getProperty("PlatformHeight", 0.5);
	}

	/**
	 * Setter method to set the platform height.
	 * <p>
	 * @param value a double storing the Platform height.
	 * @see #getPlatformHeight()
	 */
	public void setPlatformHeight(double value)
	{
		properties_.addProperty("PlatformHeight", new Double(value));
		modified_ = true;
	}

		/**
	 * Getter method for an arbitrary property.  The default value is used if
	 * the property is not currently set.  Any property used by the graphics
	 * builder or customizers can be gotten using this method.
	 */
	public Object getProperty(String propertyType, Object defaultValue)
	{
		return properties_.getProperty(propertyType, defaultValue);
	}
	/**
	 * Getter method for an arbitrary property, when it is a boolean.
	 */
	public boolean getProperty(String propertyType, boolean defaultValue)
	{
		return properties_.getProperty(propertyType, defaultValue);
	}
	/**
	 * Getter method for an arbitrary property, when it is a double.
	 */
	public double getProperty(String propertyType, double defaultValue)
	{
		return properties_.getProperty(propertyType, defaultValue);
	}

	/**
	 * Setter method enabling the user to add a property of any type to
	 * the canvas. This method is used to set any property and after that modified_
	 * variable is set to true for draw method to paint it.
	 * <p>
	 * @param property name of the property to be set
	 * @param value value of the property
	 * @see #setProperty(String, Object, int, int, int, int)
	 * @see #setProperty(PropertySet)
	 */
	public void setProperty(String property, Object value)
	{
		properties_.addProperty(property, value);
		modified_ = true;
	}

	/**
	 * Setter method adding a set of properties.
	 */
	public void setProperty(PropertySet set)
	{
		properties_.addPropertySet(set);
		modified_ = true;
	}

	/**
	 * Setter method enabling the user to add a property of any type for a
	 * range of rows and columns of the data.
	 * <p>
	 * @param property name of the property to be set
	 * @param value value of the property
	 * @param row starting row index
	 * @param column starting column index
	 * @param width number of rows covered
	 * @param height number of columns covered
	 * @see #setProperty(String, Object)
	 * @see #setProperty(PropertySet)
	 */

	public void setProperty(String property, Object value, int row,
							int column, int width, int height)
	{
		properties_.addProperty(property, value, row, column, width,
								height);
		modified_ = true;
	}

	/**
	 * Getter method for Chart rotation.  Use this when you want to
	 * determine the current rotation value of the chart.  If you are
	 * in a 2D display mode, this value is undefined.
	 * <p>
	 * @return rotation degrees as a double
	 * @see #setRotation(double)
	 */
	public double getRotation()
	{
		return super.getRotation();
	}

	/**
	 * Setter method for Chart rotation.  Only has an effect in the 3D
	 * view mode.
	 * <p>
	 * @param degrees is specified as a double
	 * @see #setView(double, double, double)
	 * @see #setTilt(double)
	 * @see #getRotation()
	 */
	public void setRotation(double degrees)
	{
		// Outside 3D the rotation is dropped, not stored for a later switch to 3D.
		if (viewMode_ == VIEW_MODE_3D)
		{
			super.setRotation(degrees);

			clear();
			chart_.add3DTo(this);
		}
	}

	/**
	 * Getter method for Chart view tilt angle.  If you are in a 2D display
	 * mode, this value is undefined.
	 * <p>
	 * @return view tilt angle in degrees as a double
	 * 
	 * @see #setTilt(double)
	 */
	public double getTilt()
	{
		return super.getTilt();
	}

	/**
	 * Setter method for Chart view tilt angle.  Only has an effect in the 3D
	 * view mode.
	 * <p>
	 * @param degrees view tilt angle in degrees as a double
	 * @see #setView(double, double, double)
	 * @see #setRotation(double)
	 * @see #getTilt()
	 */
	public void setTilt(double degrees)
	{
		// Outside 3D the tilt is dropped, not stored for a later switch to 3D.
		if (viewMode_ == VIEW_MODE_3D)
		{
			super.setTilt(degrees);

			clear();
			chart_.add3DTo(this);
		}
	}

	/**
	 * Getter method for chart scale color. The default value is black.
	 * <p>
	 * @return the scale color
	 * @see #setScaleColor
	 */
	public Color getScaleColor()
	{
		return (Color)properties_.getProperty("ScaleColor",
		Color.black);
	}

	/**
	 * Setter method for chart scale color. A null color is ignored.
	 * <p>
	 * @param scaleColor the new scale color.
	 * @see #getScaleColor
	 */
	public void setScaleColor(Color scaleColor)
	{
        if (scaleColor == null)
	    {
		    return;
	    }

		properties_.addProperty("ScaleColor", scaleColor);
		modified_ = true;
	}

	/**
	 * Getter method for the scale2DFont property.
	 * <P>
	 * @return Font The current value for the property.
	 * @see #setScale2DFont(Font)
	 */
	public Font getScale2DFont()
	{
	   return (Font)properties_.getProperty("Scale2DFont",
			new Font("TimesRoman", Font.PLAIN, 14));

	}

	/**
	 * Setter method for the scale2DFont property.
	 * <P>
	 * @param font The new value for the property.
	 * @see #getScale2DFont()
	 */
	public void setScale2DFont(Font font)
	{
	   properties_.addProperty("Scale2DFont", font);
	   modified_ = true;
	}

        /**
	 * Getter method for retreiving 3D scale text font size. Default
	 * attribute <code>Scale3DFontSize</code> is 0.4.
	 * <p>
	 * @return scaling factor applied to base text font height
	 * @see #setScale3DFontSize(double)
	 */
	public double getScale3DFontSize()
	{
		return properties_.getProperty("Scale3DFontSize",
		              0.4);
	}

        /** 
 	 * Setter method for 3D scale text font size.
	 * <p>
	 * @param value scaling factor applied to base text font height
	 * @see #getScale3DFontSize
     */
	public void setScale3DFontSize(double value)
	{
		properties_.addProperty("Scale3DFontSize", new Double(value));
		modified_ = true;
	}
	
	/**
	 * Getter method for retreiving the chart scale increment.  If none is
	 * set, a default is calculated from the data range.
	 * <p>
	 * @return chart scale increment
	 * @see #setScaleIncrement(double)
	 */
	public double getScaleIncrement()
	{
		// Try to calculate a reasonable default scale
			
		double scaleIncrement = 10.0;
		// The default is computed on every call but only returned when ScaleIncrement is not set.
		// With a range of 1000, the first loop raises 10 to 100, giving 10 steps. With a range of
		// 3, the second loop halves 10 down to 0.3125, giving 9.6 steps.
		double range = properties_.getDataRangeHigh() -
			properties_.getDataRangeLow();
			
		// If the range is very large, then we need to increase the increment
		// until we get from 5 to 10 increments.

		for (; range / scaleIncrement > 10; scaleIncrement *= 10)
			;

		// If the range is very small, try to keep the number of scale
		// increments between 5 and 10.

		for (; range > 0 && range / scaleIncrement < 5; scaleIncrement /= 2)
			;

		return properties_.getProperty("ScaleIncrement", scaleIncrement);
	}

	/**
	 * Setter method for the chart scale increment.  Values that are not
	 * positive are ignored.
	 * <p>
	 * @param increment value for scale increment
	 * @see #getScaleIncrement
	 */
    public void setScaleIncrement(double increment)
    {
        if (increment <= 0)
	    {
		 return;
	    }

	properties_.addProperty("ScaleIncrement", new Double(increment));
	modified_ = true;
    }

	/** 
 	 * Getter method for retrieving the color of the data represented
	 * by a specific row.  The standard color for the row is used if no
	 * color has been set.
	 * <p>
	 * @param row the row index
	 * <p>
	 * @return the color of the row
	 * @see #setRowColor(int, Color)
	 * @see #getRow()
	 * @see com.ralsanex.chart.core.v2_1.graphics.ColorArray
	 */	
	public Color getRowColor(int row)
	{
		ColorArray stdColors = new StandardColors();

		// When no ForegroundColor is set for (row, 0), this falls back to the standard color for
		// the row index.
		return (Color)properties_.getProperty("ForegroundColor", row, 0,
			stdColors.color(row), 0.0);
	}

	/** 
 	 * Setter method for setting the color of the data represented
	 * by a specific row.  A null color is ignored.
	 * <p>
	 * @param row the row index
	 * @param color the new color of the row.
	 * @see #getRowColor(int)
	 * @see #setRow(int)
	 * @see com.ralsanex.chart.core.v2_1.graphics.ColorArray
	 */
	public void setRowColor(int row, Color color)
	{
		if ( color == null )
	        return;
		// The range starts at (row, 0) with 9999999 and 1 as its width and height. That start
		// matches the (row, 0) lookup in getRowColor.
		setProperty("ForegroundColor", color, row, 0, 9999999, 1);
		modified_ = true;
	}

	/** 
 	 * Getter method for retrieving the color of the current row.
	 * <p>
	 * @return <code>Color</code> of the current row
	 * @see #setRowColor(Color)
	 * @see #getRow()
	 */
	public Color getRowColor()
	{
		return getRowColor(currentRow_);
	}

	/** 
 	 * Setter method for setting the color of the current row.  A null color
 	 * is ignored.
 	 * <p>
	 * @param color the new color of the current row.
	 * <p>
	 * @see #getRowColor()
	 * @see #setRowColor(int, Color)
	 */
	public void setRowColor(Color color)
	{
		if ( color == null )
	        return;
		// currentRow_ is not range-checked, and it is 0 until setRow is called.
		setRowColor(currentRow_, color);
	}

	/** 
 	 * Getter method for getting the row of data represented
	 * by a specific row. 
	 * <p>
	 * @return an <code>int</code> containing representing the
	 * currently selected row
	 * @see #setRow(int)
	 */
	public int getRow()
	{
		return currentRow_;
	}

	/** 
 	 * Setter method for setting the row of data represented
	 * by a specific row. 
	 * <p>
	 * @param row representing the newly selected row
	 * @see #getRow()
	 */
	public void setRow(int row)
	{
		currentRow_ = row;
	}

   /**
    * Sets the high end of the data range to fit the largest column stack.
    */
   public void setStackedColumnsDataRange ()
   {
       // Passing the value through setDataRangeHigh reapplies that method's clamping. For a
       // stacked builder this yields the same value.
       setDataRangeHigh(findMaxStack());
   }

   /**
    * Returns the largest sum of one column's values over all rows; for column sums of 10, 25 and 7
    * it returns 25. With no columns the result is 0.
    */
   private double findMaxStack()
   {
   	int rows = data_.getRowCount();
	int columns = data_.getColumnCount();

	// We find the largest column stack

	   double max = 0;

	   for (int column = 0; column < columns; column++)
	   {
		   double sum = 0;

		   for (int row = 0; row < rows; row++)
		   {
			   sum += data_.getValue(row,column);
		   }

		   // Seeding max from column 0 lets negative sums win, so sums of -3 and -8 give -3 rather
		   // than 0.
		   if (column == 0 || sum > max)
		   {
			   max = sum;
		   }
	   }
       return max;
   }

	/**
	 * Getter method for property that determines the displacement distance
	 * between lines in multi-line MultiRowBarChart.
	 * <p>
	 * @return displacement specified as a fraction of part spacing.
	 *
	 * @see #setStaggerDistance(double) 
	 */
	public double getStaggerDistance()
	{
		return properties_.getProperty("StaggerDistance", 0.0);
	}

	/** 
	 * Setter method for the property that determines the displacement
	 * distance between lines in a multi-line MultiRowBarChart.
	 * <p>
	 * @param value part separation specified as a fraction of part width
	 *
	 * @see #getStaggerDistance() 
	 */
	public void setStaggerDistance(double value)
	{

		properties_.addProperty("StaggerDistance", new Double(value));
		modified_ = true;
	}

	/**
	 * Getter method for property <code>title</code>.
	 * <p>
	 * @return a string containing chart title.
	 * 
	 * @see #setTitle
	 * @see com.ralsanex.chart.core.v2_1.ChartProperties
	 */
	public String getTitle()
	{
		String defaultTitle = (data_ == null ? "" : data_.getName());

		return (String) properties_.getProperty("Title", defaultTitle);
	}

	/**
	 * Setter method for property <code>title</code>.
	 * <p>
	 * @param title gets passed on to the property customizer to render
	 * parts of the chart.
	 * @see #getTitle()
	 */
	public void setTitle(String title)
	{
		properties_.addProperty("Title", title);
		modified_ = true;
	}

	/**
	 * Getter method for property <code>TitleBackgroundColor</code>. The
	 * default value is the background color of the component.
	 * <p>
	 * @return the title background color.
	 *
	 * @see #setTitleBackgroundColor
	 */
	public Color getTitleBackgroundColor()
	{
		return (Color)properties_.getProperty(
		"TitleBackgroundColor",
		getBackground());
	}

	/**
	 * Setter method for property <code>TitleBackgroundColor</code>. A null
	 * color is ignored.
	 * <p>
	 * @param titleBackgroundColor the new title background color.
	 * @see #getTitleBackgroundColor
	 */
	public void setTitleBackgroundColor(Color titleBackgroundColor)
	{
        if (titleBackgroundColor == null)
	    {
		return;
	    }

		properties_.addProperty("TitleBackgroundColor",
		titleBackgroundColor);
		modified_ = true;
	}

	/**
	 * Getter method for property <code>TitleColor</code>.
	 */
	public Color getTitleColor()
	{
		return (Color)properties_.getProperty("TitleColor",
		Color.black);
	}

	/**
	 * Setter method for property <code>TitleColor</code>.
	 */
	public void setTitleColor(Color titleColor)
	{
        if (titleColor == null)
	    {
		return;
	    }

		properties_.addProperty("TitleColor", titleColor);
		modified_ = true;
	}

	/**
	 * Getter method for property <code>TitleFont</code>.
     * <P>
     * @return Font The current value for the property.
	 * @see #setTitleFont(Font)
	 */
	public Font getTitleFont()
	{
		return (Font)properties_.getProperty("TitleFont",
			new Font("TimesRoman", Font.BOLD, 18));
	}

	/**
	 * Setter method for property <code>TitleFont</code>.
     * <P>
     * @param font The new value for the property.
	 * @see #getTitleFont()
	 */
	public void setTitleFont(Font font)
	{
		properties_.addProperty("TitleFont", font);
		modified_ = true;
	}

	/**
	 * Getter method for property <code>TitlePlate</code>.
	 * <p>
	 * @return the title plate customizer.
	 *
	 * @see #setTitlePlate
	 */
	public Customizer getTitlePlate()
	{
		return (Customizer)properties_.getProperty("TitlePlate", null);
	}

	/**
	 * Setter method for property <code>TitlePlate</code>.
	 * <p>
	 * @param customizer The new value for the property.
	 * @see #getTitlePlate()
	 * @see com.ralsanex.chart.core.v2_1.Customizer
	 */
	public void setTitlePlate(Customizer customizer)
	{
		// Registering as a listener makes changes made on a TitlePlate reach propertyChange and
		// rebuild the chart.
		properties_.addProperty("TitlePlate", customizer);

		// Add ourselves as a listener to the new title plate, if we can.

		if (customizer instanceof TitlePlate)
		{
			((TitlePlate) customizer).addPropertyChangeListener(this);
		}

		modified_ = true;
	}

	/**
	 * Getter method for property <code>TitlePlateIsTransparent</code>. The
	 * default value is false.
	 * <p>
	 * @return true if the title plate is transparent.
	 *
	 * @see #setTitlePlateIsTransparent
	 */
	public boolean getTitlePlateIsTransparent()
	{
		return properties_.getProperty(
		"TitlePlateIsTransparent",
		false);
	}


	/**
	 * Setter method for property <code>TitlePlateIsTransparent</code>.
	 * <p>
	 * @param isTransparent the new setting for this property.
	 * @see #getTitlePlateIsTransparent
	 */
	public void setTitlePlateIsTransparent(boolean isTransparent)
	{
		properties_.addProperty("TitlePlateIsTransparent",
								new Boolean(isTransparent));
		modified_ = true;
	}

	/**
	 * Getter method for property <code>TitlePlatePad</code>.
	 * <p>
	 * @return The number of pixels of padding between the title plate and the
	 * actual title text (again, in pixels).
	 * @see #setTitlePlatePad(int)
	 */
	public int getTitlePlatePad()
	{
		// The stored value must be an Integer, because it is unboxed to int.
		return (Integer)properties_.getProperty("TitlePlatePad",
			new Integer(5));

	}

	/**
	 * Setter method for property <code>TitlePlatePad</code>.
	 * <p>
	 * @param padding The number of pixels of padding between the title plate
	 * and the actual title text (again, in pixels).
	 * @see #getTitlePlatePad()
	 */
	public void setTitlePlatePad(int padding)
	{
		properties_.addProperty("TitlePlatePad", new Integer(padding));
		modified_ = true;
	}

	/**
	 * Getter method for property <code>TitleBorderWidth</code>.
	 * <p>
	 * @return The number of pixels that the title text will be separated from
	 * the border of the canvas.
	 * @see #setTitleBorderWidth(int)
	 */
	public int getTitleBorderWidth()
	{
		// The stored value must be an Integer, because it is unboxed to int.
		return (Integer)properties_.getProperty("TitleBorderWidth",
			new Integer(2));

	}

	/**
	 * Setter method for property <code>TitleBorderWidth</code>.
	 * <p>
	 * @param width The number of pixels that the title text will be separated
	 * from the border of the canvas.
	 * @see #getTitleBorderWidth()
	 */
	public void setTitleBorderWidth(int width)
	{
		properties_.addProperty("TitleBorderWidth", new Integer(width));
		modified_ = true;
	}

	/**
	 * Getter method for property <code>TitlePosition</code>.
	 * <p>
	 * @return RelativePosition The current value of the property.
	 *
	 * @see #setTitlePosition
	 */
	public RelativePosition getTitlePosition()
	{
		// Return the default position in case nothing has been set.
		RelativePosition defaultPosition =
						 new RelativePosition(0.5, 0.0, 0, 12,
											  0);
		return (RelativePosition)properties_.getProperty("TitlePosition",
			  defaultPosition);
	}

	/**
	 * Setter method for property <code>TitlePosition</code>.  The provided
	 * relative position specifies a relative position plus an offset from that
	 * position.
	 * <p>
	 * @param position The new value of the property.
	 * @see #getTitlePosition
	 */
	public void setTitlePosition(RelativePosition position)
	{
		properties_.addProperty("TitlePosition", position);
		modified_ = true;
	}

	/**
	 * Getter method for property <code>TitleShown</code>. If the return
	 * property is set to true, the chart title will be shown.
	 *
	 * @return true if the chart title is shown.
	 *
	 * @see #setTitleShown
	 */
	public boolean getTitleShown()
	{
		 return properties_.getProperty("TitleShown", true);
	}


	/**
	 * Setter method for property <code>TitleShown</code>. If the
	 * property is set to true, the chart title will be shown.
	 * <p>
	 * @param shown the new setting for this property.
	 * @see #getTitleShown
	 */
	public void setTitleShown(boolean shown)
	{
		properties_.addProperty("TitleShown", new Boolean(shown));
		modified_ = true;
	}

	/**
	 * Getter method for property that specifies how far a bar egde
	 * can exceed the top and still be reduced to the supplementary scale.
	 * <p>
	 * @returns fraction of part height indicating the extra range
	 * from the top available for part reduction.
	 * 
	 * @see #setTopOverrunTolerance
	 */
	public double getTopOverrunTolerance()
	{
		return properties_.getProperty("TopOverrunTolerance", 0.25);
	}

	/**
	 * Setter method for property that specifies how far a bar egde
	 * can exceed the top and still be reduced to the supplementary scale.
	 * Values outside 0 to 1 are ignored.
	 * <p>
	 * @param value fraction of part height indicating the extra range
	 * from the top available for part reduction.
	 * 
	 * @see #getTopOverrunTolerance
	 */
	public void setTopOverrunTolerance(double value)
	{
		// Both bounds are accepted, so 0 and 1 are valid tolerances.
		if (value < 0 || value > 1)
		{
		    return;
		}

		properties_.addProperty("TopOverrunTolerance", new Double(value));
		modified_ = true;

	}

	/**
	 * Getter method for property <code>True3DLabels</code>. If the return
	 * property is true, then the text of labels is drawn as true 3D text when
	 * the view is 3D.  In a 2D view, this flag is ignored.
	 *
    * @return true if labels are drawn as true 3D text.
	 *
	 * @see #setTrue3DLabels
	 */
	public boolean getTrue3DLabels()
	{
		// The unset default follows the current mode, so it changes with the mode until a value is
		// stored.
		return properties_.getProperty("True3DLabels",
												   (viewMode_ == VIEW_MODE_3D));
	}

	/**
	 * Setter method for property <code>True3DLabels</code>.  If this flag is
	 * true, then the text of labels is drawn as true 3D text when the view is
	 * 3D.  In a 2D view, this flag is ignored.  By default, this flag is true
	 * for 3D charts and false for other view modes.
	 *
	 * @param true3D This flag is true if labels should be drawn as true 3D
    * text.
	 *
	 * @see #getTrue3DLabels
	 */
	public void setTrue3DLabels(boolean true3D)
	{
		properties_.addProperty("True3DLabels", new Boolean(true3D));
		modified_ = true;
	}


	/** 
 	 * Setter method to change the view parameters without affecting the
	 * view mode.  Only has an effect in the 3D view mode.
	 * <p>
	 * @see #getRotation()
	 * @see #getTilt()
	 * @param rotation
	 * @param tilt 
	 * @param distance sets the view display coordinates.
	 */
	public void setView(double rotation, double tilt, double distance)
	{
		// Outside 3D the view parameters are dropped, not stored for a later switch to 3D.
		if (viewMode_ == VIEW_MODE_3D)
		{
			super.setView(rotation, tilt, distance);

			clear();
			chart_.add3DTo(this);
		}
	}

	/**
	 * Sets the shear factors.  Only has an effect in the 2PT5D view mode.
	 */
	public void setShear(double sx, double sy)
	{
		// Outside 2PT5D the shear is dropped, not stored for a later switch.
		if (viewMode_ == VIEW_MODE_2PT5D)
		{
			super.setShear(sx, sy);

			clear();
			chart_.add3DTo(this);
		}
	}

	public int getViewMode()
	{
	    return viewMode_;
	}

	/**
	 * Sets the view mode, if the current chart builder supports it, and
	 * rebuilds the chart for the new view mode.
	 * 
	 * @param viewMode The new view mode.  
	 */
	public void setViewMode(int viewMode)
	{
		// An unsupported mode is ignored without any message. setChartBuilder, by contrast, falls
		// back to another mode.
		if (chartBuilder_.supports(viewMode))
		{
		    // We have to set the chart builder as well to ensure that the new
			// view mode actually gets implemented.

		    setChartBuilder(chartBuilder_, viewMode);
		}
	}

	/**
	 * Sets the Customizer used to change the style of the chart.
	 */
	public void set2DStyleCustomizer(StyleCustomizer styleCustomizer)
	{
		properties_.set2DStyleCustomizer(styleCustomizer);
		modified_ = true;
	}



	/**
	 * Sets the Customizer used to change the style of the chart.
	 */
	public void set3DStyleCustomizer(StyleCustomizer styleCustomizer)
	{
		properties_.set3DStyleCustomizer(styleCustomizer);
		modified_ = true;
	}

	/**
	 * Gets the Customizer for the 3D platform.
	 */
	public Customizer get3DPlatform()
	{
		return (Customizer) properties_.getProperty("3DPlatform", null);
	}

	/**
	 * Sets the Customizer for the 3D platform.
	 */
	public void set3DPlatform(Customizer platform)
	{
		properties_.addProperty("3DPlatform", platform);
		modified_ = true;
	}

    private void writeObject(java.io.ObjectOutputStream out) throws IOException
    {
	out.defaultWriteObject();
    }

    /**
     * chart_, bounds_, lastSize_ and modified_ are transient, so the chart is rebuilt here from
     * the deserialized builder and mode.
     */
    private void readObject(java.io.ObjectInputStream in)
	throws ClassNotFoundException, IOException
    {
	in.defaultReadObject();
	// Set before the rebuild because setChartBuilder can return before assigning lastSize_, and
	// update reads it.
	lastSize_ = new Dimension(0, 0);

	// The mode passed equals viewMode_, so the mode-switch view reset in setChartBuilder is
	// skipped.
	setChartBuilder(chartBuilder_, viewMode_);
    }

	/**
 	 * Intercept a data update event from the data model.  The data range is
	 * widened to the new data, and the chart is rebuilt and repainted.
	 */
	public void dataUpdate(DataUpdateEvent updateEvent)
	{
		// Adjust the min/max values before we actually rebuild things, 

		if (data_.getRangeLow() < properties_.getDataRangeLow())
		{
			// The range is only ever widened. With a range of 0 to 100, new data reaching 130
			// raises the high to 130, but data falling to 80 leaves it at 100.
			properties_.setDataRangeLow(data_.getRangeLow());
		}

		if (data_.getRangeHigh() > properties_.getDataRangeHigh())
		{
			properties_.setDataRangeHigh(data_.getRangeHigh());
		}

		modified_ = true;

		// The repaint leads to update, which rebuilds the chart because modified_ is set.
		repaint();
	}

	/**
	 * Intercept a property change message, such as from the title plate.
	 * Force a rebuild of the chart and a repaint of the component.
	 */
	public void propertyChange(PropertyChangeEvent changeEvent)
	{
		modified_ = true;

		repaint();
	}

	/**
	 * Intercept a property update event from a customizer.  Force a rebuild of
	 * the chart and a repaint of the component.
	 */
	public void propertyUpdate(PropertyUpdateEvent updateEvent)
	{
		modified_ = true;

		repaint();
	}

	/**
	 * Add the specified chart click listener.
	 * <p>
	 * @param listener
	 */
	public void addChartClickListener(ChartClickListener listener)
	{
		clickHelper_.addChartClickListener(listener);
	}

	/**
	 * Remove the specified chart click listener.
	 * <p>
	 * @param listener
	 */
	public void removeChartClickListener(ChartClickListener listener)
	{
		clickHelper_.removeChartClickListener(listener);
	}

	/**
	 * Removes our default mouse listener.
	 */
	public void removeDefaultMouseListener()
	{
		// The null check makes a second call do nothing.
		if (defaultMouseListener_ != null)
		{
			super.removeMouseListener(defaultMouseListener_);
			defaultMouseListener_ = null;
		}
	}

	/**
	 * Return a reasonable default preferred size when the preferred size is
	 * not yet defined
	 */
	public Dimension getPreferredSize()
	{
		Dimension size = super.getPreferredSize();

		// The fallback size applies when either dimension is zero.
		if (size.width == 0 || size.height == 0)
		{
			size = new Dimension(300, 250);
		}

		return size;
	}


}
