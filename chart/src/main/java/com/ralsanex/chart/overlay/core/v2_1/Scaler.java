/*
 * Serializable mapping from a data value to an integer pixel offset.
 */
package com.ralsanex.chart.overlay.core.v2_1;

import java.io.Serializable;

public interface Scaler extends Serializable {
    public int scale(double x);
}
