/*
 * Drawable that stores one Color and, when drawn, only switches the Graphics to it.
 */
package com.ralsanex.chart.drawables.device.v2_1;

import com.ralsanex.chart.core.v2_1.graphics.Canvas3D;
import com.ralsanex.chart.core.v2_1.graphics.Drawable;

import java.awt.Color;
import java.awt.Graphics;

/**
 * Device primitive that sets the current drawing color.
 */

public class DeviceColor implements Drawable {

	Color	color_;
		
	public DeviceColor( Color color )
	{
		color_	= color;
	}
	
	public void drawOn(Canvas3D canvas, Graphics g) {
		// The canvas is ignored; later drawing with this Graphics inherits the color.
		g.setColor( color_ );
	}
}
