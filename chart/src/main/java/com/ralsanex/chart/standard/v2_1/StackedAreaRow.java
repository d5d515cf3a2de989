/*
 * Builds one row of a stacked area chart from AreaChartStack parts, one for each stack index from
 * 0 to the column count minus 2, each shifted one unit further along x. The 2D polygons and
 * clickables of every stack are added to the part in stack order. Their 3D sort trees are joined
 * pairwise into one tree, which becomes the part's sort tree.
 */
package com.ralsanex.chart.standard.v2_1;

import com.ralsanex.chart.core.v2_1.ChartPart;
import com.ralsanex.chart.core.v2_1.ChartProperties;
import com.ralsanex.chart.core.v2_1.DataModel;
import com.ralsanex.chart.core.v2_1.graphics.ClickableDrawable;
import com.ralsanex.chart.core.v2_1.graphics.ColorArray;
import com.ralsanex.chart.core.v2_1.graphics.Point3D;
import com.ralsanex.chart.core.v2_1.graphics.Polygon3D;
import com.ralsanex.chart.core.v2_1.graphics.SortTreeInternal;
import com.ralsanex.chart.core.v2_1.graphics.SortTreeNode;
import com.ralsanex.chart.core.v2_1.graphics.Transform3D;
import com.ralsanex.chart.standard.v2_1.parts.AreaChartStack;

import java.util.Vector;

class StackedAreaRow extends ChartPart {
	private static final double defaultDepth = 0.5;

	public StackedAreaRow(ChartProperties properties, DataModel data,
						  Transform3D inputTransform, ColorArray colors) {
		// Every stack gets this depth from PartDepth, defaulting to 0.5.
		double depth = properties.getProperty("PartDepth",
											  defaultDepth);
		data.getRowCount();
		int columns = data.getColumnCount();
		// Offsets start at minus half the series count: 4 columns give 3 series at x offsets -1.5,
		// -0.5 and 0.5.
		int series = columns - 1;
		double xOffset = -series / 2.0;

		Transform3D transform = new Transform3D(inputTransform,
										  		Transform3D.translate(xOffset,
																	  0.0,
																	  0.0));
		// The first stack is built before the loop so it can seed the sort tree; with a single
		// column the loop never runs and this stack stands alone.
		AreaChartStack stn = new AreaChartStack(properties, data, 0,
												   transform, depth, colors);
		SortTreeNode stack3D = stn.getSortTree();
		Vector r2D = stn.get2DPolygons();
		for(int i=0; i<r2D.size(); i++) {
			add2DPolygons((Polygon3D[])r2D.elementAt(i));
		}
		Vector clickable = stn.get2DClickables();
		for(int i=0; i<clickable.size(); i++) {
			add2DClickable((ClickableDrawable)clickable.elementAt(i));
		}

		// Add the remaining stacks, each one unit further along x
		//
		for(int s=1; s<series; s++) {
			xOffset += 1;
			transform = new Transform3D(inputTransform,
										Transform3D.translate(xOffset, 0.0,
															  0.0));
			stn = new AreaChartStack(properties, data, s, transform, depth,
										colors);
			// Origin and unit points of the new stack's frame, for sorting
			Point3D origin3D = transform.transform(new Point3D(0.0, 0.0, 0.0));
			Point3D oneInZ3D = transform.transform(new Point3D(0.0, 0.0, 1.0));
			Point3D oneInY3D = transform.transform(new Point3D(0.0, 1.0, 0.0));
			Point3D nextPart3D[] =
				new Point3D[] { origin3D, oneInZ3D, oneInY3D };
			// Each new stack's tree is joined to the accumulated tree. The three frame points all
			// lie in the stack's local x = 0 plane, mapped through its transform.
			stack3D = new SortTreeInternal(stack3D, stn.getSortTree(),
										   nextPart3D);
			r2D = stn.get2DPolygons();
			for(int i=0; i<r2D.size(); i++) {
				add2DPolygons((Polygon3D[])r2D.elementAt(i));
			}
			clickable = stn.get2DClickables();
			for(int i=0; i<clickable.size(); i++) {
				add2DClickable((ClickableDrawable)clickable.elementAt(i));
			}
		}
		setSortTree(stack3D);
	}
}
