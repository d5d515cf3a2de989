package com.ralsanex.chart.standard.v2_1.parts;

import com.ralsanex.chart.core.v2_1.graphics.Canvas3D;
import com.ralsanex.chart.core.v2_1.graphics.Line3D;
import com.ralsanex.chart.core.v2_1.graphics.Point3D;
import com.ralsanex.chart.core.v2_1.graphics.Text2DDrawable;
import com.ralsanex.chart.core.v2_1.graphics.Transform3D;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

/**
 * A 2D Drawable used to label a specific location on a chart.  A pointer
 * line is drawn between the label and the labeled point.
 */
public class PointerLabel extends Text2DDrawable
{
    public PointerLabel(String label, Point3D pointerEnd,
                        Point3D labelEnd,
                        Color pointerColor,
                        Color labelColor,
                        Font labelFont)
    {
        // Initial justification 1 is replaced on every draw.
        super(label, labelEnd, 1, labelFont, labelColor);

        pointerEnd_ = pointerEnd;
        // The pointer line is fixed at construction; transform builds a new label rather than
        // moving this one.
        line_ = new Line3D(pointerEnd, labelEnd);
        pointerColor_ = pointerColor;
    }

    public PointerLabel(String label,
                        Point3D pointerEnd,
                        Point3D labelEnd)
    {
        this(label, pointerEnd, labelEnd, Color.black, Color.black, null);
    }


    public PointerLabel transform(Transform3D transform) {
        return new PointerLabel(getText(),
                                transform.transform(pointerEnd_),
                                transform.transform(getOrigin()),
                                pointerColor_,
                                getColor(),
                                getFont());
    }

    /**
     * Absolute value, used for comparing how far the line runs vertically against horizontally.
     */
    private double abs(double a) {
        return a<0 ? -a : a;
    }

    public void drawOn(Canvas3D canvas, Graphics g) {

        canvas.drawLine(line_, g, pointerColor_);

        Point3D p1 = canvas.project(pointerEnd_);
        Point3D p2 = canvas.project(getOrigin());

        // Justify the label horizontally away from the pointer end.
        if (p1.X() < p2.X()) {
            // Justification is recomputed on every draw from the projected points, so the label
            // follows view changes.
            setJustification(2);
        } else {
            setJustification(1);
        }

        // If the pointer line is mostly vertical, justify the label
        // vertically away from the pointer end instead.
        if (p1.Y() < p2.Y() && (abs(p2.Y()-p1.Y()) > abs(p2.X()-p1.X()))) {
            setJustification(0);
        } else if (p1.Y() > p2.Y() && (abs(p2.Y()-p1.Y()) > abs(p2.X()-p1.X()))) {
            setJustification(3);
        }

        super.drawOn(canvas, g);
    }

    Point3D pointerEnd_;
    Line3D  line_;
    Color   pointerColor_;
}
