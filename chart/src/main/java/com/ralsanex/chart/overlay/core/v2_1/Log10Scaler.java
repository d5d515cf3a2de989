/*
 * Maps a positive value to pixels on a base-10 log axis, each power of ten spanning
 * pixelsPerIncrement pixels above the lowIncrement exponent; lowIncrement 1 with 40 pixels puts
 * 1000 at (3 - 1) * 40 = 80.
 */
package com.ralsanex.chart.overlay.core.v2_1;

public class Log10Scaler implements Scaler {
    private static final double logOf10 = Math.log(10);
    int lowIncrement_;
    int pixelsPerIncrement_;
    
    public Log10Scaler(int lowIncrement, int pixelsPerIncrement) {
        lowIncrement_ = lowIncrement;
        pixelsPerIncrement_ = pixelsPerIncrement;
    }
    
    public int scale(double x) {
        return (int) ((log10(x)-lowIncrement_) * pixelsPerIncrement_ + 0.5);
    }
    
    public static double log10(double x) {
        return Math.log(x) / logOf10;
    }
}
