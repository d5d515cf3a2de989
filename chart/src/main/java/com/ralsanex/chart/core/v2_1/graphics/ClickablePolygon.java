/*
 * A polygon drawable whose hit test is the canvas's projected, front-facing outline of its
 * polygon; a click runs the optional callback and does nothing when none is set.
 */
package com.ralsanex.chart.core.v2_1.graphics;

import java.io.Serializable;

public class ClickablePolygon extends Polygon3DDrawable implements ClickableDrawable, Serializable {

  Callback callback_;

  public ClickablePolygon(Polygon3D polygon3D) {
    super(polygon3D);
    callback_ = null;
  }

  public ClickablePolygon(Polygon3D polygon3D, Callback callback) {
    super(polygon3D);
    callback_ = callback;
  }

  public boolean isOn(Canvas3D c, int x, int y) {
    return c.isInPolygon(polygon_, x, y);
  }

  public void setClickCallback(Callback callback) {
    callback_ = callback;
  }

  public void clicked(int x, int y) {
    if (callback_ != null) callback_.callback();
  }
}
