package com.ralsanex.chart.standard.v2_1.parts;

import com.ralsanex.chart.core.v2_1.ChartProperties;
import com.ralsanex.chart.core.v2_1.DataModel;
import com.ralsanex.chart.core.v2_1.graphics.Point3D;
import com.ralsanex.chart.core.v2_1.graphics.Transform3D;

/**
 *  A set of bars (boxes)
 */
public class BarChartMultiColumnColumn extends BarChartColumnPart {

  public BarChartMultiColumnColumn (
    ChartProperties properties, DataModel data, int column, 
    Transform3D trans, int shading) 
  {

    init (properties, data, column, trans, shading);

  }
  protected void chartTypeSpecificInit (ChartProperties p, DataModel d) {
    // Bars share 90% of a unit cell; with 3 rows each gets 0.3 and the first centre is 0.2.
    xSpacing_ = 0.9 / d.getRowCount ();
    xCenterStart_ = 0.05 + xSpacing_/2; /* Center of first bar in cluster */
    zSpacing_ = 0;
    zCenterStart_ = 0;
    
    barWidth_ = p.getProperty ("PartWidth", defaultWidth); 
    // PartWidth is a fraction of one bar's slot; 0.8 with 3 rows gives width 0.24.
    barWidth_ = barWidth_ * xSpacing_;
    barDepth_ = p.getProperty ("PartDepth", defaultDepth);
    
  }
  protected Point3D[] sortPoints (double xCenter, double yBottom,
				  double zCenter) {

    Point3D[] testPoints = new Point3D [3];
    
    /* Compare to bars with Z = 0
       Two bars are always non-intersecting in z, but 
       they can overlap in height and width
    */
    
    /* In 3 space, any two planes in 3 space may be separated by a line or a
       point in any two dimensions. Since, in this case, we will be comparing 
       pairs of boxes which share the same coordinate in either x or y, we 
       must check for a separating line in both the x, and the
       y direction. Therefore, 2 planes are needed to compare the bars.
       
       Since we know that a given pair of boxes will not overlap in z, we 
       need only take the "maximum" z at each point where we test for 
       overlapping planes. The plane may be moved further away from the origin 
       with no problems.
    */
    
    testPoints[0] = new Point3D (xCenter, 0, 0); 
    // The plane x = xCenter, reaching in both y and z, splits side-by-side bars.
    testPoints[1] = new Point3D (xCenter, 0, 1); 
    testPoints[2] = new Point3D (xCenter, 1, 0); 
    
    return testPoints;
    
  }
}
