package com.ralsanex.chart.drawables.device.v2_1;

import com.ralsanex.chart.core.v2_1.graphics.Canvas3D;
import com.ralsanex.chart.core.v2_1.graphics.Drawable;

import java.awt.Color;
import java.awt.Graphics;

/**
 * Device primitive for filling a rectangle on device coordinates.
 */

public class DeviceFilledRectangle implements Drawable {

	int x_;
	int y_;
	int width_;
	int height_;

	Color color_;

	/**
	 * Constructor.  Specify the top left corner, the width and height
	 * in pixels, and the fill color.
	 */

	public DeviceFilledRectangle( int x, int y, int width, int height, Color color )
	{
		x_	= x;
		y_	= y;
		width_	= width;
		height_	= height;

		color_	= color;
	}

	public void drawOn(Canvas3D canvas, Graphics g) {
		g.setColor( color_ );
		// Fills width_ by height_ pixels from (x_, y_). AWT draws nothing for a zero or negative
		// size.
		g.fillRect( x_, y_, width_, height_ );
	}
}
