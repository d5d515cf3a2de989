package com.ralsanex.chart.overlay.overlays.v2_1;

import com.ralsanex.chart.core.v2_1.ChartGraphics;
import com.ralsanex.chart.core.v2_1.DataModel;
import com.ralsanex.chart.drawables.device.v2_1.DeviceLines;
import com.ralsanex.chart.overlay.core.v2_1.Log10Scale;
import com.ralsanex.chart.overlay.core.v2_1.Log10Scaler;
import com.ralsanex.chart.overlay.core.v2_1.NumericFormatter;
import com.ralsanex.chart.overlay.core.v2_1.ParameterCalculator;
import com.ralsanex.chart.overlay.core.v2_1.ScaleConstants;

import java.awt.Color;
import java.awt.Font;

/**
 * A class used to draw a logarithmic scale on an overlay chart.
 */
public class Log10ScaleOverlay extends ScaleOverlayBase
  implements Log10Scale, ScaleConstants
{
  int ticksPerIncrement_ = 10;
  int tickSize_ = 3;
  Color tickColor_ = Color.gray;

  /**
   * Initializes a Log10ScaleOverlay object.
   * @param scale Identifies the scale. LEFT or RIGHT.
   * @param formatter The NumericFormatter for formatting the labels.
   * @param labelColor The Color of the text labels.
   * @param labelFont The Font of the text labels.
   */
  public Log10ScaleOverlay(boolean scale, NumericFormatter formatter,
    Color labelColor, Font labelFont)
  {
    super(scale, formatter, labelColor, labelFont);
    // The labels sit two pixels beyond the tick ends, so a tick size of 3 puts them 5 pixels out
    // from the plot edge.
    super.setScaleOffset(tickSize_ + 2);
  }

  /**
   * Initializes a Log10ScaleOverlay object with ticks.
   * @param scale Identifies the scale. LEFT or RIGHT.
   * @param formatter The NumericFormatter for formatting the labels.
   * @param labelColor The Color of the text labels.
   * @param labelFont The Font of the text labels.
   * @param ticksPerIncrement The number of ticks per labeled increment.
   * @param tickSize The length of the ticks, in pixels.
   */
  public Log10ScaleOverlay(boolean scale, NumericFormatter formatter,
    Color labelColor, Font labelFont, int ticksPerIncrement,
      int tickSize)
  {
    super(scale, formatter, labelColor, labelFont);
    ticksPerIncrement_ = ticksPerIncrement;
    tickSize_ = tickSize;
    super.setScaleOffset(tickSize_ + 2);
  }

  /**
   * Returns the labeled value for step i as a power of ten, counting up from the low increment.
   * With a low increment of -1, i = 0 gives 0.1 and i = 2 gives 10.
   */
  protected double calcValue(ParameterCalculator params, int i)
  {
    return Math.pow(10.0, params.getLowIncrement() + i);
  }

  /**
   * Adds logarithmic scale info to the ChartGraphics object.
   * @param chartGraphics The ChartGraphics object to add information to.
   * @param data The DataModel to be drawn.
   * @param baseLine The y-coordinate of the baseline.
   * @param left The left-most coordinate to draw on.
   * @param right The right-most coordinate to draw on.
   * @param top The top of the drawable area.
   * @param barWidth The width of the bars to be drawn.
   * @param axis1 The ParameterCalculator for primary scale values.
   * @param axis2 The ParameterCalculator for secondary scale values.
   */
  public void addTo(ChartGraphics chartGraphics, DataModel data,
    int baseLine, int left, int right, int top, int barWidth,
      ParameterCalculator axis1, ParameterCalculator axis2)
  {
    // Add the ticks.
    if (tickSize_ > 0)
    {
      int x, dir;
      ParameterCalculator params;
      if (scale_)
      {
        x = left - 1;
        dir = -1;
        params = axis1;
      }
      else
      {
        x = right + 1;
        dir = 1;
        params = axis2;
      }
      int inc = params.getPixelsPerIncrement();
      // This is the number of labeled decades that get ticks. It counts the increments from low to
      // high inclusive and drops the labels skipped at each end, so 0..3 with no offsets gives 4.
      int c = params.getHighIncrement() -
        params.getLowIncrement() + 1 - highLabelOffset_ -
          lowLabelOffset_;
      // This is the spacing of the minor ticks in linear units within one decade. With 10 ticks
      // per increment it is 1.0, so the minor ticks fall at 2, 3, ... 9 times the decade.
      double inc2 = 10.0 / (double) ticksPerIncrement_;
      int[] logInc = new int[ticksPerIncrement_];
      // Tick 0 is the decade line itself, so its offset is zero.
      logInc[0] = 0;
      // The top decade gets only its major tick, so the arrays hold one full set of ticks for each
      // decade below it plus one. With 4 decades and 10 ticks this is 31.
      int tc = (c - 1) * ticksPerIncrement_ + 1;
      // Determine the log offsets for each tick.
      for (int j = 1; j < ticksPerIncrement_; ++j)
      {
        double offset = inc2 * (double) j;
        // Each offset is the pixel distance above the decade line, log10(j * inc2) *
        // pixelsPerIncrement, rounded. With 40 pixels per increment, the tick at 2 lands 12 pixels
        // up.
        logInc[j] = (int) (Log10Scaler.log10(offset) *
          (double) inc + 0.5);
      }
      // Add the tick lines.
      int[] yList = new int[tc];
      int[] xList1 = new int[tc];
      int[] xList2 = new int[tc];
      int idx = 0;
      for (int i = 0; i < c; ++i)
      {
        // Screen y grows downward, so higher decades have smaller y values.
        int base = baseLine - (i + lowLabelOffset_) * inc;
        yList[idx] = base;
        xList1[idx] = x;
        xList2[idx++] = x + dir * tickSize_;
        // No minor ticks are drawn above the last decade, since they would run past the top label.
        if (i < c - 1)
        {
          for (int j = 1; j < ticksPerIncrement_; ++j)
          {
            yList[idx] = base - logInc[j]; 
            xList1[idx] = x;
            xList2[idx++] = x + dir *
              (tickSize_ * 2 / 3);
          }
        }
      }
      // The same y array is passed for both ends, which makes every tick a horizontal segment.
      chartGraphics.add2DDrawable(new DeviceLines(xList1, yList,
        xList2, yList, tickColor_));
    }

    // Do the base class functionality.
    super.addTo(chartGraphics, data, baseLine, left, right, top,
      barWidth, axis1, axis2);
  }

  /**
   * Returns the number of tick marks per labeled increment.
   */
  public int getTicksPerIncrement()
  {
    return ticksPerIncrement_;
  }

  /**
   * Sets the number of ticks per labeled increment.
   */
  public void setTicksPerIncrement(int numTicks)
  {
    // Values above 10 are ignored and the old count is kept. Zero or negative values are not
    // checked here.
    if (numTicks > 10)
      return;
    ticksPerIncrement_ = numTicks;
  }

  /**
   * Returns the length of the tick marks, in pixels.
   */
  public int getTickSize()
  {
    return tickSize_;
  }

  /**
   * Sets the length of the tick marks, in pixels.
   */
  public void setTickSize(int tickSize)
  {
    tickSize_ = tickSize;
    // The label offset is kept in step with the tick length so that labels stay clear of the
    // ticks.
    setScaleOffset(tickSize_ + 2);
  }

  /**
   * Returns the Color of the tick marks.
   */
  public Color getTickColor()
  {
    return tickColor_;
  }

  /**
   * Sets the Color of the tick marks.
   */
  public void setTickColor(Color tickColor)
  {
    tickColor_ = tickColor;
  }
}
