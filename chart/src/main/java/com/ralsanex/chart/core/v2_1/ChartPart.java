package com.ralsanex.chart.core.v2_1;

import com.ralsanex.chart.core.v2_1.graphics.Canvas3D;
import com.ralsanex.chart.core.v2_1.graphics.ClickableDrawable;
import com.ralsanex.chart.core.v2_1.graphics.Line3D;
import com.ralsanex.chart.core.v2_1.graphics.Markings3D;
import com.ralsanex.chart.core.v2_1.graphics.Markings3DDrawable;
import com.ralsanex.chart.core.v2_1.graphics.Point3D;
import com.ralsanex.chart.core.v2_1.graphics.Polygon3D;
import com.ralsanex.chart.core.v2_1.graphics.SortTreeNode;

import java.awt.Color;
import java.io.Serializable;
import java.util.Vector;

/**
 * Part of a chart: a piece of a sorting tree which handles
 * 3 dimensional data, plus 2D polygons for bars and areas (etc),
 * 2D clickable shapes and 2D lines.
 */

public class ChartPart implements Serializable {


	/** Top of sorting tree holding this part's 3D polygons.
	 */
	private SortTreeNode stn_ = null;


	/**
	 * Each element is a whole Polygon3D array added by add2DPolygons, not a single polygon.
	 */
	private Vector twoDPolygons_ = new Vector();
	private Vector twoDClickables_ = new Vector();
	/**
	 * Each element is a Vector of Line3D objects added by add2DLines.
	 */
	private Vector twoDLines_ = new Vector();


	/** Set the sort tree for the ChartPart, which holds the
	 *  3D polygons.
	 * <p>
	 * @param stn the sort tree node for this part's 3D shapes.
	 */
	protected void setSortTree(SortTreeNode stn) {
		stn_ = stn;
	}

	/** Get the sort tree containing the 3D polygons pertaining
	 *  to this part.
	 * <p>
	 * @return the root node of the sort tree, or null if none.
	 */
	public SortTreeNode getSortTree() {
		return stn_;
	}

	/** Get the array of 2D polygons.
	 * <p>
	 * @return Vector of 2D polygons.
	 */
	public Vector get2DPolygons() {
		return twoDPolygons_;
	}


	/** Get the array of 2D Clickable objects.
	 * <p>
	 * @return the Vector of 2D clickables.
	 */
	public Vector get2DClickables() {
		return twoDClickables_;
	}


	/** Add the 3D polygons of the sort tree to a canvas.
	 * <p>
	 * @param canvas The 3D drawing canvas to draw to.
	 */
	protected void add3DTo(Canvas3D canvas)  {
		// Throws NullPointerException if no sort tree was set for this part.
		stn_.addTo(canvas);
	}


	/** Add the part's 2D polygons, clickables and lines to a canvas,
	 *  flattened to Z=0.
	 * <p>
	 * @param canvas Drawing canvas to draw to.
	 */
	public void add2DTo(Canvas3D canvas) {
		for (int i=0;i<twoDPolygons_.size();i++) {
			Polygon3D[] polygons = (Polygon3D[]) twoDPolygons_.elementAt(i);

			for (int j=0;j<polygons.length;j++) {
				// Every polygon is flattened to Z=0 so 2D views show it without depth.
				canvas.addPolygon( polygons[j].zeroZ() );
			}
		}


		for (int i=0;i<twoDClickables_.size();i++)
			canvas.addClickable( (ClickableDrawable) twoDClickables_.elementAt(i) );


		// Lines from all added vectors are merged into one list so they form a single drawable.
		Vector z0Lines = new Vector();
		for (int i=0;i<twoDLines_.size();i++) {

			Vector lines = (Vector) twoDLines_.elementAt(i);

			for (int j=0;j<lines.size();j++) {
				Line3D line = (Line3D) lines.elementAt(j);
				z0Lines.addElement(line.zeroZ());
			}
		}


		// All flattened lines are drawn in black as a single markings drawable.
		Point3D[] textTestPoints = new Point3D[3];
		// These three points fix the plane Z=0 with unit X and Y directions for the markings.
		textTestPoints[0] = new Point3D(0.0,0.0,0.0);
		textTestPoints[1] = new Point3D(0.0,1.0,0.0);
		textTestPoints[2] = new Point3D(1.0,0.0,0.0);
		Markings3D text = new Markings3D(textTestPoints,z0Lines);
		Markings3DDrawable textDrawable = new Markings3DDrawable(text,Color.black);

		// Added after the polygons and clickables, so the lines are drawn over the filled shapes.
		canvas.addDrawable(textDrawable);

	}

	/** Add another 2D polygon array.
	 *  There will typically be several polygon arrays.
	 * <p>
	 * @param polygons Array of polygons to add
	 */
	protected void add2DPolygons(Polygon3D[] polygons) {
		twoDPolygons_.addElement(polygons);
	}


	/** Add a clickable 2D shape.  Custom chart parts can use this
	 *  to specify 2D clickable shapes.
	 * <p>
	 * @param clickable 2D clickable shape.
	 */
	protected void add2DClickable(ClickableDrawable clickable) {
		twoDClickables_.addElement(clickable);
	}


	/** Add a partial mesh, such as lines for column separators.  This
	 *  vector of lines is added to the other lines.
	 * <p>
	 * @param lines Line objects to add to the part.
	 */
	protected void add2DLines(Vector lines) {
		twoDLines_.addElement(lines);
	}
}
