/*
 * Widens a chart's draw-area insets to leave room for axis labels, then sets the canvas bounding
 * window from the stored 3D bounds. Canvases that are not a Chart are left untouched.
 */
package com.ralsanex.chart.standard.v2_1.parts;

import com.ralsanex.chart.core.v2_1.graphics.Canvas3D;
import com.ralsanex.chart.core.v2_1.graphics.Drawable;
import com.ralsanex.chart.core.v2_1.graphics.Point3D;
import com.ralsanex.chart.standard.v2_1.Chart;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

public class RescalerDrawable implements Drawable {
 String[] strings_;
 Font font_;
 Point3D[] bounds_;

 public RescalerDrawable(String[] strings, Font font, Point3D[] bounds)
 {
  strings_ = strings;
  font_ = font;
  bounds_ = bounds;
 }

 public RescalerDrawable(Font font, Point3D[] bounds)
 {
  this(null,font,bounds);
 }
 
 public void drawOn(Canvas3D canvas, Graphics g)
 {
  if (!(canvas instanceof Chart))
      return;

  FontMetrics m = g.getFontMetrics(font_);
  int maxWidth = 0;

  if (strings_ != null) {
      for (int i = 0 ; i < strings_.length ; i++) {
          int len = m.stringWidth(strings_[i]);
          if (len > maxWidth)
              maxWidth = len;
      }
  }

  // The clone keeps the additions below off the Insets object that getDrawAreaInsets returned.
  Insets ins = (Insets) ((Chart) canvas).getDrawAreaInsets().clone();

  // With no strings maxWidth stays 0, so the left margin grows by only 4 pixels; a widest label of
  // 30 pixels adds 34.
  ins.left += maxWidth + 4;
  ins.bottom += m.getHeight() + 4;
  ins.top += m.getHeight() / 2;

  canvas.setBoundingWindow(bounds_, ins);
 }
}
