package com.ralsanex.chart.standard.v2_1.parts;

import com.ralsanex.chart.core.v2_1.graphics.Canvas3D;
import com.ralsanex.chart.core.v2_1.graphics.ClickableDrawable;
import com.ralsanex.chart.core.v2_1.graphics.Drawable;

import java.awt.Graphics;
import java.io.Serializable;

/**
 * class DefaultStyleCustomizerDrawable.<P>
 *
 * Contains enough information to sketch a simple title and legend
 * inside a bordered background.<P>
 *
 * <pre>Element Name: com.ralsanex.chart.standard.v2_1.parts.DefaultStyleCustomizerDrawable</pre>
 * @see com.ralsanex.chart.core.v2_1.graphics.ClickableDrawable
 */
class DefaultStyleCustomizerDrawable implements ClickableDrawable,
	Serializable
    {
    /**
     * Any of the three fields may be null; that part is then neither drawn nor hit-tested.
     */
    Drawable title_;
    Drawable legend_;
    Drawable background_;

    // Public Constructors
    /**
     * Create a new instance of DefaultStyleCustomizerDrawable.
     *
     * @param title the <b>Drawable</b> for the chart title
     * @param legend the <b>Drawable</b> for the legend
     * @param background the <b>Drawable</b> for the background
     */
    public DefaultStyleCustomizerDrawable (Drawable title, Drawable legend,
         Drawable background)
	{
        title_ = title;
        legend_ = legend;
        background_ = background;
	}

    // Public methods
    /**
     * Draw me on the specified <b>Canvas3D</b> using the supplied <b>Graphics</b>
     * object by rendering my <b>Drawables</b> through the Canvas for
     * background, title and legend.
     *
     * @param c the <b>Canvas3D</b> to render me on.
     * @param g the <b>Graphics</b> object to use for rendering.
     */
    public void drawOn (Canvas3D c, Graphics g)
	{
        // The background draws first so that the title and legend paint over it.
        if (background_ != null)
            background_.drawOn(c, g);
        if (title_ != null)
            title_.drawOn(c, g);
        if (legend_ != null)
            legend_.drawOn(c, g);
	}

    /**
     * True if any part of the plate can be interpreted as being at the given
     * point.
     *
     * @param c the canvas traversing the object
     * @param x the device x coordinate
     * @param y the device y coordinate
     */
    public boolean isOn (Canvas3D c, int x, int y)
	{
        // A null field fails the instanceof test, so it is skipped without a separate null check.
        if ((background_ instanceof ClickableDrawable) &&
            ((ClickableDrawable) background_).isOn(c, x, y))
                return true;
        if ((title_ instanceof ClickableDrawable) &&
            ((ClickableDrawable) title_).isOn(c, x, y))
                return true;
        if ((legend_ instanceof ClickableDrawable) &&
            ((ClickableDrawable) legend_).isOn(c, x, y))
                return true;
        return false;
	}

    /**
     * Handler for the mouse clicked event.  Notifies all three clickables
     * in the plate that they have been clicked.
     *
     * @param x the device x coordinate
     * @param y the device y coordinate
     */
    public void clicked (int x, int y)
	{
        // Every clickable part is notified, whether or not the point falls on it; clicked does not
        // call isOn.
        if (background_ instanceof ClickableDrawable)
	    	((ClickableDrawable) background_).clicked(x, y);
        if (title_ instanceof ClickableDrawable)
	    	((ClickableDrawable) title_).clicked(x, y);
        if (legend_ instanceof ClickableDrawable)
	    	((ClickableDrawable) legend_).clicked(x, y);
	}

}
