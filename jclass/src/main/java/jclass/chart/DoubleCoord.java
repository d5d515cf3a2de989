package jclass.chart;

/**
 * A pair of doubles.
 */
class DoubleCoord {
    double x;
    double y;

    /**
     * Both values are stored as given, with no checks.
     */
    DoubleCoord(double x, double y) {
	this.x = x;
	this.y = y;
    }
}
