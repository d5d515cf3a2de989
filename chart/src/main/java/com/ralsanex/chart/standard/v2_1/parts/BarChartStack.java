package com.ralsanex.chart.standard.v2_1.parts;

import com.ralsanex.chart.core.v2_1.ChartProperties;
import com.ralsanex.chart.core.v2_1.DataModel;
import com.ralsanex.chart.core.v2_1.graphics.Point3D;
import com.ralsanex.chart.core.v2_1.graphics.Transform3D;

/**
 * BarChartStack builds a sequence of Drawables for a single column in a
 * stacked bar chart.
 */
public class BarChartStack extends BarChartColumnPart {
	
	public BarChartStack(ChartProperties props, DataModel data, int column, 
		Transform3D paneTrans, int id) 
	{
		init(props, data, column, paneTrans,id);
	}
	
	/**
	 * Perform any initialization that cannot be done in the base method.
	 */
	protected void chartTypeSpecificInit(ChartProperties props, DataModel data) {
		xSpacing_ = 0.0;
		xCenterStart_ = 0.5;
		
		// All segments of a stack share one z position, so there is no row offset and no row
		// spacing.
		zSpacing_ = 0.0;
		zCenterStart_ = 0.0;
		
		barWidth_ = props.getProperty("PartWidth", 0.8);
		barDepth_ = props.getProperty("PartDepth", 0.8);
	}
	
	/**
	 * Sort points with the appropriate ordering to generate sides for a stacked bar chart.
	 */
	protected Point3D[] sortPoints(double x, double y, double z) {
		// The three points share the given y and span the x-z plane, so sides are ordered from a
		// horizontal plane at that height; x and z are ignored.
		Point3D testPoints[] = new Point3D[3];
		testPoints[0] = new Point3D(0.0, y, 0.0);
		testPoints[1] = new Point3D(1.0, y, 0.0);
		testPoints[2] = new Point3D(0.0, y, 1.0);
		
		return testPoints;
	}
	
	/**
	 * Return the new bottom y parameter for the next stacked bar based upon where the
	 * last bottom started and how far up it goes.
	 */
	protected double newYBottom(double lastBottom, double lastHeight) {
		// Each segment starts where the previous one ended, so bottoms 0 with height 3 give the
		// next bottom 3.
		return lastBottom + lastHeight;
	}
	
}
