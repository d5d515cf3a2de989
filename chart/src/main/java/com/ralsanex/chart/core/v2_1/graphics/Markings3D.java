/*
 * Groups line segments with a reference plane given by three points, so Markings3DDrawable can
 * hide them all when that plane faces away.
 */
package com.ralsanex.chart.core.v2_1.graphics;

import java.io.Serializable;
import java.util.Vector;

public class Markings3D implements Serializable
{
    Point3D[] plane_;

    Line3D[] lines_;

    public Markings3D(Point3D[] plane, Vector lines)
    {
        plane_ = plane;
        lines_ = new Line3D[lines.size()];
        for(int i=0; i<lines.size(); i++)
            lines_[i] = (Line3D) lines.elementAt(i);
    }

    public Markings3D(Polygon3D poly, Vector lines)
    {

        // Only the first three vertices are taken, so the polygon needs at least three; every
        // Vector element must be a Line3D or the cast fails.
        plane_ = new Point3D[3];
        for(int i=0; i<3; i++)
        {
            plane_[i] = poly.getPoint(i);
        }

        lines_ = new Line3D[lines.size()];
        for(int i=0; i<lines.size(); i++)
            lines_[i] = (Line3D) lines.elementAt(i);
    }
}
