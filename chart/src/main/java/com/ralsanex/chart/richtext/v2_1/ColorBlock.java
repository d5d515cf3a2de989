/*
 * Draws a wrapped block in a given color by setting that color on the context's Graphics around
 * init and render. The old color is put back afterwards, and sizes come from the wrapped block
 * unchanged.
 */
package com.ralsanex.chart.richtext.v2_1;

import java.awt.Color;
import java.awt.Graphics;

//
// Apply a color to a text block
//

public class ColorBlock implements TextBlock {

    public ColorBlock(TextBlock block, Color color) {
        block_ = block;
        color_ = color;
    }

    public int getAscent(BlockContext bc) {
        return block_.getAscent(bc);
    }

    public int getWidth(BlockContext bc) {
        return block_.getWidth(bc);
    }

    public int getHeight(BlockContext bc) {
        return block_.getHeight(bc);
    }

    public void init(BlockContext bc) {
        Graphics gc = bc.getGraphics();
        Color saveColor = gc.getColor();
        gc.setColor(color_);
        block_.init(bc);
        gc.setColor(saveColor);
    }

    public void render(BlockContext bc) {
        Graphics gc = bc.getGraphics();
        // The Graphics is shared with the caller, so the saved color has to be restored or every
        // block drawn after this one would inherit it.
        Color saveColor = gc.getColor();
        gc.setColor(color_);
        block_.render(bc);
        gc.setColor(saveColor);
    }

    Color color_;
    TextBlock block_;

}
