package com.ralsanex.chart.datamodels.v2_1;

import com.ralsanex.chart.core.v2_1.DataModel;
import com.ralsanex.chart.core.v2_1.events.DataUpdateEvent;
import com.ralsanex.chart.core.v2_1.events.DataUpdateListener;

/**
 * DataFilter class, which all data filters must extend.
 *
 */

public class DataFilter extends DataModelSupport implements
		DataUpdateListener {

	/**
	 * Source model; this filter is registered as its listener, so source changes are forwarded to
	 * this filter's own listeners.
	 */
	protected DataModel data;
	/**
	 *  Constructor.
	 */
	 
	public DataFilter(DataModel data) {
		this.data = data;
		// The filter stays registered on the source, which keeps it reachable as long as the
		// source is.
		data.addDataUpdateListener(this);
	}

	public double getValue(int row, int column) {
		return data.getValue(row, column);
	}

	/**
	 * Return the data model name.
	 */
	public String getName() {
		return data.getName();
	}

	/**
	 * Return the name of the row axis variable.
	 */
	public String getRowVariableName() {
		return data.getRowVariableName();
	}

	/**
	 * Return the name of the column axis variable.
	 */
	public String getColumnVariableName() {
		return data.getColumnVariableName();
	}

	/**
	 * Return the label for the given row.
	 */
	public String getRowLabel(int row) {
		return data.getRowLabel(row);
	}
	/**
	 * Return the label for the given column.
	 */
	public String getColumnLabel(int column) {
		return data.getColumnLabel(column);
	}

	/**
	 * Return the number of columns in the data model.
	 */
	public int getColumnCount() {
		return data.getColumnCount();
	}
	/**
	 * Return the number of rows in the data model.
	 */
	public int getRowCount() {
		return data.getRowCount();
	}

	/**
	 * Return the lower end of the data range. This is the lowest value returned by
	 * the model in a call to getValue().
	 */
	public double getRangeLow() {
		return data.getRangeLow();
	}

	/**
	 * Return the upper end of the data range. This is the highest value returned by
	 * the model in a call to getValue().
	 */
	public double getRangeHigh() {
		return data.getRangeHigh();
	}
	/**
	 * Implemented from DataUpdateListener interface.  Just update the filter.
	 */
	
	public void dataUpdate(DataUpdateEvent e) {
		// Re-broadcasts with this filter as the event source, so listeners see the filtered view
		// rather than the source.
		dataUpdate();
	}

}
