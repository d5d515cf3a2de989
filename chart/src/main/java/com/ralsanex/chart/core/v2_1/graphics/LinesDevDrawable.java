/*
 * Draws a batch of segments given directly in device pixels, bypassing any 3D projection; the
 * canvas argument is not used.
 */
package com.ralsanex.chart.core.v2_1.graphics;

import java.awt.Color;
import java.awt.Graphics;
import java.io.Serializable;

public class LinesDevDrawable implements Drawable, Serializable
{

    int[] x1_;
    int[] y1_;
    int[] x2_;
    int[] y2_;

    Color color_;

    public LinesDevDrawable(int[] x1, int[] y1, int[] x2, int[] y2, Color c)
    {
        x1_ = x1;
        y1_ = y1;
        x2_ = x2;
        y2_ = y2;
        color_ = c;
    }

    public void drawOn(Canvas3D c, Graphics g)
    {
        g.setColor(color_);
        // The four arrays are parallel; x1_ sets the count, so the others must be at least as
        // long.
        for(int i=0; i<x1_.length; i++)
        {
            g.drawLine(x1_[i],y1_[i],x2_[i],y2_[i]);
        }
    }
}
