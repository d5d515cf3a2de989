/*
 * A single action with no arguments, run when a clickable polygon is clicked.
 */
package com.ralsanex.chart.core.v2_1.graphics;

public interface Callback {
  public void callback ();
}
