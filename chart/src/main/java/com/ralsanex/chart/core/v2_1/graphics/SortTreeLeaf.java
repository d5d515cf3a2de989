/*
 * Leaf of the sort tree that collects polygons, clickables, drawables and lines, and in addTo
 * hands them to a Canvas3D in that group order. Within each group, items go in the order they were
 * added.
 */
package com.ralsanex.chart.core.v2_1.graphics;

import java.awt.Color;
import java.util.Vector;

public class SortTreeLeaf implements SortTreeNode
{

    private Polygon3D[] polygons_;
    private Vector drawables_;
    private Vector clickables_;
    private Vector lines_;

    public SortTreeLeaf()
    {
        polygons_ = new Polygon3D[0];
        clickables_ = new Vector();
        drawables_ = new Vector();
        lines_ = new Vector();
    }

    public SortTreeLeaf(Polygon3D[] polygons)
    {
        polygons_ = polygons;
        clickables_ = new Vector();
        drawables_ = new Vector();
        lines_ = new Vector();
    }

    public void addDrawable(Drawable drawable)
    {
        drawables_.addElement(drawable);
    }

    public void addClickable(ClickableDrawable clickable)
    {
        clickables_.addElement(clickable);
    }

    /**
     * Copies the elements, so later changes to the passed Vector do not affect this leaf; each
     * element must be a Line3D or the cast in addTo fails.
     */
    public void addLines(Vector lines)
    {
        for(int i=0; i<lines.size(); i++)
            lines_.addElement(lines.elementAt(i));
    }

    public void addLine(Line3D line)
    {
        lines_.addElement(line);
    }

    public void addTo(Canvas3D c)
    {
        for(int i=0; i<polygons_.length; i++)
            c.addPolygon(polygons_[i]);

        for(int i=0; i<clickables_.size(); i++)
            c.addClickable((ClickableDrawable) clickables_.elementAt(i));

        for(int i=0; i<drawables_.size(); i++)
            c.addDrawable((Drawable) drawables_.elementAt(i));

        // Lines are always added in black, since no per-line color is kept.
        for(int i=0; i<lines_.size(); i++)
            c.addLine((Line3D) lines_.elementAt(i),Color.black);
    }

}
