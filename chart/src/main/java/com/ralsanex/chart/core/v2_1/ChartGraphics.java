package com.ralsanex.chart.core.v2_1;

import com.ralsanex.chart.core.v2_1.graphics.Canvas3D;
import com.ralsanex.chart.core.v2_1.graphics.ClickableDrawable;
import com.ralsanex.chart.core.v2_1.graphics.Drawable;
import com.ralsanex.chart.core.v2_1.graphics.Point3D;
import com.ralsanex.chart.core.v2_1.graphics.SortTreeNode;

import java.io.Serializable;
import java.util.Vector;

/**
 * Holds a sorting tree, an array of ChartPart objects, and
 * drawables for 3D and 2D views.  The 3D drawables and the sort
 * tree are drawn in 3D; the 2D drawables and the parts are drawn
 * in 2D views.
 */

public class ChartGraphics implements Serializable {


	/** Sorting tree used to draw 3D items.
	 */
	SortTreeNode stn_ = null;

	/** Array of items used to draw 2D bar, area and other
	 *  2D graphics.
	 */
	ChartPart[] parts_ = null;

	/** Vector of drawables shown in 2D views.
	 */
	Vector twoDDrawables_ = new Vector();

	/** Vector of drawables shown in 3D views.
	 */
	Vector threeDDrawables_ = new Vector();

	/**
	 * Each array is expected to hold two opposite corners; they stay null until the builder sets
	 * them.
	 */
	Point3D[] bounds2D_ = null;
	Point3D[] bounds3D_ = null;

	/** Drawable added first to 2D views to rescale the drawing area.
	 */
	Drawable rescaler_ = null;

	/** Add all 3D items to a Canvas3D.
	 * <p>
	 * @param canvas The 3D canvas to draw to.
	 */
	public void add3DTo(Canvas3D canvas) {
		for (int i=0;i<threeDDrawables_.size();i++) {
			Drawable temp = (Drawable) threeDDrawables_.elementAt(i);

			// Clickables go through addClickable so the canvas can hit-test them; everything else
			// is only drawn.
			if (temp instanceof ClickableDrawable) {
				canvas.addClickable((ClickableDrawable) temp);
			} else
				canvas.addDrawable(temp);
		}

		// The sort tree, if there is one, adds the depth-sorted items.
		if (stn_ != null)
			stn_.addTo(canvas);
	}


	/** Add the rescaler, the 2D drawables and the parts' 2D items
	 *  to the Canvas3D.
	 * <p>
	 * @param canvas The 3D canvas to draw to.
	 */
	public void add2DTo(Canvas3D canvas) {
		// The rescaler must be added before any other 2D item so the drawing area is scaled first.
		if (rescaler_ != null)
			canvas.addDrawable(rescaler_);

		for (int i=0;i<twoDDrawables_.size();i++) {
			Drawable temp = (Drawable) twoDDrawables_.elementAt(i);

			if (temp instanceof ClickableDrawable) {
				canvas.addClickable((ClickableDrawable)temp);
			} else
				canvas.addDrawable(temp);
		}

		// The sort tree is not used for 2D drawing; the parts are
		// drawn directly, last part first.

		if (parts_ != null) {
			// Iterating from the last index down adds row 0 to the canvas last, so it ends up on
			// top if the canvas draws in insertion order.
			for (int row=parts_.length-1;row>=0;row--) {
				parts_[row].add2DTo(canvas);
            }
		}
	}

	/** Add a 2D item which rescales the drawing area.
	 */
	public void setRescaler(Drawable rescaler) {
		rescaler_ = rescaler;
	}


	/** Set the sorting tree used to draw the 3D view.
	 * <p>
	 * @param stn Sorting tree node in its final form.
	 */
	public void setSortTree(SortTreeNode stn) {
		stn_ = stn;
	}



	/** Store the array of parts drawn in 2D views.  The parts
	 *  are added to the canvas from the last to the first.
	 * <p>
	 * @param parts array of parts containing 3D and 2D items.
	 */
	public void setParts(ChartPart[] parts) {
		parts_ = parts;
	}


	/** Add a drawable which should be drawn in "2D" views.
	 * <p>
	 * @param drawable 3D drawable object to draw to 2D canvas
	 */
	public void add2DDrawable(Drawable drawable) {
		twoDDrawables_.addElement(drawable);
	}


	/** Add a 3D drawable object to this object.
	 * <p>
	 * @param drawable 3D drawable object to draw to 3D canvas
	 */
	public void add3DDrawable(Drawable drawable) {
		threeDDrawables_.addElement(drawable);
	}

	/** Clear the old data out of this graphics object.
	 */
	void clear() {
		// The rescaler and the bounds are not cleared here, so they survive a rebuild until set
		// again.
		stn_ = null;
		parts_ = null;
		twoDDrawables_ = new Vector();
		threeDDrawables_ = new Vector();
	}


	/** Returns the two corners of the box bounding the XY parts.
	 *  @return the bounding points.
	 */
	public Point3D[] get2DBoundingBox() {
		return bounds2D_;
	}


	/** Returns the two corners of the box bounding the 3D parts.
	 *  @return the bounding points
	 */
	public Point3D[] get3DBoundingBox() {
		return bounds3D_;
	}


	/** Set the bounds of the 2D part of the chart.
	 * <p>
	 * @param bounds The two corners of the box bounding the 2D parts.
	 */
	public void setBounds2D(Point3D[] bounds) {
		bounds2D_ = bounds;
	}

	/** Set the bounds of the 3D part of the chart.
	 * <p>
	 * @param bounds The two corners of the box bounding the 3D parts.
	 */
	public void setBounds3D(Point3D[] bounds) {
		bounds3D_ = bounds;
	}

}
