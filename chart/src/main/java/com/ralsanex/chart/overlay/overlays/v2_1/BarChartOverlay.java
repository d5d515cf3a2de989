package com.ralsanex.chart.overlay.overlays.v2_1;

import com.ralsanex.chart.core.v2_1.ChartGraphics;
import com.ralsanex.chart.core.v2_1.DataModel;
import com.ralsanex.chart.core.v2_1.graphics.Drawable;
import com.ralsanex.chart.datamodels.v2_1.DataModelConstants;
import com.ralsanex.chart.drawables.device.v2_1.DeviceFilledRectangle;
import com.ralsanex.chart.overlay.core.v2_1.ChartOverlay;
import com.ralsanex.chart.overlay.core.v2_1.ParameterCalculator;
import com.ralsanex.chart.overlay.core.v2_1.ScaleConstants;
import com.ralsanex.chart.overlay.core.v2_1.Scaler;

import java.awt.Color;

/**
 *  ChartOverlay which draws a series of vertical bars.
 */
public class BarChartOverlay implements ChartOverlay, DataModelConstants, 
    ScaleConstants {

  /** The row containing the bar values. */
  private int dataRow_;

  /** The number of device units that the bar will occupy. */
  private int barWidth_;

  /** The color of the bar. */
  private Color color_;

  /** 
   *  The scale that the bars should be scaled with respect to 
   *  (SCALE1 or SCALE2)
   */
  private boolean scale_;
  
  /** The baseline value for the bar. */
  private double baseValue_;


  /**
   *  Constructs a new BarChartOverlay.  The bar width should be odd.  If 
   *  it is even, it is decremented.
   *
   *  @param row The row containing the bar values.
   *  @param barWidth The number of device units the bar will occupy.
   *  @param color The color of the bar.
   *  @param scale The scale the bar will be scaled with respect to (either 
   *               SCALE1 or SCALE2)
   */
  public BarChartOverlay(int row, int barWidth, Color color, boolean scale) {
    baseValue_ = 0.0;
    dataRow_ = row;
    if (row < 0) throw new IllegalArgumentException("row < 0");
    barWidth_ = barWidth;
    if (barWidth < 1)
      throw new IllegalArgumentException("barWidth < 1");
    // An odd width lets the bar sit centred on its column: with width 7, barWidth_ / 2 is 3, so
    // the bar covers three units on each side of the centre unit.
    if (barWidth_ % 2 == 0) barWidth_--;
    color_ = color;
    scale_ = scale;
  }

  /** 
   *  Returns the number of device units in the horizontal direction that
   *  this overlay will occupy.
   *
   *  @return the number of device units that the overlay occupies.
   */
  public int getItemWidth() {
    return barWidth_;
  }


  /** 
   *  Adds this overlay to a chart.
   *
   *  @param chartGraphics The container the resulting Drawables will be added
   *                       to.
   *  @param data Holds the values of the data to be plotted.
   *  @param base The vertical location of the xaxis.
   *  @param left The horizontal location of the yaxis.
   *  @param right The horizontal location of the right side of the chart.
   *  @param offset The number of device units to the middle of the first 
   *                column.
   *  @param columnWidth The number of device units per column.
   *  @param params1 Contains a description of the layout, including scale
   *                    the scale and increment values for scale 1 .
   *  @param params2 Contains a description of the layout, including the
   *                    scale and increment values for scale 2.
   */
  public void addTo(
    ChartGraphics chartGraphics,
    DataModel data,
    int base,
    int left,
    int right,
    int offset,
    int columnWidth,
    ParameterCalculator params1,
    ParameterCalculator params2) {

    // A row index past the model's last row draws nothing rather than failing.
    if (data.getRowCount() <= dataRow_) return;

    // True selects scale one (params1) and false selects scale two (params2).
    Scaler scaler = scale_ ? params1.getScaler() : params2.getScaler();



    int count = data.getColumnCount();
    // Left edge of the first bar is the column centre minus half the width, e.g. left 40, offset
    // 10, width 7 gives 50 - 3 = 47.
    int boxLeft = left + offset - barWidth_ / 2;
    int space = columnWidth - barWidth_;
    for (int i = 0; i < count; i++) {
      double rawValue = data.getValue(dataRow_, i);
      int y0;
      int y1;
      // NEGATIVE_INFINITY marks a missing value; a rectangle is still added, parked at -10000, so
      // every column yields one Drawable.
      if (rawValue == Double.NEGATIVE_INFINITY) {
        // suppress the bar
        y0 = y1 = -10000;
      } else {
        // Device y grows downward, so scaled heights are subtracted from the axis position.
        y0 = base - scaler.scale(rawValue);
        y1 = base - scaler.scale(baseValue_);
        // The baseline is clamped so it never lies below the x axis.
        if (y1 > base) y1 = base;
        // The baseline end moves one unit toward the value, and the far end may not cross it, so a
        // bar never extends to the wrong side of the baseline.
        if (y0 <= y1) {
          if (y0 > --y1) y0 = y1;
        } else {
          if (y0 < ++y1) y0 = y1;
        }
        // A zero value gives no visible bar: both ends go to device y -1.
        if (rawValue == 0) {
          y0 = y1 = -1;
        }
      }
      // Puts the upper edge in ty and the span in ty1; the height passed is ty1 + 1 to include
      // both end rows, e.g. y0 20 and y1 99 give top 20, height 80.
      int ty = y0;
      int ty1 = y1;
      if (ty1 > ty) {
        ty1 -= ty;
      } else {
        ty = y1;
        ty1 = y0 - y1;
      }
      Drawable d = 
        new DeviceFilledRectangle(
          boxLeft,
          ty,
          barWidth_,
          ty1 + 1,
          color_);
      chartGraphics.add2DDrawable(d);
      // Each following bar starts one full column width further right.
      boxLeft += columnWidth;
    }
  }

  
  /** 
   *  Returns the bar width.
   */
  public int getBarWidth() {
    return barWidth_;
  }

  /**
   *  Sets the bar width.  If the argument is even, one is subtracted 
   *  from it.
   *
   *  @param barWidth The bar width in device units.
   */
  public void setBarWidth(int barWidth) {
    barWidth_ = barWidth;
    if (barWidth_ % 2 == 0) barWidth_--;
  }

  /**
   *  Returns the base data value.
   */
  public double getBaseValue() {
    return baseValue_;
  }

  /**
   *  Sets the base data value.
   *
   *  @param value The base data value.
   */
  public void setBaseValue(double value) {
    baseValue_ = value;
  }

  /**
   *  Returns the bar color.
   */
  public Color getColor() {
    return color_;
  }

  /**
   *  Sets the bar color.
   *
   *  @param color The bar color.
   */
  public void setColor(Color color) {
    color_ = color;
  }

  /**
   *  Returns the data row containing the bar values.
   */
  public int getDataRow() {
    return dataRow_;
  }

  /**
   *  Sets the data row.
   *
   *  @param dataRow The data row containing the bar values.
   */
  public void setDataRow(int dataRow) {
    if (dataRow < 0) 
      throw new IllegalArgumentException("dataRow < 0");
    dataRow_ = dataRow;
  }

  /**
   *  Indicates what scale the bar will be scaled with respect to.
   *
   *  @return SCALE1 or SCALE2.
   */
  public boolean getScale() {
    return scale_;
  }

  /**
   *  Determines which scale the bar will be scaled with respect to.
   *
   *  @param scale Either SCALE1 or SCALE2.
   */
  public void setScale(boolean scale) {
    scale_ = scale;
  }
}
