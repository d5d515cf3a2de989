package com.ralsanex.chart.standard.v2_1.parts;

import com.ralsanex.chart.core.v2_1.graphics.Canvas3D;
import com.ralsanex.chart.core.v2_1.graphics.Drawable;

import java.awt.Dimension;
import java.awt.Graphics;
import java.io.Serializable;

/**
 * class DefaultBackgroundDrawable.<P>
 *
 * Renders a "frame" background for the entire chart.<P>
 *
 * <pre>Element Name: com.ralsanex.chart.standard.v2_1.parts.DefaultBackgroundDrawable</pre>
 * @see com.ralsanex.chart.core.v2_1.graphics.Drawable
 */
class DefaultBackgroundDrawable implements Drawable, Serializable
    {
    // Private Constants
    private static final int borderInset = 5;

    // Public methods
    /**
     * Draw me on the specified <b>Canvas3D</b> using the supplied <b>Graphics</b>
     * object.  Draws the chart background as a 3D rectangle around the chart.
     *
     * @param c the <b>Canvas3D</b> to render me on.
     * @param g the <b>Graphics</b> object which will do the actual rendering.
     */
    public void drawOn (Canvas3D c, Graphics g)
	{
        // Clears the whole canvas to its background color before drawing the frame.
        Dimension size = c.getSize();
        g.setColor(c.getBackground());
        g.fillRect(0, 0, size.width, size.height);
        // Two raised 3D rectangles, one pixel apart, form a 2-pixel bevel set 5 pixels in from
        // each edge. For a 200x100 canvas, the outer rectangle is 190x90 at (5,5).
        g.draw3DRect(borderInset, borderInset,
            size.width - (borderInset*2), size.height - (borderInset*2), true);
        g.draw3DRect(borderInset +1, borderInset +1,
            size.width - (borderInset*2) -2, size.height - (borderInset*2) -2,
                true);
	}

}
