/*
 * Builds a 2D scatter plot where each series pairs one data row (or column) of x values with one
 * of y values. It reads the paired cells step by step across the data model. build maps every
 * value into the -0.5..0.5 square, using the properties' data range for both axes. It then adds an
 * optional fitted line and one square marker per point for each series; a marker is clickable when
 * a callback generator is present. After the series it adds a scale whose tick step comes from the
 * same range, and sets the 2D bounds and a rescaler from the scale's strings and font. The
 * dimension flag and index arrays, set through the constructor, setAxis or setIndices, decide
 * which rows or columns build reads.
 */
package com.ralsanex.chart.standard.v2_1;

import com.ralsanex.chart.core.v2_1.ChartBuilder;
import com.ralsanex.chart.core.v2_1.ChartGraphics;
import com.ralsanex.chart.core.v2_1.ChartProperties;
import com.ralsanex.chart.core.v2_1.ClickCallbackGenerator;
import com.ralsanex.chart.core.v2_1.Customizer;
import com.ralsanex.chart.core.v2_1.DataModel;
import com.ralsanex.chart.core.v2_1.graphics.Callback;
import com.ralsanex.chart.core.v2_1.graphics.ClickablePolygon;
import com.ralsanex.chart.core.v2_1.graphics.ColorArray;
import com.ralsanex.chart.core.v2_1.graphics.Drawable;
import com.ralsanex.chart.core.v2_1.graphics.Line3D;
import com.ralsanex.chart.core.v2_1.graphics.Line3DDrawable;
import com.ralsanex.chart.core.v2_1.graphics.Point3D;
import com.ralsanex.chart.core.v2_1.graphics.Polygon3D;
import com.ralsanex.chart.core.v2_1.graphics.Polygon3DDrawable;
import com.ralsanex.chart.core.v2_1.graphics.StandardColors;
import com.ralsanex.chart.core.v2_1.graphics.Transform3D;
import com.ralsanex.chart.standard.v2_1.parts.Chart2DXYScale;
import com.ralsanex.chart.standard.v2_1.parts.DefaultStyleCustomizer;
import com.ralsanex.chart.standard.v2_1.parts.LineFit;
import com.ralsanex.chart.standard.v2_1.parts.RescalerDrawable;

import java.awt.Color;
import java.awt.Font;

public class ScatterPlot implements ChartBuilder {
	/**
	 * Values for the dimension flag: ROW pairs data rows and steps across columns, while COLUMN
	 * pairs columns and steps down rows.
	 */
	public static final boolean ROW = true;
	public static final boolean COLUMN = false;

	boolean dimension_;
	/**
	 * Parallel arrays: series n plots row or column xi_[n] against yi_[n], and yi_ needs at least
	 * xi_.length entries because build indexes it by xi_'s length.
	 */
	int xi_[];
	int yi_[];

	/**
	 * Keeps the passed arrays themselves, so a caller's later changes to them show in the next
	 * build.
	 */
	public ScatterPlot(boolean dimension, int xi[], int yi[]) {
		dimension_ = dimension;
		xi_ = xi;
		yi_ = yi;
	}
	/**
	 * Only view mode 0 is accepted; every other mode gives false.
	 */
	public boolean supports(int viewMode) {
		if(viewMode==0)
			return true;
		else
			return false;
	}

	public ChartGraphics build(ChartProperties properties, DataModel data) {
		ChartGraphics chartGraphics = new ChartGraphics();
		ClickCallbackGenerator ccg =
			properties.getClickCallbackGenerator();

		// Half the marker's side in pixels, since SquareMarkerDrawable draws a square twice this
		// size; defaults to 4.
		int markerSize =
			((Integer)properties.getProperty("MarkerSize",
											 new Integer(4))).intValue();

		ColorArray colors = new StandardColors();

		Customizer styleCustomizer = properties.get2DStyleCustomizer();
		// One colour per series, falling back to the standard palette entry for that index; the
		// same colour serves the legend, the fitted line and the markers.
		Color xyColors[] = new Color[xi_.length];
		for(int series=0; series < xi_.length; series++) {
			xyColors[series] = properties.getColor(series, 0,
									 colors.color(series), 0.0);
		}
		// Legend items are set only for the default customizer, each label reading "A vs. B" from
		// the two row or column labels.
		if(styleCustomizer instanceof DefaultStyleCustomizer) {
			DefaultStyleCustomizer dsc =
				(DefaultStyleCustomizer)styleCustomizer;
			String legendLabels[] = new String[xi_.length];

			for(int series = 0; series < xi_.length; series++) {
				if(dimension_==this.ROW)
					legendLabels[series] =
						data.getRowLabel(xi_[series]) + " vs. " +
						data.getRowLabel(yi_[series]);
				else
					legendLabels[series] =
						data.getColumnLabel(xi_[series]) + " vs. " +
						data.getColumnLabel(yi_[series]);
			}
			dsc.setLegendItems(legendLabels, xyColors);
		}

		// The customizer's drawable is added before any series, so it comes first in the 2D list.
		if(styleCustomizer!=null) {
			Drawable customization = styleCustomizer.getDrawable(properties,
																 data);
			chartGraphics.add2DDrawable(customization);
		}

		Boolean showFit =
			(Boolean)properties.getProperty("FittedLineShown",
											new Boolean(true));
		// This one data range scales both axes, so x and y share units.
		double Y_MAX = properties.getDataRangeHigh();
		double Y_MIN = properties.getDataRangeLow();
		double Y_RANGE = Y_MAX - Y_MIN;

		// First every x and y value of each series is read once
		//
		for(int loop = 0; loop < xi_.length; loop++) {
			int points = 0;
			int xRow = 0;
			int xCol = 0;
			int yRow = 0;
			int yCol = 0;

			if(dimension_==this.ROW) {
				points = data.getColumnCount();
				xRow = xi_[loop];
				yRow = yi_[loop];
			}
			else {
				points = data.getRowCount();
				xCol = xi_[loop];
				yCol = yi_[loop];
			}
			for(int i=0; i<points; i++) {
				data.getValue(xRow, xCol);
				data.getValue(yRow, yCol);
			}
		}

		// Then we do the scatter plot
		//
		for(int loop = 0; loop < xi_.length; loop++) {
			int points = 0;
			int xRow = 0;
			int xCol = 0;
			int yRow = 0;
			int yCol = 0;
			int incRow = 0;
			int incCol = 0;
			// incRow and incCol move both cursors one step per point: across columns for ROW, down
			// rows for COLUMN.
			if(dimension_==this.ROW) {
				points = data.getColumnCount();
				xRow = xi_[loop];
				yRow = yi_[loop];
				incRow = 0;
				incCol = 1;
			}
			else {
				points = data.getRowCount();
				xCol = xi_[loop];
				yCol = yi_[loop];
				incRow = 1;
				incCol = 0;
			}

			double x[] = new double[points];	// The visible x coords
			double y[] = new double[points];
			Callback cb[] = new Callback[points];

			for(int i=0; i<points; i++) {
				double xOrigin = data.getValue(xRow, xCol);
				double yOrigin = data.getValue(yRow, yCol);

				x[i] = xOrigin;
				y[i] = yOrigin;
				if(ccg!=null) {
					// Each callback gets the current x cell and y cell as paired row and column
					// indices.
					int rows[] = new int[2];
					int cols[] = new int[2];
					rows[0] = xRow;
					rows[1] = yRow;
					cols[0] = xCol;
					cols[1] = yCol;
					cb[i] = ccg.generateCallback(data, rows, cols);
				}
				else
					cb[i] = null;

				xRow += incRow;
				yRow += incRow;
				xCol += incCol;
				yCol += incCol;
			}
			// Now we normalize the data and display it
			// The X and Y ranges are the same. First normalize to 0.0 -> 1.0,
			// then reduce to the range -0.5 -> 0.5
			//
			for(int k=0; k<points; k++) {
				// With a data range of 0 to 200, a value of 50 maps to 50/200 - 0.5 = -0.25.
				x[k] = (x[k] - Y_MIN)/Y_RANGE - 0.5;
				y[k] = (y[k] - Y_MIN)/Y_RANGE - 0.5;
			}

			// This is the fitted line, clipped to the plot area
			//
			Color markerColor = xyColors[loop];
			// LineFit receives the normalized points. Only the left end is checked against the
			// bottom edge and only the right end against the top edge, and a clipped end moves to
			// where the line crosses that edge.
			if(showFit) {
				LineFit dataFit = new LineFit(x, y);
				Point3D tmpP1 = new Point3D(-0.5, dataFit.y(-0.5), 0.0);
				if(tmpP1.Y() < -0.5)
					tmpP1 = new Point3D(dataFit.x(-0.5), -0.5, 0.0);
				Point3D tmpP2 = new Point3D(0.5, dataFit.y(0.5), 0.0);
				if(tmpP2.Y() > 0.5)
					tmpP2 = new Point3D(dataFit.x(0.5), 0.5, 0.0);
				Line3DDrawable line =
					new Line3DDrawable(new Line3D(tmpP1,tmpP2), markerColor);
				chartGraphics.add2DDrawable(line);
			}
			// Then the square markers for the data points
			for(int i=0; i<points; i++) {
				Drawable marker = null;
				// Points without a callback get a plain marker; otherwise the marker carries the
				// callback.
				if(cb[i]==null) {
					marker = new SquareMarkerDrawable(
												new Point3D(x[i], y[i], 0.0),
												markerSize, markerColor);
				}
				else {
					marker = new ClickableSquareMarker(
										new Point3D(x[i], y[i], 0.0),
										markerSize, markerColor, cb[i]);
				}
				chartGraphics.add2DDrawable(marker);
			}
		}
		// Scales the tick step so the range yields roughly 5 to 10 ticks; for a range of 100, 10
		// gives exactly 10 ticks. A zero range keeps 10.
		double incr = 10.0;
		double range = properties.getDataRangeHigh() -
					   properties.getDataRangeLow();
		// With a range of 30, 30/10 = 3 is under 5, so the step halves once to 5, giving 6 ticks.
		while((range/incr)>10)	// check for overdoing
			incr *= 10;
		while(range > 0 && (range/incr)<5)	// check for underdoing
			incr /= 2;
		double tick = incr;
		// A ScaleIncrement property replaces the computed step.
		tick = properties.getProperty("ScaleIncrement", tick);

		double scaleYLow = Y_MIN;
		double scaleYHigh = Y_MAX;
		double scaleYStart = Y_MIN;
		double scaleYIncrement = tick;
		double scaleXStart = Y_MIN;
		double scaleXIncrement = tick;

		// Both axes get the same low, high, start and step, all taken from the data range.
		Chart2DXYScale scale = new Chart2DXYScale(
				properties,
				1.0, 1.0,
				scaleYLow, scaleYLow, scaleYHigh, scaleYHigh,
				scaleYStart, scaleYIncrement, scaleXStart, scaleXIncrement,
				new Transform3D());
		scale.add2DTo(chartGraphics);
		double edge = 0.5;
		// Corners of the plot square, listed counter-clockwise from bottom left.
		Point3D bounds2D[] = new Point3D[4];
		bounds2D[0] = new Point3D(-edge, -edge, 0.0);
		bounds2D[1] = new Point3D(edge, -edge, 0.0);
		bounds2D[2] = new Point3D(edge, 0.5, 0.0);
		bounds2D[3] = new Point3D(-edge, 0.5, 0.0);
		chartGraphics.setBounds2D(bounds2D);

		String scaleStrings[] = scale.getStrings();
		Font scaleFont = scale.getFont();
		chartGraphics.setRescaler(new RescalerDrawable(scaleStrings,
											scaleFont, bounds2D));
		return chartGraphics;
	}
	Drawable makePointMarker(double x, double y, Color c, Callback cb) {
		double halfSize = 0.01;
		Polygon3D marker = new Polygon3D(4, c);
		marker = new Polygon3D(4, c);
		marker.addPoint(new Point3D(x - halfSize, y - halfSize, 0.0));
		marker.addPoint(new Point3D(x - halfSize, y + halfSize, 0.0));
		marker.addPoint(new Point3D(x + halfSize, y + halfSize, 0.0));
		marker.addPoint(new Point3D(x + halfSize, y - halfSize, 0.0));
		if(cb!=null) {
			return new ClickablePolygon(marker, cb);
		}
		else
			return new Polygon3DDrawable(marker);
	}
	public boolean getAxis() {
		return dimension_;
	}

	/**
	 * Changing the dimension replaces the indices with one series, index 0 against index 1;
	 * passing the current value leaves them as they are.
	 */
	public void setAxis(boolean axis) {
		if(dimension_!=axis) {
			dimension_ = axis;
			int xi[] = { 0 };
			int yi[] = { 1 };
			xi_ = xi;
			yi_ = yi;
		}
	}

	/**
	 * Stores both arrays as given; build takes the series count from xi.
	 */
	public void setIndices(int xi[], int yi[]) {
		xi_ = xi;
		yi_ = yi;
	}
}
