/*
 * Drawable that hands one Line3D and its color to the canvas, which projects and draws it.
 */
package com.ralsanex.chart.core.v2_1.graphics;

import java.awt.Color;
import java.awt.Graphics;
import java.io.Serializable;

public class Line3DDrawable implements Drawable, Serializable
{

    private Color color_;
    private Line3D l_;

    public Line3DDrawable(Line3D l, Color c)
    {
        l_ = l;
        color_ = c;
    }

    public void drawOn(Canvas3D c, Graphics g)
    {
        c.drawLine(l_,g,color_);
    }

}
