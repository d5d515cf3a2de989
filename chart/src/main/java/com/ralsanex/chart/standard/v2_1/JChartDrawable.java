package com.ralsanex.chart.standard.v2_1;

import com.ralsanex.chart.core.v2_1.graphics.Canvas3D;
import com.ralsanex.chart.core.v2_1.graphics.Drawable;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.io.Serializable;

/**
 * Placeholder picture (box, red squiggle, "JChart" label) scaled to the canvas size.
 */
class JChartDrawable implements Drawable, Serializable
{
    /**
     * Default Constructor
     */
    public JChartDrawable()
    {
        // doesn't do anything
    }
    
    public void drawOn (Canvas3D canvas, java.awt.Graphics g)
    {
        Dimension size = canvas.getSize();

        // outer margins, in pixels
        int xm = (int) (size.width / 4.0), ym = (int) (size.height / 4.0);

        /*
         * draw the squiggle in the background
         * 
         */
        g.setColor(Color.red);
        g.drawLine(xm, (int) (2.6 * ym), (int) (1.6 * xm), (int) (1.9 * ym));
        g.drawLine(
                (int) (1.6 * xm),
                (int) (1.9 * ym),
                (int) (2.2 * xm),
                (int) (2.2 * ym));
        g.drawLine((int) (2.2 * xm), (int) (2.2 * ym), 3 * xm, (int) (1.2 * ym));
        // repeat the squiggle one pixel lower to thicken it
        g.drawLine(xm, 1 + (int) (2.6 * ym), (int) (1.6 * xm), 1 + (int) (1.9 * ym));
        g.drawLine(
                (int) (1.6 * xm),
                1 + (int) (1.9 * ym),
                (int) (2.2 * xm),
                1 + (int) (2.2 * ym));
        g.drawLine(
                (int) (2.2 * xm),
                1 + (int) (2.2 * ym),
                3 * xm,
                1 + (int) (1.2 * ym));

        /*
         * black box around stuff
         * 
         */
        g.setColor(Color.black);
        g.drawRect(xm, ym, 2 * xm - 0, 2 * ym - 0);
        // A second rectangle one pixel inside makes the inner frame two pixels thick.
        g.drawRect(xm + 1, ym + 1, 2 * xm - 2, 2 * ym - 2);

        // black outside box around whole image
        g.drawRect(0, 0, size.width - 1, size.height - 1);

        /*
         * "JChart" label at bottom
         */
        int fontSize = ym * 3 / 4 - 10;

        // fontSize = ym*3/4 - 10, capped at 24. ym=40 gives 20. The label is dropped at 8 or less,
        // so it needs ym of at least 26.
        if (fontSize > 24)
        {
            fontSize = 24;
        }

        if (fontSize > 8)
        {
            // font for JChart label
            Font fn = new Font("TimesRoman", Font.BOLD, fontSize);
            g.setFont(fn);

            // get metrics from the graphics
            FontMetrics metrics = g.getFontMetrics();

            // label string and dimensions to center
            String label = "JChart";
            int labelWidth = metrics.stringWidth(label);

            // x and y values along baseline
            int x = xm * 2 - labelWidth / 2;
            int y = ym * 3 + metrics.getHeight() + 5;

            // and (finally) draw a string...
            g.drawString(label, x, y);
        }
    }
}
