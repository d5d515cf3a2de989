package com.ralsanex.chart.standard.v2_1.parts;

import com.ralsanex.chart.core.v2_1.ChartProperties;
import com.ralsanex.chart.core.v2_1.DataModel;
import com.ralsanex.chart.core.v2_1.graphics.Point3D;
import com.ralsanex.chart.core.v2_1.graphics.Transform3D;

/**
 * BarChartMultiRowColumn is a Drawable used to draw a single column 
 * in a multi-row bar chart.
 */
public class BarChartMultiRowColumn extends BarChartColumnPart {
	
	public BarChartMultiRowColumn(ChartProperties props, DataModel data, int column, 
		Transform3D paneTrans, int id) 
	{
		init(props, data, column, paneTrans,id);
	}
	
	/**
	 * Perform any initialization that cannot be done in the base method.
	 */
	protected void chartTypeSpecificInit(ChartProperties props, DataModel data) {
		// Columns use no extra x spacing; each column centre starts half a unit in.
		xSpacing_ = 0.0;
		xCenterStart_ = 0.5;
		
		zSpacing_ = 1.0;
		// Rows are centred on z = 0 one unit apart, so with 4 rows the first row centre is -4/2 +
		// 0.5 = -1.5 and the last is 1.5.
		zCenterStart_ = (0.0 - (double) data.getRowCount()/2.0) + 0.5;
		
		barWidth_ = props.getProperty("PartWidth", 0.8);
		barDepth_ = props.getProperty("PartDepth", 0.8);
	}
	
	/**
	 * Sort points with the appropriate ordering to generate sides for a bar chart.
	 */
	protected Point3D[] sortPoints(double x, double y, double z) {
		// The three points share the given z and span the x-y plane, so the side ordering follows
		// the bar's front plane; x and y are ignored.
		Point3D testPoints[] = new Point3D[3];
		testPoints[0] = new Point3D(0.0, 0.0, z);
		testPoints[1] = new Point3D(0.0, 1.0, z);
		testPoints[2] = new Point3D(1.0, 0.0, z);
		
		return testPoints;
	}
	
}
