package jclass.chart;

import java.awt.Color;
import java.awt.Graphics;

import jclass.bwt.JCSerializable;
import jclass.bwt.Shadow;

/**
 * JCBorderStyle contains the properties related to the border style of an
 * area. The parameters for the border style are the type of the border, and
 * its width.
 *
 * <br>
 * The Type can have the following values:
 * <UL>
 * <LI> BW_NONE                      // no shadow drawn
 * <LI> BW_SUNKEN                    // sunken border (all around)
 * <LI> BW_RAISED                    // raised border (all around)
 * <LI> BW_ETCHED                    // etched border (all around)
 * <LI> BW_BUTTON                    // button outline style
 * <LI> BW_DOT                       // dotted (etched) border
 * <LI> BW_ETCHED_LEFT_SUNKEN_RIGHT  // etched left, sunken right
 * <LI> BW_SUNKEN_LEFT_ETCHED_RIGHT  // sunken left, etched right
 * </UL>
 */
public class JCBorderStyle implements JCSerializable
{
    Changeable parent = null;
    /**
     * Type must stay within 0..7, the only values setType accepts; the default is 6.
     */
    int        type   = 6;
    int        width  = 2;


    /**
     * Create a new JCBorderStyle.
     */
    public JCBorderStyle ()
    {
    }


    /**
     * For internal use only.
     */
    JCBorderStyle (Changeable parent)
    {
        this.parent = parent;
    }


    /**
     * For internal use only. Draw the border style.
     * @param dc The Graphics to draw into.
     * @param x1, y1, x2, y2 The pixel coordinates bounding the shadow.
     * @param colorTL Color for the left and top sides.
     * @param colorBR Color for the bottom and right sides.
     */
    public void draw (Graphics dc, int x1, int y1, int x2, int y2,
                           Color colorTL, Color colorBR)
    {
        // The stored type and width are passed straight to Shadow.draw; no range is checked here.
        Shadow.draw (dc, type, width, x1, y1, x2, y2, colorTL, colorBR);
    }


    /**
     * Get the border type.
     * @return The border type.
     * @see jclass.chart.JCBorderStyle#setType
     */
    public int getType ()
    {
        return type;
    }


    /**
     * Set the border type.
     * <br>Default: 6
     * @param type The border type. Possible values:
     * <ul>
     * <li> Shadow.BW_NONE                      // no shadow drawn
     * <li> Shadow.BW_SUNKEN                    // sunken border (all around)
     * <li> Shadow.BW_RAISED                    // raised border (all around)
     * <li> Shadow.BW_ETCHED                    // etched border (all around)
     * <li> Shadow.BW_BUTTON                    // outline style
     * <li> Shadow.BW_DOT                       // dotted (etched) border
     * <li> Shadow.BW_ETCHED_LEFT_SUNKEN_RIGHT  // etched left, sunken right
     * <li> Shadow.BW_SUNKEN_LEFT_ETCHED_RIGHT  // sunken left, etched right
     * </ul>
     */
    public synchronized void setType (int type)
    {
        // An unchanged type returns before validation and without notifying the parent.
        if (type == this.type) return;

        switch (type) {
        case 0:
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
            break;

        default:
            // Invalid types throw before the field is assigned, so the old type remains.
            throw new IllegalArgumentException ("Invalid Type in JCBorderStyle");
        }

        this.type = type;
        if (parent != null) parent.setChanged (true);
    }


    /**
     * Get the thickness of the border, in pixels.
     * @return The thickness of the border, in pixels.
     * @see jclass.chart.JCBorderStyle#setWidth
     */
    public int getWidth ()
    {
        return width;
    }


    /**
     * Set the thickness of the border, in pixels.
     * <br>Default: 2
     * @param width The thickness of the shadow, in pixels.
     */
    public synchronized void setWidth (int width)
    {
        // The width is not range-checked and the parent is notified even when the value is
        // unchanged.
        this.width = width;
        if (parent != null) parent.setChanged (true);
    }
}
