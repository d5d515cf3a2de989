package jclass.chart;

import jclass.bwt.JCSerializable;

/**
 * An int that is either worked out by the chart (isDefault) or set by the
 * user.
 */
class DerivedInt implements JCSerializable {
    int value;
    /**
     * True while the chart, not the user, owns value.
     */
    boolean isDefault;

    DerivedInt(int value, boolean isDefault) {
	this.value = value;
	this.isDefault = isDefault;
    }
}
