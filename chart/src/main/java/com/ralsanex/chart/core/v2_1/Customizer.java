package com.ralsanex.chart.core.v2_1;

import com.ralsanex.chart.core.v2_1.graphics.Drawable;

import java.io.Serializable;

/**
 * Interface object which lets a class customize the drawable objects created
 * by a ChartBuilder.  For example, a developer might use this to show data
 * points as cones, color them according to values, etc.
 * <p>
 * A Customizer gets clues about the data in a ChartProperties object and
 * the DataModel, then generates a drawable describing the view.
 */

public interface Customizer extends Serializable {

     /** Get a Drawable which reflects the properties and the data.
      * <p>
      * @param properties chart properties describing the styles to use.
      * @param data DataModel being rendered, which provides the per-point data.
      * @return new drawable
      */
     public Drawable getDrawable(ChartProperties properties,DataModel data);
}
