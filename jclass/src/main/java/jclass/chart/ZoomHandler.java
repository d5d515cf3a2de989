package jclass.chart;

import java.awt.Point;
import java.awt.Rectangle;

//--------------------------------------------------------------------
//                             M O U S E   H A N D L E R
//--------------------------------------------------------------------
/**
 *  Handles zooming an axis through a mouse drag.
 */
class ZoomHandler extends ActionHandler
{
	Point		first = null;
	Point		last = null;

	ZoomHandler(JCChartArea p) { super(p); }

	//----------------------------------------------------------------

	void start(int x, int y)
	{		
		first = new Point(x, y);
		last = null;
	}

	//----------------------------------------------------------------

	void animate(int x, int y)
	{
		if (first == null) return;		
		// First drag event only records the corner; there is no earlier band to erase.
		if (last == null) last = new Point(x, y);
		else
		{
			// Redrawing the same band erases it, so the old rectangle is drawn again before moving
			// the corner.
			parent.drawRubberBand(last, first);
			last.x = x;	last.y = y;
		}
		parent.drawRubberBand(last, first);						
	}
	
	//----------------------------------------------------------------

	void reanimate(int x, int y)
	{ 
		// Redraws the current band, for example after a repaint wiped it, without erasing
		// anything.
		last = new Point(x, y);
		parent.drawRubberBand(last, first); 
	}
		
	//----------------------------------------------------------------

	void end(int x, int y)
	{
		final int MIN_DELTA = 10;
		JCAxis ax = null, ay = null;
		
		// Draw another rubber band to make the first one go away!

		parent.drawRubberBand(last, first);

		boolean animated = false;
		double	value1, value2;
		Rectangle area = parent.getDrawingArea();

		// NOTE: One action axis must be vertical and the other
		// horizontal; otherwise no axis is zoomed.

		if (parent.horizActionAxis.getIsVertical()
			&& !parent.vertActionAxis.getIsVertical()) {
			// Axes are assigned by orientation, so the x zoom always uses the horizontal axis
			// whatever slot it is in.
			ay = parent.horizActionAxis;
			ax = parent.vertActionAxis;		
		}
		else if (!parent.horizActionAxis.getIsVertical()
			&& parent.vertActionAxis.getIsVertical()) {
			ax = parent.horizActionAxis;
			ay = parent.vertActionAxis;					
		}
		else
			System.out.println("ZoomHandler: Wierd axes!");
			
		// enlarge a very small marquee to a minimum zoom area
		if (Math.abs(x - first.x) + Math.abs(y - first.y) < 7) {
			
			// A click or tiny drag (under 7 px Manhattan distance) becomes a 20x20 px box around
			// the release point, clipped to the drawing area. Example: release at (50,50) with
			// area at 0 gives first (40,40) and end (60,60).
			first.x = Math.max(x - MIN_DELTA, area.x);
			x = Math.min(x + MIN_DELTA, area.x + area.width);
			
			first.y = Math.max(y - MIN_DELTA, area.y);
			y = Math.min(y + MIN_DELTA, area.y + area.height);
		}
		if (ax != null && ax.isEditable)
		{
			// Locate the start/end values for the zoom
			
			value1 = ax.toData(first.x - area.x);
			value2 = ax.toData(x - area.x);
			

			// Zoom the axis to the new min/max
		
			parent.chart.zoom(value1, value2, ax, false);
			animated = true;
		}
		
		if (ay != null && ay.isEditable)
		{
			// Locate the start/end values for the zoom
			
			value1 = ay.toData(first.y - area.y);
			value2 = ay.toData(y - area.y);
			

			// Zoom the axis to the new min/max
		
			parent.chart.zoom(value1, value2, ay, false);
			animated = true;
		}
		// Only mark the chart changed if an axis was zoomed.
		if (animated) parent.setChanged(true);
	}
	
}
