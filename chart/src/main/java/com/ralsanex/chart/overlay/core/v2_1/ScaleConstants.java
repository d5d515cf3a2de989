/*
 * Names the two boolean axis selectors passed to OverlayChart methods.
 */
package com.ralsanex.chart.overlay.core.v2_1;

public interface ScaleConstants {
    public final static boolean PRIMARY = true;
    public final static boolean SECONDARY = false;
}
