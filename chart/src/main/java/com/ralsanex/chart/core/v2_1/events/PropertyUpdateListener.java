package com.ralsanex.chart.core.v2_1.events;

import java.util.EventListener;

/**
 * This interface is implemented by classes for the notification of property updates.
 *
 */

public interface PropertyUpdateListener extends EventListener {

	/**
	 * Called after chart properties change, with those properties as the event source.
	 */
	public void propertyUpdate(PropertyUpdateEvent event);
}
