/*
 * Common contract of rich-text nodes: pixel measurements, an init pass, and rendering at the
 * context's top-left position.
 */
package com.ralsanex.chart.richtext.v2_1;

import java.io.Serializable;

public interface TextBlock extends Serializable {

    public int getAscent(BlockContext bc);
    public int getWidth(BlockContext bc);
    public int getHeight(BlockContext bc);
    public void init(BlockContext bc);
    public void render(BlockContext bc);
}
