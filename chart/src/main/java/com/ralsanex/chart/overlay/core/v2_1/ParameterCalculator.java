/*
 * Turns a data low and high plus a pixel height into an axis layout: snapped ends, a count of
 * increments, pixels per increment and a matching Scaler. One constructor snaps to multiples of a
 * linear increment, the other to powers of ten; recalculateWith later changes only the pixel
 * spacing.
 */
package com.ralsanex.chart.overlay.core.v2_1;

public class ParameterCalculator {
    double scaleIncrement_;
    int lowIncrement_;
    int highIncrement_;
    int pixelsPerIncrement_;
    
    double low_;
    double high_;
    double scaleFactor_;
    Scaler scaler_;
    
    boolean isLinearScale_;
    
    public ParameterCalculator(
        double low,
        double high,
        double scaleIncrement,
        int height
    ) {
        scaleIncrement_ = scaleIncrement;
        // Low 12, high 87 and increment 10 give increments 1 and 9, so the axis runs from 10 to
        // 90; a low of -3 floors to -1, giving -10.
        lowIncrement_ = (int) Math.floor(low / scaleIncrement);
        highIncrement_ = Math.max(lowIncrement_ + 1, (int) Math.ceil(high / scaleIncrement));
        low_ = lowIncrement_ * scaleIncrement;
        high_ = highIncrement_ * scaleIncrement;
        // Integer division, so leftover pixels are dropped: height 203 over 5 increments gives 40
        // each. Equal snapped ends are widened to one increment.
        pixelsPerIncrement_ = height / (highIncrement_-lowIncrement_);
        // Pixels per data unit: 200 pixels over 8 increments of 10 gives 25 pixels each and a
        // factor of 2.5.
        scaleFactor_ = pixelsPerIncrement_ / scaleIncrement;
        scaler_ = new LinearScaler(low_, scaleFactor_);
        isLinearScale_ = true;
    }
    
    public ParameterCalculator(
        double low,
        double high,
        int height
    ) {
        lowIncrement_ = (int) Math.floor(Log10Scaler.log10(low));
        highIncrement_ = Math.max(lowIncrement_ + 1, (int) Math.ceil(Log10Scaler.log10(high)));
        low_ = Math.pow(10, lowIncrement_);
        high_ = Math.pow(10, highIncrement_);
        
        pixelsPerIncrement_ = height / (highIncrement_-lowIncrement_);
        scaler_ = new Log10Scaler(lowIncrement_, pixelsPerIncrement_);
        scaleFactor_ = 1;
        scaleIncrement_ = 1;
        isLinearScale_ = false;
    }
    
    public static double calculateScaleIncrement(double low, double high) {
        double scaleIncrement = 10;
        double range = high - low;
        while (range / scaleIncrement > 10) {
            scaleIncrement *= 10;
        }
        // A range of 30 starts at 3 steps of 10 and halves once to 5, giving 6 steps. The range >
        // 0 test ends the loop at once for an empty or inverted range, which then returns 10.
        while (range > 0 && range / scaleIncrement < 5) {
            scaleIncrement /= 2;
        }
        return scaleIncrement;
    }
    
    /*
     * Recalculate the scale of this calculator using the current range
     * and the new pixels per chart value increment
     */
    public void recalculateWith(int pixelsPerIncrement) {
        pixelsPerIncrement_ = pixelsPerIncrement;
        if (isLinearScale_) {
            scaleFactor_ = pixelsPerIncrement / scaleIncrement_;
            // Scalers fix their factor when built, so a new one is made; the range and increments
            // stay as they were.
            scaler_ = new LinearScaler(low_, scaleFactor_);
        } else {
            scaler_ = new Log10Scaler(lowIncrement_, pixelsPerIncrement_);
        }
    }
    public double getScaleIncrement() {
        return scaleIncrement_;
    }
    
    public int getLowIncrement() {
        return lowIncrement_;
    }
    
    public int getHighIncrement() {
        return highIncrement_;
    }
    
    public int getPixelsPerIncrement() {
        return pixelsPerIncrement_;
    }
    
    public double getMinValue() {
        return low_;
    }
    
    public double getMaxValue() {
        return high_;
    }
    
    public double getScaleFactor() {
        return scaleFactor_;
    }
    
    public Scaler getScaler() {
        return scaler_;
    }
}
