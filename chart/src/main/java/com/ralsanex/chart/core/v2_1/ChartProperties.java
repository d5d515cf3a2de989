package com.ralsanex.chart.core.v2_1;

import com.ralsanex.chart.core.v2_1.events.DataUpdateEvent;
import com.ralsanex.chart.core.v2_1.events.DataUpdateListener;
import com.ralsanex.chart.core.v2_1.events.PropertyUpdateEvent;
import com.ralsanex.chart.core.v2_1.events.PropertyUpdateListener;
import com.ralsanex.chart.overlay.core.v2_1.NumericFormatter;

import java.awt.Color;
import java.io.Serializable;
import java.util.Vector;

/**
 * Indicates what font, style, color and other settings a chart
 * may try to use when interpreting a DataModel.  A Customizer
 * gets this data and translates it into a Drawable, which is
 * then assembled with the other Drawables to make a ChartGraphics
 * object.
 * <p>
 * For example, a ChartProperties may specify color = ABCDFF
 * for row 7, column 12.  A Customizer might then return a drawable
 * for a chart point with this color, with nearby points painted in
 * different shades of the same color, etc.  However, Customizer
 * implementations interpret the inputs and produce (or reject)
 * new properties for themselves.
 */

public class ChartProperties implements DataUpdateListener, Serializable {

	/** Height of chart, as a factor of the horizontal (row)
	 *  width.  Increasing this stretches the graph up, decreasing
	 *  this makes the graph short and squatty.
	 */
	double chartHeight_ = 4.0;

	/** Low point on the vertical (data value) axis.
	 */
	double dataRangeLow_ = 0.0;

	/** High point on the vertical (data value) axis.
	 */
	double dataRangeHigh_ = 1.0;

	/** Scale applied when converting from data values to y
	 *  coordinates.
	 */
	double valueScale_ = 1.0;

	/** PropertySet objects, which describe styles such the
	 *  foreground color, font, line types and so forth that
	 *  should be used for particular cells.
	 */
	Vector propertySets_ = null;


	/** 2D version of Customizer object which interprets the
	 * set of properties and DataModel to get a Drawable. */
	Customizer styleCustomizer2D_ = null;

	/** 3D version of Customizer object which interprets the
	 * set of properties and DataModel to get a Drawable. */
	Customizer styleCustomizer3D_ = null;


	/** Listeners who respond to property changes.
	 */
	Vector listeners_ = new Vector();

	/** Formatter for numbers drawn to the axis labels.
	 */
	NumericFormatter formatter_ = null;

	/** Object which generates callbacks when a data
	 *  cell is clicked.
	 */
	ClickCallbackGenerator callbackGenerator_ = null;


	/** Initializes the object.
	 */
	public ChartProperties() { }



	/** Getter for the scale object for numbers.
	 *  @return the numeric scale object
	 */
	public NumericFormatter getScale() {
		return formatter_;
	}


	/** Setter for the scale object for numbers (to set
	 * commas, locales, etc.)
	 * @param formatter Numeric formatter
	 */
	public void setScale(NumericFormatter formatter) {
		formatter_ = formatter;
	}



	/** Getter for the Customizer for two-dimensional data.
	 *  @return the customizer, or null if none set.
	 */
	public Customizer get2DStyleCustomizer() {
		return styleCustomizer2D_;
	}



	/** Setter for the Customizer for two-dimensional data.
	 * The customizer returns a Drawable for use in drawing a chart.
	 * @param styleCustomizer the customizer.
	 */
	public void set2DStyleCustomizer(Customizer styleCustomizer) {
		styleCustomizer2D_ = styleCustomizer;
	}

	/**
	 * Getter for the customizer for three-dimensional data.
	 */
	public Customizer get3DStyleCustomizer() {
		return styleCustomizer3D_;
	}

	/** Setter for the customizer for three-dimensional data.
	 */
	public void set3DStyleCustomizer(Customizer styleCustomizer) {
		styleCustomizer3D_ = styleCustomizer;
	}


	/** Converts a data value to an offset, based on the data range low
	 *  point and the scale derived from the chart height and data range.
	 */
	public double getScaledValue(DataModel data,int row,int column) {
		// Example: with low 0, high 10 and chart height 4 the scale is 0.4, so a value of 5 maps
		// to 2.0.
		return (data.getValue(row,column) - dataRangeLow_) * valueScale_;
	}

	/** Get the unstretched height of the graph.  This is 4 data
	 *  units by default.
	 */
	public double getChartHeight() {
		return chartHeight_;
	}

   	/** Set the height of the graph.
 	*/
   	public void setChartHeight(double height) {
		chartHeight_ = height;
                // The scale must be refreshed whenever height or range changes; if high equals low
                // the division yields infinity or NaN.
                valueScale_ = chartHeight_ / (dataRangeHigh_-dataRangeLow_);                
	}

	/** Set the data range from data model. Note the range low is adjusted to
	    be less than or equal to zero
	    @param data Data model
	*/
	public void setDataRange(DataModel data) {
		dataRangeLow_ = data.getRangeLow();
		// Clamping the low end to at most zero keeps the zero baseline on the chart; a range of
		// 3..8 becomes 0..8.
		if (dataRangeLow_ > 0) dataRangeLow_ = 0;
		dataRangeHigh_ = data.getRangeHigh();
		// Example: height 4 over range 0..8 gives a scale of 0.5.
		valueScale_ = chartHeight_ / (dataRangeHigh_-dataRangeLow_);
	}

	/** Get the high point for the vertical scale.
	 */
	public double getDataRangeHigh() {
		return dataRangeHigh_;
	}


	/** Sets the the high point for the vertical scale
	 * @param high Data range high
	 */
	public void setDataRangeHigh(double high) {
		dataRangeHigh_ = high;
		// No check that high stays above low; an inverted range gives a negative scale.
		valueScale_ = chartHeight_ / (dataRangeHigh_ - dataRangeLow_);
	}

	/** Get the low point for the vertical scale.
	 */
	public double getDataRangeLow() {
		return dataRangeLow_;
	}


	/** Sets the the low point for the vertical scale
	 * @param low Data range low
	 */
	public void setDataRangeLow(double low) {
		dataRangeLow_ = low;
		valueScale_ = chartHeight_ / (dataRangeHigh_ - dataRangeLow_);
	}

	/** Converts a data value to a y coordinate.
	 */
	public double scaleY(double y) {
		// Same mapping as getScaledValue but for a raw value instead of a model cell.
		return (y-dataRangeLow_) * valueScale_;
	}







	
	/**
	 * Adds a property set to the existing set.
	 * @param propertySet The new property set
	 */
	public void  addPropertySet(PropertySet propertySet) {
		// The vector is created lazily, so getProperty must handle a null list.
		if (propertySets_==null)
			propertySets_ = new Vector();
		propertySets_.addElement(propertySet);
	}


	/** Add a property to be applied to a block of cells, such as
	 *  "ForegroundColor".
	 * <p>
	 * @param styleName name of the style, e.g. "ForegroundColor"
	 * @param propertyValue value of the style
	 * @param startRow First row
	 * @param startColumn First column
	 * @param width width, data units
	 * @param height height, data units
	 */
	public void addProperty(String styleName, Object propertyValue,
		int startRow, int startColumn, int width, int height) {

		CellProperties props = new CellProperties();
		props.addProperty(styleName,propertyValue);
		PropertySet block = new PropertyBlock(startRow,startColumn,width,height,props);

		addPropertySet(block);
	}

    /** Add a property styling the whole table.
     * @param name name of style
     * @param value value applied to style
     */
    public void addProperty(String name, Object value) {
        CellProperties props = new CellProperties();
        props.addProperty(name,value);
        // Row and column -1 with size 1 makes a block covering only cell (-1,-1), which is exactly
        // what the table-wide getProperty overloads query.
        PropertySet block = new PropertyBlock(-1,-1,1,1,props);
        addPropertySet(block);
    }




	/** Find a property any where within the property set.  The property
	 *  sets are consulted in the order they were added; a later set
	 *  containing the property overrides an earlier one.
	 *  <p>
	 *  @param name Name of property to retrieve
	 *	@param row Row to access
	 *  @param column Column to access
	 *  @param defaultValue  Default property value.  This value is returned
	 *                       if no PropertySet contains the property to get.
	 *  @param dataValue value of data (for use with, e.g., value-based additions
	 *                                  to the foreground color)
	 *
 	 *  @return The value of the property
	 */
	public Object getProperty(String name,int row,int column,Object defaultValue,double dataValue) {
		// With no property sets at all, the default is returned without any lookup.
		if (propertySets_==null) return defaultValue;

		Object value = defaultValue;
		for (int i=0;i<propertySets_.size();i++) {
			PropertySet ps = (PropertySet) propertySets_.elementAt(i);
			// Each set receives the value found so far and may replace it, so the last set added
			// that covers the cell wins.
			value = ps.getProperty(name,row,column,value,dataValue);
		}

		return value;
	}

	/** Find a property any where within the property set, although not a
	    particular cell. For example, getProperty("fontstyle", Font.PLAIN)
	    @param name Name of property to retrieve
	    @param defaultValue  Default property value.  This value is returned
	    if no PropertySet contains the property to get.
	    @return The value of the property.
	*/
 	public Object getProperty(String name,Object defaultValue) {
		return getProperty(name,-1,-1,defaultValue,0.0);
	}

	/** Find a double property any where within the property set, although not a
	    particular cell.
	    @param name Name of property to retrieve
	    @param defaultValue  Default property value.  This value is returned
	    if no PropertySet contains the property to get.
	    @return The value of the property.
	*/
	public double getProperty(String name,double defaultValue) {
	    // Throws ClassCastException if the stored value for this name is not a Double.
	    Double value = (Double)getProperty(name,new Double(defaultValue));
	    return value.doubleValue();
	}


	/** Find a boolean property any where within the property set,
	    although not a particular cell. For example,
	    getProperty("showaxisline", true)
	    @param name Name of property to retrieve
	    @param defaultValue  Default property value.  This value is returned
	    if no PropertySet contains the property to get.
	    @return The value of the property.
	*/
	public boolean getProperty(String name,boolean defaultValue) {
	    // Throws ClassCastException if the stored value for this name is not a Boolean.
	    Boolean value = (Boolean)getProperty(name,new Boolean(defaultValue));
	    return value.booleanValue();
	}


	/** Special method to return a color.  Users can use getProperty together
	 *  with a proper cast instead of calling this method.
	 *  <p>
	 *	@param row Row to access
	 *  @param column Column to access
	 *  @param defaultColor The default color associated with value.
	 *  @param dataValue Value of this cell point.
	 *  @return The foreground color, or the default value if nothing is set.
	 *  @see getProperty
	 */
	public Color getColor(int row,int column,Color defaultColor,double dataValue) {
		return (Color)getProperty("ForegroundColor",row,column,defaultColor,dataValue);
	}

       /** Get the click callback generator, a java bean which is called when
         *   a data cell is clicked.
         *   @return the current callback generator, or null if none
         */
       public ClickCallbackGenerator getClickCallbackGenerator() {
            return callbackGenerator_;
   	}

       /** Set the click callback generator, a java bean which is called when
         *   a data cell is clicked.
         *   @param ccg the new callback generator
         */
       public void setClickCallbackGenerator(ClickCallbackGenerator ccg) {
            callbackGenerator_ = ccg;
   	}





	// The following methods deal with the rest of Chart Core.
	// Users normally shouldn't have to concern themselves with
	// these calls.

	/** Respond to a whole-table change in values by widening the
	 *  data range and notifying the property listeners.
	 *  @param evt data update event
	 */
	public void dataUpdate(DataUpdateEvent evt) {
		DataModel data = evt.getData();

		// The range only ever widens here; shrinking data never narrows the axis.
		if (data.getRangeLow() < dataRangeLow_) {
			dataRangeLow_ = data.getRangeLow();
		}
		if (data.getRangeHigh() > dataRangeHigh_) {
			dataRangeHigh_ = data.getRangeHigh() ;
		}

		// Recomputed once after both bounds may have moved.
		valueScale_ = chartHeight_ / (dataRangeHigh_ - dataRangeLow_);

		// Listeners are told of a property change because the scale used for drawing has changed.
		this.propertyUpdate();
	}



	/** Notify all property listeners of a property update.
	 */
	public void propertyUpdate() {
            Vector listeners;
			synchronized(this){
                // A copy is taken under the lock so listeners can add or remove themselves during
                // notification without disturbing the loop.
                listeners = (Vector)listeners_.clone();
		}
		// Listeners run outside the lock, so a slow listener does not block registration.
		PropertyUpdateEvent evt = new PropertyUpdateEvent(this);
		for (int i=0;i<listeners.size();i++)
			 ((PropertyUpdateListener)listeners.elementAt(i)).propertyUpdate(evt);
	}



	/** Add a property listener.  An event is generated when the internal
	 *  chart or cell properties are changed.
	 * <p>
	 * @param listener Change listener
	 * @see propertyUpdate
	 */
	public synchronized void addPropertyUpdateListener(PropertyUpdateListener listener) {
		listeners_.addElement(listener);
	}



	/** Remove a property listener.
	 * <p>
	 * @param listener Change listener
	 * @see propertyUpdate
	 */
	public synchronized void removePropertyUpdateListener(PropertyUpdateListener listener) {
		listeners_.removeElement(listener);
	}
}
