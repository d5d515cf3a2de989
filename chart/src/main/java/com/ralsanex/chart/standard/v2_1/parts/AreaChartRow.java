package com.ralsanex.chart.standard.v2_1.parts;

import com.ralsanex.chart.core.v2_1.ChartPart;
import com.ralsanex.chart.core.v2_1.ChartProperties;
import com.ralsanex.chart.core.v2_1.DataModel;
import com.ralsanex.chart.core.v2_1.graphics.ColorArray;
import com.ralsanex.chart.core.v2_1.graphics.Point3D;
import com.ralsanex.chart.core.v2_1.graphics.SortTreeInternal;
import com.ralsanex.chart.core.v2_1.graphics.SortTreeLeaf;
import com.ralsanex.chart.core.v2_1.graphics.SortTreeNode;
import com.ralsanex.chart.core.v2_1.graphics.Transform3D;

import java.awt.Color;

/**
 *  This is used to build a series of connected AreaSegment objects.  The 
 *  connected object represent the fills areas between the lines of an 
 *  area chart.
 */
public class AreaChartRow extends ChartPart {
  
  private static final double defaultDepth = 0.5;
  
  public AreaChartRow (
    ChartProperties props, DataModel data,
    int row, Transform3D trans, ColorArray ca) 
  {

    Color color = props.getColor (row, 0, ca.color (row), 0);
    double depth = props.getProperty ("PartDepth", defaultDepth);
    
    int dataLength = data.getColumnCount();
    // Centres the columns on x = 0; with 5 columns the first segment starts at x = -2.
    double x = -(dataLength - 1.0)/2.0;
    
    Transform3D t = new Transform3D (trans, Transform3D.translate (x, 0, 0));
    
    /* First area chart segment */
    
    double left = props.getScaledValue (data, row, 0);
    // Reads column 1, so the data needs at least two columns.
    double right = props.getScaledValue (data, row, 1);
    
    AreaSegment a = new AreaSegment (left, right, depth, t, color);
    add2DPolygons (a.front());
    SortTreeNode stnPrevious = new SortTreeLeaf (a.polygons());
    
    // Each pass draws the segment from column i to i + 1 one unit further right.
    for (int i = 1; i < dataLength - 1; i++) {
      
      left = right;
      right = props.getScaledValue (data, row, i + 1);
        
      x = x + 1;
      t = new Transform3D (trans, Transform3D.translate (x, 0, 0));
      
      a = new AreaSegment (left, right, depth, t, color);
      
      add2DPolygons (a.front());
      
      SortTreeLeaf stlNew = new SortTreeLeaf (a.polygons());
      
      Point3D[] testPoints = new Point3D [3];
      
      // The test points all lie in the plane x = const at the shared edge of the two segments,
      // which splits them for depth sorting; they are placed by trans, as the segments are.
      testPoints[0] = trans.transform (new Point3D (x, 0.0, 0.0));
      testPoints[1] = trans.transform (new Point3D (x, 0.0, 1.0));
      testPoints[2] = trans.transform (new Point3D (x, 1.0, 1.0));
      
      // The tree grows leftward-nested, so every new segment is compared against all earlier ones.
      stnPrevious = new SortTreeInternal (stnPrevious, stlNew, testPoints);
    }
    
    setSortTree (stnPrevious);
  }
}
