/*
 * Lays child blocks out left to right on one line, in the order they were added. Width is the sum
 * of the children's widths, while height and ascent are the largest among them, so an empty
 * concatenation measures zero. Rendering puts every child on a common baseline.
 */
package com.ralsanex.chart.richtext.v2_1;

import java.awt.Graphics;
import java.util.Vector;

public class HConcatenation implements TextBlock {

    public void addBlock(TextBlock block) {
        blocks_.addElement(block);
    }

    public int getWidth(BlockContext bc) {
        int width = 0;
        for (int i = 0; i < blocks_.size(); i++) {
            width += ((TextBlock)blocks_.elementAt(i)).getWidth(bc);
        }
        return width;
    }

    public int getHeight(BlockContext bc) {
        int height = 0;
        for (int i = 0; i < blocks_.size(); i++) {
            int blockHeight = ((TextBlock)blocks_.elementAt(i)).getHeight(bc);
            if ( blockHeight > height ) {
                height = blockHeight;
            }
        }
        return height;
    }

    public int getAscent(BlockContext bc) {
        int ascent = 0;
        for (int i = 0; i < blocks_.size(); i++) {
            int blockAscent = ((TextBlock)blocks_.elementAt(i)).getAscent(bc);
            if ( blockAscent > ascent ) {
                ascent = blockAscent;
            }
        }
        return ascent;
    }

    public void init(BlockContext bc) {
      for (int i = 0; i < blocks_.size(); i++) {
        ((TextBlock)blocks_.elementAt(i)).init(bc);
      }
    }

    public void render(BlockContext bc) {
        int ascent = getAscent(bc);
        int x = bc.getX();
        int y = bc.getY();
        Graphics g = bc.getGraphics();
        // A separate context lets x advance without moving the caller's context; it starts with
        // LEFT alignment rather than the caller's.
        BlockContext context =
            new BlockContext(x, y, g);
        for (int i = 0; i < blocks_.size(); i++) {
            TextBlock block = (TextBlock)blocks_.elementAt(i);
            int blockAscent = block.getAscent(context);
            // Shifts each child down by the difference in ascents so baselines line up; e.g. an
            // overall ascent of 14 and a child ascent of 10 put that child 4 pixels below y.
            int ly = y + (ascent - blockAscent);
            context.setY(ly);
            block.render(context);
            x += block.getWidth(context);
            context.setX(x);
        }
    }

    Vector blocks_ = new Vector();
}
