package com.ralsanex.chart.datamodels.v2_1;

import com.ralsanex.chart.core.v2_1.DataModel;
import com.ralsanex.chart.core.v2_1.events.DataUpdateEvent;
import com.ralsanex.chart.core.v2_1.events.DataUpdateListener;

import java.util.Vector;

/**
 * DataModelSupport class.  Contains a reasonable set of canned 
 * implementations to go with the DataModel Interface.
 * Includes support for DataUpdate events.
 *
 */
public abstract class DataModelSupport implements DataModel {

	/**
	 * Guarded by this object's lock; only add, remove and the snapshot in dataUpdate touch it.
	 */
	Vector listeners_ = new Vector();

	/**
	 * Notify the registered listeners that data has been updated.
	 */
	public void dataUpdate() {

		// Notify from a copy so listeners may be added or removed meanwhile
		Vector listenersSnapshot;

		// Only the copy is made under the lock, so listener callbacks run without holding it and
		// may add or remove listeners, changing later notifications, not this one.
		synchronized (this) {
			listenersSnapshot = (Vector) listeners_.clone();
		}

		// One event object is shared by every listener in this round.
		DataUpdateEvent due = new DataUpdateEvent(this);
		for (int i = 0; i < listenersSnapshot.size(); i++)
			((DataUpdateListener) listenersSnapshot.elementAt(i))
					.dataUpdate(due);

	}
	/**
	 * Synchronized to prevent concurrent access if listeners are added from multiple threads.
	 */
	public synchronized void addDataUpdateListener(DataUpdateListener e) {
		listeners_.addElement(e);
	}
	/**
	 * Synchronized to prevent concurrent access if listeners are removed from multiple threads.
	 */
	public synchronized void removeDataUpdateListener(DataUpdateListener e) {
		listeners_.removeElement(e);
	}
	/**
	 * Return data value at (row, column).
	 */
	
	public abstract double getValue(int row, int column);
	
	public abstract String getName();
	public abstract String getRowVariableName();
	public abstract String getColumnVariableName();
	public abstract String getRowLabel(int row);
	public abstract String getColumnLabel(int column);
	
	/**
	 * Return number of columns of data.
	 */
	 
	public abstract int getColumnCount();
	
	/**
	 * Return the number of rows of data.
	 */
	 
	public abstract int getRowCount();
	
	/**
	 * Return the lower end of data range. This is the lowest value returned by
	 * the model in a call to getValue().
	 */
	public abstract double getRangeLow();

	/**
	 * Return the upper end of data range. This is the highest value returned by
	 * the model in a call to getValue().
	 */
	public abstract double getRangeHigh();

}
