package com.ralsanex.chart.core.v2_1.graphics;

import java.io.Serializable;

/**
 * Simple holder for an integer x and y coordinate pair.
 */
class XY implements Serializable {
  public int x_, y_;

  public XY(int x, int y) {
    x_ = x;
    y_ = y;
  }

}
