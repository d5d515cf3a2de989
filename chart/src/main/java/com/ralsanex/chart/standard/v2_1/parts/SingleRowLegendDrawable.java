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

/**
 * Draws a horizontal legend box whose width is the sum of every label plus a box and 6 pixels per
 * item.
 */
class SingleRowLegendDrawable implements Drawable, Serializable {
  String[] legendItems_;
  Color[]  colors_;

  RelativePosition position_;
  Font     legendFont_;
  int      boxSize_;
  Color    textColor_;
  Color    backgroundColor_;

  public SingleRowLegendDrawable(String[] legendItems, Color[] colors,
                                 RelativePosition position, Font legendFont,
                                 int boxSize, Color textColor,
                                 Color backgroundColor) {
    legendItems_ = legendItems;
    colors_ = colors;

    position_ = position;
    legendFont_ = legendFont;
    boxSize_ = boxSize;
    textColor_ = textColor;
    backgroundColor_ = backgroundColor;
  }


  public void drawOn(Canvas3D chart, Graphics g) {
    Dimension size = chart.getSize();

    g.setFont(legendFont_);
    FontMetrics m = g.getFontMetrics();

    int fontHeight = m.getHeight();

    //
    // Assuming one row we compute the width and height needed
    // by adding up the various line components.
    //

    int totalTextWidth = 0;

    for (int i=0; i < legendItems_.length; ++i)
        totalTextWidth += m.stringWidth(legendItems_[i]);

    // Each item takes its text width plus boxSize_ + 6: two items of 40 and 30 pixels with 14
    // pixel boxes need 110.
    int lwidth = totalTextWidth + (boxSize_ + 6) * legendItems_.length;

    int totalWidth =
        lwidth +                          /* displays text and the product box */
        5 +                               /* padding on the left */
        5;                                /* padding on the right */

    // The row is as tall as the larger of box and font, plus 9 for borders and padding.
    int totalHeight =
        ((boxSize_ > fontHeight) ? boxSize_ : fontHeight) +
        9;                                /* borders and padding around the row */


    int x = position_.left(size.width, totalWidth);
    int y = position_.top(size.height, totalHeight);

    g.setColor(backgroundColor_);
    g.fillRect(x, y, totalWidth, totalHeight);

    int textY = y + /* Offset to top; NOT offset to border of legend region */
        (int) ((totalHeight + fontHeight) / 2.0 + 0.5) - m.getMaxDescent();

    int bx = x + 5;                    /* Offset to left edge; NOT the border */
    // This offset truncates; the text baseline above rounds.
    int by = y + (int) ((totalHeight - boxSize_) / 2.0);

    //
    // Now draw the legend elements.
    //
    for (int i=0; i<legendItems_.length; i++) {
      g.setColor(backgroundColor_);
      g.draw3DRect(bx, by, boxSize_, boxSize_, true);
      g.draw3DRect(bx + 1, by + 1, boxSize_-2, boxSize_-2, true);
      g.setColor(colors_[i]);
      g.drawRect(bx+2, by+2, boxSize_-4, boxSize_-4);
      g.fillRect(bx+2, by+2, boxSize_-4, boxSize_-4);

      g.setColor(textColor_);
      // Text starts 2 pixels after the box; the other 4 of the 6 pixel gap fall after the text.
      g.drawString(legendItems_[i], bx + boxSize_ + 2, textY);

      /*
       * The next box is boxSize_ plus the width of the legend string
       * plus 6 pixels of padding.
       */
      bx += m.stringWidth(legendItems_[i]) + boxSize_ + 6;
    }

    //
    // Draw a three dimensional border around the legend.
    //
    g.setColor(backgroundColor_);
    g.draw3DRect(x, y, totalWidth, totalHeight, false);
    g.draw3DRect(x+1, y+1, totalWidth-2, totalHeight-2, false);
  }
}
