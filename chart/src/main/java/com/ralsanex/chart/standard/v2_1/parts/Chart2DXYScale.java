/*
 * Builds the frame, tick marks and numeric labels for a 2D x-y chart in its constructor, and keeps
 * them in drawables_ for add2DTo to pass to a ChartGraphics. The frame is a width-by-height
 * rectangle centred on the origin in the z = 0 plane. Data values map linearly into it, and every
 * point goes through the given transform. Only the y-axis label strings are kept for getStrings.
 */
package com.ralsanex.chart.standard.v2_1.parts;

import com.ralsanex.chart.core.v2_1.ChartGraphics;
import com.ralsanex.chart.core.v2_1.ChartProperties;
import com.ralsanex.chart.core.v2_1.graphics.Drawable;
import com.ralsanex.chart.core.v2_1.graphics.Line3D;
import com.ralsanex.chart.core.v2_1.graphics.Line3DDrawable;
import com.ralsanex.chart.core.v2_1.graphics.Point3D;
import com.ralsanex.chart.core.v2_1.graphics.Text2DDrawable;
import com.ralsanex.chart.core.v2_1.graphics.Transform3D;

import java.awt.Color;
import java.awt.Font;
import java.util.Vector;

/**
 * Chart2DXYScale provides a drawable with Drawables for scales surrounding the
 * chart.
 */
public class Chart2DXYScale implements Scale {
	
	Vector drawables_ = null;
	Font font_ = new Font("TimesRoman", Font.PLAIN, 14);
	String[] strings_ = null;
	
	public Chart2DXYScale(ChartProperties props,
		double width, double height,
		double xMin, double yMin, double xMax, double yMax,
		double xLowTick, double xIncrement, double yLowTick,
		double yIncrement, Transform3D transform)
	{
		Color scaleGridColor = (Color) props.getProperty("ScaleGridColor", Color.black);
		Color scaleLabelColor = (Color) props.getProperty("ScaleColor", Color.black);
		font_ = (Font) props.getProperty("Scale2DFont", font_);
		
		drawables_ = new Vector();
		
		Point3D topLeft = transform.transform(new Point3D(-width/2, height/2, 0));
		Point3D topRight = transform.transform(new Point3D(width/2, height/2, 0));
		Point3D bottomRight = transform.transform(new Point3D(width/2, -height/2, 0));
		Point3D bottomLeft = transform.transform(new Point3D(-width/2, -height/2, 0));
		
		drawables_.addElement(new Line3DDrawable(new Line3D(topLeft, topRight), scaleGridColor));
		drawables_.addElement(new Line3DDrawable(new Line3D(topRight, bottomRight), scaleGridColor));
		drawables_.addElement(new Line3DDrawable(new Line3D(bottomRight, bottomLeft), scaleGridColor));
		drawables_.addElement(new Line3DDrawable(new Line3D(bottomLeft, topLeft), scaleGridColor));
		
		// Ticks run from yLowTick in steps of yIncrement up to yMax. With yMin 0, yMax 9, yLowTick
		// 0 and yIncrement 2.5, the count is (int) 3.6 + 1 = 4, giving ticks at 0, 2.5, 5 and 7.5.
		// With a height of 2 the scale is 2/9 per unit, so the value 0 lands on the bottom edge at
		// y = -1.
		double yLabelValue = yLowTick;
		double yScale = height / (yMax - yMin);
		int yTickCount = (int) ((yMax - yLowTick) / yIncrement) + 1;
		
		strings_ = new String[yTickCount];
		
		for (int i = 0; i < yTickCount; i++) {
			double y = -height/2 + (yLabelValue - yMin) * yScale;
			// Each tick is a 0.01 stub outside the left edge, and its label sits a further 0.01
			// out with alignment 1.
			Point3D tickEnd = transform.transform(new Point3D(-width/2 - 0.01, y, 0));
			Point3D tickStart = transform.transform(new Point3D(-width/2, y, 0));
			
			drawables_.addElement(new Line3DDrawable(new Line3D(tickEnd, tickStart), scaleGridColor));
			
			// Labels come from Double.toString of the running value, so 5 prints as 5.0; the value
			// grows by repeated addition of yIncrement.
			strings_[i] = (new Double(yLabelValue)).toString();
			
			Point3D labelOrigin = transform.transform(new Point3D(-width/2 - 0.02, y, 0));
			
			drawables_.addElement(new Text2DDrawable(strings_[i], labelOrigin,
				1, font_, scaleLabelColor));
			
			yLabelValue += yIncrement;
		}
		
		double xLabelValue = xLowTick;
		double xScale = width / (xMax - xMin);
		// The x axis repeats the y logic below the bottom edge with alignment 0, but its label
		// strings are not stored.
		int xTickCount = (int) ((xMax - xLowTick) / xIncrement) + 1;
		
		for (int i = 0; i < xTickCount; i++) {
			double x = -width/2 + (xLabelValue - xMin) * xScale;
			Point3D tickEnd = transform.transform(new Point3D(x, -height/2 - 0.01, 0));
			Point3D tickStart = transform.transform(new Point3D(x, -height/2, 0));
			
			drawables_.addElement(new Line3DDrawable(new Line3D(tickEnd, tickStart), scaleGridColor));
			
			String xLabelString = (new Double(xLabelValue)).toString();
			
			Point3D labelOrigin = transform.transform(new Point3D(x, -height/2 - 0.02, 0));
			
			drawables_.addElement(new Text2DDrawable(xLabelString, labelOrigin,
				0, font_, scaleLabelColor));
			
			xLabelValue += xIncrement;
		}
	}
	
	public String[] getStrings() {
		return strings_;
	}
	
	public Font getFont() {
		return font_;
	}
	
	/**
	 * Adds the frame, ticks and labels in the order they were built.
	 */
	public void add2DTo(ChartGraphics chart) {
		for (int i = 0; i < drawables_.size(); i++) {
			Drawable drawable = (Drawable) drawables_.elementAt(i);
			chart.add2DDrawable(drawable);
		}
	}
}
