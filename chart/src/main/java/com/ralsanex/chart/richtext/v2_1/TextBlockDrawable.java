/*
 * Adapts a text block tree into a chart Drawable anchored at a fixed point. drawOn measures the
 * block on the supplied Graphics, offsets the top-left corner from the anchor by a placement code,
 * then renders.
 */
package com.ralsanex.chart.richtext.v2_1;

import com.ralsanex.chart.core.v2_1.graphics.Canvas3D;
import com.ralsanex.chart.core.v2_1.graphics.Drawable;
import com.ralsanex.chart.core.v2_1.graphics.RelativePlacement;

import java.awt.Graphics;

public class TextBlockDrawable implements Drawable, RelativePlacement {

  public TextBlockDrawable(TextBlock block, int x, int y, int align) {
    block_ = block;
    x_ = x;
    y_ = y;
    align_ = align;
  }

  public void drawOn(Canvas3D canvas, Graphics g) {

    BlockContext bc = new BlockContext(x_, y_, g);

    int width = block_.getWidth(bc);

    // Example for code 3: a block 40 wide with ascent 12 at anchor (100, 50) starts at (80, 38).
    // Code 6 uses the anchor as the top-left corner, and unlisted codes print a message and draw
    // nothing.
    switch (align_) {
      case 0: bc.setX(x_ - width/2);
               break;
      case 1: bc.setX(x_ - block_.getWidth(bc));
               bc.setY(y_ - block_.getAscent(bc)/2);
               break;
      case 2: bc.setY(y_ - block_.getAscent(bc)/2);
               break;
      case 3: bc.setX(x_ - block_.getWidth(bc)/2);
               bc.setY(y_ - block_.getAscent(bc));
               break;
      case 6: break;
      default:
        System.err.println("TextBlockDrawable: Bad or unimplemented placement specification");
      return;
    }
    block_.render(bc);
  }

  TextBlock block_;
  int x_, y_, align_;
}
