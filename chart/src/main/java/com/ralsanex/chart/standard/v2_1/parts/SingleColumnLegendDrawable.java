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
 * Draws a vertical legend box whose width fits the longest label and whose height fits one row per
 * item.
 */
class SingleColumnLegendDrawable implements Drawable, Serializable
{
  String[] legendItems_;
  Color[]  colors_;

  RelativePosition position_;
  Font     legendFont_;
  int      boxSize_;
  Color    textColor_;
  Color    backgroundColor_;

  public SingleColumnLegendDrawable(String[] legendItems, Color[] colors,
                                    RelativePosition position, Font legendFont,
                                    int boxSize, Color textColor,
                                    Color backgroundColor)
  {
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
  
    //
    // Find the maximum text width so that we can determine how
    // wide the legend region must be.
    //
    int maxTextWidth = 0;
    for (int i=0; i < legendItems_.length; ++i) {
        if (maxTextWidth < m.stringWidth(legendItems_[i]))
            maxTextWidth = m.stringWidth(legendItems_[i]);
    }
  
    int fontHeight = m.getHeight();
    int maxDescent = m.getMaxDescent();

    //
    // Set a padding value so that the legend text doesn't strike
    // the box or the edge of the frame.
    //
    int pad = 3;
    // Padding grows to half the max descent, rounded, when the descent is more than twice the 3
    // pixel default.
    if (pad * 2 < maxDescent)
      pad = (int) (maxDescent/2.0 + 0.5);
  
    //
    // Summarize the sizing constraints of the legend on a single
    // line.
    //
    int rowHeight = boxSize_ + 2 * pad;
    // When the font is taller than a padded box, the row takes the font height less its descent
    // plus one pad, so descenders may reach into the next row's padding.
    if (fontHeight > rowHeight)
      rowHeight = fontHeight - maxDescent + pad;
  
    //
    // Assuming one row we compute the width and height needed
    // by adding up the various line components.
    //
    int localWidth =
      maxTextWidth +                      /* width of the longest item */
      (boxSize_ + 2 * pad) +              /* the color indicator with padding on both sides */
      pad +                               /* padding after the text */
      4;                                  /* 2 1 pixel borders, reserved 2 pixel space */

    int localHeight =
      rowHeight * (legendItems_.length) + /* each row takes an equal amount of space */
      4;                                  /* 2 1 pixel borders, reserved 2 pixel space */

    // The box is placed from its computed size, so position offsets apply to the whole legend,
    // borders included.
    int localX = position_.left(size.width, localWidth);
    int localY = position_.top(size.height, localHeight);

    g.setColor(backgroundColor_);
    g.fillRect(localX, localY, localWidth, localHeight);
  
    //
    // Positional variables for drawing the legend elements.
    //
    int textY, boxX, boxY;
    // The baseline is centred in the first row: for rowHeight 20 and font height 16 it sits 2 + 18
    // = 20 pixels down, less the max descent.
    textY =
      (int) (localY +                    /* offset to the border of the legend */
	     2 +
	     (rowHeight + m.getHeight())/2.0 + 0.5) - 
			m.getMaxDescent();
  
    boxX = localX +                  /* offset to the border of the legend */
      2 +
      pad;                           /* line up all legend items by leaving space */
  
    // Adding 0.5 before halving rounds the centring offset, so an odd gap puts the extra pixel
    // above the box.
    boxY = localY +             /* offset to the border of the legend */
      2 +                           /* offset to the border of the legend region */
      (int) ((rowHeight - boxSize_ + 0.5) / 2.0); /* center the box */

  
    //
    // Now draw the legend elements.
    //
    for (int i=0; i<legendItems_.length; i++) {
      g.setColor(backgroundColor_);
      // Two raised rectangles make a 2 pixel bevel, so the colour fill starts 2 pixels in and is
      // boxSize_ - 4 wide.
      g.draw3DRect(boxX, boxY, boxSize_, boxSize_, true);
      g.draw3DRect(boxX+1, boxY+1, boxSize_-2, boxSize_-2, true);
      // colors_ must have at least as many entries as legendItems_.
      g.setColor(colors_[i]);
      g.drawRect(boxX+2, boxY+2, boxSize_-4, boxSize_-4);
      g.fillRect(boxX+2, boxY+2, boxSize_-4, boxSize_-4);
  
      g.setColor(textColor_);
      g.drawString(legendItems_[i], boxX + boxSize_ + pad, textY);
      boxY += rowHeight;
      textY += rowHeight;
    }
  
    //
    // Draw a three dimensional border around the legend.
    //
    g.setColor(backgroundColor_);
    // The border is drawn last so the item rows cannot paint over it.
    g.draw3DRect(localX, localY, localWidth, localHeight, false);
    g.draw3DRect(localX+1, localY+1, localWidth-2, localHeight-2, false);
  }
}
