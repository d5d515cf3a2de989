/*
 * Formats a number with Double.toString, so 3 yields "3.0".
 */
package com.ralsanex.chart.overlay.core.v2_1;

public class DefaultNumericFormatter implements NumericFormatter {
    public String format(double i) {
        return new Double(i).toString();
    }
}
