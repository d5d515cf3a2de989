package jclass.chart;

import jclass.bwt.JCSerializable;

/**
 * A String that is either worked out by the chart (isDefault) or set by
 * the user.
 */
class DerivedString implements JCSerializable {
    String value;
    /**
     * True while the chart, not the user, owns value.
     */
    boolean isDefault;

    DerivedString(String value, boolean isDefault) {
	this.value = value;
	this.isDefault = isDefault;
    }
}
