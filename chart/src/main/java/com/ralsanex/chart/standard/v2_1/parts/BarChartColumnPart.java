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
import com.ralsanex.chart.core.v2_1.graphics.StandardColors;
import com.ralsanex.chart.core.v2_1.graphics.Transform3D;

import java.awt.Color;
import java.util.Vector;

/**
 *  A BarChartPart is essentially an array of Bars (boxes).
 *
 */

public abstract class BarChartColumnPart extends ChartPart {
  
  protected static final double defaultDepth = 0.80;
  protected static final double defaultWidth = 0.80;
  
  protected double xSpacing_;
  protected double xCenterStart_;
  protected double zSpacing_;
  protected double zCenterStart_;
  protected double barWidth_;
  protected double barDepth_;
  
  /**
   * Must set the spacing, start and bar size fields used by init.
   */
  protected abstract void chartTypeSpecificInit (
    ChartProperties p, DataModel d);
  
  /** 
   *  Called within loop to keep track of the y coordinate of the bottom
   *  of the current bar.
   */
  protected double newYBottom (double lastBottom, double value) {
    // Default keeps every bar on the same base; stacked subclasses override to move it up.
    return lastBottom;
  }
  
  /** 
   *  This method is typically used to sort two BarChartPartS against one 
   *  another - different algorithms may be required for this, so it is an 
   *  abstract method.
   */ 
  protected abstract Point3D [] sortPoints (double xCenter, double yBottom,
					    double zCenter);

  public void init (
    ChartProperties properties, DataModel data,
    int column, Transform3D trans, 
    int shading) 
  {

    chartTypeSpecificInit (properties, data);
    
    double xCenter = xCenterStart_;
        
    /* This will be the bottom of the first bar in any column type chart */
    
    double yNewValue = 0;
    // A negative scaled zero means the axis starts above zero; the shortfall is kept in yNewValue
    // so bars start at y = 0.
    double yBottom   = properties.scaleY (0);
    
    if (yBottom < 0) {
      yNewValue = -yBottom;
      yBottom   = 0;
    }
    
    double zCenter = zCenterStart_;
    
    ColorArray ca  = new StandardColors ();
    SortTreeNode sortNode = null;

    /* The 3D standard chart clickables must be added after all the other
       drawables and clickables are added, so that they are on top.
       This keeps track of the clickables and drawables for this part
       so that they can be pushed onto the stacks in increasing Z order.
    */
    Vector twoDClickables = new Vector ();
    Vector twoDDrawables = new Vector ();
    
    int rows = data.getRowCount ();
    
    ClickCallbackGenerator ccg = properties.getClickCallbackGenerator();
        
    for (int row = 0; row < rows; row++) {
      double value = properties.getScaledValue (data, row, column);
      Color color  = properties.getColor (row, column, ca.color (row), value);
      
      // Bar height relative to the baseline; a negative diff makes the bar hang below yBottom.
      double diff = value - properties.scaleY (0) - yNewValue;
      Bar bar;
      if (diff > 0) {
        bar = new Bar (
          new Point3D (xCenter, yBottom, zCenter), 
          barWidth_, barDepth_, diff, trans, color, shading);
      }
      else {
        Point3D p3 = new Point3D (xCenter, yBottom + diff, zCenter);
        bar = new Bar (p3, barWidth_, barDepth_, -diff, trans, color, shading);
      }
      
      SortTreeLeaf stlNew;
      
      if (ccg != null) {
        int [] r = new int [] { row };
        int [] c = new int [] { column };
        Callback cb = ccg.generateCallback (data, r, c);
        
        // Each bar has both a flat clickable front and clickable 3D faces, all with the same
        // callback.
        ClickablePolygon cp = new ClickablePolygon (bar.front()[0].zeroZ(), cb);
        twoDClickables.addElement (cp);
        stlNew = new SortTreeLeaf ();
        
        Polygon3D [] pfc = bar.polygons();
        for (int i = 0; i < pfc.length; i++) {
          cp = new ClickablePolygon (pfc [i], cb);
          stlNew.addClickable (cp);
        } 
      }
      else {
        twoDDrawables.addElement (bar.front());
        stlNew = new SortTreeLeaf (bar.polygons());
      }
      
      Point3D[] testPoints;
      // Sort planes sit halfway back to the previous bar, then are mapped by trans like the bars.
      testPoints = sortPoints (xCenter - xSpacing_/2, yBottom, zCenter - zSpacing_/2);
      for (int j = 0; j < testPoints.length; j++)
        testPoints [j] = trans.transform (testPoints [j]);
      
      // The first bar has nothing to compare against, so it is the tree root; a column with no
      // rows leaves a null tree.
      if (row == 0)
        sortNode = stlNew;
      else
        sortNode = new SortTreeInternal (sortNode, stlNew, testPoints);

      xCenter = xCenter + xSpacing_;
      yBottom = newYBottom (yBottom, diff);
      zCenter = zCenter + zSpacing_;      
    }
    
    setSortTree (sortNode);
    // Added in reverse row order, so row 0 ends up last, on top.
    for (int i = twoDClickables.size() - 1; i >= 0; i--)
      add2DClickable ((ClickablePolygon)(twoDClickables.elementAt (i)));
    for (int i = twoDDrawables.size() - 1; i >= 0; i--)
      add2DPolygons ((Polygon3D[]) twoDDrawables.elementAt (i));
  }
}
