package com.ralsanex.chart.core.v2_1.events;

import com.ralsanex.chart.core.v2_1.DataModel;

import java.util.EventObject;

/**
 * This event is fired when the model data changes. It can help drive updating graphical
 * representations of the data.
 *
 */

public class DataUpdateEvent extends EventObject {

	/**
	 * The source is always a DataModel, so getData can cast it back without a check.
	 */
	public DataUpdateEvent(final DataModel source) {
		super(source);
	}

	public DataModel getData() {
		return (DataModel)this.getSource();
	}
}
