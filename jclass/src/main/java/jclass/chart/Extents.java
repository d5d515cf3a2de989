package jclass.chart;

import jclass.bwt.JCSerializable;

/**
 * How far an axis' annotations reach: minor beyond the start (left or
 * top end), major beyond the far end, ortho across the axis.
 */
class Extents implements JCSerializable {
    /**
     * In pixels. place() uses ortho as the thickness of the axis region.
     */
    int major = 0;
    int minor = 0;
    int ortho = 0;

    Extents() {
    }
}
