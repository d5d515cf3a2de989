/*
 * Builds a six-faced slab for one area chart segment over x from 0 to 1, bounded below by lHeight1
 * and rHeight1 and above by lHeight2 and rHeight2. The front corners are transformed by trans,
 * then copied back by depth in transformed space to form the back face. polygons returns all
 * faces; front returns only the front quadrilateral.
 */
package com.ralsanex.chart.standard.v2_1.parts;

import com.ralsanex.chart.core.v2_1.graphics.Point3D;
import com.ralsanex.chart.core.v2_1.graphics.Polygon3D;
import com.ralsanex.chart.core.v2_1.graphics.Transform3D;

import java.awt.Color;

/**
 *  This class represents the three-dimensional polygons
 *  that compose one of the "walls" of the general shape
 *
 */
public class AreaSegment {
  
  private Polygon3D [] faces_;
  private Polygon3D [] frontFace_;
  
  public AreaSegment (
    double lHeight, double rHeight,
    double depth,
    Transform3D trans, Color color) 
  {
    // Uses a zero baseline under both heights.
    this (0, 0, lHeight, rHeight, depth, trans, color);
  }
  
  public AreaSegment (
    double lHeight1, double rHeight1,
    double lHeight2, double rHeight2,
    double depth,
    Transform3D trans, Color color) 
  {
    /* Depth of area segment depends on the depth of the chart */
    
    double zOff = (1.0 - depth)/2;
    // The front face sits at z = (1 - depth)/2, e.g. 0.25 for depth 0.5.
    double yEpsilon = 0.0001;
    Point3D p1r, p2r, p3r, p4r;
    
    // A zero-height edge is lifted by yEpsilon, so 2 and 2 become 2 and 2.0001 and no face shrinks
    // to a line.
    if (lHeight2 == lHeight1) lHeight2 = lHeight1 + yEpsilon;
    if (rHeight2 == rHeight1) rHeight2 = rHeight1 + yEpsilon;
    
    p1r = new Point3D (0, lHeight2, zOff);
    p2r = new Point3D (0, lHeight1, zOff);
    p3r = new Point3D (1, rHeight2, zOff);
    p4r = new Point3D (1, rHeight1, zOff);
    
    Point3D p1 = trans.transform (p1r);
    Point3D p2 = trans.transform (p2r);
    Point3D p3 = trans.transform (p3r);
    Point3D p4 = trans.transform (p4r);
    
    // The shift is applied after trans, so it moves along the transformed z axis, not the model's.
    Transform3D clip = Transform3D.translate (0, 0, depth);
    Point3D p5 = clip.transform (p1);
    Point3D p6 = clip.transform (p2);
    Point3D p7 = clip.transform (p3);
    Point3D p8 = clip.transform (p4);
    
    faces_     = new Polygon3D [6];
    frontFace_ = new Polygon3D [1];
    
    // Faces in order: front, back, top, bottom, left end, right end.
    faces_[0] = new Polygon3D (4, color);
    faces_[0].addPoint (p1);
    faces_[0].addPoint (p3);
    faces_[0].addPoint (p4);
    faces_[0].addPoint (p2);
    frontFace_[0] = faces_[0];
    
    faces_[1] = new Polygon3D (4, color);
    faces_[1].addPoint (p6);
    faces_[1].addPoint (p8);
    faces_[1].addPoint (p7);
    faces_[1].addPoint (p5);
    
    faces_[2] = new Polygon3D (4, color);
    faces_[2].addPoint (p1);
    faces_[2].addPoint (p5);
    faces_[2].addPoint (p7);
    faces_[2].addPoint (p3);
    
    faces_[3] = new Polygon3D (4, color);
    faces_[3].addPoint (p4);
    faces_[3].addPoint (p8);
    faces_[3].addPoint (p6);
    faces_[3].addPoint (p2);
    
    faces_[4] = new Polygon3D (4, color);
    faces_[4].addPoint (p1);
    faces_[4].addPoint (p2);
    faces_[4].addPoint (p6);
    faces_[4].addPoint (p5);
    
    faces_[5] = new Polygon3D (4, color);
    faces_[5].addPoint (p3);
    faces_[5].addPoint (p7);
    faces_[5].addPoint (p8);
    faces_[5].addPoint (p4);
  }
  
  public Polygon3D [] polygons () {
    return faces_;
  }
  public Polygon3D [] front () {
    return frontFace_;
  }
}
