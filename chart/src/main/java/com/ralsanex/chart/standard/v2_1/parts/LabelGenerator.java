package com.ralsanex.chart.standard.v2_1.parts;

import com.ralsanex.chart.core.v2_1.graphics.Drawable;
import com.ralsanex.chart.core.v2_1.graphics.Point3D;

import java.awt.Color;

/** 
 * interface LabelGenerator.<P>
 *
 * LabelGenerator generates labels from constraints.<P>
 *
 * <pre>Element Name: com.ralsanex.chart.standard.v2_1.parts.LabelGenerator</pre>
 */ 
public interface LabelGenerator
    {
    /**
     * anchor selects how the text is placed relative to location. Its meaning is defined by each
     * implementation.
     */
    public Drawable getLabel (String text, Point3D location, int anchor,
        Color color);
    }
