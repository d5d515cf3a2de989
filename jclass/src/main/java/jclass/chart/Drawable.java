package jclass.chart;

import java.awt.Graphics;

/**
 * A part of the chart that works out its geometry in recalc() and paints
 * itself in draw().
 */
interface Drawable {

    public void draw(Graphics g);

    /**
     * draw() paints what recalc() last worked out, so recalc() must run first.
     */
    public void recalc();
}
