/*
 * Draws one data point as a filled square centred on the point's canvas projection, with a black
 * outline over it.
 */
package com.ralsanex.chart.standard.v2_1;

import com.ralsanex.chart.core.v2_1.graphics.Canvas3D;
import com.ralsanex.chart.core.v2_1.graphics.Drawable;
import com.ralsanex.chart.core.v2_1.graphics.Point3D;

import java.awt.Color;
import java.awt.Graphics;

class SquareMarkerDrawable implements Drawable {
	Point3D point_;
	int size_;
	Color color_;

	public SquareMarkerDrawable(Point3D inPoint, int inSize, Color inColor) {
		point_ = inPoint;
		size_ = inSize;
		color_ = inColor;
	}
	/**
	 * The fill comes before the outline so the black border stays visible; a size of 4 fills 8 by
	 * 8 pixels starting 4 left and above the projected point.
	 */
	public void drawOn(Canvas3D canvas, Graphics graphics) {
		Point3D p = canvas.project(point_);
		graphics.setColor(color_);
		graphics.fillRect((int)p.X()-size_, (int)p.Y()-size_,
						  size_*2, size_*2);
		graphics.setColor(java.awt.Color.black);
		graphics.drawRect((int)p.X()-size_, (int)p.Y()-size_,
						  size_*2, size_*2);
	}
}
