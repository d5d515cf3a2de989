package com.ralsanex.chart.overlay.overlays.v2_1;

import com.ralsanex.chart.overlay.core.v2_1.DefaultNumericFormatter;
import com.ralsanex.chart.overlay.core.v2_1.NumericFormatter;
import com.ralsanex.chart.overlay.core.v2_1.ParameterCalculator;

import java.awt.Color;
import java.awt.Font;

/** 
 * A class for fully linear ScaleOverlays. 
 */
public class LinearScaleOverlay extends ScaleOverlayBase { 
  
  /** 
   * Constructs a new LinearScaleOverlay, for a scale with a linear data axis.
   *
   * @param scaleOne true for scale one, false for scale two.
   * @param numFormatter describes the formatting for the axis labels
   * @param labelColor the color of the axis labels
   * @param labelFont the font of the axis labels
   */
  public LinearScaleOverlay(boolean scaleOne, NumericFormatter numFormatter, Color labelColor, Font labelFont) {
    super(scaleOne, numFormatter, labelColor, labelFont);
  }

  /** 
   * Constructs a new LinearScaleOverlay, for a scale with a linear data axis.
   *
   * @param scaleOne true for scale one, false for scale two.
   * @param labelColor the color of the axis labels
   * @param labelFont the font of the axis labels
   */
  public LinearScaleOverlay(boolean scaleOne, Color labelColor, Font labelFont) {
    // This form always uses a DefaultNumericFormatter for the labels.
    super(scaleOne, new DefaultNumericFormatter(), labelColor, labelFont);
  }

  
  /**
   * Calculates an expected data value for the specified labelIncrement 
   * 
   *  @param params the ScaleParameters
   *  @param labelIncrement the label increment number 
   */
  protected double calcValue(ParameterCalculator params, int labelIncrement) {
    // Label k sits at (low increment + k) times the scale increment, e.g. low -2, increment 0.5
    // and k = 3 give 0.5.
    return (params.getLowIncrement() + labelIncrement) * params.getScaleIncrement();
  }


}
