package com.ralsanex.chart.core.v2_1.graphics;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

/**
 * A class extends from Canvas3D to provide a buffered display.
 * The buffered display is done by replacing the update() method.
 *
 */

public class BufferedCanvas3D extends Canvas3D {
  /**
   * Off-screen image; rebuilt whenever the canvas size differs from bufferSize_.
   */
  transient Image buffer_;
  transient Graphics imageGraphics_;
  /**
   * True when the buffer must be repainted before it is copied; every state-changing setter below
   * sets it.
   */
  transient boolean modified_ = true;
  Dimension bufferSize_;
  boolean bufferDisabled_ = false;

  /**
   * Recreates the buffer at the current size and marks it dirty. On a null image it returns early,
   * leaving imageGraphics_ unchanged.
   */
  protected void init(Graphics g) {
    bufferSize_ = getSize();
    buffer_ = createImage(bufferSize_.width, bufferSize_.height);
    if (buffer_ == null) {
      System.err.println("BufferedCanvas3D.init: buffer == null");
      return;
    }
    imageGraphics_ = buffer_.getGraphics();
    imageGraphics_.setFont(g.getFont());
    modified_ = true;
  }

  /**
   * Replaces update so the screen is not cleared first; the buffered image is copied over it
   * instead.
   */
  public void update(Graphics g) {
    // With buffering off, frames are painted straight onto g on every call and the modified flag
    // is ignored.
    if(bufferDisabled_) {
      g.setColor(getForeground());
      paintFrame(g);
      return;
    }
    Dimension d = getSize();
    if(buffer_ == null ||
       d.width != bufferSize_.width ||
       d.height != bufferSize_.height) {
      // A size change or a missing buffer forces a new image, and init sets modified_ so it gets
      // painted.
      init(g);
      if (buffer_ == null) {
				// No image could be made, so paint directly, clearing first because this update
				// does not clear.
				g.clearRect(0, 0, bufferSize_.width, bufferSize_.height);
				g.setColor(getForeground());
				paintFrame(g);
				return;
      }
    }

    // Repainting only when modified lets a plain expose reuse the last frame.
    if (modified_) {
      imageGraphics_.clearRect(0, 0, bufferSize_.width, bufferSize_.height);
      // The timing values are taken but never read.
      long st = System.currentTimeMillis();
      imageGraphics_.setColor(getForeground());
      paintFrame(imageGraphics_);
      long et = System.currentTimeMillis();
      modified_ = false;
    }
    // Copies the whole buffer at the origin, which covers the canvas because the buffer matches
    // its size.
    g.drawImage(buffer_, 0, 0, null);
  }

  /**
   * Routes paint through update so both paths use the buffer.
   */
  public void paint(Graphics g) {
    update(g);
  }

  public void disableBuffering () {
    bufferDisabled_ = true;
  }

  public void disableBuffering (boolean disabled) {
    bufferDisabled_ = disabled;
  }

  public void enableBuffering () {
    bufferDisabled_ = false;
  }

  /**
   * Call after changing a drawable in place, since that alone does not mark the buffer dirty.
   */
  public void setDrawableModified() {
    modified_ = true;
  }

  /**
   * Overrides the super method and marks the canvas to be modified
   * to redraw it.
   */
  public void setBackground(Color c) {
    super.setBackground(c);
    modified_ = true;
  }

  /**
   * Overrides the super method and marks the canvas to be modified
   * to redraw it.
   */
  public void setPerspective() {
    super.setPerspective();
    modified_ = true;
  }

  /**
   * Overrides the super method and marks the canvas to be modified
   * to redraw it.
   * @param perDistance double
   */
  public void setPerspective(double perDistance) {
    super.setPerspective(perDistance);
    modified_ = true;
  }

  /**
   * Overrides the super method and marks the canvas to be modified
   * to redraw it.
   */
  public void setShear() {
    super.setShear();
    modified_ = true;
  }

  /**
   * Overrides the super method and marks the canvas to be modified
   * to redraw it.
   * @param shearX double
   * @param shearY double
   */
  public void setShear(double shearX, double shearY) {
    super.setShear(shearX, shearY);
    modified_ = true;
  }

  /**
   * Overrides the super method and marks the canvas to be modified
   * to redraw it.
   * @param rot double
   * @param tilt double
   * @param distance double
   */
  public void setView(double rot, double tilt, double distance) {
    super.setView(rot, tilt, distance);
    modified_ = true;
  }

  /**
   * Overrides the super method and marks the canvas to be modified
   * to redraw it.
   * @param rot double
   */
  public void setRotation(double rot) {
    super.setRotation(rot);
    modified_ = true;
  }

  /**
   * Overrides the super method and marks the canvas to be modified
   * to redraw it.
   * @param tilt double
   */
  public void setTilt(double tilt) {
    super.setTilt(tilt);
    modified_ = true;
  }

  /**
   *  Overrides the super method and marks the canvas to be modified
   * to redraw it.
   * @param distance double
   */
  public void setViewDistance(double distance) {
    super.setViewDistance(distance);
    modified_ = true;
  }

  /**
   * Overrides the super method and marks the canvas to be modified
   * to redraw it.
   * @param wo Drawable
   */
  public synchronized void addDrawable(Drawable wo) {
    super.addDrawable(wo);
    modified_ = true;
  }

  /**
   * Overrides the super method and marks the canvas to be modified
   * to redraw it.
   */
  public synchronized void clear() {
    super.clear();
    modified_ = true;
  }

  /**
   * Overrides the super method and marks the canvas to be modified
   * to redraw it.
   * @param sx2D double
   */
  public void set2DXScale(double sx2D) {
    super.set2DXScale(sx2D);
    modified_ = true;
  }

  /**
   * Overrides the super method and marks the canvas to be modified
   * to redraw it.
   * @param sy2D double
   */
  public void set2DYScale(double sy2D) {
    super.set2DYScale(sy2D);
    modified_ = true;
  }

  /**
   * Overrides the super method and marks the canvas to be modified
   * to redraw it.
   * @param e int
   */
  public void set3DBorder(int e) {
    super.set3DBorder(e);
    modified_ = true;
  }

  /**
   * Overrides the super method and marks the canvas to be modified
   * to redraw it.
   * @param x int
   * @param y int
   */
  public void pan(int x, int y) {
    super.pan(x, y);
    modified_ = true;
  }

  /**
   * Overrides the super method and marks the canvas to be modified
   * to redraw it.
   * @param pres boolean
   */
  public void setAspectPreservation(boolean pres) {
    super.setAspectPreservation(pres);
    modified_ = true;
  }

  /**
   * Overrides the super method and marks the canvas to be modified
   * to redraw it.
   * @param polygonPoints Point3D[]
   * @param inLeft int
   * @param inTop int
   * @param inWidth int
   * @param inHeight int
   */
  public void setBoundingWindow(Point3D[] polygonPoints, int inLeft, int inTop,
                                int inWidth, int inHeight) {
    super.setBoundingWindow(polygonPoints, inLeft, inTop, inWidth, inHeight);
    modified_ = true;
  }
}
