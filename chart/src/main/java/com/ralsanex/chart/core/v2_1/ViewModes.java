package com.ralsanex.chart.core.v2_1;

/**
 * Names of the chart modes (2D, 2.5D, 3D).
 */

public interface ViewModes {
	/** 2D view mode for a chart; the front view of the chart is
	 *  displayed.
	 */
	public static final int VIEW2D = 0;

	/** 2.5D view mode; the chart is viewed with perspective from
	 *  an angle, and depth sorting is used to display shapes
	 *  overlapping each other.
	 */
	public static final int VIEW2PT5D = 1;

	/** 3D view mode; the chart is viewed with perspective from an angle.
	 */
	public static final int VIEW3D = 2;

	public static final int VIEW_MODE_2D = VIEW2D, VIEW_MODE_2PT5D = VIEW2PT5D, VIEW_MODE_3D = VIEW3D;
}
