package com.ralsanex.chart.standard.v2_1.parts;

import com.ralsanex.chart.core.v2_1.graphics.Canvas3D;
import com.ralsanex.chart.core.v2_1.graphics.Drawable;

import java.awt.Font;
import java.awt.Graphics;
import java.io.Serializable;
import java.util.Vector;

/**
 * class CompoundDrawable.<P>
 *
 * Represents a collection of Drawables which are done at once.  Optionally
 * a Font can be supplied and set before the drawables are rendered.  This is
 * useful if the drawables all use the same Font.<P>
 *
 * <pre>Element Name: com.ralsanex.chart.standard.v2_1.parts.CompoundDrawable</pre>
 * @see com.ralsanex.chart.core.v2_1.graphics.Drawable
 */
class CompoundDrawable implements Drawable, Serializable
    {
    Drawable[] drawables_;

    Font font_;

    // Public constructors
    /**
     * Create a new instance of CompoundDrawable.
     *
     * @param drawables a collection of <b>Drawables</b> to render
     */
    public CompoundDrawable (Vector drawables)
	{ this(drawables, null); }

    /**
     * Create a new instance of CompoundDrawable.
     *
     * @param drawables a collection of <b>Drawables</b> to render
     * @param font a single <b>Font</b> to set before rendering begins
     */
    public CompoundDrawable (Vector drawables, Font font)
	{
        // The Vector's contents are copied into an array, so later changes to the Vector do not
        // change what gets drawn. Every element must be a Drawable or the cast throws.
        drawables_ = new Drawable[drawables.size()];
        for (int i=0; i<drawables_.length; i++)
	    drawables_[i] = (Drawable) drawables.elementAt(i);
        font_ = font;
	}

    // Public methods
    /**
     * Draw me on the specified <b>Canvas3D</b> using the supplied <b>Graphics</b>
     * object.  Emits the command to render each <b>Drawable</b> in a collection 
     * through the supplied <b>Canvas3D</b> and returns.
     *
     * @param c the <b>Canvas</b> to render me on.
     * @param g the <b>Graphics</b> which will do the rendering.
     */
    public void drawOn (Canvas3D c, Graphics g)
	{
	// A null font leaves the Graphics font as it is, so the drawables inherit whatever the caller
	// set.
	if (font_ != null)
            g.setFont(font_);
        // Drawables render in Vector order, so later ones paint over earlier ones.
        for (int i=0; i<drawables_.length; i++)
            drawables_[i].drawOn(c,g);
	}

}
