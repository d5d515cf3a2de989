/*
 * Builds one 2D text label per data column, laid out left to right at the column centres around x
 * = 0, and add2DTo hands each label to a ChartGraphics as a 2D drawable. With 3 columns, x starts
 * at -1.5 + 0.5 = -1, so the labels sit at -1, 0 and 1.
 */
package com.ralsanex.chart.standard.v2_1.parts;

import com.ralsanex.chart.core.v2_1.ChartGraphics;
import com.ralsanex.chart.core.v2_1.ChartProperties;
import com.ralsanex.chart.core.v2_1.DataModel;
import com.ralsanex.chart.core.v2_1.graphics.Drawable;
import com.ralsanex.chart.core.v2_1.graphics.Point3D;
import com.ralsanex.chart.core.v2_1.graphics.Text2DDrawable;

import java.awt.Color;
import java.awt.Font;
import java.util.Vector;

public class Chart2DScale {
	
	Vector drawables_;
	
	public Chart2DScale(ChartProperties props, DataModel data) {
		Font scaleFont = (Font) props.getProperty("ScaleFont", null);
		Color scaleLabelColor = (Color) props.getProperty("ScaleLabelColor", Color.black);
		
		drawables_ = new Vector();
		
		int columnCount = data.getColumnCount();
		
		double x = -((double) columnCount)/2.0 + 0.5;
		
		for (int i = 0; i < columnCount; i++) {
			String columnLabel = data.getColumnLabel(i);
			// A null label is reported on standard error and skipped; x advances only when a label
			// is added, so the next label takes the skipped slot.
			if (columnLabel == null) {
				System.err.println(("column label " + i) + " is null!");
			} else {
				Point3D labelOrigin =
					new Point3D(x, 0.0, 0.0);
				
				Text2DDrawable labelDrawable =
					new Text2DDrawable(columnLabel, labelOrigin,
					0, scaleFont, scaleLabelColor);
				
				drawables_.addElement(labelDrawable);
				
				x += 1.0;
			}
		}
	}
	
	public void add2DTo(ChartGraphics chart) {
		for (int i = 0; i < drawables_.size(); i++) {
			Drawable drawable = (Drawable) drawables_.elementAt(i);
			chart.add2DDrawable(drawable);
		}
	}
}
