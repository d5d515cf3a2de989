package com.ralsanex.chart.core.v2_1.graphics;

import java.awt.Graphics;
import java.io.Serializable;

/**
 * Something that can draw itself onto a Canvas3D.
 */
public interface Drawable extends Serializable {
    /**
     * Draws onto g, placed according to the given canvas.
     */
    void drawOn(Canvas3D canvas, Graphics g);
}
