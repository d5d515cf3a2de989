/*
 * Planar polygon with a fixed vertex capacity set at construction, filled in order by addPoint,
 * plus a fill color and an outline flag. transform and zeroZ build new polygons sized to the
 * vertices added so far and leave this one untouched.
 */
package com.ralsanex.chart.core.v2_1.graphics;

import java.awt.Color;
import java.io.Serializable;

public class Polygon3D implements Serializable
{

    /**
     * sides_ is the capacity; points_ counts vertices added and never exceeds it.
     */
    private int sides_;
    private int points_;
    private Point3D[] vertices_;

    private Color color_;
    private boolean outlineHighlight_;

    public Polygon3D(int n, Color c)
    {
        sides_ = n;
        points_ = 0;
        vertices_ = new Point3D[n];
        color_ = c;
        outlineHighlight_ = true;
    }

    public Polygon3D(int n)
    {
        sides_ = n;
        points_ = 0;
        vertices_ = new Point3D[n];
        color_ = Color.black;
        outlineHighlight_ = true;
    }

    /**
     * Adding beyond the capacity throws instead of growing the array.
     */
    public void addPoint(Point3D p)
    {
        if(points_ < sides_)
        {
            vertices_[points_++] = p;
        }
        else
        {
            throw new ArrayIndexOutOfBoundsException("Polygon3D.addPoint: number of vertices"
                                                     +" > number of sides");
        }
    }

    public Color getColor()
    {
        return color_;
    }

    public boolean getOutlines()
    {
        return outlineHighlight_;
    }

    /**
     * Slots at or above points() are still null.
     */
    public Point3D getPoint(int i)
    {
        return vertices_[i];
    }

    public int sides()
    {
        return sides_;
    }

    public int points()
    {
        return points_;
    }

    public void setColor(Color c)
    {
        color_ = c;
    }

    public void setOutlines(boolean b)
    {
        outlineHighlight_ = b;
    }

    /**
     * Expects at least one added vertex; vertices are joined with commas.
     */
    public String toString()
    {
        int n;
        String s = vertices_[0].toString();
        for (n=1; n<points_; n++)
        {
            s = s + ", " + vertices_[n];
        }
        return s;
    }

    public Polygon3D transform(Transform3D trans)
    {
        // The copy keeps the color but not the outline flag, which starts as true; zeroZ copies
        // the flag explicitly.
        Polygon3D p = new Polygon3D(points_,color_);
        for(int i=0; i<points_; i++)
        {
            p.addPoint(trans.transform(vertices_[i]));
        }
        return p;
    }

    public Polygon3D zeroZ()
    {
        Polygon3D p = new Polygon3D(points_,color_);
        for(int i=0; i<points_; i++)
        {
            p.addPoint(new Point3D(vertices_[i].X(),vertices_[i].Y(),0));
        }
        p.setOutlines(outlineHighlight_);
        return p;
    }

}
