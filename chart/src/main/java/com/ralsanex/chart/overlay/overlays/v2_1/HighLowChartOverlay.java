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
 *  ChartOverlay for plotting high-low-open-close bars.
 *
 */
public class HighLowChartOverlay implements ChartOverlay, DataModelConstants, StockConstants,
    ScaleConstants {

  /** The number of device units for the horizontal length of the open
   *  and close flags. 
   */
  int tickWidth_;

  /** The color of the HLOC bars. */
  Color color_;

  /** Indicates whether scale1 or scale2 should be used for the scaling. */
  boolean scale_;

  /**
   *  Constructs a new HighLowChartOverlay.
   * 
   *  @param tickWidth The number of device units for the horizontal length
   *                   of the open and close flags.
   *  @param color The color of the HLOC bars.
   *  @param scale The y axis scale which the values will be scaled with
   *               respect to (either SCALE1 or SCALE2).
   */
  public HighLowChartOverlay(int tickWidth, Color color, boolean scale) {
    // A negative tick width falls back to 2 device units instead of throwing.
    if (tickWidth < 0) tickWidth_ = 2; else tickWidth_ = tickWidth;
    color_ = color;
    scale_ = scale;
  }

  /** 
   *  Returns the number of device units in the horizontal direction 
   *  that this overlay will occupy.
   *
   *  @return the number of device units that the overlay occupies.
   */
  public int getItemWidth() {
    // One unit for the vertical line plus an open flag on the left and a close flag on the right,
    // e.g. tickWidth 2 gives 5.
    return 1 + 2 * tickWidth_;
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

    // True selects scale one (params1) and false selects scale two (params2).
    Scaler scaler = scale_ ? params1.getScaler() : params2.getScaler();

    
    int count = data.getColumnCount();
    int xi = left + offset;

    // One vertical high-low line per column and two horizontal flags per column, so the flag
    // arrays are twice as long.
    int[] vx = new int[count];
    int[] v0 = new int[count];
    int[] v1 = new int[count];

    int[] hx0 = new int[count * 2];
    int[] hx1 = new int[count * 2];
    int[] hy = new int[count * 2];

    int hi = 0;
    int vi = 0;

    for (int i = 0; i < count; i++) {
      // rows: close, open, high, low
      double close = data.getValue(0, i);
      double open = data.getValue(1, i);
      double high = data.getValue(2, i);
      double low = data.getValue(3, i);

      // One missing value in any of the four rows suppresses the whole bar for that column.
      boolean suppress = 
        close == Double.NEGATIVE_INFINITY ||
        open == Double.NEGATIVE_INFINITY ||
        high == Double.NEGATIVE_INFINITY ||
        low == Double.NEGATIVE_INFINITY;

      // Suppressed columns still fill their slots, parked at -10000, so every array entry is set
      // and the line arrays stay in step with the columns.
      if (suppress) {
        hx0[hi] = hx1[hi] = hy[hi] = -10000;
        hi++;
        hx0[hi] = hx1[hi] = hy[hi] = -10000;
        hi++;
        v0[vi] = v1[vi] = vx[vi] = -10000;
        vi++;
      } else {
        int c = scaler.scale(close);
        int o = scaler.scale(open);
        int h = scaler.scale(high);
        int l = scaler.scale(low);
        // The open flag runs from tickWidth_ units left of the centre line to the centre line.
        hx0[hi] = xi - tickWidth_;
        hx1[hi] = xi;
        hy[hi++] = base - o;
        vx[vi] = xi;
        v0[vi] = base - l;
        v1[vi++] = base - h;
        // The close flag runs from the centre line to tickWidth_ units right of it.
        hx1[hi] = xi;
        hx0[hi] = xi + tickWidth_;
        hy[hi++] = base - c;
      }
      xi += columnWidth;
    }
    // hy is passed as both y arrays because every flag is horizontal; all flags form one Drawable
    // and all vertical lines another.
    Drawable hLines = new DeviceLines(hx0, hy, hx1, hy, color_);
    chartGraphics.add2DDrawable(hLines);
    Drawable vLine = new DeviceLines(vx, v0, vx, v1, color_);
    chartGraphics.add2DDrawable(vLine);
  }


  /**
   *  Return the color of the HLOC bars.
   *
   *  @return The color of the HLOC bars.
   */
  public Color getColor() {
    return color_;
  }

  /**
   *  Sets the color of the HLOC bars.
   *
   *  @param color The color of the HLOC bars.
   */
  public void setColor(Color color) {
    color_ = color;
  }

  /**
   *  Returns the scale the bars will be drawn with respect to.
   *
   *  @return Scale1 (true) or Scale2 (false).
   */
  public boolean getScale() {
    return scale_;
  }

  /**
   *  Sets the scale to draw the bars with respect to.
   *
   *  @param scale true for Scale1 false for Scale2.
   */
  public void setScale(boolean scale) {
    scale_ = scale;
  }

  /**
   *  Returns the number of device units for the horizontal length
   *  of the open and close flags.
   *
   *  @return The number  of device units for the horizontal length
   *          of the open and close flags.
   */
  public int getTickWidth() {
    return tickWidth_;
  }

  /**
   *  Sets the number of device units for the horizontal length
   *  of the open and close flags.
   *
   *  @param tickWidth The number of device units for the horizontal
   *                   length of the open and close flags, which must be
   *                   greater or equal to zero.  Values less than zero
   *                   are ignored.
   */
  public void setTickWidth(int tickWidth) {
    if (tickWidth >= 0)
      tickWidth_ = tickWidth;
  }
}
