package jclass.bwt;

import java.awt.Color;
import java.awt.Graphics;

/**
 * Draws the border types of the widget set. The types are numbered as the applet parameters
 * name them: 0 none, 1 etched in, 2 etched out, 3 in (sunken), 4 out (raised), 5 plain,
 * 6 frame in, 7 frame out.
 */
public class Shadow {

    /**
     * Draws a border of the given type and thickness along the inside of the rectangle at x, y
     * of the given width and height. topLeft is the light and bottomRight the dark colour; when
     * one of them is null, the other is taken as the background and both are derived from it.
     */
    public static void draw(Graphics g, int type, int thickness, int x, int y,
                            int width, int height, Color topLeft, Color bottomRight) {
        // Nothing is drawn for a null Graphics, a thickness of zero or less, or an empty
        // rectangle.
        if (g == null || thickness <= 0 || width <= 0 || height <= 0)
            return;
        Color light = topLeft, dark = bottomRight;
        // With both colours null there is nothing to derive from, so nothing is drawn.
        if (topLeft == null || bottomRight == null) {
            Color base = (topLeft != null) ? topLeft : bottomRight;
            if (base == null)
                return;
            light = base.brighter();
            dark = base.darker();
        }
        // The outer part of an etched border, rounded up: thickness 3 gives an outer ring of 2 and
        // an inner ring of 1.
        int outer = (thickness + 1) / 2;
        switch (type) {
        // Etched borders are two bevels with the colours swapped between the outer and inner part.
        case 1:
            bevel(g, dark, light, 0, outer, x, y, width, height);
            bevel(g, light, dark, outer, thickness, x, y, width, height);
            break;
        case 2:
            bevel(g, light, dark, 0, outer, x, y, width, height);
            bevel(g, dark, light, outer, thickness, x, y, width, height);
            break;
        case 3:
            bevel(g, dark, light, 0, thickness, x, y, width, height);
            break;
        case 4:
            bevel(g, light, dark, 0, thickness, x, y, width, height);
            break;
        case 5:
            bevel(g, dark, dark, 0, thickness, x, y, width, height);
            break;
        case 6:
            // Frame borders start with one dark ring, then bevel the remaining rings.
            bevel(g, dark, dark, 0, 1, x, y, width, height);
            bevel(g, dark, light, 1, thickness, x, y, width, height);
            break;
        case 7:
            bevel(g, dark, dark, 0, 1, x, y, width, height);
            bevel(g, light, dark, 1, thickness, x, y, width, height);
            break;
        // Type 0 and any unknown type draw nothing.
        default:
            break;
        }
    }

    /**
     * Draws the rings from..to-1 counted from the outside: top and left in one colour, bottom
     * and right in the other.
     */
    private static void bevel(Graphics g, Color top, Color bottom, int from, int to,
                              int x, int y, int width, int height) {
        for (int i = from; i < to; i++) {
            // Ring i is inset by i on every side: x 0, width 10 and i 2 give lines from 2 to 7.
            int x2 = x + width - 1 - i, y2 = y + height - 1 - i;
            // Stops once the rings meet, so a border thicker than half the rectangle never draws
            // crossed lines.
            if (x2 < x + i || y2 < y + i)
                return;
            g.setColor(top);
            g.drawLine(x + i, y + i, x2, y + i);
            g.drawLine(x + i, y + i, x + i, y2);
            // Bottom and right go last, so they cover the top-left colour at the two corners they
            // share.
            g.setColor(bottom);
            g.drawLine(x + i, y2, x2, y2);
            g.drawLine(x2, y + i, x2, y2);
        }
    }
}
