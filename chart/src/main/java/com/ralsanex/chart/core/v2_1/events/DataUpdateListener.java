package com.ralsanex.chart.core.v2_1.events;

import java.util.EventListener;

/**
 * This interface is implemented by classes for the notification of data model updates.
 *
 */


public interface DataUpdateListener extends EventListener {

	/**
	 * Called after the model data changes; the event carries the changed model.
	 */
	public void dataUpdate(DataUpdateEvent event);
}
