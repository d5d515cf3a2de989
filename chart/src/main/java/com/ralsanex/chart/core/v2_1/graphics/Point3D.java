/*
 * Point or vector with double components; the arithmetic methods return new points and leave both
 * operands unchanged.
 */
package com.ralsanex.chart.core.v2_1.graphics;

import java.io.Serializable;

public class Point3D implements Serializable
{
    double x_,y_,z_;


    public Point3D()
    {
        x_ = y_ = z_ = 0;
    }

    public Point3D(double x, double y, double z)
    {
        x_ = x; y_ = y; z_ = z;
    }

    public final double X()
    {
        return x_;
    }

    public final double Y()
    {
        return y_;
    }

    public final double Z()
    {
        return z_;
    }

    public Point3D plus(Point3D r)
    {
        return new Point3D(x_+r.x_, y_+r.y_, z_+r.z_);
    }

    public Point3D minus(Point3D r)
    {
        return new Point3D(x_-r.x_, y_-r.y_, z_-r.z_);
    }

    /**
     * Component-wise product, not a dot or cross product: (1,2,3) times (4,5,6) is (4,10,18).
     */
    public Point3D times(Point3D r)
    {
        return new Point3D(x_*r.x_, y_*r.y_, z_*r.z_);
    }

    public Point3D times(double scalar)
    {
        return new Point3D(x_*scalar,y_*scalar,z_*scalar);
    }

    /**
     * Component-wise quotient; a zero component in r yields an infinite or NaN component under
     * double arithmetic.
     */
    public Point3D over(Point3D r)
    {
        return new Point3D(x_/r.x_, y_/r.y_, z_/r.z_);
    }

    /**
     * Compares exact double values and requires the same runtime class, so a subclass instance
     * never equals a plain Point3D; 0.0 equals -0.0, and a NaN component makes a point unequal to
     * itself.
     */
    public boolean equals(Object r)
    {
        if (r.getClass().equals(this.getClass()))
            if ((x_ == ((Point3D) r).x_) && (y_ == ((Point3D)r).y_) && (z_ == ((Point3D) r).z_))
                return true;

        return false;
    }

    public String toString()
    {
        StringBuffer s = new StringBuffer();
        s.append("[");
        s.append(x_);
        s.append(",");
        s.append(y_);
        s.append(",");
        s.append(z_);
        s.append("]");

        return s.toString();
    }
}
