package com.ralsanex.chart.core.v2_1;

import java.io.Serializable;

/**
 * Interface for a Java bean used to create instances of
 * ChartGraphics.
 * <p>
 * Implementations of ChartBuilder will include code that
 * does the real work, converting a DataModel into the
 * 3D objects needed for 2D, 2.5D and 3D views.
 */

public interface ChartBuilder extends Serializable {
    
    
    /**
     * Return a new ChartGraphics object, which contains 3D objects
     * representing the data.
     * <p>
     * @param properties Properties which describe how the chart is shown
     * @param data data to draw
     * @return new ChartGraphics object
     */
    
    public abstract ChartGraphics build(ChartProperties properties,DataModel data);
    

    
    
    /**
     * Return true if this builder can support the mode.
     * <p>
     * @param mode 2D, 2.5D or 3D mode
     * @return true means this is a supported mode of display
     */
    
    public abstract boolean supports(int mode);

}
