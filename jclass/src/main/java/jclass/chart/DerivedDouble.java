package jclass.chart;

import jclass.bwt.JCSerializable;

/**
 * A double that is either worked out by the chart (isDefault) or set by
 * the user.
 */
class DerivedDouble implements JCSerializable {
    double value;
    /**
     * True while the chart, not the user, owns value.
     */
    boolean isDefault;

    DerivedDouble(double value, boolean isDefault) {
	this.value = value;
	this.isDefault = isDefault;
    }
}
