/*
 * Segment between two Point3D ends that are never reassigned; transform maps both ends through a
 * Transform3D and zeroZ drops them onto the z=0 plane, each returning a new line.
 */
package com.ralsanex.chart.core.v2_1.graphics;

import java.io.Serializable;

public class Line3D implements Serializable
{

    private Point3D a_;
    private Point3D b_;

    public Line3D( Point3D a, Point3D b )
    {
        a_ = a;
        b_ = b;
    }

    public Point3D end1()
    {
        return a_;
    }

    public Point3D end2()
    {
        return b_;
    }

    public Line3D transform(Transform3D trans)
    {
        return new Line3D(trans.transform(a_),trans.transform(b_));
    }

    /**
     * Produces text such as Line3D[(1.0,2.0,0.0),(3.0,4.0,0.0)].
     */
    public String toString()
    {
        StringBuffer s = new StringBuffer();
        s.append("Line3D[(");
        s.append(a_.X());
        s.append(",");
        s.append(a_.Y());
        s.append(",");
        s.append(a_.Z());
        s.append("),(");
        s.append(b_.X());
        s.append(",");
        s.append(b_.Y());
        s.append(",");
        s.append(b_.Z());
        s.append(")]");

        return s.toString();
    }

    public Line3D zeroZ()
    {
        return new Line3D(new Point3D(a_.X(),a_.Y(),0),new Point3D(b_.X(),b_.Y(),0));
    }
}
