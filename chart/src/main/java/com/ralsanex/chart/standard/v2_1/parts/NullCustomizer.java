/*
 * Supplies a Customizer whose getDrawable ignores the chart properties and data and returns a new
 * NullDrawable on every call.
 */
package com.ralsanex.chart.standard.v2_1.parts;

import com.ralsanex.chart.core.v2_1.ChartProperties;
import com.ralsanex.chart.core.v2_1.Customizer;
import com.ralsanex.chart.core.v2_1.DataModel;
import com.ralsanex.chart.core.v2_1.graphics.Drawable;
import com.ralsanex.chart.core.v2_1.graphics.NullDrawable;

/**
 * A Customizer that generates no graphics.
 */
public class NullCustomizer implements Customizer
{
    public Drawable getDrawable(ChartProperties properties, DataModel data) {
        return new NullDrawable();
    }
}
