package com.ralsanex.chart.overlay.overlays.v2_1;

import com.ralsanex.chart.core.v2_1.ChartGraphics;
import com.ralsanex.chart.core.v2_1.DataModel;
import com.ralsanex.chart.core.v2_1.graphics.Drawable;
import com.ralsanex.chart.drawables.device.v2_1.DeviceFilledRectangle;
import com.ralsanex.chart.drawables.device.v2_1.DeviceLines;
import com.ralsanex.chart.overlay.core.v2_1.ChartOverlay;
import com.ralsanex.chart.overlay.core.v2_1.ParameterCalculator;

import java.awt.Color;

/**
 *  LinearGridOverlay produces a grid which typically is drawn behind
 *  lines and bars
 */
public class LinearGridOverlay implements ChartOverlay {
  /** The first column with a vertical line */
  private int firstLine_;
  
  /** Number of columns between vertical lines */
  private int linePeriod_;

  /** Background color */
  private Color background_ = null;

  /** Grid line color */
  private Color gridColor_ = Color.lightGray;

  /** Outline color */
  private Color outlineColor_ = Color.black;

  /** Flag indicating whether vertical lines should be drawn */
  private boolean showVerticalLines_ = true;

  /**
   *  Constructs a LinearGridOverlay with the specified line parameters.
   *
   *  @param firstLine The first column which has a vertical grid line.
   *  @param linePeriod The number of columns between vertical grid lines

   */
  public LinearGridOverlay(int firstLine, int linePeriod) {
    firstLine_ = firstLine;
    linePeriod_ = linePeriod;
  }

  /**
   *  Sets the first line and line period.
   *
   *  @param firstLine The first column which has a vertical grid line.
   *  @param linePeriod The number of columns between vertical grid lines
   */
  public void setLineParameters(int firstLine, int linePeriod) {
    firstLine_ = firstLine;
    linePeriod_ = linePeriod;
  }

  /**
   *  Returns the background color.
   *
   *  @return The background color.
   */
  public Color getBackground() {
    return background_;
  }

  /**
   *  Sets the background color which is used to fill the chart area.
   *
   *  @param background The background color.
   */
  public void setBackground(Color background) {
    background_ = background;
  }

  /**
   *  Return the data column of the first vertical grid line.
   *
   *  @return the data column of the first vertical grid line.
   */
  public int getFirstLine() {
    return firstLine_;
  }

  /**
   *  Sets the data column of the first vertical grid line.
   *
   *  @param firstLine the data column of the first vertical grid line.
   */
  public void setFirstLine(int firstLine) {
    firstLine_ = firstLine;
  }

  /**
   *  Return the grid color.
   *
   *  @return the grid color.
   */
  public Color getGridColor() {
    return gridColor_;
  }

  /**
   *  Sets the grid color.
   *
   *  @param gridColor the grid color.
   */
  public void setGridColor(Color gridColor) {
    gridColor_ = gridColor;
  }

  /**
   *  Return the line period of the vertical grid lines.  The vertical grid
   *  lines are drawn every linePeriod data column, starting with firstLine_.
   *
   *  @return the line period, in columns.
   */
  public int getLinePeriod() {
    return linePeriod_;
  }

  /**
   *  Sets the line period of the vertical grid lines.
   */
  public void setLinePeriod(int linePeriod) {
    linePeriod_ = linePeriod;
  }

  /**
   *  Return the outline color.
   *
   *  @return the outline color.
   */
  public Color getOutlineColor() {
    return outlineColor_;
  }

  /**
   *  Sets the outline color.
   */
  public void setOutlineColor(Color outlineColor) {
    outlineColor_ = outlineColor;
  }

  /** Indicates if the LinearGridOverlay draws vertical lines */
  public boolean getShowVerticalLines() {
    return showVerticalLines_;
  }

  /**
   * Sets whether or not the LinearGridOverlay should draw vertical lines.
   * The default is true.
   */
  public void setShowVerticalLines(boolean flag) {
    showVerticalLines_ = flag;
  }

  /**
   *  Returns the number of device units in the horizontal direction that
   *  this overlay will occupy.  For LinearGridOverlay this value is zero.
   *
   *  @return the number of device units that the overlay occupies.
   */
  public int getItemWidth() {
    return 0;
  }

  
  /** 
 * Adds this overlay to a chart.
 * @param chartGraphics
 * @param data
 * @param base
 * @param left
 * @param right
 * @param offset
 * @param columnWidth
 * @param params1
 * @param params2
 */
public void addTo(ChartGraphics chartGraphics, DataModel data, int base,
      int left, int right, int offset, int columnWidth,
      ParameterCalculator params1, ParameterCalculator params2) {

    // The grid follows whichever scale spans more increments; a tie picks params2.
    int t1 = params1.getHighIncrement() - params1.getLowIncrement();
    int t2 = params2.getHighIncrement() - params2.getLowIncrement();
    ParameterCalculator params = (t1 > t2) ? params1 : params2;

    int low = params.getLowIncrement();
    int high = params.getHighIncrement();
    int pixelsPerIncrement = params.getPixelsPerIncrement();

    // Top edge of the plot, e.g. low -2, high 5 and 20 pixels per increment put it 7 * 20 = 140
    // units above base.
    int top = base - (high - low) * pixelsPerIncrement;

    // The outline is four segments: left side up, the top edge, right side down, and the bottom
    // edge.
    int [] x0 = { left, left, right, right };
    int [] x1 = { left, right,right, left } ;
    int [] y0 = { base, top, top, base };
    int [] y1 = { top, top, base, base };
    Drawable boxLines = new DeviceLines(x0, y0, x1, y1, outlineColor_);

    // Only interior lines are made; the base and top edges come from the outline, so -2 to 5 gives
    // six lines.
    int n = high - low - 1;
    x0 = new int[n];
    x1 = new int[n];
    y0 = new int[n];
    for (int i = 0; i < n; i++) {
      x0[i] = left;
      x1[i] = right;
      y0[i] = base - (i + 1) * pixelsPerIncrement;
    }
    Drawable horizontalLines = new DeviceLines(x0, y0, x1, y0, gridColor_);


    // The fill is added before any grid line or the outline.
    if (background_ != null) {
      Drawable fillRect = new DeviceFilledRectangle(
        left,
        top,
        right - left,
        base - top,
        background_);
      chartGraphics.add2DDrawable(fillRect);
    }

      
    chartGraphics.add2DDrawable(horizontalLines);
    
    int xi = left + offset;
    int count = data.getColumnCount();
    // This must equal the loop's iteration count because it sizes the arrays, e.g. 10 columns,
    // first 1, period 3 give 1 + 8 / 3 = 3 lines at columns 1, 4 and 7.
    n = 1 + Math.floorDiv(count - 1  - firstLine_, linePeriod_); // number of vertical
        // grid lines to draw for the data set.
    if (n > 0 && showVerticalLines_) {
      x0 = new int[n];
      y0 = new int[n];
      y1 = new int[n];
      int vi = 0;
      for (int i = firstLine_; i < count; i += linePeriod_) {
        // xi already includes the offset, so vertical lines pass through column centres.
        x0[vi] = xi + i * columnWidth;
        y0[vi] = base;
        y1[vi++] = top;
      }
      Drawable verticalLines = new DeviceLines(x0, y0, x0, y1, gridColor_);
      chartGraphics.add2DDrawable(verticalLines);
    }

    // The outline is added last, after the fill and all grid lines.
    chartGraphics.add2DDrawable(boxLines);

  }
}
