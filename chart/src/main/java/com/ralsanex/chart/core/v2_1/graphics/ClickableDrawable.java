/*
 * A drawable that can test a pixel for a hit and take a click.
 */
package com.ralsanex.chart.core.v2_1.graphics;

public interface ClickableDrawable extends Drawable {
  public boolean isOn(Canvas3D c, int x, int y);
  public void clicked(int x, int y);
}
