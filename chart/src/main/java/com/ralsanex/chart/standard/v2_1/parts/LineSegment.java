/*
 * Builds a six-sided solid for one line element between two data values. The four front corners
 * sit at x 0 and 1, with y half the thickness above and below each value, and go through the
 * caller's transform. The back corners are those results shifted by depth along z. Callers read
 * all faces through polygons() or only the front quad through front(), which holds the same
 * polygon object as the first face.
 */
package com.ralsanex.chart.standard.v2_1.parts;

import com.ralsanex.chart.core.v2_1.graphics.Point3D;
import com.ralsanex.chart.core.v2_1.graphics.Polygon3D;
import com.ralsanex.chart.core.v2_1.graphics.Transform3D;

import java.awt.Color;

/**
 * Polygons used to define the 3-D representation of a line element.
 */
public class LineSegment
{
    /**
     * Delegates with outlines turned on for all six faces.
     */
    public LineSegment(double leftValue, double rightValue,
                       double thickness, double depth,
                       Transform3D transform, Color color)
    {
        this(leftValue, rightValue, thickness, depth, transform, color, true);
    }

    public LineSegment(double leftValue, double rightValue,
                       double thickness, double depth,
                       Transform3D transform, Color color, boolean outline)
    {
        double halfthick = thickness/2.0;
        // Sets the front z before the transform; for example, depth 0.4 gives zOff 0.3.
        double zOff = (1.0 - depth)/2.0;

        Point3D left1raw = new Point3D(0.0, leftValue + halfthick, zOff);
        Point3D left2raw = new Point3D(0.0, leftValue - halfthick, zOff);
        Point3D right1raw = new Point3D(1.0, rightValue + halfthick, zOff);
        Point3D right2raw = new Point3D(1.0, rightValue - halfthick, zOff);

        // p1 to p4 run top-left, top-right, bottom-right, bottom-left, and every face below relies
        // on that order.
        Point3D p1 = transform.transform(left1raw);
        Point3D p2 = transform.transform(right1raw);
        Point3D p3 = transform.transform(right2raw);
        Point3D p4 = transform.transform(left2raw);

        // The back shift is applied to points that are already transformed, so depth is measured
        // along z in transformed space rather than before the transform.
        Transform3D backTrans = Transform3D.translate(0.0, 0.0, depth);
        Point3D p8 = backTrans.transform(p1);
        Point3D p7 = backTrans.transform(p2);
        Point3D p6 = backTrans.transform(p3);
        Point3D p5 = backTrans.transform(p4);

        faces_ = new Polygon3D[6];
        frontFace_ = new Polygon3D[1];

        faces_[0] = new Polygon3D(4, color);
        faces_[0].addPoint(p1);
        faces_[0].addPoint(p2);
        faces_[0].addPoint(p3);
        faces_[0].addPoint(p4);
        faces_[0].setOutlines(outline);

        // Set front face
        frontFace_[0] = faces_[0];

        faces_[1] = new Polygon3D(4, color);
        faces_[1].addPoint(p5);
        faces_[1].addPoint(p6);
        faces_[1].addPoint(p7);
        faces_[1].addPoint(p8);
        faces_[1].setOutlines(outline);

        // Faces 2 and 3 join the +halfthick and -halfthick long edges. Faces 4 and 5 close the
        // left and right ends.
        faces_[2] = new Polygon3D(4, color);
        faces_[2].addPoint(p1);
        faces_[2].addPoint(p8);
        faces_[2].addPoint(p7);
        faces_[2].addPoint(p2);
        faces_[2].setOutlines(outline);

        faces_[3] = new Polygon3D(4, color);
        faces_[3].addPoint(p3);
        faces_[3].addPoint(p6);
        faces_[3].addPoint(p5);
        faces_[3].addPoint(p4);
        faces_[3].setOutlines(outline);

        faces_[4] = new Polygon3D(4, color);
        faces_[4].addPoint(p1);
        faces_[4].addPoint(p4);
        faces_[4].addPoint(p5);
        faces_[4].addPoint(p8);
        faces_[4].setOutlines(outline);

        faces_[5] = new Polygon3D(4, color);
        faces_[5].addPoint(p2);
        faces_[5].addPoint(p7);
        faces_[5].addPoint(p6);
        faces_[5].addPoint(p3);
        faces_[5].setOutlines(outline);
    }

    public Polygon3D[] polygons() {
        return faces_;
    }

    public Polygon3D[] front() {
        return frontFace_;
    }

    private Polygon3D[] faces_;
    private Polygon3D[] frontFace_;
}
