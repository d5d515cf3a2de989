package com.ralsanex.chart.core.v2_1;

import com.ralsanex.chart.core.v2_1.graphics.Callback;

import java.io.Serializable;

/**
 * Generates a callback for a given data point.  This is a java bean which
 * is used on a ChartProperties object to respond to clicks on a data cell.
 */

public interface ClickCallbackGenerator extends Serializable {

    /** Generate a callback to be called when a data cell is clicked.
     * <p>
     * @param data DataModel of interest
     * @param row Row indices of clicked cell
     * @param column Column indices of clicked cell
     * @return a new callback, or null if clicking is not allowed
     */
    public Callback generateCallback(DataModel data,int[] row,int[] column);
}
