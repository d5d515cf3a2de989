package com.ralsanex.chart.overlay.overlays.v2_1;

import com.ralsanex.chart.core.v2_1.ChartGraphics;
import com.ralsanex.chart.core.v2_1.DataModel;
import com.ralsanex.chart.core.v2_1.graphics.Drawable;
import com.ralsanex.chart.drawables.device.v2_1.DeviceColor;
import com.ralsanex.chart.drawables.device.v2_1.DeviceText;
import com.ralsanex.chart.overlay.core.v2_1.ChartOverlay;
import com.ralsanex.chart.overlay.core.v2_1.NumericFormatter;
import com.ralsanex.chart.overlay.core.v2_1.ParameterCalculator;
import com.ralsanex.chart.overlay.core.v2_1.ScaleConstants;
import com.ralsanex.chart.richtext.v2_1.HTMLStyleParser;
import com.ralsanex.chart.richtext.v2_1.TextBlock;
import com.ralsanex.chart.richtext.v2_1.TextBlockDrawable;

import java.awt.Color;
import java.awt.Font;

/**
 * A base class used to draw scales on an overlay chart.
 */
abstract public class ScaleOverlayBase
  implements ChartOverlay, ScaleConstants
{
  boolean scale_;
  NumericFormatter formatter_;
  Color labelColor_;
  Font labelFont_;
  int lowLabelOffset_ = 0;
  int highLabelOffset_ = 0;
  int scaleOffset_ = 2;

  /**
   * Initializes a ScaleOverlayBase object.
   */
  public ScaleOverlayBase(boolean scale, NumericFormatter formatter,
    Color labelColor, Font labelFont)
  {
    scale_ = scale;
    formatter_ = formatter;
    labelColor_ = labelColor;
    labelFont_ = labelFont;
  }

  /**
   * Returns the width of this overlay in pixels.
   */
  public int getItemWidth()
  {
    // A scale takes no item width of its own in the chart layout.
    return 0;
  }

  /**
   * Adds scale info to the ChartGraphics object.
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
    // Do the labels.
    int x;
    int anchor;
    ParameterCalculator calculator;
    if (scale_)
    {
      x = left - scaleOffset_;
      // Text placement code for labels on the left side.
      anchor = 1;
      calculator = axis1;
    }
    else
    {
      x = right + scaleOffset_;
      // Text placement code for labels on the right side.
      anchor = 2;
      calculator = axis2;
    }
    int lowValue = calculator.getLowIncrement();
    int highValue = calculator.getHighIncrement();
    int increment = calculator.getPixelsPerIncrement();
    calculator.getScaleIncrement();
    // The high label offset trims labels from the top. The loop starts at lowLabelOffset_ to trim
    // them from the bottom.
    int count = highValue - lowValue + 1 - highLabelOffset_;
    // Each label is lifted 2 pixels above its gridline.
    int extra = 2;
    chartGraphics.add2DDrawable(new DeviceColor(labelColor_));
    for (int i = lowLabelOffset_; i < count; ++i)
    {
      // The subclass maps the step index to the value shown, for example a linear step or a power
      // of ten.
      double value = calcValue(calculator, i);
      String value2 = formatter_.format(value);
      int y = baseLine - i * increment - extra;
      Drawable text;
      // Text that contains '<' is treated as markup and parsed into a styled block. Any other text
      // is drawn as plain text in the label color and font.
      if (value2.indexOf('<') != -1)
      {
        TextBlock block = HTMLStyleParser.parse(value2, null);
        text = new TextBlockDrawable(block, x, y, anchor);
      }
      else
        text = new DeviceText(value2, x, y, anchor, labelColor_,
          labelFont_);
      chartGraphics.add2DDrawable(text);
    }
  }

  /**
   * Returns the value for label step index, measured from the calculator's low increment.
   */
  abstract protected double calcValue(ParameterCalculator params, int index);

  /**
   * Returns the Font for the scale labels.
   */
  public Font getFont()
  {
    return labelFont_;
  }

  /**
   * Sets the Font for the scale labels.
   */
  public void setFont(Font labelFont)
  {
    labelFont_ = labelFont;
  }

  /**
   * Returns the number of labels to skip at the low end.
   */
  public int getLowLabelOffset()
  {
    return lowLabelOffset_;
  }

  /**
   * Sets the number of labels to skip at the low end.
   */
  public void setLowLabelOffset(int lowLabelOffset)
  {
    lowLabelOffset_ = lowLabelOffset;
  }

  /**
   * Returns the number of labels to skip at the high end.
   */
  public int getHighLabelOffset()
  {
    return highLabelOffset_;
  }

  /**
   * Sets the number of labels to skip at the high end.
   */
  public void setHighLabelOffset(int highLabelOffset)
  {
    highLabelOffset_ = highLabelOffset;
  }

  /**
   * Returns the side of this scale. LEFT or RIGHT.
   */
  public boolean getScale()
  {
    return scale_;
  }

  /**
   * Sets the side of this scale. LEFT or RIGHT.
   */
  public void setScale(boolean scale)
  {
    scale_ = scale;
  }

  /**
   * Returns the offset of the scale line.
   */
  public int getScaleOffset()
  {
    return scaleOffset_;
  }

  /**
   * Sets the offset of the scale line.
   */
  public void setScaleOffset(int scaleOffset)
  {
    scaleOffset_ = scaleOffset;
  }

  /**
   * Returns the Color of the scale labels.
   */
  public Color getLabelColor()
  {
    return labelColor_;
  }

  /**
   * Sets the Color of the scale labels.
   */
  public void setLabelColor(Color labelColor)
  {
    labelColor_ = labelColor;
  }
}
