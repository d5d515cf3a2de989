/*
 * Builds the floor grid for bar-chart bins: a rectangle in the plane y = y_ that outlines all
 * bins, plus lines between adjacent rows and between adjacent columns. Every line goes through
 * trans_, and the set is returned as a GridDrawable in the GridColor property. Columns run along x
 * and rows along z, each one unit wide and centred on the origin; pad_ widens the outline only in
 * z.
 */
package com.ralsanex.chart.standard.v2_1.parts;

import com.ralsanex.chart.core.v2_1.ChartProperties;
import com.ralsanex.chart.core.v2_1.Customizer;
import com.ralsanex.chart.core.v2_1.DataModel;
import com.ralsanex.chart.core.v2_1.graphics.Drawable;
import com.ralsanex.chart.core.v2_1.graphics.Line3D;
import com.ralsanex.chart.core.v2_1.graphics.Point3D;
import com.ralsanex.chart.core.v2_1.graphics.Transform3D;

import java.awt.Color;

/**
 * BinGrid generates the grid lines drawn under the bins of a bar chart.
 */
public class BinGrid implements Customizer {
	
	/**
	 * When false, the grid has a single row whatever the data model holds, so no row separators
	 * are drawn.
	 */
	boolean multiRow_;
	double pad_, y_;
	Transform3D trans_;
	
	public BinGrid(boolean multiRow, double pad, double y, Transform3D trans) {
		multiRow_ = multiRow;
		pad_ = pad;
		y_ = y;
		trans_ = trans;
	}
	
	/**
	 * Uses a pad of 0.25, a height of 0 and an identity transform.
	 */
	public BinGrid(boolean multiRow) {
		this(multiRow, 0.25, 0.0, new Transform3D());
	}
	
	/**
	 * generate a Drawable that contains the grid lines
	 */
	public Drawable getDrawable(ChartProperties props, DataModel data) {
		int rows = (multiRow_) ? data.getRowCount() : 1;
		int cols = data.getColumnCount();
		
		double leftTopPoint[] = new double[3];
		double rightBottomPoint[] = new double[3];
		
		double p1, p2;
		
		// These are the half-extents of the outline: p1 in z includes the pad and p2 in x does
		// not. With 2 rows, 3 columns and a pad of 0.25, p1 = 1.25 and p2 = 1.5.
		p1 = ((double) rows) / 2.0 + pad_;
		p2 = ((double) cols) / 2.0;
		
		// The array holds the four outline edges plus rows-1 and cols-1 separators, so the 2-by-3
		// case gives 7 lines; cur counts the filled slots.
		Line3D lines[] = new Line3D[4 + (rows-1) + (cols-1)];
		int cur = 0;
		
		// The four edges walk the rectangle corner to corner: the left edge along z, then the far
		// edge, the right edge, and the near edge back to the start.
		leftTopPoint[0] = -p2;
		leftTopPoint[1] = y_;
		leftTopPoint[2] = -p1;
		
		rightBottomPoint[0] = -p2;
		rightBottomPoint[1] = y_;
		rightBottomPoint[2] = p1;
		
		lines[cur] = (new Line3D(new Point3D(leftTopPoint[0],
			leftTopPoint[1],
			leftTopPoint[2]),
			new Point3D(rightBottomPoint[0],
			rightBottomPoint[1],
			rightBottomPoint[2]))
			).transform(trans_);
		cur++;
		
		leftTopPoint[0] = -p2;
		leftTopPoint[1] = y_;
		leftTopPoint[2] = p1;
		
		rightBottomPoint[0] = p2;
		rightBottomPoint[1] = y_;
		rightBottomPoint[2] = p1;
		
		lines[cur] = (new Line3D(new Point3D(leftTopPoint[0],
			leftTopPoint[1],
			leftTopPoint[2]),
			new Point3D(rightBottomPoint[0],
			rightBottomPoint[1],
			rightBottomPoint[2]))
			).transform(trans_);
		cur++;
		
		leftTopPoint[0] = p2;
		leftTopPoint[1] = y_;
		leftTopPoint[2] = p1;
		
		rightBottomPoint[0] = p2;
		rightBottomPoint[1] = y_;
		rightBottomPoint[2] = -p1;
		
		lines[cur] = (new Line3D(new Point3D(leftTopPoint[0],
			leftTopPoint[1],
			leftTopPoint[2]),
			new Point3D(rightBottomPoint[0],
			rightBottomPoint[1],
			rightBottomPoint[2]))
			).transform(trans_);
		cur++;
		
		leftTopPoint[0] = p2;
		leftTopPoint[1] = y_;
		leftTopPoint[2] = -p1;
		rightBottomPoint[0] = -p2;
		rightBottomPoint[1] = y_;
		rightBottomPoint[2] = -p1;
		
		lines[cur] = (new Line3D(new Point3D(leftTopPoint[0],
			leftTopPoint[1],
			leftTopPoint[2]),
			new Point3D(rightBottomPoint[0],
			rightBottomPoint[1],
			rightBottomPoint[2]))
			).transform(trans_);
		cur++;
		
		//  lines separating the rows
		double z = -((double) rows)/2.0 + 1;
		// Row separators sit on the unit boundaries, starting one unit in from the near row and
		// spanning the full width; with 2 rows the single line is at z = 0.
		for (int i = 1; i < rows; i++) {
			leftTopPoint[0] = -p2;
			leftTopPoint[1] = y_;
			leftTopPoint[2] = z;
			rightBottomPoint[0] = p2;
			rightBottomPoint[1] = y_;
			rightBottomPoint[2] = z;
			
			lines[cur] = (new Line3D(new Point3D(leftTopPoint[0],
				leftTopPoint[1],
				leftTopPoint[2]),
				new Point3D(rightBottomPoint[0],
				rightBottomPoint[1],
				rightBottomPoint[2]))
				).transform(trans_);
			cur++;
			z = z + 1.0;
		}
		
		//  lines separating the columns
		double x = -p2+1;
		// Column separators start at -p2 + 1 and run the full padded depth; with 3 columns they
		// fall at x = -0.5 and 0.5.
		for (int i = 1; i < cols; i++) {
			leftTopPoint[0] = x;
			leftTopPoint[1] = y_;
			leftTopPoint[2] = -p1;
			rightBottomPoint[0] = x;
			rightBottomPoint[1] = y_;
			rightBottomPoint[2] = p1;
			
			lines[cur] = (new Line3D(new Point3D(leftTopPoint[0],
				leftTopPoint[1],
				leftTopPoint[2]),
				new Point3D(rightBottomPoint[0],
				rightBottomPoint[1],
				rightBottomPoint[2]))
				).transform(trans_);
			cur++;
			x = x + 1.0;
		}
		
		Color grid = (Color) props.getProperty("GridColor", Color.black);
		
		return new GridDrawable(lines, grid);
	}
}
