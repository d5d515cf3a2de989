package com.ralsanex.chart.core.v2_1.events;

import com.ralsanex.chart.core.v2_1.ChartProperties;

import java.util.EventObject;

/**
 * This event is fired when the properties chage. It can help drive updating graphical
 * representations of the data.
 *
 */

public class PropertyUpdateEvent extends EventObject {

	/**
	 * The source is the ChartProperties whose values changed.
	 */
	public PropertyUpdateEvent(final ChartProperties source) {
		super(source);
	}
}
