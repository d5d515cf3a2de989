/*
 * Strategy giving the high and low plotted for a data model; the two flags name the low-value
 * modes.
 */
package com.ralsanex.chart.overlay.core.v2_1;

import com.ralsanex.chart.core.v2_1.DataModel;

import java.io.Serializable;

public interface DataRange extends Serializable {
    
    public static boolean MIN_FOR_LOW = false;
    public static boolean ZERO_FOR_POSITIVE_LOW = true;
    
    public double high(DataModel data);
    public double low(DataModel data);
}
