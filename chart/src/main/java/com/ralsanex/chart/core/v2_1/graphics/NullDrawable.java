/*
 * Drawable that draws nothing, for places where a Drawable is required.
 */
package com.ralsanex.chart.core.v2_1.graphics;

import java.awt.Graphics;
import java.io.Serializable;

public class NullDrawable implements Drawable, Serializable
{

    public void drawOn(Canvas3D c, Graphics g)
    {
    }
}
