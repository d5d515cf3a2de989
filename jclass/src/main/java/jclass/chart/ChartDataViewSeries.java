package jclass.chart;

import jclass.bwt.JCSerializable;

/**
 *  An implementation of <b>DataViewSeries</b>.
 *  A Series object correspond to one series of plotted data.
 *
 *  Property Changes:<dl>
 *  <dt><b>Name: DrawingOrder</b>
 *  <dd>Type: int
 *  <dd>Get/Set: getDrawingOrder - setDrawingOrder
 *  <dd>Default: The DrawingOrderOffset of the parent DataView
 *
 *  <dt><b>Name: FirstPoint</b>
 *  <dd>Type: int
 *  <dd>Get/Set: getFirstPoint - setFirstPoint
 *  <dd>Default: The index of the first data point.
 *
 *  <dt><b>Name: LastPoint</b>
 *  <dd>Type: int
 *  <dd>Get/Set: getLastPoint - setLastPoint
 *  <dd>LastPointIsDefault: True.
 *  <dd>Default: The index of the last data point.
 *
 *  <dt><b>Name: LastPointIsDefault</b>
 *  <dd>Type: Boolean
 *  <dd>Get/Set: getLastPointIsDefault - setLastPointIsDefault
 *  <dd>Default: True.
 *
 *  <dt><b>Name: Name</b>
 *  <dd>Type: String
 *  <dd>Get/Set: getName - setName
 *  <dd>Default: "Unnamed DataViewSeries".
 *
 *  <dt><b>Name: Style</b>
 *  <dd>Type: JCChartStyle
 *  <dd>Get/Set: getStyle - setStyle
 *
 *  <dt><b>Name: IsShowing</b>
 *  <dd>Type: Boolean
 *  <dd>Get/Set: getIsShowing - setIsShowing
 *  <dd>Default: True. 
 *
 *  <dt><b>Name: IsShowingInLegend</b>
 *  <dd>Type: Boolean
 *  <dd>Get/Set: getIsShowingInLegend - setIsShowingInLegend
 *  <dd>Default: True. 
 *
 *  <dt><b>Name: IsIncluded</b>
 *  <dd>Type: Boolean
 *  <dd>Get/Set: getIsIncluded - setIsIncluded
 *  <dd>Default: True. 
 *
 *  <dt><b>Name: Label</b>
 *  <dd>Type: String
 *  <dd>Get/Set: getLabel - setLabel
 *  <dd>Default: "Series " followed by the value of DrawingOrder + 1.
 *
 *  </dl>
 *
 *  <p><b>Note:</b> ChartDataViewSeries does not implement the XValues
 *                  property because a series can have a different
 *                  length than X if the series contains holes
 *                  (ie: if the series has less values than X, or 
 *                  if some of the series' values are specified to 
 *                  be an undefined value).
 *
 *  <p><b>Note:</b> Several properties of the JCChartStyle object can
 *                  be modified with the ChartDataViewSeries methods.
 *
 *  <p><b>Note:</b> By default the first point in the series is specified
 *                  with a FirstPoint value of 0, the last point 
 *                  is specified with a LastPoint value equal to 
 *                  the minimum of the number of X values and the 
 *                  number of Y values, minus 1.
 *
 **  @see jclass.chart.ChartDataView
 **  @see jclass.chart.JCChartStyle
 **/
public class ChartDataViewSeries implements JCSerializable {

    ChartDataView parent    = null;
    private double []xvalues;
    private double []yvalues;
    int             firstPoint;
    DerivedInt      lastPoint    = new DerivedInt(0, true);
    String          name;
    int             drawingOrder = -1;
    boolean         isShowing    = true;
    boolean         isShowingInLegend   = true;
    boolean         isIncluded   = true;
    String	    label;

    static int dataViewSeriesNum     = 0;

    /* Sets the parent and data of a series created with the
     * no-argument constructor, and gives it a default name.
     */
    void init(double []xvalues, double [] yvalues, ChartDataView parent){
	this.parent = parent;
	// the actual data
	this.xvalues = xvalues;
	this.yvalues = yvalues;

	// A series without Y data gets first and last points of Integer.MAX_VALUE, so no index of it
	// addresses a point.
	if(yvalues == null) {
	    firstPoint = Integer.MAX_VALUE;
    	    lastPoint.value     = Integer.MAX_VALUE;
	    lastPoint.isDefault = true;
	}
	else {
	    firstPoint = 0;
	    lastPoint.value = maxIndex();
	    lastPoint.isDefault = true;
	}
	// The counter is static and shared by all series, so names keep counting up across every data
	// view.
	name = "DataViewSeries #" + ++dataViewSeriesNum;
    }

    
    /**
     *  Constructs an empty DataViewSeries object with no parent. 
     **/
    public ChartDataViewSeries(){
	parent = null;
	xvalues = null;
	yvalues = null;
    }

    /**
     *  Constructs a ChartDataViewSeries object with the specified 
     *  parent, and X and Y values.
     **/
    ChartDataViewSeries(double []xvalues, double [] yvalues, ChartDataView parent){
	// This constructor gives no name; only init numbers a series, so a series built here reports
	// "Unnamed DataViewSeries" from toString until it is named.
	this.parent = parent;
	// the actual data
	this.xvalues = xvalues;
	this.yvalues = yvalues;

	if(yvalues == null) {
	    firstPoint = Integer.MAX_VALUE;
    	    lastPoint.value     = Integer.MAX_VALUE;
	    lastPoint.isDefault = true;
	}
	else {
	    firstPoint = 0;
	    lastPoint.value = maxIndex();
	    lastPoint.isDefault = true;
	}
    }

    /**
     *  Edits a point at the specified index.  If an attempt is made
     *  to edit a point at an index that is not within the range of 
     *  plotted data, an exception is thrown.
     **/
    public void editPoint(int index, double value) {
	// The parent decides whether the edit is allowed; the value is stored and the view marked
	// changed only when it agrees.
	if (parent.editPoint(this, index, value))
	{
	    yvalues[index] = value;
	    parent.setChanged(true);
        }
    }

    /**
     *  Returns the first point of this series that will plot.
     **/
    public int getFirstPoint() { return firstPoint; }

    /**
     *  Sets the first point of this series that will plot.
     **/
    public synchronized void setFirstPoint(int f) {
	// maxIndex never goes below 0, so with no data only index 0 passes this check.
	if(f < 0 || f > maxIndex())
	    throw new IllegalArgumentException("FirstPoint value does not address a point in the data series");
	if(firstPoint == f)
	    return;
	firstPoint = f;
	if(parent != null) parent.setChanged(true);
    }

    /**
     *  Returns the last point of this series that will plot.
     *  If this property is not specified, it defaults to the index 
     *  of the last data point.
     *
     **/
    public int 	getLastPoint() {
	// The default is recomputed from the current arrays on each call, so it follows later changes
	// to X or Y data; with Y and X lengths 5 and 3 it returns 2.
	if(lastPoint.isDefault && getY() != null)
	    return Math.min(getY().length, getX().length) - 1; 
	return lastPoint.value; 
    }
 
    
    /**
     *  Returns whether the last point is derived.
     **/
    public boolean 	getLastPointIsDefault() { return lastPoint.isDefault; }

    /**
     *  Sets the last point of this series that will plot. If the index
     *  does not address a point in the series an exception is thrown.
     **/
    public synchronized void	setLastPoint(int l) {
	if (l < 0 || l > maxIndex())
	    throw new IllegalArgumentException("LastPoint value does not address a point in the data series");
	if(lastPoint.value == l && !lastPoint.isDefault)
	    return;
	lastPoint.value 	= l;
	lastPoint.isDefault = false;
	if(parent != null) parent.setChanged(true);
    }
    
    /**
     *  Sets whether the last point is derived.
     **/
    public synchronized void	setLastPointIsDefault(boolean t) {
	// Switching this flag does not mark the parent changed, unlike the other setters.
	lastPoint.isDefault = t;
    }

    /**
     *  Returns the name of the series.
     **/
    public String getName() {
	return name;
    }

    /**
     *  Sets the name for the series.
     *
     **/
    public synchronized void setName(String s) {
	// Names are compared by reference, so an equal but distinct string still counts as a change.
	if(name == s)
	    return;
	name = s;
	if(parent != null) 
	    parent.setChanged(true);
    }
    
    /**
     *  Accesses the <B>JCChartStyle</B> object representing the appearance of this series.
     **/
    public JCChartStyle getStyle() {
	if(parent == null)
	    return null;
	int index = parent.getSeriesIndex(this);
	// A series not found in its parent has no style of its own.
	if (index < 0) 
	{
	    return null;
	}
	return parent.getChartStyle(index);
    }

    /**
     *  Sets the appearance of this series.
     *
     **/
    public synchronized void setStyle(JCChartStyle n) {
	if(parent == null)
	    return;
	int index = parent.getSeriesIndex(this);
	// The index is passed through unchecked, so a series not in the parent gives a negative index
	// here.
	parent.setChartStyle(index, n); 
    }

    /**
     *  Returns the index for this series in the datamodel.
     **/
    public int getDrawingOrder() { return drawingOrder; }

    /**
     * Sets the index for this series in the datamodel.
     **/
    public synchronized void setDrawingOrder(int n) {
	// The drawing order also sets the default label, but a label already made by getLabel keeps
	// its old number.
	if(drawingOrder == n)
	    return;
	drawingOrder = n;
	if(parent != null) parent.setChanged(true);
    }

    /**
     *  Returns the value indicating if the series will show in the chart.
     *
     **/
    public boolean getIsShowing() {
	return isShowing;
    }

    /**
     *  Sets the value indicating if the series will show in the chart.
     *
     **/
    public synchronized void setIsShowing(boolean b) {
	if(b == isShowing)
	    return;
	isShowing = b;
	if(parent != null)
	    parent.setChanged(true);
    }

    /**
     *  Returns the value indicating if the series will show in the chart's
     *  Legend.
     *
     **/
    public boolean getIsShowingInLegend(){
	return isShowingInLegend;
    }

    /**
     *  Sets the value indicating if the series will show in the chart's
     *  Legend.
     *
     **/
    public synchronized void setIsShowingInLegend(boolean b){
	if(b == isShowingInLegend)
	    return;
	isShowingInLegend = b;
	if(parent != null)
	    parent.setChanged(true);
    }

    /**
     *  Returns the value indicating if the series value will plot in the chart's
     *  canvas.
     *
     **/
    public boolean getIsIncluded(){
	return isIncluded;
    }

    /**
     *  Sets the value indicating if the series value will plot in the chart's
     *  canvas.
     *
     **/
    public synchronized void setIsIncluded(boolean b){
	if(b == isIncluded)
	    return;
	isIncluded = b;
	if(parent != null)
	    parent.setChanged(true);
    }

    /**
     *  Sets the label in the legend. 
     **/
    public synchronized void setLabel(String l) {
	// Labels are compared by reference, as with names.
	if(l == label)
	    return;
	label = l;
	if(parent != null)
	    parent.setChanged(true);
    }
    
    /**
     *  If no label is specified, the legend label defaults to "Series X" 
     *  where X is the Drawing Order plus 1
     **/
    public String getLabel() {
		// The label is made once and cached, so with drawingOrder 2 it stays "Series 3" even if
		// the order later changes; with the initial order of -1 it becomes "Series 0".
		if (label == null) {
	    	label = new String("Series "+(drawingOrder+1));
		}
		return label; 
	}
	
	/**
     *  Returns the ChartDataViewSeries name, or a generic name if 
     *  the name is empty
     **/
    public String toString() {
	String n = getName();
	if(n == null)
	    return "Unnamed DataViewSeries";
	else return n;
    }

    

/* internal */

    /****************************************
      these methods handle indices (int !)
     ****************************************/
    
    int maxXIndex() {
	// When the series has no X values of its own it shares the parent's X array, and its length
	// counts as the X length.
	int pxi = (parent == null)                    ? 0 :
		  (parent.getX() == null)             ? 0 :
		  (parent.getX().length);
	return   xvalues == null ? pxi : xvalues.length;
    }
    
    int maxYIndex() {
	return   yvalues == null ? 0 : yvalues.length;
    }

    int maxIndex() {
	// One less than the shorter of the X and Y lengths, floored at 0; with 5 X and 3 Y values it
	// is 2.
	return Math.max( 0, Math.min( maxXIndex(), maxYIndex() ) - 1 );
    }
	
	
	// sets the axis step to the smallest nonzero gap between consecutive x values
	void calcStep(JCAxis ax) {
		double minDiff;
		// Only the gaps that are smaller than the axis's current step and not zero change it, so
		// the step can only shrink across series.
		double []tempX = (xvalues == null) ? parent.getX() : xvalues;
		if ((tempX == null) || (tempX.length == 0)) { return; }
		for (int i = 1; i < tempX.length; i++) {
			minDiff = (tempX[i] - tempX[i - 1]);
			if(minDiff < 0.0)
				minDiff = -minDiff;
			if ((minDiff < ax.step) && (minDiff != 0.0)) { ax.step = minDiff; }
		}
		// A step still at Double.MAX_VALUE means no nonzero gap was found, so a step of 1 is used.
		if (ax.step == Double.MAX_VALUE) { ax.step = 1.0; }
	}
	
    /**
     *  Finds the minimum and maximum values of the x data.
     **/
    void getXMinMax(MinMax minmax) {
	if (minmax == null)
	    return;
	// With no X values of its own the series reads the parent's X array, and values equal to the
	// parent's hole value are passed along to be skipped.
	minmax.setMinMax((xvalues==null)?parent.getX():xvalues, parent.holeValue);
    }
    
    /**
     *  Finds the minimum and maximum values of the y data.
     **/
    void getYMinMax(MinMax minmax) {
	if (minmax == null)
	    return;
	minmax.setMinMax(yvalues, parent.holeValue);
    }

    /** 
     * Returns the X coordinate at the given index of x values. 
     **/
    public double getX(int i) { return (xvalues==null)?parent.getX()[i]:xvalues[i]; }

    /**
     *  Returns the Y coordinate at the given index of y values.
     **/
    public double getY(int i) { return yvalues[i]; }

    /**
     *  Returns all the X coordinates in the series
     **/
    double[] getX() { return (xvalues==null)?parent.getX():xvalues; }

    /**
     *  Returns the Y coordinates in the series.
     **/
    double[] getY() { return yvalues; }
    
    void setX(double xin[]) {
	xvalues = xin;
    }
    void setY(double yin[]) {
	yvalues = yin;
    }

    /**
     *  Returns the index of the data point whose X value closest to the given value.
     *  This method assumes that all X values are unique.
     **/
    public int getX(double thisX) { return getPoint(thisX, getX()); }

    /**
     *  Returns the index of the data point whose Y value closest to the given value.
     *  
     **/
    public int getY(double thisY) { return getPoint(thisY, yvalues); }

    int getPoint(double thatValue, double []array) {

	// A missing array gives index 0, the same result as a match at the first point.
	if (array == null)
	    return 0;

	double minDiff = Double.MAX_VALUE;
	int closest = 0;
	for (int i = 0; i < array.length; i++) {
	    // Ties keep the earlier index because only a strictly smaller difference replaces it.
	    double thisDiff = Math.abs(array[i] - thatValue);
	    if (thisDiff < minDiff) {
		minDiff = thisDiff;
		closest = i;
	    }
	}
	return closest;
    }

}
