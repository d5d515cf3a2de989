/*
 * Draws a line of text on a rectangular plate placed relative to the canvas size. drawOn sizes the
 * plate from the string width plus padding on both sides and the font height plus the padding
 * once. It places the plate with the RelativePosition and fills the background unless the plate is
 * transparent. It then draws the text and outlines the plate with nested raised 3D rectangles.
 */
package com.ralsanex.chart.standard.v2_1.parts;

import com.ralsanex.chart.core.v2_1.graphics.Canvas3D;
import com.ralsanex.chart.core.v2_1.graphics.Drawable;
import com.ralsanex.chart.core.v2_1.graphics.RelativePosition;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.io.Serializable;

class TextPlateDrawable implements Drawable, Serializable {
 String title_;
 RelativePosition position_;
 Color titleColor_;
 Color titleBackgroundColor_;
 Font titleFont_;
 int pad_;
 boolean transparent_;
 int borderWidth_;

 public TextPlateDrawable(String title, RelativePosition position, 
			              Color titleColor, Font titleFont, 
			              Color titleBackgroundColor, int pad,
						  boolean transparent, int borderWidth)
 {
  title_ = title;
  position_ = position;
  titleColor_ = titleColor;
  titleBackgroundColor_ = titleBackgroundColor;
  titleFont_ = titleFont;
  pad_ = pad;
  transparent_ = transparent;
  borderWidth_ = borderWidth;
 }


 public void drawOn(Canvas3D chart, Graphics g)
 {
  Dimension size = chart.getSize();
  g.setFont(titleFont_);
  FontMetrics m = g.getFontMetrics();
  int stringWidth = m.stringWidth(title_);
  int plateWidth = stringWidth + 2 * pad_;
  int plateHeight = m.getHeight() + pad_;
  int x = position_.left(size.width, plateWidth);
  int y = position_.top(size.height, plateHeight);

  if (!transparent_) {
   g.setColor(titleBackgroundColor_);
   g.fillRect(x, y, plateWidth, plateHeight);
  }

  g.setColor(titleColor_);
  // The baseline centers the font height in the plate: a height of 20 with pad 5 gives plateHeight
  // 25, so the text sits at y + 23 - maxDescent.
  g.drawString(title_, x + pad_ , y + (int) ((plateHeight + m.getHeight()) / 2.0 + 0.5) - m.getMaxDescent());
  g.setColor(titleBackgroundColor_);
  // Draws one rectangle per border pixel, each inset by i on every side, so a borderWidth_ of 0
  // draws no border.
  for (int i = 0 ; i < borderWidth_ ; i++)
   g.draw3DRect(x+i, y+i, plateWidth - 2 * i, plateHeight - 2 * i, true);
  }
}
