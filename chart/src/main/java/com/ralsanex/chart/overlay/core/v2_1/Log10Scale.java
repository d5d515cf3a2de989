/*
 * Reports a boolean scale choice that OverlayChart reads in setOverlay.
 */
package com.ralsanex.chart.overlay.core.v2_1;

public interface Log10Scale {
    public boolean getScale();
}
