package com.ralsanex.chart.overlay.overlays.v2_1;

import com.ralsanex.chart.core.v2_1.ChartGraphics;
import com.ralsanex.chart.core.v2_1.DataModel;
import com.ralsanex.chart.core.v2_1.graphics.Drawable;
import com.ralsanex.chart.datamodels.v2_1.DataModelConstants;
import com.ralsanex.chart.drawables.device.v2_1.DeviceLines;
import com.ralsanex.chart.overlay.core.v2_1.ChartOverlay;
import com.ralsanex.chart.overlay.core.v2_1.ParameterCalculator;
import com.ralsanex.chart.overlay.core.v2_1.ScaleConstants;
import com.ralsanex.chart.overlay.core.v2_1.Scaler;

import java.awt.Color;

/**
 *  Chart overlay which draws line charts.  A MarkerFactory can be assigned
 *  to LineChartOverlay to add markers to the line chart.
 */
public class LineChartOverlay implements ChartOverlay, DataModelConstants, 
            ScaleConstants {

  /** Mode constant indicating that no line should be drawn over missing
    *  data points. */
  public static final int SKIP = 0;

  /** Mode constant indicating that a single line should be drawn over 
   *  missing data points.
   */
  public static final int SPAN = 1;

  /** The row containing the data which describes the data line. */
  int dataRow_;
    
  /** The color of the line. */
  Color color_;

  /** Indicates whether the line y-values are scaled with respect to 
   *  scale one or scale two. */
  boolean scale_;

  /** The mode determines whether the line is drawn over missing values. */
  int mode_;

  /** MarkerFactory which creates markers for the line chart. */
  MarkerFactory markerFactory_;

  /**
   *  Constructs a new LineChartOverlay.
   *
   *  @param dataRow The row containing the data values which describes the 
   *                 line chart.
   *  @param color The color of the line.
   *  @param scale The scale to use for the y values (either SCALE1 or SCALE2).
   */
  public LineChartOverlay(int dataRow, Color color, boolean scale) {
    this(dataRow, color, scale, false, null);
  }

  /**
   *  Constructs a new LineChartOverlay.
   *
   *  @param dataRow The row containing the data values which describes the 
   *                 line chart.
   *  @param color The color of the line.
   *  @param scale The scale to use for the y values (either SCALE1 or SCALE2).
   *  @param skipOverMissingData If true, the line is interrupted by missing
   *         data, otherwise it is continuous.
   *  @param markerFactory MarkerFactory used to create line markers at the 
   *                       data points (set to null for no markers).
   */
  public LineChartOverlay(int dataRow, Color color, boolean scale, 
      boolean skipOverMissingData, MarkerFactory markerFactory) {
    // A negative row is coerced to 0 here, while setDataRow ignores it.
    if (dataRow < 0) {
      dataRow_ = 0;
    } else {
      dataRow_ = dataRow;
    }
    color_ = color;
    scale_ = scale;
    // Passing true selects SKIP and false selects SPAN.
    mode_ = skipOverMissingData ? SKIP : SPAN;
    markerFactory_ = markerFactory;
  }

  /** 
   *  Returns the number of device units in the horizontal direction that
   *  this overlay will occupy.
   *
   *  @return the number of device units that the overlay occupies.
   */
  public int getItemWidth() {
    // The width is set by the marker size when a factory is present, otherwise by the line's one
    // unit.
    return (markerFactory_ != null) ? markerFactory_.markerWidth() : 1;
  }


  /**
   *  Creates this Overlay's line chart.
   */
  public void addTo(ChartGraphics chartGraphics, DataModel data, 
      int base, int left, int right, int offset, int columnWidth,
      ParameterCalculator params1, ParameterCalculator params2) {

    if (data.getRowCount() <= dataRow_) return;

    ParameterCalculator params = scale_ ? params1 : params2;

    Scaler scaler = params.getScaler();

    int nDataItems = data.getColumnCount();

    int xi = left + offset;

    // The first value is read ahead; at the top of each pass rawValue holds column i, and column i
    // + 1 is read for the segment end.
    double rawValue = data.getValue(dataRow_, 0);

    // Fewer than two points give no segment; a single point gets only a marker, and only when a
    // factory is set.
    if (nDataItems < 2)  {
      if (nDataItems == 1 && markerFactory_ != null) {
        int y0 = base - scaler.scale(rawValue);
        Drawable marker = markerFactory_.makeMarker(xi, y0);
        chartGraphics.add2DDrawable(marker);
      }
      return;
    }

    // There is one segment per adjacent pair of points, indexed by its start column: n points give
    // n - 1 segments.
    int [] x0 = new int[nDataItems - 1];
    int [] x1 = new int[nDataItems - 1];
    int [] y0 = new int[nDataItems - 1];
    int [] y1 = new int[nDataItems - 1];


    Drawable[] markers = null;
    if (markerFactory_ != null) {
      // This leaves room for a marker at every segment start plus one final end point.
      markers = new Drawable[nDataItems + 1];
    }
    int mi = 0;

    // NEGATIVE_INFINITY here means no present point has been seen yet.
    double lastPresentDataPoint = Double.NEGATIVE_INFINITY;
    int lastPresentPointx = 0;
    int finalMarkedPointIndex = -1;
    for (int i = 0; i < nDataItems - 1; i++) {
      // When the start point is missing, the segment is parked at -10000 if the mode is SKIP or no
      // present point came before it; otherwise, in SPAN mode, it starts from the last present
      // point to bridge the gap.
      if (rawValue == Double.NEGATIVE_INFINITY) {
        if (lastPresentDataPoint == Double.NEGATIVE_INFINITY ||
            mode_ == SKIP) {
          x0[i] = x1[i] = y1[i] = y0[i] = -10000;
          // The early continue must also advance rawValue and xi, as the loop tail does, or values
          // and x positions drift out of step.
          rawValue = data.getValue(dataRow_, i + 1);
          xi += columnWidth;
          continue;
        } else {
          // we're not going to add a marker for missing data
          y0[i] = base - scaler.scale(lastPresentDataPoint);
          x0[i] = lastPresentPointx;
        }
      } else {  
        // we've got a present point
        

        lastPresentDataPoint = rawValue;
        lastPresentPointx = xi;  // save the x pos of last present pt
        y0[i] = base - scaler.scale(rawValue);
        x0[i] = xi;
        if (markerFactory_ != null)
          markers[mi++] = markerFactory_.makeMarker(x0[i], y0[i]);
      }    

      xi += columnWidth;
      rawValue = data.getValue(dataRow_, i + 1);
      
      // When the end point is missing, the whole segment is parked, including a start set above;
      // in SPAN mode the gap is bridged by the next segment whose end is present.
      if (rawValue == Double.NEGATIVE_INFINITY) {
        x1[i] = y0[i] = y1[i] = x0[i] = -10000;
      } else {  // we've got a present point
        // This records the last segment with a present end so that end point can get the final
        // marker.
        finalMarkedPointIndex = i;
        y1[i] = base - scaler.scale(rawValue);
        x1[i] = xi;
        // markers are added for the start point of each segment, so
        // only the final end point still needs one
      }
    }
    Drawable d = new DeviceLines(x0, y0, x1, y1, color_);
    chartGraphics.add2DDrawable(d);

    if (markerFactory_ != null) {
      if (finalMarkedPointIndex != -1) {
        markers[mi++] = markerFactory_.makeMarker
            (x1[finalMarkedPointIndex], y1[finalMarkedPointIndex]);
      }
      for (int i = 0; i < mi; i++) {
        chartGraphics.add2DDrawable(markers[i]);
      }
    }
  }


  /**
   *  Returns the color of the line.
   *
   *  @return the color of the line.
   */
  public Color getColor() {
    return color_;
  }

  /**
   *  Sets the color of the line.
   *
   *  @param color The color of the line.
   */
  public void setColor(Color color) {
    color_ = color;
  }

  /**
   *  Returns the data row containing the values described by this line.
   *
   *  @return The DataRow containing the values describing this line.
   */
  public int getDataRow() {
    return dataRow_;
  }

  /**
   *  Sets the DataRow that this overlay should use.
   *
   *  @param dataRow The DataRow containing the values describing this line
   *                 (must be >= 0).  Values less than zero are ignored.
   */
  public void setDataRow(int dataRow) {
    if (dataRow >= 0) 
      dataRow_ = dataRow;
  }

  /**
   *  Returns the MarkerFactory.
   *
   *  @return the MarkerFactory.
   */
  public MarkerFactory getMarkerFactory() {
    return markerFactory_;
  }

  /**
   *  Sets the MarkerFactory.
   *
   *  @param markerFactory The MarkerFactory used to create line markers 
   *                       (can be null for no markers).
   */
  public void setMarkerFactory(MarkerFactory markerFactory) {
    markerFactory_ = markerFactory;
  }

  /**
   *  Returns a code indicating behavior of the line when missing data points 
   *  are encountered.
   *
   *  @return The mode which determines whether the line skips over missing
   *          data points or spans it.  A value of SKIP indicates that a line 
   *          segment will be interrupted there is an interval of missing data 
   *          points.  LineChartOverlay.SPAN indicates that the line will not 
   *          be interrupted for intervals of missing data.
   */
  public int getMissingDataMode() {
    return mode_;
  }

  /**
   *  Sets the mode which determines whether the line skips over missing
   *  data points or spans it.
   *
   *  @param mode A value of SKIP indicates that a line segment will be 
   *              interrupted there is an interval of missing data points.
   *              LineChartOverlay.SPAN indicates that the line will not 
   *              be interrupted for intervals of missing data.  This is the
   *              default value.
   */
  public void setMissingDataMode(int mode) {
    // Any value other than SKIP behaves as SPAN, since only equality with SKIP is tested.
    mode_ = mode;
  }

  /**
   *  Indicates what scale the line will be scaled with respect to.
   *
   *  @return SCALE1 or SCALE2.
   */
  public boolean getScale() {
    return scale_;
  }

  /**
   *  Determines which scale the line will be scaled with respect to.
   *
   *  @param scale Either SCALE1 or SCALE2.
   */
  public void setScale(boolean scale) {
    scale_ = scale;
  }
}
