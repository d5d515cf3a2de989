/*
 * Maps an integer index to a Color and is serializable.
 */
package com.ralsanex.chart.core.v2_1.graphics;

import java.awt.Color;
import java.io.Serializable;

public interface ColorArray extends Serializable {
  public Color color(int i);
}
