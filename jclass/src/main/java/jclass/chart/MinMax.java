package jclass.chart;

import jclass.bwt.JCSerializable;

/**
 * The smallest and largest of a set of values. A new MinMax is empty
 * (min above max) until values are added.
 */
class MinMax implements JCSerializable {
    /**
     * Starting with min above max marks the MinMax as empty; the first value added sets both.
     */
    double min = Double.MAX_VALUE;
    double max = -Double.MAX_VALUE;

    MinMax() {
    }

    /**
     * Sets min and max to those of the values that are not the hole value.
     * A null array, or one of holes only, leaves the MinMax empty.
     */
    void setMinMax(double[] values, double hole) {
	min = Double.MAX_VALUE;
	max = -Double.MAX_VALUE;
	add(values, hole);
    }

    /** Widens min and max to take in the values that are not holes. */
    void add(double[] values, double hole) {
	if (values == null) return;
	for (int i = 0; i < values.length; i++) {
	    // Holes are matched with ==, so a NaN hole value never matches.
	    if (values[i] == hole) continue;
	    if (values[i] < min) min = values[i];
	    if (values[i] > max) max = values[i];
	}
    }

    /** Widens min and max to take in another MinMax. */
    void add(MinMax m) {
	if (m.isEmpty()) return;
	if (m.min < min) min = m.min;
	if (m.max > max) max = m.max;
    }

    boolean isEmpty() {
	// A single value gives min == max, which still counts as not empty.
	return min > max;
    }
}
