/*
 * Wraps a Font3D with a uniform scale that makes the font's height equal a requested size,
 * optionally flipping y, and forwards measuring and stroke generation to the font with those
 * scales.
 */
package com.ralsanex.chart.core.v2_1.graphics;

import java.io.Serializable;
import java.util.Vector;

public class ScaledFont3D implements Serializable
{
    Font3D font_;
    double xScale_;
    double yScale_;
    Transform3D scaleTrans_;

    public static final boolean YUP = true;
    public static final boolean YDOWN = false;

    public ScaledFont3D(Font3D font, double height, boolean yUp)
    {
        font_ = font;
        double scale = height/font_.getHeight();

        // With YUP the y scale is negative, so ascent and descent come back negated and strokes
        // are mirrored in y. Example: height 12 on a font of height 24 gives xScale 0.5 and yScale
        // -0.5.
        yScale_ = yUp ? -scale : scale;

        xScale_ = scale;

        scaleTrans_ = Transform3D.scale(xScale_,yScale_,1.0);
    }

    public double getMaxAscent()
    {
        return font_.getMaxAscent()*yScale_;
    }

    public double getMaxDescent()
    {
        return font_.getMaxDescent()*yScale_;
    }

    public double stringWidth(String s)
    {
        return font_.stringWidth(s)*xScale_;
    }

    /**
     * Passes the scales straight to the font; the other overload instead composes originTrans with
     * scaleTrans_ into one Transform3D.
     */
    public Vector stringLines(String s, Point3D origin)
    {
        return font_.stringLines(s, origin.X(), origin.Y(), origin.Z(), xScale_, yScale_);
    }

    public Vector stringLines(String s, Point3D origin, Transform3D originTrans)
    {
        return font_.stringLines(s,origin,new Transform3D(originTrans,scaleTrans_));
    }

    public String toString()
    {
        return "font=" + font_ + ", yScale=" + yScale_ + ", xScale=" + xScale_;
    }
}
