/*
 * Turns label text into 3D line strokes: the text is measured with a font scaled to the requested
 * height, squeezed horizontally, offset from a point by an anchor code, and returned as a line
 * drawable in the given color.
 */
package com.ralsanex.chart.standard.v2_1.parts;

import com.ralsanex.chart.core.v2_1.graphics.Drawable;
import com.ralsanex.chart.core.v2_1.graphics.Font3D;
import com.ralsanex.chart.core.v2_1.graphics.Point3D;
import com.ralsanex.chart.core.v2_1.graphics.ScaledFont3D;
import com.ralsanex.chart.core.v2_1.graphics.Transform3D;

import java.awt.Color;
import java.util.Vector;

/** 
 * class LabelGenerator3D.<P>
 *
 * Generates 3D labels from constraints.<P>
 *
 * <pre>Element Name: com.ralsanex.chart.standard.v2_1.parts.LabelGenerator3D</pre>
 * @see com.ralsanex.chart.core.v2_1.graphics.Drawable
 */ 
class LabelGenerator3D implements LabelGenerator
    {
    // Constants
    static final double xScale         = 0.75;
    static final Transform3D scaleX    = Transform3D.scale(xScale,1.0,1.0);
    static final Font3D      font3D    = new Font3D();
    static final double      pad       = 0.1;
    double   fontHeight_;

    ScaledFont3D  font_;
    /**
     * Zero or less disables the width limit, so every label keeps the fixed 0.75 horizontal scale.
     */
    double        maxWidth_ = 0.0;

    // Public constructors
    public LabelGenerator3D (double fontHeight)
        {
        fontHeight_ = fontHeight;
        font_ = new ScaledFont3D(font3D,fontHeight_,true);
        }

    public LabelGenerator3D (double fontHeight, double maxWidth)
        {
        fontHeight_ = fontHeight;
        font_ = new ScaledFont3D(font3D,fontHeight_,true);
        maxWidth_   = maxWidth;
        }

    // Public methods
    public Drawable getLabel (String text, Point3D location, int anchor,
        Color color)
        {
        double dx = 0.,dy = 0.;
        double unscaledWidth = font_.stringWidth(text);
        double width = unscaledWidth*xScale;
        Transform3D strans = scaleX;
        // shrink labels wider than maxWidth_ down to maxWidth_
        if (maxWidth_ > 0) 
            { if(width > maxWidth_) 
                { double scale = (maxWidth_/width)*xScale;
                  // Example: with maxWidth_ 1.0 and an unscaled width of 2.0, width is 1.5, so
                  // scale becomes (1.0/1.5)*0.75 = 0.5 and the final width is 2.0*0.5 = 1.0,
                  // exactly maxWidth_.
                  strans=Transform3D.scale(scale,1.,1.);
                  width = unscaledWidth*scale;
                }
              else
                strans = scaleX;
            }
        // Anchors other than 0, 1 and 2 leave both offsets zero, so the text starts at the
        // location itself.
        switch (anchor)
            {
        case 0: // centered below the location
            {
            dx = -width/2;
            // The downward shift is one font height plus the pad; with height 0.3 the text starts
            // 0.4 below the location.
            dy = -(pad + fontHeight_);
            break;
            }
        case 1: // right
            {
            dx = -(width + pad);
            dy = -fontHeight_/3;
            break;
            }
        case 2: // left
            {
            dx = pad;
            dy = -fontHeight_/3;
            break;
            }
            }
        Point3D shifted = location.plus(new Point3D(dx,dy,0.0));
        Vector v = font_.stringLines(text, shifted, strans);
        return new Label3DDrawable(v, color);
        }
    }
