/*
 * Keeps a growable list of Drawable objects, projects 3D points to pixels and paints the list in
 * insertion order, with an optional sunken border. A point goes through the view transform s
 * (built from rotation, tilt and distance), then the projection per (perspective or shear), then
 * is scaled by sx2D_ and sy2D_ and offset from the canvas centre by the pan values, with y flipped
 * so projected y grows upward. Each drawable is handed this canvas in drawOn, and the drawing,
 * projection and hit-test methods all read the same transform, size, scale and pan fields. Mouse
 * clicks go to at most one clickable drawable, and setBoundingWindow recomputes scale and pan so
 * given points fit a pixel rectangle.
 */
package com.ralsanex.chart.core.v2_1.graphics;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Polygon;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

/**
 * This class draws Drawable objects onto a drawing canvas.
 *
 */

public class Canvas3D extends Canvas implements MouseListener {

  /**
   * View angles and camera distance; every setter for them rebuilds s and also resets per to a
   * perspective projection, which discards any shear set earlier.
   */
  double rotation_, tilt_, distance_;
  // view transform and perspective (or shear) projection
  Transform3D s, per;
  /**
   * Canvas width and height in pixels, changed only by handleResize, so they follow the requested
   * size rather than calling getSize() each time.
   */
  int w_, h_;
  /**
   * Integer indices into drawables_ for the clickable entries, in the order they were added; clear
   * drops them together with the drawables.
   */
  Vector clickables_;
  /**
   * Pixels per projected unit on each axis; setBoundingWindow overwrites both to fit a region.
   */
  double sx2D_ = 50 , sy2D_ = 50;
  /**
   * Pixel offset of the projected origin from the canvas centre; a positive panY_ moves drawings
   * up because it is subtracted from the screen y.
   */
  int panX_, panY_;
  double perDistance_ = 2;
  /**
   * The two-argument setShear updates only shearX_ and shearY_, so a later no-argument setShear
   * goes back to shearFactor_.
   */
  double shearFactor_ = .2 , shearX_ = shearFactor_ , shearY_ = shearFactor_ ;
  int border3D_;
  /**
   * Returned by getPreferredSize and replaced with the new size on every resize.
   */
  Dimension preferredSize_ = new Dimension(300, 250);
  boolean aspectPreservation_ = true;

  /**
   * sWidth_ and sHeight_ are the visible extent in projected units, pixels divided by the 2D
   * scale; 300 pixels at a scale of 50 gives 6.
   */
  double aspect_, sWidth_, sHeight_;

  /**
   * Slots 0 to drawCount_-1 hold the drawables in paint order; the array is transient, so
   * addDrawable rebuilds it when it is null after deserialization.
   */
  private transient Drawable drawables_[];

  /**
   * drawCount_ counts used slots and drawMax_ is the array capacity, which doubles when full.
   */
  private transient int drawCount_, drawMax_  = 2500;

  public Canvas3D() {
    setView(0, 0, 3);
    w_ = getSize().width;
    h_ = getSize().height;
    aspect_ = (double)w_ / (double)h_;
    sWidth_ = (double)w_ / sx2D_;
    sHeight_ = (double)h_ / sy2D_;
    drawCount_ = 0;
    drawMax_ = 2500;
    drawables_ = new Drawable[drawMax_];
    for (int i = 0; i < drawMax_; i++) {
      drawables_[i] = null;
    }
    clickables_ = new Vector();
    addMouseListener(this);
  }

  public void setPerspective() {
    per = Transform3D.perspective(perDistance_);
  }

  public void setPerspective(double val) {
    perDistance_ = val;
    per = Transform3D.perspective(perDistance_);
  }

  public void setShear() {
    per = Transform3D.shear(shearFactor_);
  }

  public void setShear(double val) {
    shearX_ = shearY_ = val ;
    shearFactor_ = val ;
    per = Transform3D.shear(shearFactor_);
  }

  public void setShear (double valX , double valY) {
    shearX_ = valX ;
    shearY_ = valY ;
    per = Transform3D.shear(shearX_ , shearY_);
  }

  public double getShearX () {
    return shearX_;
  }

  public double getShearY () {
    return shearY_;
  }

  public void setSize(Dimension d) {
    setSize(d.width, d.height);
  }

  /**
   * Resize bookkeeping runs before the superclass call here and after it in setBounds; either way
   * w_, h_ and the derived values end up at the requested size.
   */
  public void setSize(int width, int height) {
    handleResize(width, height);
    super.setSize(width, height);
  }

  public void setBounds(int x, int y, int width, int height) {
    super.setBounds(x, y, width, height);
    handleResize(width, height);
  }

  private void handleResize(int width, int height) {
    w_ = width;
    h_ = height;
    aspect_ = (double)w_ / (double)h_;
    sWidth_ = (double)w_ / sx2D_;
    sHeight_ = (double)h_ / sy2D_;
    preferredSize_ = new Dimension(w_, h_);
  }

  public void setView(double rot, double tilt, double distance) {
    rotation_ = rot;
    tilt_ = tilt;
    distance_ = distance;
    setView();
  }

  /**
   * Builds s from a rotation by rotation_ about Y, a rotation by minus tilt_ about X and a
   * translation by distance_ along z, and always rebuilds per as a perspective, so a shear must be
   * set again after any view change.
   */
  private void setView() {
    Transform3D r = Transform3D.product(Transform3D.rotateX(-tilt_),
					Transform3D.rotateY(rotation_));
    s = Transform3D.product(Transform3D.translate(0, 0, distance_), r);
    per = Transform3D.perspective(perDistance_);
  }

  public double getRotation() {
    return rotation_;
  }

  public void setRotation(double rot) {
    rotation_ = rot;
    setView();
  }

  public double getTilt() {
    return tilt_;
  }

  public void setTilt(double tilt) {
    tilt_ = tilt;
    setView();
  }

  public double getViewDistance() {
    return distance_;
  }

  public void setViewDistance(double distance) {
    distance_ = distance;
    setView();
  }

  /**
   * Every clickable is tested and the last match wins, so the one added latest, which paintFrame
   * also draws last and so on top, receives the single clicked call.
   */
  public void mouseClicked(MouseEvent e) {
    int xm = e.getX();
    int ym = e.getY();
    ClickableDrawable clickedDrawable = null;
    for (int i = 0; i < clickables_.size(); i++) {
      ClickableDrawable cd = (ClickableDrawable)drawables_[((Integer)clickables_.elementAt(i)).intValue()];
      if (cd.isOn(this, xm, ym)) {
	clickedDrawable = cd;
      }
    }
    if (clickedDrawable != null) clickedDrawable.clicked(xm, ym);
  }

  public void mousePressed(MouseEvent e) {}
  public void mouseReleased(MouseEvent e) {}
  public void mouseEntered(MouseEvent e) {}
  public void mouseExited(MouseEvent e) {}

  /**
   * The index is taken before addDrawable increments drawCount_, so it is exactly the slot the
   * drawable lands in.
   */
  public synchronized void addClickable(ClickableDrawable wo) {
    clickables_.addElement(new Integer(drawCount_));
    addDrawable(wo);
  }

  public synchronized void addDrawable(Drawable wo) {
    if (drawables_ == null || drawables_.length == 0) {
      drawMax_ = 2500;
      drawables_ = new Drawable[drawMax_];
      for (int i = 0; i < drawMax_; i++) {
        drawables_[i] = null;
      }
      drawCount_ = 0;
    }
    // When full, capacity doubles and the used slots are copied; the 2501st add grows 2500 slots
    // to 5000.
    if (drawCount_ >= drawMax_) {
      Drawable oldDrawables[] = drawables_;
      drawMax_ = drawMax_ * 2;
      drawables_ = new Drawable[drawMax_];
      for (int i = 0; i < drawCount_; i++) {
        drawables_[i] = oldDrawables[i];
      }
      for (int i = drawCount_; i < drawMax_; i++) {
        drawables_[i] = null;
      }
    }
    drawables_[drawCount_++] = wo;
  }

  public void addLine(Line3D l, Color color) {
    addDrawable(new Line3DDrawable(l, color));
  }

  public void addMarkings(Markings3DDrawable m) {
    addDrawable(m);
  }

  public void addPolygon(Polygon3D p) {
    addDrawable(new Polygon3DDrawable(p));
  }

  /**
   * Needs at least three points and tests only the first three. z is the negated 2D cross product:
   * for (0,0), (1,0), (1,1), turning counter-clockwise with y up, z = 0*0 - 1*1 = -1, so the face
   * counts as back-facing.
   */
  public boolean backFacing(Point3D[] p) {
    double x[] = new double[3],
           y[] = new double[3];
    Point3D p3D;
    for (int i = 0; i < 3; i++) {
      p3D = per.transform(s.transform(p[i]));
      x[i] = p3D.X();
      y[i] = p3D.Y();
    }
    double z = (y[1] - y[0]) * (x[2] - x[1]) - (x[1] - x[0]) * (y[2] - y[1]);
    return (z < 0);
  }

  /**
   * Nulls the used slots so the drawables can be collected; capacity is kept.
   */
  public synchronized void clear() {
    for (int i = 0; i < drawCount_; i++) drawables_[i] = null;
    drawCount_ = 0;
    clickables_ = new Vector();
  }

  public void drawLine(Line3D l, Graphics g, Color c) {
    Point3D a = per.transform(s.transform(l.end1())),
            b = per.transform(s.transform(l.end2()));
    g.setColor(c);
    // Maps projected units to pixels around the centre with y flipped; adding 0.5 before the int
    // cast rounds non-negative values, e.g. w_=300, panX_=0, X=0.5, sx2D_=50 gives 175.5, drawn at
    // 175.
    g.drawLine((int)((double)(w_ / 2 + panX_) + a.X() * sx2D_ + 0.5),
	       (int)((double)(h_ / 2 - panY_) - a.Y() * sy2D_ + 0.5),
	       (int)((double)(w_ / 2 + panX_) + b.X() * sx2D_ + 0.5),
	       (int)((double)(h_ / 2 - panY_) - b.Y() * sy2D_ + 0.5));
  }

  /**
   * Draws under s combined with t, then restores s so later drawing uses the plain view.
   */
  public void drawPolygon(Polygon3D p, Transform3D t, Graphics g) {
    Transform3D oldT = s;
    s = new Transform3D(s, t);
    drawPolygon(p, g);
    s = oldT;
  }

  // returns null when the polygon faces away from the viewer
  private Polygon makeAWTPolygon(Polygon3D polygon3D) {
    Polygon result = new Polygon();
    int sides = polygon3D.sides();
    double x[] = new double[3],
           y[] = new double[3];
    Point3D p3D;
    // Runs sides+1 times with i % sides revisiting vertex 0, which closes the AWT polygon; after
    // the third vertex the same test as backFacing may end it early with null.
    for (int i = 0; i <= sides; i++) {
      p3D = per.transform(s.transform(polygon3D.getPoint(i % sides)));
      if (i < 3) {
        x[i] = p3D.X();
        y[i] = p3D.Y();
        if (i == 2) {
          double z = (y[1] - y[0]) * (x[2] - x[1]) - (x[1] - x[0]) * (y[2] - y[1]);
          if (z < 0) return null;
        }
      }
      result.addPoint((int)((double)(w_ / 2 + panX_) + p3D.X() * sx2D_ + 0.5),
                      (int)((double)(h_ / 2 - panY_) - p3D.Y() * sy2D_ + 0.5));
    }
    return result;
  }

  /**
   * Back-facing polygons are never hit, so clicks pass through faces that are not drawn.
   */
  public boolean isInPolygon(Polygon3D polygon3D, int x, int y) {
    Polygon result = makeAWTPolygon(polygon3D);
    if (result == null) return false;
    return result.contains(x, y);
  }

  public void drawPolygon(Polygon3D polygon3D, Graphics g) {
    Polygon result = makeAWTPolygon(polygon3D);
    if (result == null) return;
    g.setColor(polygon3D.getColor());
    g.fillPolygon(result);
    // Without outlines the edge is drawn in the fill colour, which is still set.
    if (polygon3D.getOutlines()) g.setColor(Color.black);
    g.drawPolygon(result);
  }

  public void paint(Graphics g) {
    paintFrame(g);
  }

  /**
   * Draws the frame in whatever colour g holds, then each drawable in insertion order, so later
   * ones paint over earlier ones; no depth sorting is done here.
   */
  public synchronized void paintFrame(Graphics g) {
    Dimension d = getSize();
    g.drawRect(0, 0, w_ - 1, h_ - 1);
    for (int i = 0; i < drawCount_; i++) {
      Drawable wo = drawables_[i];
      wo.drawOn(this, g);
    }
    // For border3D_ = 3, sunken rectangles go at insets 0 and 1 and the black rectangle at inset
    // 2.
    if (border3D_ > 0) {
      g.setColor(Color.gray);
      for (int i = 0; i < border3D_ - 1; i++) {
        g.draw3DRect(i, i, w_ - 2 * i - 1, h_ - 2 * i - 1, false);
      }
      g.setColor(Color.black);
      g.drawRect(border3D_ - 1, border3D_ - 1,
                 w_ - 2 * (border3D_ - 1) - 1, h_ - 2 * (border3D_ - 1) - 1);
    }
  }

  public Dimension getPreferredSize() {
    return preferredSize_;
  }

  public void set2DXScale(double sx2D) {
    sx2D_ = sx2D;
  }

  public void set2DYScale(double sy2D) {
    sy2D_ = sy2D;
  }

  public void set3DBorder(int e) {
    if (e > 0) border3D_ = e; else border3D_ = 0;
  }

  /**
   * Returns pixel coordinates with z 0, not truncated but with the 0.5 already added, so a
   * caller's int cast rounds as drawLine does.
   */
  public Point3D project(Point3D p) {
    Point3D p3D = per.transform(s.transform(p));
    return new Point3D(w_ / 2 + panX_ + p3D.X() * sx2D_ + 0.5,
           h_ / 2 - panY_ - p3D.Y() * sy2D_ + 0.5, 0);
  }

  /**
   * Sets absolute offsets rather than adding to the current pan.
   */
  public void pan(int x, int y) {
    panX_ = x;
    panY_ = y;
  }

  public void setAspectPreservation(boolean pres) {
    aspectPreservation_ = pres;
  }

  /**
   * Fits the area of the current size that lies inside the insets.
   */
  public void setBoundingWindow(Point3D[] polygonPoints, Insets insets) {
    setBoundingWindow(polygonPoints, insets.left, insets.top,
      getSize().width - insets.left - insets.right,
      getSize().height - insets.top - insets.bottom);
  }

  /**
   * Uses the current s and per, so set the view and projection first; polygonPoints must hold at
   * least one point.
   */
  public void setBoundingWindow(Point3D[] polygonPoints, int inLeft, int inTop, int inWidth, int inHeight) {
    panY_ = 0;
    panX_ = 0;
    // Scale is reset to 1 so the multiplications below set it to the fit scale outright.
    sx2D_ = 1;
    sy2D_ = 1;
    Point3D p3D = per.transform(s.transform(polygonPoints[0]));
    double minX, maxX, minY, maxY;
    minX = maxX = p3D.X();
    minY = maxY = p3D.Y();
    for (int i = 1; i < polygonPoints.length; i++) {
      p3D = per.transform(s.transform(polygonPoints[i]));
      if (p3D.X() < minX) minX = p3D.X();
      if (p3D.X() > maxX) maxX = p3D.X();
      if (p3D.Y() < minY) minY = p3D.Y();
      if (p3D.Y() > maxY) maxY = p3D.Y();
    }
    // If every point shares an X (or a Y), the extent is 0 and that scale becomes infinite.
    double scaleX = inWidth / (maxX - minX);
    double scaleY = inHeight / (maxY - minY);
    // Preserving aspect applies the smaller scale to both axes so the whole box fits; an extent of
    // 2 by 1 into 200 by 50 pixels gives 100 and 50, so both become 50.
    if (aspectPreservation_) {
      if (scaleX < scaleY) {
        sx2D_ *= scaleX;
        sy2D_ *= scaleX;
      } else {
        sx2D_ *= scaleY;
        sy2D_ *= scaleY;
      }
    } else {
      sx2D_ *= scaleX;
      sy2D_ *= scaleY;
    }
    // Moves the box centre onto the centre of the target rectangle; panY_ is negated because
    // screen y is h_/2 - panY_.
    panX_ = (int)(Math.round(inLeft + inWidth / 2.0 - (w_ / 2 + (minX + maxX) / 2.0 * sx2D_) + 0.5));
    panY_ = (int)(Math.round(0 - (inTop + inHeight / 2.0 - (h_ / 2 - (minY + maxY) / 2.0 * sy2D_)) + 0.5));
    sWidth_ = (double)w_ / sx2D_;
    sHeight_ = (double)h_ / sy2D_;
  }
}
