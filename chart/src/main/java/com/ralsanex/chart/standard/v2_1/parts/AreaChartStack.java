/*
 * Builds one column band of a stacked area chart, spanning columns column and column + 1. Each row
 * adds an AreaSegment whose bottom edge is the previous row's top, so lastLeft and lastRight carry
 * the running stack heights upward. Each segment's front face goes to the flat 2D layer, as a
 * clickable polygon when the properties supply a click callback generator, and its six faces go
 * into a sort tree that grows by one SortTreeInternal per row. The data needs at least one row and
 * a column + 1 that exists.
 */
package com.ralsanex.chart.standard.v2_1.parts;

import com.ralsanex.chart.core.v2_1.ChartPart;
import com.ralsanex.chart.core.v2_1.ChartProperties;
import com.ralsanex.chart.core.v2_1.ClickCallbackGenerator;
import com.ralsanex.chart.core.v2_1.DataModel;
import com.ralsanex.chart.core.v2_1.graphics.Callback;
import com.ralsanex.chart.core.v2_1.graphics.ClickablePolygon;
import com.ralsanex.chart.core.v2_1.graphics.ColorArray;
import com.ralsanex.chart.core.v2_1.graphics.Point3D;
import com.ralsanex.chart.core.v2_1.graphics.Polygon3D;
import com.ralsanex.chart.core.v2_1.graphics.SortTreeInternal;
import com.ralsanex.chart.core.v2_1.graphics.SortTreeLeaf;
import com.ralsanex.chart.core.v2_1.graphics.SortTreeNode;
import com.ralsanex.chart.core.v2_1.graphics.Transform3D;

import java.awt.Color;

/**
 *  The filled segment of a stacked area chart.
 */
public class AreaChartStack extends ChartPart {
  
  public AreaChartStack (
    ChartProperties props, DataModel data, int column, 
    Transform3D trans, double depth, ColorArray ca) 
  {
    ClickCallbackGenerator ccg = props.getClickCallbackGenerator();
    
    int rows    = data.getRowCount();
    int columns = data.getColumnCount();
    
    double x = -(columns - 1.0)/2.0;
    
    /* Create the first area */
    
    double lastLeft = 0;
    // Row 0 rests on a zero baseline at both edges.
    double lastRight = 0;
    double leftValue  = props.getScaledValue (data, 0, column);
    double rightValue = props.getScaledValue (data, 0, column + 1);
    Color color = props.getColor (0, column, ca.color (0), leftValue);
    AreaSegment a = new AreaSegment (lastLeft, lastRight, leftValue, rightValue,
                                      depth, trans, color);
    
    if (ccg == null) add2DPolygons (a.front());
    else {
      // The callback names both ends of the segment: cells (0, column) and (0, column + 1).
      int [] r = new int [] { 0, 0 };
      int [] c = new int [] { column, column + 1 };
      Callback cb = ccg.generateCallback (data, r, c);
      
      add2DClickable (new ClickablePolygon (a.front() [0].zeroZ(), cb));
    }
    
    lastLeft  = leftValue;
    lastRight = rightValue;
    
    SortTreeNode stnPrevious = createSortTreeNode (data, 0, column, a, ccg);
    
    for (int row = 1; row < rows; row++) {
      // Heights accumulate: with row 0 values 2 and 3 and row 1 values 1 and 4, row 1 spans from
      // 2..3 up to 3..7.
      leftValue  = lastLeft + props.getScaledValue (data, row, column);
      rightValue = lastRight + props.getScaledValue (data, row, column + 1);
      color = props.getColor (row, column, ca.color (row), leftValue);
      
      a = new AreaSegment (lastLeft, lastRight, leftValue, rightValue,
                           depth, trans, color);
      
      if (ccg == null) add2DPolygons (a.front());
      else {
        int [] r = new int [] { row, row };
        int [] c = new int [] { column, column + 1 };
        Callback cb = ccg.generateCallback (data, r, c);
        
        add2DClickable (new ClickablePolygon (a.front() [0].zeroZ(), cb));
      }
      
      SortTreeNode stnNew = createSortTreeNode (data, row, column, a, ccg);
      
      Point3D[] testPoints = new Point3D [3];
      
      // All three points lie on the previous top edge, at the front and back z of the slab, giving
      // the plane that separates the new segment from those below it.
      testPoints[0] = trans.transform (
        new Point3D (0.0, lastLeft,  0.5 - depth/2));
      testPoints[1] = trans.transform (
        new Point3D (1.0, lastRight, 0.5 - depth/2));
      testPoints[2] = trans.transform (
        new Point3D (0.0, lastLeft,  0.5 + depth/2));
      
      stnPrevious = new SortTreeInternal (stnPrevious, stnNew, testPoints);
      
      lastLeft  = leftValue;
      lastRight = rightValue;
    }
    
    setSortTree (stnPrevious);
  }
  /**
   * Puts all six faces in one leaf; with a generator each face becomes a ClickablePolygon sharing
   * one callback for the row's two cells.
   */
  private SortTreeNode createSortTreeNode (
    DataModel data, int row, int column, AreaSegment as, ClickCallbackGenerator ccg)
  {
    SortTreeLeaf stl;
    if (ccg == null) stl = new SortTreeLeaf (as.polygons());
    else {
      stl = new SortTreeLeaf();
      
      int [] r      = new int [] { row, row };
      int [] c      = new int [] { column, column + 1};
      Callback cb   = ccg.generateCallback (data, r, c);
      Polygon3D [] polygons = as.polygons();
      
      for (int i = 0; i < polygons.length; i++)
        stl.addClickable (new ClickablePolygon (polygons [i], cb));
    }
    
    return stl;
  }
}
