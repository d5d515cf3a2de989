package com.ralsanex.chart.overlay.overlays.v2_1.charts;

import com.ralsanex.chart.core.v2_1.DataModel;
import com.ralsanex.chart.datamodels.v2_1.SampleData;
import com.ralsanex.chart.overlay.core.v2_1.ChartOverlay;
import com.ralsanex.chart.overlay.core.v2_1.DataRange;
import com.ralsanex.chart.overlay.core.v2_1.DefaultNumericFormatter;
import com.ralsanex.chart.overlay.core.v2_1.NumericFormatter;
import com.ralsanex.chart.overlay.core.v2_1.ScaleConstants;
import com.ralsanex.chart.overlay.overlays.v2_1.BarChartOverlay;
import com.ralsanex.chart.overlay.overlays.v2_1.BinScaleOverlay;
import com.ralsanex.chart.overlay.overlays.v2_1.HighLowChartOverlay;
import com.ralsanex.chart.overlay.overlays.v2_1.LineChartOverlay;
import com.ralsanex.chart.overlay.overlays.v2_1.LinearGridOverlay;
import com.ralsanex.chart.overlay.overlays.v2_1.LinearScaleOverlay;
import com.ralsanex.chart.overlay.overlays.v2_1.Log10ScaleOverlay;
import com.ralsanex.chart.overlay.overlays.v2_1.MarkerFactory;
import com.ralsanex.chart.standard.v2_1.ChartLite;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Panel;

/**
 * The top level class for drawing overlay charts.
 * This is an AWT Panel.  It contains a ChartLite and
 * a com.ralsanex.chart.overlay.core.v2_1.OverlayChart.
 */
public class OverlayChart extends Panel implements ScaleConstants
{
  private static final Font defaultLabelFont =
    new Font("TimesRoman", Font.PLAIN, 10);

  /**
   * This is the layout engine that this panel wraps. It holds every overlay, range and margin, and
   * most setters here forward to it.
   */
  private com.ralsanex.chart.overlay.core.v2_1.OverlayChart builder_;
  private ChartLite chart_;
  private DataModel data_;
  /**
   * The default grid and bottom scale are kept so that the column-line setters can update both of
   * them together.
   */
  LinearGridOverlay grid_;
  BinScaleOverlay bscale_;
  int firstColumnLine_ = 4;
  int columnLinePeriod_ = 5;

  /**
   * This is the initial size of the chart component. setSize compares against it to skip calls
   * that change nothing.
   */
  private int width_ = 2000;
  private int height_ = 300;

  /**
   * Initializes an OverlayChart object.
   */
  public OverlayChart()
  {
    this(new SampleData());
  }

  /**
   * Initializes an OverlayChart object using the given DataModel.
   */
  public OverlayChart(DataModel dataModel)
  {
    builder_ = new com.ralsanex.chart.overlay.core.v2_1.OverlayChart();
    data_ = dataModel;

    // Add the grid lines.
    grid_ = new LinearGridOverlay(firstColumnLine_,
      columnLinePeriod_);
    builder_.addOverlay(grid_);

    // Add the bottom scale.
    bscale_ = new BinScaleOverlay(firstColumnLine_,
      columnLinePeriod_, Color.black, defaultLabelFont);
    builder_.addOverlay(bscale_);

    // Add the ChartLite to the panel.
    chart_ = new ChartLite(builder_, data_);
    chart_.setBackground(Color.white);
    chart_.setSize(width_, height_);
    this.setLayout(new BorderLayout());
    this.add("Center", chart_);
  }

  /**
   * Suspends updates to the chart.
   */
  public boolean suspendUpdates(boolean flag)
  {
    return chart_.suspendUpdates(flag);
  }

  /**
   * Returns the underlying ChartLite component.
   * Use it to add or remove mouse or key
   * listeners.
   */
  public ChartLite getListenerComponent()
  {
    return chart_;
  }

  /**
   * Returns the underlying OverlayChart object.
   */
  protected com.ralsanex.chart.overlay.core.v2_1.OverlayChart getOverlayChart()
  {
    return builder_;
  }

  /**
   * Adds a ChartOverlay to this chart.
   */
  public void addOverlay(ChartOverlay overlay)
  {
    builder_.addOverlay(overlay);
  }

  /**
   * Adds a LinearGridOverlay to this chart.
   * @param firstLine THe beginning column for grid lines. (zero-based).
   * @param linePeriod The number of columns between grid lines.
   */
  public void addGrid(int firstLine, int linePeriod)
  {
    addOverlay(new LinearGridOverlay(firstLine, linePeriod));
  }

  /**
   * Adds a LinearScaleOverlay to this chart using the
   * DefaultNumericFormatter.
   * @param scale This value indicates which side
   * the scale is drawn on (LEFT or RIGHT).
   */
  public void addScale(boolean scale)
  {
    addScale(scale, new DefaultNumericFormatter());
  }

  /**
   * Adds a LinearScaleOverlay to this chart.
   * @param scale This value indicates which side
   * the scale is drawn on (LEFT or RIGHT).
   * @param formatter The numeric formatter to use
   * to format this scale's labels.
   */
  public void addScale(boolean scale, NumericFormatter formatter)
  {
    // By default a left-side scale takes the primary axis color and a right-side scale takes the
    // secondary color, which ties each label to the data it measures.
    Color labelColor =
      scale ? getPrimaryColor() : getSecondaryColor();
    addScale(scale, formatter, labelColor, defaultLabelFont,
      0, 0);
  }

  /**
   * Adds a LinearScaleOverlay to this chart.
   * @param scale This value indicates which side
   * the scale is drawn on (LEFT or RIGHT).
   * @param formatter The numeric formatter to use
   * to format this scale's labels.
   * @param labelColor The Color of the labels.
   * @param labelFont The Font of the labels.
   * @param lowLabelOffset The number of labels to skip at the
   * bottom of the scale.
   * @param highLabelOffset The number of labels to skip at the
   * top of the scale.
   */
  public void addScale(boolean scale, NumericFormatter formatter,
    Color labelColor, Font labelFont,
      int lowLabelOffset, int highLabelOffset)
  {
    LinearScaleOverlay oscale = new LinearScaleOverlay(scale, formatter,
      labelColor, labelFont);
    oscale.setLowLabelOffset(lowLabelOffset);
    oscale.setHighLabelOffset(highLabelOffset);
    addOverlay(oscale);
  }

  /**
   * Adds a Log10ScaleOverlay to this chart.
   * @param scale This value indicates which side
   * the scale is drawn on (LEFT or RIGHT).
   * @param formatter The numeric formatter to use
   * to format this scale's labels.
   */
  public void addLog10Scale(boolean scale, NumericFormatter formatter)
  {
    Color labelColor = scale ?
      getPrimaryColor() : getSecondaryColor();
    addLog10Scale(scale, formatter, labelColor, defaultLabelFont,
      0, 0);
  }

  /**
   * Adds a Log10ScaleOverlay to this chart.
   * @param scale This value indicates which side
   * the scale is drawn on (LEFT or RIGHT).
   * @param formatter The numeric formatter to use
   * to format this scale's labels.
   * @param labelColor The Color of the labels.
   * @param labelFont The Font of the labels.
   * @param lowLabelOffset The number of labels to skip at the
   * bottom of the scale.
   * @param highLabelOffset The number of labels to skip at the
   * top of the scale.
   */
  public void addLog10Scale(boolean scale, NumericFormatter formatter,
    Color labelColor, Font labelFont,
      int lowLabelOffset, int highLabelOffset)
  {
    Log10ScaleOverlay oscale = new Log10ScaleOverlay(scale, formatter,
      labelColor, labelFont);
    oscale.setLowLabelOffset(lowLabelOffset);
    oscale.setHighLabelOffset(highLabelOffset);
    // The builder has to be told that this axis is logarithmic. If it is not, the log scale's
    // labels will not match how the data is plotted.
    builder_.setLog10Scale(scale, true);
    addOverlay(oscale);
  }

  /**
   * Adds a bin scale to the bottom of the chart.
   * @param firstLabel The first (zero-based) column to start
   * the labels. (zero-based).
   * @param labelPeriod The period between the labels.
   */
  public void addBottomScale(int firstLabel, int labelPeriod)
  {
    addOverlay(new BinScaleOverlay(firstLabel, labelPeriod,
      Color.black, defaultLabelFont));
  }

  /**
   * Adds a bar chart to this chart.
   * @param scale Indicates which value axis to scale against.
   * @param row Indicates which series for the bar chart.
   * @param barWidth The width of each bar in pixels.
   * @param color The Color of the bars.
   */
  public void addBarChart(boolean scale, int row,
    int barWidth, Color color)
  {
    addOverlay(new BarChartOverlay(row, barWidth, color, scale));
  }

  /**
   * Adds a high-low chart to this chart.
   * @param scale Indicates which value axis to scale against
   * (LEFT or RIGHT).
   */
  public void addHighLowChart(boolean scale, int tickWidth,
    Color color)
  {
    addOverlay(new HighLowChartOverlay(tickWidth, color, scale));
  }

  /**
   * Adds a LineChartOverlay to this chart.
   * @param scale Indicates which value axis to scale against.
   * @param row Indicates which series for the line chart.
   * @param lineColor The color of the line graph.
   * @param skipMissing Indicates whether to skip missing values.
   * @param markerFactory Used to create the marker drawables.
   */
  public void addLineChart(boolean scale, int row,
    Color lineColor, boolean skipMissing, MarkerFactory markerFactory)
  {
    addOverlay(new LineChartOverlay(row, lineColor, scale, skipMissing, markerFactory));
  }

  /**
   * Sets the first value axis DataRange.
   */
  public void setDataRange1(DataRange dataRange)
  {
    builder_.setDataRange1(dataRange);
  }

  /**
   * Sets the second value axis DataRange.
   */
  public void setDataRange2(DataRange dataRange)
  {
    builder_.setDataRange2(dataRange);
  }

  /**
   * Sets the min axis value for the primary axis.
   */
  public void setDataRangeLow1(double low)
  {
    builder_.setDataRangeLow1(low);
  }

  /**
   * Sets the min axis value for the secondary axis.
   */
  public void setDataRangeLow2(double low)
  {
    builder_.setDataRangeLow2(low);
  }

  /**
   * Sets the max axis value for the primary axis.
   */
  public void setDataRangeHigh1(double high)
  {
    builder_.setDataRangeHigh1(high);
  }

  /**
   * Sets the max axis value for the secondary axis.
   */
  public void setDataRangeHigh2(double high)
  {
    builder_.setDataRangeHigh2(high);
  }

  /**
   * Returns TRUE if the primary axis is to be ignored.
   */
  public boolean getIgnorePrimaryAxis()
  {
    return builder_.getIgnorePrimaryAxis();
  }

  /**
   * Sets whether the primary axis is to be ignored.
   */
  public void setIgnorePrimaryAxis(boolean ignore)
  {
    builder_.setIgnorePrimaryAxis(ignore);
  }

  /**
   * Returns TRUE if the secondary axis is to be ignored.
   */
  public boolean getIgnoreSecondaryAxis()
  {
    return builder_.getIgnoreSecondaryAxis();
  }

  /**
   * Sets whether the secondary axis is to be ignored.
   */
  public void setIgnoreSecondaryAxis(boolean ignore)
  {
    builder_.setIgnoreSecondaryAxis(ignore);
  }

  /**
   * Replaces the current overlay at index.
   */
  protected void setOverlay(int index, ChartOverlay overlay)
  {
    builder_.setOverlay(index, overlay);
  }

  /**
   * Returns the Color of the primary axis.
   */
  public Color getPrimaryColor()
  {
    return builder_.getPrimaryColor();
  }

  /**
   * Sets the Color of the primary axis.
   */
  public void setPrimaryColor(Color primaryColor)
  {
    builder_.setPrimaryColor(primaryColor);
  }

  /**
   * Returns the primary scale increment.
   */
  public double getScaleIncrement1()
  {
    return builder_.getScaleIncrement1(data_);
  }

  /**
   * Sets the primary scale increment.
   */
  public void setScaleIncrement1(double scaleIncrement1)
  {
    builder_.setScaleIncrement1(scaleIncrement1);
  }

  /**
   * Returns the secondary scale increment.
   */
  public double getScaleIncrement2()
  {
    return builder_.getScaleIncrement2(data_);
  }

  /**
   * Sets the secondary scale increment.
   */
  public void setScaleIncrement2(double scaleIncrement2)
  {
    builder_.setScaleIncrement2(scaleIncrement2);
  }

  /**
   * Returns the Color of the secondary axis.
   */
  public Color getSecondaryColor()
  {
    return builder_.getSecondaryColor();
  }

  /**
   * Sets the Color of the secondary axis.
   */
  public void setSecondaryColor(Color secondaryColor)
  {
    builder_.setSecondaryColor(secondaryColor);
  }

  /**
   * Updates the chart.
   * This should be called after the data has changed.
   */
  public void update()
  {
    chart_.update();
  }

  /**
   * Returns the DataModel being charted.
   */
  public DataModel getData()
  {
    return data_;
  }

  /**
   * Sets the DataModel being charted.
   */
  public void setData(DataModel data)
  {
    data_ = data;
    chart_.setData(data_);
  }

  /**
   * Sets the size of this chart in pixels.
   * Sizes with a zero width or height are ignored.
   */
  public void setSize(int width, int height)
  {
    // Calls with an unchanged size return early, so the redundant update is avoided.
    if (width == width_ && height == height_)
      return;
    // A zero width or height is ignored, which keeps the last nonzero size. Negative values are
    // not filtered.
    if (width == 0 || height == 0)
      return;
    width_ = width;
    height_ = height;
    // The builder's drawing height is set before the component is resized and updated, so the
    // redraw uses the new height.
    builder_.setDrawHeight(height);
    chart_.setSize(width, height);
    chart_.update();
  }

  /**
   * Sets the location and size of this chart in pixels.
   */
  public void setBounds(int x, int y, int width, int height)
  {
    super.setBounds(x, y, width, height);
    // After the Panel bounds change, the inner chart is resized to match. setSize skips this when
    // the size has not changed.
    setSize(width, height);
  }

  /**
   * Returns the margin space between the bottom of the
   * graph and its component.
   */
  public int getBottomMargin()
  {
    return builder_.getBottomMargin();
  }

  /**
   * Sets the margin space between the bottom of the
   * graph and its component.
   */
  public void setBottomMargin(int marginSize)
  {
    builder_.setBottomMargin(marginSize);
  }

  /**
   * Returns the column line period.
   */
  public int getColumnLinePeriod()
  {
    return columnLinePeriod_;
  }

  /**
   * Sets the column line period.
   */
  public void setColumnLinePeriod(int period)
  {
    // A period below 1 is ignored. Zero would give no spacing between lines.
    if (period < 1)
      return;
    // The grid and the bottom labels share one period so that they stay aligned.
    columnLinePeriod_ = period;
    grid_.setLinePeriod(columnLinePeriod_);
    bscale_.setLabelPeriod(columnLinePeriod_);
    chart_.update();
  }

  /**
   * Returns the first column for grid lines.
   */
  public int getFirstColumnLine()
  {
    return firstColumnLine_;
  }

  /**
   * Sets the first column for grid lines.  This is
   * a zero-based value.
   */
  public void setFirstColumnLine(int first)
  {
    // Negative columns are ignored because the column index is zero-based.
    if (first < 0)
      return;
    firstColumnLine_ = first;
    grid_.setFirstLine(firstColumnLine_);
    // Unlike the period setter, this does not call chart_.update(), so the change appears on the
    // next update.
    bscale_.setFirstLabel(firstColumnLine_);
  }

  /**
   * Returns the margin space between the left of the
   * graph and its component.
   */
  public int getLeftMargin()
  {
    return builder_.getLeftMargin();
  }

  /**
   * Sets the margin space between the left of the
   * graph and its component.
   */
  public void setLeftMargin(int marginSize)
  {
    builder_.setLeftMargin(marginSize);
  }

  /**
   * Returns the space between items in pixels.
   */
  public int getSpaceWidth()
  {
    return builder_.getSpaceWidth();
  }

  /**
   * Sets the space between items in pixels.
   */
  public void setSpaceWidth(int width)
  {
    // Negative spacing is ignored.
    if (width < 0)
      return;
    builder_.setSpaceWidth(width);
    chart_.update();
  }

  /**
   * Returns the chart title font.
   */
  public Font getTitleFont()
  {
    return builder_.getTitleFont();
  }

  /**
   * Sets the chart title font.
   */
  public void setTitleFont(Font font)
  {
    builder_.setTitleFont(font);
  }

  /**
   * Returns the margin between the title and the
   * graph component.
   */
  public int getTitleMargin()
  {
    return builder_.getTitleMargin();
  }

  /**
   * Sets the margin between the title and the
   * graph component.
   */
  public void setTitleMargin(int titleMargin)
  {
    builder_.setTitleMargin(titleMargin);
  }

  /**
   * Returns TRUE if vertical grid lines are enabled.
   */
  public boolean getVerticalGridLines()
  {
    return grid_.getShowVerticalLines();
  }

  /**
   * Specifies whether or not to show vertical grid lines.
   */
  public void setVerticalGridLines(boolean show)
  {
    grid_.setShowVerticalLines(show);
    chart_.update();
  }

  /**
   * Returns the minimum size for this component.
   */
  public Dimension getMinimumSize()
  {
    // The minimum width is two margins plus two columns. The minimum height is the title and
    // bottom margins plus 25 pixels for the plot.
    return new Dimension(
      builder_.getLeftMargin() * 2 + builder_.getColumnWidth() * 2,
      builder_.getTitleMargin() + builder_.getBottomMargin() +
        25);
  }

  protected void setDrawHeight(int height)
  {
    builder_.setDrawHeight(height);
  }

  protected void setChartComponentSize(int width, int height)
  {
    chart_.setSize(width, height);
  }

  protected int getColumnWidth()
  {
    return builder_.getColumnWidth();
  }

  /**
   * Scale increments are computed for the given data, which may differ from the current data_.
   */
  protected double getScaleIncrement1(DataModel data)
  {
    return builder_.getScaleIncrement1(data);
  }

  protected double getScaleIncrement2(DataModel data)
  {
    return builder_.getScaleIncrement2(data);
  }
}
