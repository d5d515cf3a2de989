package com.ralsanex.chart.overlay.overlays.v2_1;

import com.ralsanex.chart.core.v2_1.graphics.Drawable;

import java.io.Serializable;

/**
 * This is the interface for classes
 * which produce markers.
 */
public interface MarkerFactory
  extends Serializable
{
  /**
   * Returns the width of each marker in pixels.
   */
  public int markerWidth();

  /**
   * Makes a marker drawable centered at the given point.
   * @param xCenter The x-coordinate of the marker's center.
   * @param yCenter The y-coordinate of the marker's center.
   */
  public Drawable makeMarker(int xCenter, int yCenter);
}
