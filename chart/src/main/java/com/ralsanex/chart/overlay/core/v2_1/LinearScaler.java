/*
 * Maps a value linearly to pixels above low, rounding half up: low 0, factor 8, x 2.4 gives 19.2 +
 * 0.5, truncated to 19.
 */
package com.ralsanex.chart.overlay.core.v2_1;

public class LinearScaler implements Scaler {
    
    double low_;
    double scaleFactor_;
    
    public LinearScaler(double low, double scaleFactor) {
        low_ = low;
        scaleFactor_ = scaleFactor;
    }
    
    public int scale(double x) {
        return (int) ((x-low_) * scaleFactor_ + 0.5);
    }
}
