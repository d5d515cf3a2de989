package com.ralsanex.chart.drawables.device.v2_1;

import com.ralsanex.chart.core.v2_1.graphics.Canvas3D;
import com.ralsanex.chart.core.v2_1.graphics.Drawable;

import java.awt.Color;
import java.awt.Graphics;

/**
 * Device primitive for drawing lines on device coordinates.  This is useful
 * for creating data elements which need to draw from 0,0 to 1,1 or to 
 * draw small tickmarks near an axis position.
 */

public class DeviceLines implements Drawable {

	/**
	 * Parallel endpoint arrays; segment i runs from (x1_[i], y1_[i]) to (x2_[i], y2_[i]). The
	 * arrays are kept by reference, so later changes by the caller show up in the next draw.
	 */
	int x1_[];
	int y1_[];
	int x2_[];
	int y2_[];
	
	int low_;
	int end_;
	
	Color color_;
	
	/**
	 * Constructor.  Specify the (x1,y1) and (x2,y2) endpoints and the
	 * color of the lines.
	 */
	 
	public DeviceLines( int x1[], int y1[], int x2[], int y2[], Color color )
	{
		x1_	= x1;
		y1_	= y1;
		x2_	= x2;
		y2_	= y2;

		low_	= 0;
		// Draws every segment, counted by x1_; the other arrays must be at least as long.
		end_	= x1_.length;
		
		color_= color;
	}
	
	/**
	 * Constructor.  Specify the (x1,y1) and (x2,y2) endpoints, starting
	 * index and count of drawn segments, and the color of the lines. 
	 */
	 
	public DeviceLines( int x1[], int y1[], int x2[], int y2[], int low, int count, Color color )
	{
		x1_	= x1;
		y1_	= y1;
		x2_	= x2;
		y2_	= y2;
		
		low_	= low;
		// Draws segments low to low+count-1; low 2, count 3 draws 2, 3 and 4.
		end_	= low+count;
		
		color_= color;
	}
	
	public void drawOn(Canvas3D canvas, Graphics g) {
		
		g.setColor( color_ );
		for ( int i=low_; i<end_; i++ )
		{
			g.drawLine(x1_[i], y1_[i], x2_[i], y2_[i]);
		}
		
	}

}
