package com.ralsanex.chart.standard.v2_1.parts;

import com.ralsanex.chart.core.v2_1.graphics.Canvas3D;
import com.ralsanex.chart.core.v2_1.graphics.Drawable;
import com.ralsanex.chart.core.v2_1.graphics.Line3D;
import com.ralsanex.chart.core.v2_1.graphics.Transform3D;

import java.awt.Color;
import java.awt.Graphics;
import java.io.Serializable;
import java.util.Vector;

/** 
 * class Label3DDrawable.<P>
* 
 * Represents a 3D label as a collection of <b>Line3Ds</b>.<P>
 *
 * <pre>Element Name: com.ralsanex.chart.standard.v2_1.parts.Label3DDrawable</pre>
 * @see com.ralsanex.chart.core.v2_1.graphics.Drawable
 */ 
class Label3DDrawable implements Drawable, Serializable
    {
    Line3D[] lines_;

    Color color_;

    // Public constructors
    /** 
     * Creates a new Label3DDrawable instance.  The supplied <b>Vector</b>
     * should contain Line3Ds. 
     *
     * <P>
     * The color for the label drawing is set to black. 
     *
     * @param lines the Vector of Line3Ds for the label. 
     */
    public Label3DDrawable (Vector lines)
	{
        // Every Vector element must be a Line3D or the cast throws ClassCastException.
        lines_ = new Line3D[lines.size()];
        for (int i=0; i<lines_.length; i++)
            lines_[i] = (Line3D) lines.elementAt(i);
        color_ = Color.black;
	}

    /** 
     * Creates a new Label3DDrawable instance.
     *
     * <P>
     * The supplied Vector should contain Line3Ds.
     *
     * @param lines the Vector of Line3Ds for the label.
     * @param color the color for the label drawing.
     */
    public Label3DDrawable (Vector lines, Color color)
	{
        lines_ = new Line3D[lines.size()];
        for (int i=0; i<lines_.length; i++)
            lines_[i] = (Line3D) lines.elementAt(i);
        color_ = color;
	}

    /**
     * Draw me on the specified Canvas3D using the supplied Graphics object.
     *
     * <P>
     * This sends the command to render each <b>Line3D</b> that I represent
     * through the specified <b>Canvas3D</b>.
     *
     * @param c The Canvas3D to render me on.
     * @param g The Graphics object which will do the actual rendering.
     */
    public void drawOn (Canvas3D c, Graphics g)
	{
        for (int i=0; i<lines_.length; i++)
            c.drawLine(lines_[i], g, color_);
	}

    /**
     * Transforms all my lines by applying the supplied Transform3D to each Line3D.
     *
     * @param t The Transform3D to use on my <b>Line3Ds</b>.
     */
    public void transform (Transform3D t)
	{
        // Each line is replaced by its transformed result, so repeated calls build up their
        // transforms.
        for (int i=0; i<lines_.length; i++)
            lines_[i] = lines_[i].transform(t);
	}

}
