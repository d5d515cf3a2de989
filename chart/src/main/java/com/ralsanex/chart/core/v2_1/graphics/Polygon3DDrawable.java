/*
 * Drawable that asks the canvas to draw one polygon, passing a Transform3D along only when one was
 * given.
 */
package com.ralsanex.chart.core.v2_1.graphics;

import java.awt.Graphics;
import java.io.Serializable;

public class Polygon3DDrawable implements Drawable, Serializable
{
    Polygon3D polygon_;
    Transform3D transform_;

    public Polygon3DDrawable(Polygon3D polygon)
    {
        polygon_ = polygon;
        transform_ = null;
    }

    public Polygon3DDrawable(Polygon3D polygon, Transform3D transform)
    {
        polygon_ = polygon;
        transform_ = transform;
    }

    /**
     * A null transform selects the canvas's two-argument drawPolygon, so the one-argument
     * constructor and a null transform act alike.
     */
    public void drawOn(Canvas3D c, Graphics g)
    {
        if(transform_==null)
            c.drawPolygon(polygon_,g);
        else
            c.drawPolygon(polygon_,transform_,g);
    }
}
