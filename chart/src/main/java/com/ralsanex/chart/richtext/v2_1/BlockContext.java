/*
 * Carries the drawing state handed down a tree of text blocks: a top-left position, the AWT
 * Graphics to draw with, and an alignment code. Blocks change it in place while walking the tree.
 * create() makes a copy that shares the same Graphics object, for when a subtree needs its own
 * position.
 */
package com.ralsanex.chart.richtext.v2_1;

import java.awt.Graphics;

public class BlockContext {

    public static final int LEFT = 0;
    public static final int CENTER = 1;
    public static final int RIGHT = 2;

    public BlockContext(int x, int y, Graphics g) {
        x_ = x;
        y_ = y;
        g_ = g;
    }

    public BlockContext(int x, int y, Graphics g, int alignment) {
        this(x, y, g);
        setAlignment(alignment);
    }

    public int getX() {
        return x_;
    }

    public void setX(int x) {
        x_ = x;
    }

    public int getY() {
        return y_;
    }

    public void setY(int y) {
        y_ = y;
    }

    public Graphics getGraphics() {
        return g_;
    }

    public void setGraphics(Graphics g) {
        g_ = g;
    }

    public int getAlignment() {
        return alignment_;
    }

    /**
     * Only LEFT, CENTER or RIGHT is stored; any other value leaves the previous alignment in
     * place.
     */
    public void setAlignment(int alignment) {
        switch (alignment) {
	case LEFT:
	case CENTER:
	case RIGHT:
            alignment_ = alignment;
	    break;
        }
    }

    public BlockContext create() {
        return new BlockContext(x_, y_, g_, alignment_);
    }

    int x_;
    int y_;
    Graphics g_;
    int alignment_ = LEFT;
}
