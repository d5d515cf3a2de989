package com.ralsanex.chart.standard.v2_1.parts;

import com.ralsanex.chart.core.v2_1.graphics.Drawable;
import com.ralsanex.chart.core.v2_1.graphics.Point3D;
import com.ralsanex.chart.core.v2_1.graphics.Text2DDrawable;

import java.awt.Color;
import java.awt.Font;

/** 
 * class LabelGenerator2D.<P>
 *
 * Generates 2D text labels.<P>
 *
 * <pre>Element Name: com.ralsanex.chart.standard.v2_1.parts.LabelGenerator2D</pre>
 * @see com.ralsanex.chart.core.v2_1.graphics.Drawable
 */ 
class LabelGenerator2D implements LabelGenerator
    { 
    /**
     * A null font_ is passed on to Text2DDrawable as-is.
     */
    Font font_ = null;

    // Public constructors 
    /**
     * Creates an instance of LabelGenerator2D that uses the supplied
     * <b>Font</b> for label generation.
     *
     * @param font the <b>Font</b> to use with this LabelGenerator
     */
    public LabelGenerator2D (Font font)
        { font_ = font; }

    /**
     * Creates an instance of LabelGenerator2D that uses a default font.
     */
    public LabelGenerator2D ()
        { font_ = null; }

    // Public methods
    /**
     * Gets a 2D label with the specified text, location, anchor point, and
     * color.
     *
     * @param text the text for the label
     * @param location the location of the label
     * @param anchor the anchor point for the label (lower left, right, etc)
     * @param color the color of the text
     * @return a drawable text box
     */
    public Drawable getLabel (String text, Point3D location, int anchor,
        Color color)
        {
        // A new drawable is made on every call. Nothing is cached.
        return new Text2DDrawable(text,location,anchor,font_,color);
        }

}
