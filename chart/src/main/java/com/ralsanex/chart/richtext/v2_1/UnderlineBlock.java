/*
 * Draws the wrapped block, then a line under it spanning the block's full width, two pixels below
 * the baseline; measurements pass through unchanged.
 */
package com.ralsanex.chart.richtext.v2_1;

public class UnderlineBlock implements TextBlock {

    public UnderlineBlock(TextBlock block) {
        block_ = block;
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
        block_.init(bc);
    }

    public void render(BlockContext bc) {
        block_.render(bc);
        // The context's y is the block top, so top plus ascent is the baseline; e.g. top 10 and
        // ascent 12 put the line at 24.
        int y = bc.getY() + block_.getAscent(bc) + 2;
        bc.getGraphics().drawLine(bc.getX(), y,
                                  bc.getX() + block_.getWidth(bc), y);
    }

    TextBlock block_;

}
