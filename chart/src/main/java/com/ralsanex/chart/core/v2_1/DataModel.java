package com.ralsanex.chart.core.v2_1;

import com.ralsanex.chart.core.v2_1.events.DataUpdateListener;

import java.io.Serializable;

/**
 * Defines a three dimensional data model.  The x axis is the row,
 * the y axis is the column, and the z axis is given by the data -
 * field z=getValue(x,y).
 * <p>
 * Third party data sources can be added to the chart engine by
 * providing an object which implements this interface.
 * <p>
 * Like all Java Beans, data models should be Serializable.
 */

public interface DataModel extends Serializable {



	/** Get data value at a row and column.
	 *  @param row Row of the data
	 *  @param column Column of the data
	 *  @return data value
	 */
	public double getValue(int row,int column);

	/** Returns the model's name.
	 * @return model's name
	 */
	public String getName();

	/** Returns the label of the X axis (typically the
	 *  rows axis, the horizontal axis when you view a
	 *  standard 2D bar chart)
	 * @return Row variable name
	 */
	public String getRowVariableName();

	/** Returns the label of the Y axis (typically the
	 *  columns axis)
	 * @return Column variable name
	 */
	public String getColumnVariableName();


	/** Get text for a particular row.
	 *  @param row Index of row of interest
	 * @return label for the row
	 */
	public String getRowLabel(int row);

	/** Get text for a particular column.
	 *  @param column Index of column of interest
	 * @return label for the column
	 */
	public String getColumnLabel(int column);

	/** Return the number of columns.
	 * @return the column count
	 */
	public int getColumnCount();

	/** Return the number of rows.
	 * @return the row count
	 */
	public int getRowCount();

	/** Lowest possible data value.
	 * @return range low
	 */
	public double getRangeLow();

	/** Highest possible data value.
	 * @return range high
	 */
	public double getRangeHigh();


	// The following methods deal with the rest of Chart Core.
	// Users normally shouldn't have to concern themselves with
	// these calls.

	/** Respond to a data update.
	 */
	public void dataUpdate();

	/** Add a data listener.
	 * @param listener chart model update listener
	 */
	public void addDataUpdateListener(DataUpdateListener listener);

	/** Remove a data listener.
	 * @param listener chart model update listener
	 */
	public void removeDataUpdateListener(DataUpdateListener listener);

}
