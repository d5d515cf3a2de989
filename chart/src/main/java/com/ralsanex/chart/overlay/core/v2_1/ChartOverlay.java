/*
 * Contract for a serializable chart layer that reports its item width and draws itself from layout
 * bounds and two axis calculators.
 */
package com.ralsanex.chart.overlay.core.v2_1;

import com.ralsanex.chart.core.v2_1.ChartGraphics;
import com.ralsanex.chart.core.v2_1.DataModel;

import java.io.Serializable;

public interface ChartOverlay extends Serializable {
    
    public int getItemWidth();
    
    public void addTo(ChartGraphics graphics, DataModel values,
        int baseline, int left, int right, int offset, int columnWidth,
        ParameterCalculator locator1, ParameterCalculator locator2);
    
}
