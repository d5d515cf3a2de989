/*
 * Draws one string with whatever font is currently on the context's Graphics. All sizes come from
 * that font's metrics, so wrapping blocks change the result by changing the Graphics font.
 */
package com.ralsanex.chart.richtext.v2_1;

import java.awt.FontMetrics;
import java.awt.Graphics;

public class PlainText implements TextBlock {

    public PlainText(String text) {
        text_ = text;
    }

    public int getWidth(BlockContext bc) {
        return bc.getGraphics().getFontMetrics().stringWidth(text_);
    }

    public int getHeight(BlockContext bc) {
        return bc.getGraphics().getFontMetrics().getHeight();
    }

    public int getAscent(BlockContext bc) {
        return bc.getGraphics().getFontMetrics().getAscent();
    }

    public void init(BlockContext bc) {
    }

    public void render(BlockContext bc) {
        Graphics g = bc.getGraphics();
        FontMetrics metrics = g.getFontMetrics();
        // The context's y is the block's top; adding the ascent gives the baseline drawString
        // expects, e.g. top 20 with ascent 12 draws at 32.
        int y = bc.getY()+metrics.getAscent();
        g.drawString(text_, bc.getX(), y);
    }

    String text_;
}
