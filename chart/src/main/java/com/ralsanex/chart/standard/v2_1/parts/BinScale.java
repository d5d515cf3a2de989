/*
 * Produces the bin labels along one edge of a bar chart: one label per column or per row, or a
 * single label naming the column variable when a row scale covers just one row. getDrawable reads
 * colour, font, orientation and label style from the chart properties. It works out the origin
 * when the scale positions itself, places each label at the centre of its unit-wide bin, and wraps
 * the labels in a CompoundDrawable. It also records the strings and the stagger height, which
 * getStrings and getScalableHeight report afterwards.
 */
package com.ralsanex.chart.standard.v2_1.parts;

import com.ralsanex.chart.core.v2_1.ChartProperties;
import com.ralsanex.chart.core.v2_1.Customizer;
import com.ralsanex.chart.core.v2_1.DataModel;
import com.ralsanex.chart.core.v2_1.graphics.Drawable;
import com.ralsanex.chart.core.v2_1.graphics.Point3D;
import com.ralsanex.chart.core.v2_1.graphics.Transform3D;

import java.awt.Color;
import java.awt.Font;
import java.util.Vector;

/**
 * BinScale is used to implement labels for the bins for bar charts.
 */
public class BinScale implements Customizer, Scale {
	private static final java.awt.Font defaultScaleFont =
		new Font("TimesRoman", Font.PLAIN, 14);
	
	/**
	 * Boolean aliases that serve as readable constructor arguments.
	 */
	public static final boolean COLUMN_SCALE = true;
	public static final boolean ROW_SCALE = false;
	public static final boolean DRAW_TICKS = true;
	public static final boolean NO_TICKS = false;
	public static final boolean USE_3D_FONTS = true;
	public static final boolean USE_2D_FONTS = false;
	
	java.awt.Font font_ = defaultScaleFont;
	Point3D origin_;
	boolean autoPosition_, multiRow_;
	boolean vertical_, drawTicks_, use3DFont_, columnScale_;
	double scalableHeight_ = 0.0;
	String[] strings_;
	
	/**
	 * The constructors that take an origin or a width fix the position and orientation, and
	 * getDrawable does not recompute them.
	 */
	public BinScale(Point3D origin, boolean vertical, boolean drawTicks) {
		origin_ = origin;
		vertical_ = vertical;
		drawTicks_ = drawTicks;
		use3DFont_ = USE_2D_FONTS;
		
		autoPosition_ = false;
		multiRow_ = true;
		columnScale_ = COLUMN_SCALE;
	}
	
	/**
	 * Places the origin at the left end of a scale that is width units wide, offset by
	 * distanceFromLeft along z.
	 */
	public BinScale(double width, double distanceFromLeft,
		boolean vertical, boolean drawTicks)
	{
		this(new Point3D(-width / 2, 0.0, distanceFromLeft), vertical, drawTicks);
	}
	
	public BinScale(double width, double distanceFromLeft,
		boolean vertical, boolean drawTicks, boolean use3DFont)
	{
		this(new Point3D(-width / 2, 0.0, distanceFromLeft), vertical, drawTicks);
		use3DFont_ = use3DFont;
	}
	
	/**
	 * In this self-positioning form, origin_ stays null and vertical_ is only provisional until
	 * getDrawable derives both from the data and the properties.
	 */
	public BinScale(boolean multiRow, boolean columnScale, boolean drawTicks, boolean use3DFont) {
		autoPosition_ = true;
		multiRow_ = multiRow;
		drawTicks_ = drawTicks;
		use3DFont_ = use3DFont;
		
		origin_ = null;
		vertical_ = true;
		columnScale_ = columnScale;
	}
	
	public Font getFont() {
		return font_;
	}
	
	public double getScalableHeight() {
		return scalableHeight_;
	}
	
	public String[] getStrings() {
		return strings_;
	}
	
	public Drawable getDrawable(ChartProperties props, DataModel data) {
		Color labelColor = (Color) props.getProperty("ScaleColor", Color.black);
		// The Scale2DFont property replaces font_ on each call, so getFont reports the font from
		// the latest call.
		font_ = (Font) props.getProperty("Scale2DFont", font_);
		
		Transform3D trans = new Transform3D();
		
		if (autoPosition_) {
			double pad = props.getProperty("BasePad", 0.25);
			double x;
			double z;
			
			// A column scale's origin is the left end of the front edge, pushed out by the pad;
			// with 4 columns, 3 rows and a pad of 0.25 it is (-2, 0, -1.75). A row scale is laid
			// out along x and then turned 90 degrees about y so it runs along the side.
			if (columnScale_) {
				x = 0.0 - (double) data.getColumnCount()/2.0;
				
				if (multiRow_) {
					z = 0.0 - (double) data.getRowCount()/2.0 - pad;
				} else {
					z = 0.0 - 0.5 - pad;
				}
			} else {
				if (multiRow_) {
					x = 0.0 - (double) data.getRowCount()/2.0;
				} else {
					x = 0.0 - 0.5;
				}
				
				z = 0.0 - (double) data.getColumnCount()/2.0;
				
				trans = Transform3D.rotateY(90.0);
			}
			
			origin_ = new Point3D(x, 0.0, z);
			vertical_ = ((Boolean) props.getProperty("ChartOrientation", new Boolean(true))).booleanValue();
		}
		
		Boolean use3DFont = new Boolean(use3DFont_);
		use3DFont = (Boolean) props.getProperty("True3DLabels", use3DFont);
		
		Transform3D vTrans;
		int alignment;
		
		if (vertical_) {
			vTrans = new Transform3D();
			alignment = 0;
		} else {
			vTrans = Transform3D.rotateZNeg90Degrees();
			alignment = 1;
		}
		
		double staggerDistance = 0.0;
		
		LabelGenerator lg;
		
		// 3D labels take their size from Scale3DFontSize. 2D labels are not transformed
		// afterwards, so a 2D row scale folds the rotation into vTrans, while a 2D column scale
		// may stagger instead.
		if (use3DFont) {
			double scale = props.getProperty("Scale3DFontSize", 0.4);
			if (vertical_)
				lg = new LabelGenerator3D(scale, 0.9);
			else
				lg = new LabelGenerator3D(scale);
		} else {
			lg = new LabelGenerator2D(font_);
			if (!columnScale_) {
				vTrans = new Transform3D(trans, vTrans);
			} else {
				staggerDistance = props.getProperty("StaggerDistance", 0.0);
			}
		}
		
		// A BinLabelGenerator property overrides the generator chosen above.
		lg = (LabelGenerator) props.getProperty("BinLabelGenerator", lg);
		
		Vector labels = new Vector();
		
		// strings_ is refilled only in the other branch, so in this case getStrings keeps
		// returning whatever it held before.
		if (!columnScale_ && !multiRow_) {
			//  one tick under only one entry, use the column var name
			String columnVariableName = data.getColumnVariableName();
			
			Point3D labelOrigin = vTrans.transform(origin_.plus(new Point3D(0.5, 0.0, 0.0)));
			Drawable d = lg.getLabel(columnVariableName, labelOrigin, alignment, labelColor);
			if (d instanceof Label3DDrawable) {
				((Label3DDrawable) d).transform(trans);
			}
			labels.addElement(d);
		} else {
			//  Retrieve an array of strings, either column or row labels.
			//  Use these strings to build up an array of label Drawables
			
			int caseNumber = (columnScale_) ? data.getColumnCount() : data.getRowCount();
			
			strings_ = new String[caseNumber];
			
			for (int index = 0; index < caseNumber; index++) {
				strings_[index] = (columnScale_) ? data.getColumnLabel(index) : data.getRowLabel(index);
				
				// Each label sits at x = index + 0.5 from the origin, which is a bin centre, and
				// odd indices drop by staggerDistance. With an origin x of -2 and a stagger of
				// 0.2, the labels fall at x = -1.5, -0.5, 0.5 and 1.5, and the second and fourth
				// sit at y = -0.2.
				double stagger = (((index % 2) == 1) ? -staggerDistance : 0.0);
				
				Point3D pos = vTrans.transform(origin_.plus(new Point3D(((double) index) + 0.5, stagger, 0.0)));
				Drawable d = lg.getLabel(strings_[index], pos, alignment, labelColor);
				if (!columnScale_) {
					if (d instanceof Label3DDrawable) {
						((Label3DDrawable) d).transform(trans);
					}
				}
				labels.addElement(d);
			}
		}
		
		// It stays zero unless a 2D column scale read a nonzero StaggerDistance.
		scalableHeight_ = staggerDistance;
		
		return new CompoundDrawable(labels, font_);
	}
}
