/*
 * Serializable contract that turns a double into display text.
 */
package com.ralsanex.chart.overlay.core.v2_1;

import java.io.Serializable;

public interface NumericFormatter extends Serializable {
    public String format(double i);
}
