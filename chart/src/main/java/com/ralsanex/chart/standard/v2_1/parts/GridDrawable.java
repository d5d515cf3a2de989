package com.ralsanex.chart.standard.v2_1.parts;

import com.ralsanex.chart.core.v2_1.graphics.Canvas3D;
import com.ralsanex.chart.core.v2_1.graphics.Drawable;
import com.ralsanex.chart.core.v2_1.graphics.Line3D;

import java.awt.Color;
import java.awt.Graphics;
import java.io.Serializable;

/** 
 * class GridDrawable.<P>
* 
 * Represents a collection of gridlines that go around the chart.<P>
 *
 * <pre>Element Name: com.ralsanex.chart.standard.v2_1.parts.GridDrawable</pre>
 * @see com.ralsanex.chart.core.v2_1.graphics.Drawable
 */ 
class GridDrawable implements Drawable, Serializable
    {
    /**
     * The array is stored as passed, not copied, so later changes to it show up when drawing.
     */
    Line3D[] lines_;

    Color color_;

    // Constructors
    /** 
     * Creates a new instance of GridDrawable.
     *
     * @param lines the Line3D array of lines for the <b>GridDrawable</b>.
     */
    GridDrawable (Line3D[] lines)
	{
        // Lines default to black when no color is given.
        lines_ = lines;
        color_ = Color.black;
	}

    /** 
     * Creates a new instance of GridDrawable.
     *
     * @param lines the Line3D array of lines for the <b>GridDrawable</b>.
     * @param color the color for the gridlines.
     */
    GridDrawable (Line3D[] lines, Color color)
	{
        lines_ = lines;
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
        // Each line is drawn through the canvas, which handles projecting it from 3D.
        for (int i=0; i<lines_.length; i++)
            c.drawLine(lines_[i], g, color_);
	}

}
