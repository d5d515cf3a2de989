/*
 * Receives ChartClickEvent objects through its single chartClick method.
 */
package com.ralsanex.chart.standard.v2_1.events;

import java.util.EventListener;

public interface ChartClickListener extends EventListener {

    void chartClick (ChartClickEvent event);

}
