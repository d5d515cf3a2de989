package jclass.table;

import java.awt.Component;

import jclass.bwt.JCSerializable;

/**
 * The value kept in a table's component series: a Component shown in a cell, and the clones of it
 * shown in other cells. clones[j] stands at (row[j], column[j]).
 */
class WidgetSeriesValue implements JCSerializable {
	Component component;
	/**
	 * These three arrays are kept the same length, and empty rather than null, so loops need no
	 * null check.
	 */
	Component[] clones = new Component[0];
	int[] row = new int[0];
	int[] column = new int[0];

	WidgetSeriesValue(Component component) {
		this.component = component;
	}
}
