/*
 * A serializable node type whose only operation adds the node to a given Canvas3D.
 */
package com.ralsanex.chart.core.v2_1.graphics;

import java.io.Serializable;

public interface SortTreeNode extends Serializable {
  public void addTo (Canvas3D canvas3D);
}
