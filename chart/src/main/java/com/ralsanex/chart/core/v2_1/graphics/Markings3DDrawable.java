/*
 * Draws each line of a Markings3D in one color, but only when the canvas reports the markings'
 * plane as not back-facing, so the lines vanish together with the face they lie on.
 */
package com.ralsanex.chart.core.v2_1.graphics;

import java.awt.Color;
import java.awt.Graphics;
import java.io.Serializable;

public class Markings3DDrawable implements Drawable, Serializable
{

    private Color color_;
    private Markings3D markings_;

    public Markings3DDrawable(Markings3D m, Color c)
    {
        markings_ = m;
        color_ = c;
    }

    public void drawOn(Canvas3D c, Graphics g)
    {
        if(c.backFacing(markings_.plane_))
            return;

        g.setColor(color_);

        int len = markings_.lines_.length;
        for(int i=0; i<len; i++)
        {
            c.drawLine(markings_.lines_[i],g,color_);
        }
    }

}
