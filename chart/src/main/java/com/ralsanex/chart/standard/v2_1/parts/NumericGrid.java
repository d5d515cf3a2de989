package com.ralsanex.chart.standard.v2_1.parts;

import com.ralsanex.chart.core.v2_1.ChartProperties;
import com.ralsanex.chart.core.v2_1.Customizer;
import com.ralsanex.chart.core.v2_1.DataModel;
import com.ralsanex.chart.core.v2_1.graphics.Drawable;
import com.ralsanex.chart.core.v2_1.graphics.Line3D;
import com.ralsanex.chart.core.v2_1.graphics.Point3D;
import com.ralsanex.chart.core.v2_1.graphics.Transform3D;

import java.awt.Color;

/**
 * A Customizer that provides a numbered grid on a backplane perpendicular to
 * the x-axis.  The grid lines may be customized.
 */
public class NumericGrid implements Customizer
{
    /**
     * Without a width the grid spans the data's column count at draw time.
     */
    public NumericGrid(double lowLine, double lineIncrement,
                       Transform3D transform)
    {
        lowLine_ = lowLine;
        lineIncrement_ = lineIncrement;
        trans_ = transform;
        width_ = 0.0;
        fixedWidth_ = false;
    }


    public NumericGrid(double lowLine, double lineIncrement,
                       double width, Transform3D transform)
    {
        lowLine_ = lowLine;
        lineIncrement_ = lineIncrement;
        trans_ = transform;
        width_ = width;
        fixedWidth_ = true;
    }

    public Drawable getDrawable(ChartProperties properties, DataModel data)
    {
        // Set grid width and depth
        double width = fixedWidth_ ? width_ : data.getColumnCount();
        xMax_ = width/2.0;
        xMin_ = -xMax_;
        yMin_ = 0.0;
        // Provisional top, replaced below by the scaled top line once the spacer is known.
        yMax_ = properties.getDataRangeHigh();

        Spacer spacer = new Spacer(properties, lowLine_, lineIncrement_);
        int numLines = spacer.valueCount();
        // Three extra slots hold the left, right and bottom outline lines ahead of the internal
        // lines.
        Line3D[] gridLines = new Line3D[numLines + 3];

        // Set maximum y value for line placement and pass it on for bounds.
        yMax_ = properties.scaleY(spacer.getValue(numLines-1));

        // Outline the grid
        gridLines[0] = new Line3D(new Point3D(xMin_, yMin_, 0.0),
                                  new Point3D(xMin_, yMax_, 0.0)).transform(trans_);
        // Right edge runs top to bottom, unlike the left edge.
        gridLines[1] = new Line3D(new Point3D(xMax_, yMax_, 0.0),
                                  new Point3D(xMax_, yMin_, 0.0)).transform(trans_);
        gridLines[2] = new Line3D(new Point3D(xMin_, yMin_, 0.0),
                                  new Point3D(xMax_, yMin_, 0.0)).transform(trans_);

        // Draw the internal grid
        for (int i = 0; i < numLines; i++)
        {
            double y = properties.scaleY(spacer.getValue(i));
            // Internal lines begin at index 3, after the outline lines.
            gridLines[i + 3] = new Line3D(new Point3D(xMin_, y, 0.0),
                                          new Point3D(xMax_, y, 0.0)).transform(trans_);
        }

        Color gridColor = (Color)properties.getProperty("GridColor",
                                                        Color.black);
        return new GridDrawable(gridLines, gridColor);
    }


    /**
     * After {@link #getDrawable getDrawable} is called, any {@link Plotter Plotters}
     * wishing to associate grid bounds information with their drawable may
     * query this customizer.
     *
     * @return the screen extents of the grid as a Point3D[4] containing the
     *         lower-left, upper-left, upper-right, and lower-right
     *         corners of the grid on the backplane in that order.
     */
    public Point3D[] getGridBounds() {
        // Reads the extents saved by the last getDrawable call; before any call they are all zero.
        Point3D[] bounds = new Point3D[4];
        bounds[0] = trans_.transform(new Point3D(xMin_, yMin_, 0.0));
        bounds[1] = trans_.transform(new Point3D(xMin_, yMax_, 0.0));
        bounds[2] = trans_.transform(new Point3D(xMax_, yMax_, 0.0));
        bounds[3] = trans_.transform(new Point3D(xMax_, yMin_, 0.0));
        return bounds;
    }

    private static final double defaultTopOverrunTolerance = 0.25;

    double lowLine_;
    double lineIncrement_;
    double width_;
    double xMax_, xMin_, yMax_, yMin_;
    boolean fixedWidth_;
    Transform3D trans_;
}
