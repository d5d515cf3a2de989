package com.ralsanex.chart.standard.v2_1;

import com.ralsanex.chart.core.v2_1.ChartBuilder;
import com.ralsanex.chart.core.v2_1.ChartGraphics;
import com.ralsanex.chart.core.v2_1.ChartProperties;
import com.ralsanex.chart.core.v2_1.DataModel;
import com.ralsanex.chart.core.v2_1.graphics.Drawable;
import com.ralsanex.chart.core.v2_1.graphics.Point3D;

/**
 * An implementation of ChartBuilder that accepts any
 * combination of data model size, chart type, sizes,
 * and unknown properties, and builds a chart with
 * no graphics.
 * <p>
 * Specifically, the chart consists of a single 2D and
 * a single 3D Drawable, both implemented as JChartDrawables 
 * that return the size and margin sizes of the target.
 * The bounding boxes of the chart will always be unit
 * cubes.
 */
public class NullChart implements ChartBuilder {
  /**
   * Builds the chart according to the rules outlined in the 
   * class documentation.
   * @param properties the properties being used for the chart.
   * @param dataModel the data model being displayed.
   * @return the ChartGraphics built.
   */
  public ChartGraphics build (ChartProperties properties,
			 DataModel dataModel) {
    ChartGraphics cg = new ChartGraphics ();
    // The same Drawable instance serves both the 2D and the 3D view, so any state it holds is
    // shared between them.
    Drawable d = new JChartDrawable ();
    cg.add2DDrawable (d);
    cg.add3DDrawable (d);
    // One array is passed to both bounds setters, so both views get the unit cube from (0,0,0) to
    // (1,1,1) whatever the data model holds.
    Point3D [] bounds = new Point3D [2];
    bounds [0] = new Point3D (0.0, 0.0, 0.0);
    bounds [1] = new Point3D (1.0, 1.0, 1.0);
    cg.setBounds2D (bounds);
    cg.setBounds3D (bounds);
    return cg;
  }

  /**
   * returns true for any viewMode.
   * @param viewMode a viewMode to be tested.
   * @return true for any viewMode.
   */
  public boolean supports (int viewMode) {
    // No view mode is rejected, which lets this builder stand in wherever any other builder could
    // be asked to build.
    return true;
  }
}
