package com.ralsanex.chart.overlay.overlays.v2_1;

import com.ralsanex.chart.core.v2_1.ChartGraphics;
import com.ralsanex.chart.core.v2_1.DataModel;
import com.ralsanex.chart.core.v2_1.graphics.Drawable;
import com.ralsanex.chart.drawables.device.v2_1.DeviceText;
import com.ralsanex.chart.overlay.core.v2_1.ChartOverlay;
import com.ralsanex.chart.overlay.core.v2_1.ParameterCalculator;
import com.ralsanex.chart.richtext.v2_1.AlignedBlock;
import com.ralsanex.chart.richtext.v2_1.HTMLStyleParser;
import com.ralsanex.chart.richtext.v2_1.TextBlock;
import com.ralsanex.chart.richtext.v2_1.TextBlockDrawable;

import java.awt.Color;
import java.awt.Font;

/**
 *  ChartOverlay which draws the column labels below the horizontal axis.
 */
public class BinScaleOverlay implements ChartOverlay {

  /** The column number of the first label, starting at zero. */
  int firstLabel_;
  
  /** The interval between column labels. */
  int labelPeriod_;

  /** The color of the tick label text. */
  Color labelColor_;
  
  /** The font of the tick label text. */
  Font labelFont_;

  /** 
   *  Constructs a new ChartOverlay for scales which draws tick text below the 
   *  horizontal axis. HTML based tags can be inserted into the column labels.
   *
   *  @param firstLabel The column number where the first tick label should
   *                    be drawn (zero based).
   *  @param labelPeriod The number of columns between labels.
   *  @param labelColor The color of the label text.
   *  @param labelFont The font of the label text (can be null).
   */
  public BinScaleOverlay(int firstLabel, int labelPeriod, Color labelColor, 
      Font labelFont) {
    firstLabel_ = firstLabel;
    labelPeriod_ = labelPeriod;
    labelColor_ = labelColor;
    labelFont_ = labelFont;
  }
    
  /** 
   *  Sets the parameters which determine the location of the ticks.
   *
   *  @param firstLabel The column number where the first tick label should
   *                    be drawn (zero based).
   *  @param labelPeriod The number of columns between labels.
   */
  public void setLabelParameters(int firstLabel, int labelPeriod) {
    firstLabel_ = firstLabel;
    labelPeriod_ = labelPeriod;
  }

  /** 
   *  Sets the column number where the first tick label should be drawn.
   *  column numbers are zero based.
   *
   *  @param firstLabel The column number where the first label will be 
   *                    drawn (zero based).
   */
  public void setFirstLabel(int firstLabel) {
    firstLabel_ = firstLabel;
  }
    
  /**
   *  Sets the interval of columns between labels.
   *
   *  @param labelPeriod The number of columns between labels.
   */
  public void setLabelPeriod(int labelPeriod) {
    labelPeriod_ = labelPeriod;
  }


  /** 
   *  Returns the number of device units in the horizontal direction that
   *  this overlay will occupy.  For BinScaleOverlay this value is zero.
   *
   *  @return the number of device units that the overlay occupies.
   */
  public int getItemWidth() {
    return 0;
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

    int labelGapIndex = 0;
    // Adding the offset makes lx the middle of column i.
    left += offset;

    // Labels are placed two device units below the x axis line.
    base += 2;

    int columnCount = data.getColumnCount();

    
    // Labels start at firstLabel_ and repeat every labelPeriod_ columns, e.g. first 1, period 3
    // and 8 columns label columns 1, 4 and 7; a first label past the last column draws none.
    for (int i = firstLabel_; i < columnCount; i += labelPeriod_) {
      labelGapIndex++;
      // Every label reached here must be non-null, since indexOf is called on it.
      String labelText = data.getColumnLabel(i);
      int lx = left + i * columnWidth;
      Drawable label;
      // Any '<' sends the label through the HTML style parser, so a plain '<' is read as markup
      // too; this path uses neither labelColor_ nor labelFont_.
      if (labelText.indexOf('<') != -1) {
        TextBlock block = 
          HTMLStyleParser.parse(labelText, null);
        block = new AlignedBlock(block, 1);
        label = 
          new TextBlockDrawable(
            block,
            lx,
            base,
            0);
      } else {
        label = 
          new DeviceText(
            labelText,
            lx,
            base,
            0,
            labelColor_,
            labelFont_);
      }
      chartGraphics.add2DDrawable(label);
    }
  }
}
