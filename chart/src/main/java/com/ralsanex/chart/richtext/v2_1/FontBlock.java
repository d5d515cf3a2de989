/*
 * Measures and draws a wrapped block under a different font: either a fixed Font, or one derived
 * from the current Graphics font with a new style and optional size. Each call works on a copied
 * context holding its own Graphics from Graphics.create(), so the caller's font is not changed.
 * init() does the font setup once and stores the wrapped block's width, height and ascent. It also
 * keeps the prepared context. After init the getters return the stored values, and render reuses
 * the prepared font instead of deriving it again.
 */
package com.ralsanex.chart.richtext.v2_1;

import java.awt.Font;
import java.awt.Graphics;

public class FontBlock implements TextBlock {

    public FontBlock(TextBlock block, Font font) {
        block_ = block;
        font_ = font;
    }

    /**
     * Style-only form: combine_ stays true, so the style is ORed into the inherited font's style,
     * and size_ stays -1, so the inherited size is kept.
     */
    public FontBlock(TextBlock block, int style) {
        block_ = block;
        style_ = style;
    }

    /**
     * With combine false the style replaces the inherited one; the parser's <r> tag passes PLAIN
     * and false, so bold or italic from an outer tag is dropped.
     */
    public FontBlock(TextBlock block, int style, boolean combine) {
        block_ = block;
        style_ = style;
        combine_ = combine;
    }

    /**
     * combine_ stays true, so the style is ORed in while the point size is forced. The parser's
     * font size= argument passes style 0, so only the size changes.
     */
    public FontBlock(TextBlock block, int style, int size) {
        block_ = block;
        style_ = style;
        size_ = size;
    }


    public int getAscent(BlockContext bc) {
      if (initDone_)
	return initAscent_;

        BlockContext newbc = bc.create();
        // The copied Graphics keeps the setFont below from reaching the caller's Graphics.
        Graphics gc = newbc.getGraphics().create();
        if (font_ != null) {
            gc.setFont(font_);
        } else {
            Font oldFont = gc.getFont();
            // Example: inherited BOLD (1) with style_ ITALIC (2) and combine_ true gives 3, bold
            // italic; with combine_ false it is just 2.
            int style = combine_? oldFont.getStyle()|style_ : style_;
            int size = size_ < 0 ? oldFont.getSize() : size_;
            Font font = new Font(oldFont.getName(), style,
                                 size);
            gc.setFont(font);
        }
        newbc.setGraphics(gc);
        return block_.getAscent(newbc);
    }

    public int getWidth(BlockContext bc) {
      if (initDone_)
        return initWidth_;

      BlockContext newbc = bc.create();
      Graphics gc = newbc.getGraphics().create();
      if (font_ != null) {
	gc.setFont(font_);
      }
      else {
	Font oldFont = gc.getFont();
	int style = combine_ ? oldFont.getStyle()|style_ : style_;
	int size = size_ < 0 ? oldFont.getSize() : size_;
	Font font = new Font(oldFont.getName(), style,
			     size);
	gc.setFont(font);
      }
      newbc.setGraphics(gc);
      return block_.getWidth(newbc);
    }

    public int getHeight(BlockContext bc) {
      if (initDone_)
        return initHeight_;
        BlockContext newbc = bc.create();
        Graphics gc = newbc.getGraphics().create();
        if (font_ != null) {
            gc.setFont(font_);
        }
        else {
            Font oldFont = gc.getFont();
            int style = combine_ ? oldFont.getStyle()|style_ : style_;
            int size = size_ < 0 ? oldFont.getSize() : size_;
            Font font = new Font(oldFont.getName(), style,
                                 size);
            gc.setFont(font);
        }
        newbc.setGraphics(gc);
        return block_.getHeight(newbc);
    }

    public void init(BlockContext bc) {
      this.initContext_ = bc.create();
      Graphics gc = this.initContext_.getGraphics().create();
      if (font_ != null)
        gc.setFont(font_);
      else {
	Font oldFont = gc.getFont();
	int style = combine_ ? oldFont.getStyle()|style_ : style_;
	int size = size_ < 0 ? oldFont.getSize() : size_;
	Font font = new Font(oldFont.getName(), style, size);
	gc.setFont(font);
      }
      this.initContext_.setGraphics(gc);
      block_.init(this.initContext_);
      // Sizes are measured on the prepared context only after the wrapped block's own init, so
      // nested FontBlocks have already cached their values.
      this.initHeight_ = block_.getHeight(this.initContext_);
      this.initWidth_ = block_.getWidth(this.initContext_);
      this.initAscent_ = block_.getAscent(this.initContext_);
      this.initDone_ = true;
    }

    /**
     * After init, reuse the initialized context's font on the caller's Graphics and move it to the
     * position requested.
     */
    public void render(BlockContext bc) {
      // After init, reuse the initialized context's font on the caller's
      // Graphics and move it to the position requested.
      if (initDone_) {
	Graphics rgc = bc.getGraphics().create();
	rgc.setFont(initContext_.getGraphics().getFont());
	// The one prepared context is reused for every render, so its Graphics, x and y are
	// overwritten each time with the caller's values.
	initContext_.setGraphics(rgc);
	initContext_.setX(bc.getX());
	initContext_.setY(bc.getY());
	block_.render(initContext_);
	return;
      }

      BlockContext newbc = bc.create();
      Graphics gc = newbc.getGraphics().create();
      if (font_ != null)
	gc.setFont(font_);
      else {
	Font oldFont = gc.getFont();
	int style = combine_ ? oldFont.getStyle()|style_ : style_;
	int size = size_ < 0 ? oldFont.getSize() : size_;
	Font font = new Font(oldFont.getName(), style, size);
	gc.setFont(font);
      }
      newbc.setGraphics(gc);
      block_.render(newbc);
    }

    TextBlock block_;
    Font font_ = null;
    int style_;
    int size_ = -1; // If size_ is less than zero, ignore it
    /**
     * Defaults to true, so the style constructors add to the inherited style unless told
     * otherwise.
     */
    boolean combine_ = true;
    /**
     * Set only by init; once true, the getters and render use the cached values and the prepared
     * context.
     */
    boolean initDone_ = false;
    int initWidth_;
    int initHeight_;
    int initAscent_;
    BlockContext initContext_;
}
