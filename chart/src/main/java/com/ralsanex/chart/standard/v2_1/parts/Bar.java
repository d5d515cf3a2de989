package com.ralsanex.chart.standard.v2_1.parts;

import com.ralsanex.chart.core.v2_1.graphics.Point3D;
import com.ralsanex.chart.core.v2_1.graphics.Polygon3D;
import com.ralsanex.chart.core.v2_1.graphics.Transform3D;

import java.awt.Color;

/**
 *   A Bar that may be translated, rotated and sheared before rendering.
 *   @see com.ralsanex.chart.core.v2_1.graphics.Transform3D
 *
 */
public class Bar {
  
  /**
   * Bit flags; OR them into sides to pick faces drawn in the darker colour.
   */
  public static final int FRONT  = 1;
  public static final int BACK   = 2;
  public static final int RIGHT  = 4;
  public static final int LEFT   = 8;
  public static final int BOTTOM = 16;
  public static final int TOP    = 32;
  
  private Polygon3D [] faces_;
  private Polygon3D [] frontFace_;
  
  /**
   *  The z is the "depth" direction. The y is the "height" direction.
   *  The bar is built without a transform.
   */
  public Bar (Point3D p, double x, double z, double y, Color c) {
    // Delegates to a temporary Bar and takes its arrays, since Java cannot call another
    // constructor after computing arguments.
    Bar temp = new Bar (p, x, z, y, new Transform3D (), c);
    faces_     = temp.faces_;
    frontFace_ = temp.frontFace_;
  }
  
  /**
   *  The z is the "depth" direction. The y is the "height" direction.
   *  Note, the bar is created relative to the origin (0,0,0).
   */
  public Bar (
    double x, double z, double y, Transform3D t, Color c) 
  {
    // The bar is built at the origin and then placed by t.
    Bar temp = new Bar (new Point3D (0,0,0), x, z, y, t, c);
    faces_     = temp.faces_;
    frontFace_ = temp.frontFace_;      
  }
  
  /**
   *  The z is the "depth" direction. The y is the "height" direction.
   */
  public Bar (Point3D p, double x, double z, double y, Transform3D t, Color c) {
    
    // By default the bottom, right and back faces are shaded darker.
    this (p, x, z, y, t, c, BOTTOM | RIGHT | BACK);
  }
  
  public Bar (Point3D p, double x, double z, double y, Transform3D t, Color c,
              int sides) 
  {
    // p1 to p4 form the front face at z - z/2, p5 to p8 the back; p is the bottom centre, not the
    // box centre.
    Point3D p1 = t.transform (new Point3D (p.X() - x/2, p.Y(),     p.Z() - z/2));
    Point3D p2 = t.transform (new Point3D (p.X() - x/2, p.Y() + y, p.Z() - z/2));
    Point3D p3 = t.transform (new Point3D (p.X() + x/2, p.Y() + y, p.Z() - z/2));
    Point3D p4 = t.transform (new Point3D (p.X() + x/2, p.Y(),     p.Z() - z/2));
    
    Point3D p8 = t.transform (new Point3D (p.X() - x/2, p.Y(),     p.Z() + z/2));
    Point3D p7 = t.transform (new Point3D (p.X() - x/2, p.Y() + y, p.Z() + z/2));
    Point3D p6 = t.transform (new Point3D (p.X() + x/2, p.Y() + y, p.Z() + z/2));
    Point3D p5 = t.transform (new Point3D (p.X() + x/2, p.Y(),     p.Z() + z/2));
    
    faces_     = new Polygon3D [6];
    frontFace_ = new Polygon3D [1];
    
    Color darkColor = c.darker();
    
    faces_[0] = new Polygon3D (4, (sides & FRONT) == 0 ? c : darkColor);
    faces_[0].addPoint (p1);
    faces_[0].addPoint (p2);
    faces_[0].addPoint (p3);
    faces_[0].addPoint (p4);
    // front() shares this face object with polygons().
    frontFace_[0] = faces_[0];
    
    faces_[1] = new Polygon3D (4, (sides & BACK) == 0 ? c : darkColor);
    faces_[1].addPoint (p5);
    faces_[1].addPoint (p6);
    faces_[1].addPoint (p7);
    faces_[1].addPoint (p8);
    
    faces_[2] = new Polygon3D (4, (sides & RIGHT) == 0 ? c : darkColor);
    faces_[2].addPoint (p4);
    faces_[2].addPoint (p3);
    faces_[2].addPoint (p6);
    faces_[2].addPoint (p5);
    
    faces_[3] = new Polygon3D (4, (sides & LEFT) == 0 ? c : darkColor);
    faces_[3].addPoint (p8);
    faces_[3].addPoint (p7);
    faces_[3].addPoint (p2);
    faces_[3].addPoint (p1);
    
    faces_[4] = new Polygon3D (4, (sides & BOTTOM) == 0 ? c : darkColor);
    faces_[4].addPoint (p8);
    faces_[4].addPoint (p1);
    faces_[4].addPoint (p4);
    faces_[4].addPoint (p5);
    
    faces_[5] = new Polygon3D (4, (sides & TOP) == 0 ? c : darkColor);
    faces_[5].addPoint (p2);
    faces_[5].addPoint (p7);
    faces_[5].addPoint (p6);
    faces_[5].addPoint (p3);
  }
  
  public Polygon3D [] polygons () {
    return faces_;
  }
  public Polygon3D [] front () {
    return frontFace_;
  }
}
