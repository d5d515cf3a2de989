package com.ralsanex.chart.drawables.device.v2_1;

import com.ralsanex.chart.core.v2_1.graphics.Canvas3D;
import com.ralsanex.chart.core.v2_1.graphics.Drawable;
import com.ralsanex.chart.core.v2_1.graphics.RelativePlacement;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * Device primitive for drawing a text string at device coordinates.
 */

public class DeviceText implements Drawable,RelativePlacement {

	
	String	string_;
	int x_;
	int y_;
	int	placement_;
	
	Font font_;
	Color color_;
	
	/**
	 * Constructor.  Specify the string, the anchor point, the placement of
	 * the text relative to that point, the color and the font.
	 */
	 
	public DeviceText( String string, int x, int y, int placement, Color color, Font font )
	{
		string_ = string;
		x_		= x;
		y_		= y;
		placement_ = placement;
		
		color_ = color;
		font_	= font;
	}
	
	public String getText()
	{ return string_; }
	
	public void setText( String string )
	{ string_ = string; }

	public void drawOn(Canvas3D canvas, Graphics g) {

		g.setFont( font_ );
		g.setColor( color_ );
		// Metrics are taken after setFont so width and ascent match the font used to draw.
		FontMetrics metrics = g.getFontMetrics();
		// Only the ascent is used; descenders may extend below the computed box.
		int h = metrics.getAscent();
		int l = metrics.stringWidth( string_ );
		
		int x=0;
		int y=0;
		
		// Horizontal position for each placement code
		switch ( placement_ )
		{
			case 2:
			case 4:
			case 6:
			{
				x = x_;
				break;
			} 
			
			case 0:
			case 3:
			{
				// Centers the text on x_, rounding to nearest; width 51 at x_ 100 gives 75.
				x = (int)(x_-((double)l)/2.00+0.5);
				break;
			}
			case 1:
			case 5:
			case 7:
			{
				// Right edge sits at x_.
				x = x_-l;
				break;
			}
			// Any code outside 0 to 7 prints a warning and draws nothing.
			default:
			{
				System.err.println( "DeviceText: Bad placement specification" );
				return;
			}
		}
			

		// Vertical (baseline) position for each placement code
		switch ( placement_ )
		{
			case 3:
			case 4:
			case 5:
			{
				// y_ is used as the baseline, so the text sits above the anchor.
				y = y_;
				break;
			} 
			
			case 1:
			case 2:
			{
				// Baseline half the ascent below y_ centers capitals on the anchor; ascent 11 at
				// y_ 50 gives 56.
				y = (int)(y_+((double)h)/2.00+0.5);
				break;
			}
			
			case 0:
			case 6:
			case 7:
			{
				// Top of the text sits at y_.
				y = y_+h;
				break;
			}
			default:
			{
				System.err.println( "DeviceText: Bad placement specification" );
				return;
			}
		}
		
		g.drawString( string_, x, y );
		
	}

}
