/*
 * Holds a 3D point transform as a 4x4 matrix stored in separate fields. Static factories build
 * scale, translation, rotation, shear and perspective matrices, and product() combines two of
 * them. transform() applies the matrix to a Point3D. The isPer_ flag switches transform() from the
 * affine multiply-and-add to a divide by z*m14_.
 */
package com.ralsanex.chart.core.v2_1.graphics;

import java.io.Serializable;

public class Transform3D implements Serializable {
    /**
     * These are the top three rows of the matrix in row-major order; m3_, m7_ and m11_ form the
     * translation column.
     */
    private double m0_, m1_,  m2_,  m3_;
    private double m4_, m5_,  m6_,  m7_;
    private double m8_, m9_,  m10_, m11_;
    /**
     * Only the last two entries of the bottom row are stored, and the first two are taken as zero,
     * as toString() prints.
     */
    private double m14_, m15_;
    /**
     * When true, transform() ignores every field except m14_.
     */
    private boolean isPer_ = false;

    // Creates the identity.
    public Transform3D() {
       m15_ = m10_ = m5_ = m0_ = 1;
       m14_ = m11_ =
       m9_  = m8_  = m7_  = m6_ =
       m4_  = m3_  = m2_  = m1_ = 0;
    }

    /**
     * Builds t1 times t2, so for affine inputs, transforming by the result applies t2 first and
     * then t1. isPer_ stays false here, so a product that includes a perspective() transform takes
     * the affine branch in transform().
     */
    public Transform3D(Transform3D t1, Transform3D t2) {
       m0_  = t1.m0_*t2.m0_ + t1.m1_*t2.m4_+ t1.m2_*t2.m8_;
       m1_  = t1.m0_*t2.m1_ + t1.m1_*t2.m5_+ t1.m2_*t2.m9_;
       m2_  = t1.m0_*t2.m2_ + t1.m1_*t2.m6_+ t1.m2_*t2.m10_ 
            + t1.m3_*t2.m14_;
       m3_  = t1.m0_*t2.m3_ + t1.m1_*t2.m7_+ t1.m2_*t2.m11_ + t1.m3_;
       m4_  = t1.m4_*t2.m0_ + t1.m5_*t2.m4_+ t1.m6_*t2.m8_;
       m5_  = t1.m4_*t2.m1_ + t1.m5_*t2.m5_+ t1.m6_*t2.m9_;
       m6_  = t1.m4_*t2.m2_ + t1.m5_*t2.m6_+ t1.m6_*t2.m10_
            + t1.m7_*t2.m14_;
       m7_  = t1.m4_*t2.m3_ + t1.m5_*t2.m7_+ t1.m6_*t2.m11_ + t1.m7_;
       m8_  = t1.m8_*t2.m0_ + t1.m9_*t2.m4_+ t1.m10_*t2.m8_;
       m9_  = t1.m8_*t2.m1_ + t1.m9_*t2.m5_+ t1.m10_*t2.m9_;
       m10_ = t1.m8_*t2.m2_ + t1.m9_*t2.m6_+ t1.m10_*t2.m10_ 
            + t1.m11_*t2.m14_;
       m11_ = t1.m8_*t2.m3_ + t1.m9_*t2.m7_+ t1.m10_*t2.m11_+ t1.m11_;
       m14_ = (t1.m14_*t2.m10_) ;
       m15_ = (t1.m14_*t2.m11_) + (t1.m15_*t2.m15_);
    }

    public Point3D transform(Point3D v) {
       double x=v.x_, y=v.y_, z=v.z_, w;
       if (isPer_) {
          // With m14_ = 1/Cz, z = 10 and Cz = 5 give w = 2, so (2, 4, 10) maps to (1, 2, 5); z
          // always lands on Cz.
          w = z*m14_;
          // A zero w is only reported; the division still runs and yields infinite or NaN
          // coordinates.
          if (w == 0) {
            System.err.println("Transform3D.transform("+v+") -> w == 0\n"+this+"\n");
          }
          return new Point3D(x/w,y/w,z/w);
       } else {
          double tx = m0_*x + m1_*y + m2_*z  + m3_;
          double ty = m4_*x + m5_*y + m6_*z  + m7_;
          double tz = m8_*x + m9_*y + m10_*z + m11_;
          return new Point3D(tx,ty,tz);
       }
    }

   /** Simple utility to multiply two transforms together.
   */
    public static Transform3D product(Transform3D t1, Transform3D t2){
      Transform3D t=new Transform3D(t1, t2);
      return(t);
    }

    public static Transform3D scale(double sx, double sy, double sz) {
       Transform3D t = new Transform3D();
       t.m0_  = sx;
       t.m5_  = sy;
       t.m10_ = sz;
       return t;
    }

    public static Transform3D translate(double dx, double dy, double dz) {
       Transform3D t = new Transform3D();
       t.m3_  = dx;
       t.m7_  = dy;
       t.m11_ = dz;
       return t;
    }

    public static Transform3D rotateX(double degrees) {
       double angle = degrees*Math.PI/180;
       Transform3D t = new Transform3D();
       t.m5_ = Math.cos(angle);
       t.m10_ = t.m5_;
       // At 90 degrees this maps (0,1,0) to about (0,0,1), since the cosine of a right angle is a
       // tiny nonzero double rather than 0.
       t.m9_ = Math.sin(angle);
       t.m6_ = -t.m9_;
       return t;
    }

    public static Transform3D rotateY(double degrees) {
       double angle = degrees*Math.PI/180;
       Transform3D t = new Transform3D();
       t.m0_ = Math.cos(angle);
       t.m10_ = t.m0_;
       // With this sign layout, 90 degrees maps (1,0,0) to (0,0,1).
       t.m8_ = Math.sin(angle);
       t.m2_ = -t.m8_;
       return t;
    }

    public static Transform3D rotateZ(double degrees) {
       double angle = degrees*Math.PI/180;
       Transform3D t = new Transform3D();
       t.m0_ = Math.cos(angle);
       t.m5_ = t.m0_;
       // At 90 degrees this maps (1,0,0) to (0,1,0).
       t.m4_ = Math.sin(angle);
       t.m1_ =-t.m4_;
       return t;
    }

    /**
     * Gives the rotateZ(-90) result with exact zeros: tx = y and ty = -x, so (1,0,0) goes to
     * (0,-1,0) with no cosine round-off.
     */
    public static Transform3D rotateZNeg90Degrees() {
         Transform3D t = new Transform3D();
         t.m5_ = 0.0;
         t.m0_ = 0.0;
         t.m4_ = -1.0;
         t.m1_ =  1.0;
         return t;
    }

    /**
     * Moves x and y by the same multiple of z: x += sx*z and y += sx*z.
     */
    public static Transform3D shear(double sx){
       Transform3D t = new Transform3D();
       t.m2_ = sx;
       t.m6_ = sx;
       return t;
    }

    /**
     * Moves x by sx*z and y by sy*z independently; z is unchanged.
     */
    public static Transform3D shear(double sx, double sy){
       Transform3D t = new Transform3D();
       t.m2_ = sx;
       t.m6_ = sy;
       return t;
    }

    /**
     * Cz must be nonzero, since m14_ becomes 1/Cz and transform() then divides each coordinate by
     * z/Cz.
     */
    public static Transform3D perspective(double Cz) {
       Transform3D t = new Transform3D();
       t.m14_ = 1.0/Cz;
       t.m15_ = 0;
       t.isPer_ = true;
       return t;
    }

    public String toString()  {
      return "[ "+m0_ +" "+m1_ +" "+m2_ +" "+m3_ +" ]\n"+
         "[ "+m4_ +" "+m5_ +" "+m6_ +" "+m7_ +" ]\n"+
         "[ "+m8_ +" "+m9_ +" "+m10_+" "+m11_+" ]\n"+
         "[ 0 0 "+m14_+" "+m15_+" ]";
      
    }
}
