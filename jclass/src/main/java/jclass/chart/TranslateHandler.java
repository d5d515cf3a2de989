package jclass.chart;

import java.awt.Point;

//--------------------------------------------------------------------
//                             M O U S E   H A N D L E R
//--------------------------------------------------------------------
/**
 *  Handles translating a chart through a mouse drag.
 */
class TranslateHandler extends ActionHandler
{
	JCAxis	xAxis;
	JCAxis	yAxis;
	Point	last = null;
	double	xRange;
	double	yRange;
	
	TranslateHandler(JCChartArea p) { super(p); }
										
	//----------------------------------------------------------------

	void start(int x, int y)
	{
		// Must ensure that both horiz/vert axes are not the same direction

		if (	parent.horizActionAxis != null
			&&	parent.vertActionAxis != null
			&& parent.horizActionAxis.getIsVertical() == parent.vertActionAxis.getIsVertical() ) 
		{
			// Returns without setting inAction or last, so animate() does nothing for this drag.
			ErrorDialog.raise("Horizontal and vertical action axes are in the same direction");
			return;
		}

		// Set up the interaction
		
		parent.inAction = true;
		
		// Save position at start
		
		last = new Point(x, y);		

		// Deterimine which axes	

		if(parent.horizActionAxis != null) {
			// An axis is assigned by its orientation, not by which action slot holds it, so a
			// vertical axis in the horizontal slot still drives y.
			if (parent.horizActionAxis.getIsVertical()) yAxis = parent.horizActionAxis;
			else xAxis = parent.horizActionAxis;
		}
		if(parent.vertActionAxis != null) {
			if (parent.vertActionAxis.getIsVertical()) yAxis = parent.vertActionAxis;
			else xAxis = parent.vertActionAxis;
		}
														
		// Notify the application that translation is about to start
	
		if (xAxis != null && xAxis.isEditable)	parent.chart.translateStart(xAxis);
		if (yAxis != null && yAxis.isEditable)	parent.chart.translateStart(yAxis);
	
		// Cache the current range values

		if (xAxis != null) xRange = xAxis.range();
		if (yAxis != null) yRange = yAxis.range();
	}

	//----------------------------------------------------------------

	void animate(int x, int y)
	{
		// Guards against animate() before any successful start().
		if (last == null) return;
		boolean animated = false;
	
		// Calculate how much the click has been dragged 
		// and backup the last position
		
		if (xAxis != null && xAxis.isEditable)
		{
			// Percentage of the plot width dragged since the last event, fractions kept, so that
			// a slow drag of a pixel at a time moves too.
			// Example: width 400, drag 10 px left gives 100*10/400 = 2.5.
			double xDelta = 100.0 * (last.x - x) / parent.plotRect.width;
			if (xDelta != 0)
			{	
				// Translate by the same percentage of the range cached in start(), so each step
				// scales with the range at drag start, not the current one.
				double value = xRange * xDelta / 100;
		
				// Translate the axes
			
				parent.chart.translate(value, xAxis, false);
				animated = true; 
			}
		}

		if (yAxis != null && yAxis.isEditable)
		{
			// Screen y grows downward, so the sign is reversed relative to x; dragging down gives
			// a positive delta.
			double yDelta = 100.0 * (y - last.y) / parent.plotRect.height;
			if (yDelta != 0)
			{
				double value = yRange * yDelta / 100;
		
				// Translate the axes
			
				parent.chart.translate(value, yAxis, false);
				animated = true;
			}
		}

		// Remember where the axis was for the next invokation
	
		last.x = x;
		last.y = y;
		
		// Only mark the chart changed when at least one axis actually moved.
		if (animated) parent.setChanged(true);
	}
	
	//----------------------------------------------------------------

	void reanimate(int x, int y)
	{
	}

	//----------------------------------------------------------------

	void end(int x, int y)
	{
		parent.inAction = false;		
		// Under fastAction, the changes made during the drag are marked once more at release.
		if (parent.fastAction) 
		{
			parent.setChanged(true);
		}
	}

}
