package com.ralsanex.chart.standard.v2_1.parts;

/**
 * Utility class used by least squares fitting customizers.
 */
public class LineFit
{
    /**
     * Generates a line fit to a set of points.
     *
     * @param x  an array of x values
     * @param y  an array of corresponding y values
     */
    public LineFit(double[] x, double[] y)
    {
        // Requires x and y to have the same length; a longer y is ignored, a shorter one throws
        // ArrayIndexOutOfBoundsException.
        int length = x.length;
        double sumX = 0.0;
        double sumY = 0.0;
        double sumXSq = 0.0;
        double sumXY = 0.0;
        for (int i=0; i<length; i++) {
            sumX += x[i];
            sumY += y[i];
            sumXSq += x[i]*x[i];
            sumXY += x[i]*y[i];
        }
        // Least squares line; a zero denominator or infinite slope
        // means the line is vertical at the mean x value.
        double denom = length*sumXSq - sumX*sumX;
        if (denom == 0) {
            vertical_ = true;
            // With no points this is 0/0, so the vertical line sits at NaN.
            intercept_ = sumX/length;
        } else {
            slope_ = (length*sumXY - sumX*sumY)/denom;
            if (Double.isInfinite(slope_)) {
                vertical_ = true;
                intercept_ = sumX/length;
            } else {
                // Equivalent to (sumY - slope*sumX)/length; e.g. points (0,1),(1,3) give denom 1,
                // slope 2, intercept 1.
                intercept_ = -(sumX*sumXY - sumY*sumXSq)/denom;
            }
        }
    }

    public double x(double y) {
        // On a vertical line every y maps to the same x, so the mean x is returned; a zero slope
        // gives an infinite or NaN result.
        return vertical_ ? intercept_ : (y - intercept_)/slope_;
    }

    public double y(double x) {
        // A vertical line has no single y for a given x.
        return vertical_ ? Double.NaN : slope_*x + intercept_;
    }

    double intercept_;
    double slope_;
    boolean vertical_;
}
