package jclass.chart;

/**
 * Numeric and geometric helpers of the chart.
 */
class JCChartUtil {

    static int abs(int v) { return v < 0 ? -v : v; }

    static double abs(double v) { return v < 0 ? -v : v; }

    static double max(double a, double b) { return a > b ? a : b; }

    static double min(double a, double b) { return a < b ? a : b; }

    static int clamp(int v, int lo, int hi) {
	return v < lo ? lo : (v > hi ? hi : v);
    }

    static long clamp(long v, long lo, long hi) {
	return v < lo ? lo : (v > hi ? hi : v);
    }

    static double clamp(double v, double lo, double hi) {
	return v < lo ? lo : (v > hi ? hi : v);
    }

    /** 10 to the power p. */
    static double pow10(int p) {
	return Math.pow(10.0, p);
    }

    static double log10(double v) {
	return Math.log10(v);
    }

    static int ifloor(double v) { return (int)Math.floor(v); }

    static int iceil(double v) { return (int)Math.ceil(v); }

    /** The exponent of the largest power of ten not above v. */
    static int intLog10(double v) {
	// The 1e-10 nudge keeps an exact power of ten whose log10 comes out a hair under an integer at
	// that exponent, so 1000 gives 3. v must be above 0: log10 of 0 is -infinity, which casts to
	// Integer.MIN_VALUE, and NaN casts to 0.
	return ifloor(log10(v) + 1e-10);
    }

    /**
     * The tolerance of a value kept to the given number of decimals: half
     * of a tenth of its last digit.
     */
    static double calcError(int precision) {
	// For example, precision 2 gives 0.0005.
	return 0.5 * pow10(-precision - 1);
    }

    /** v rounded down to the given number of decimals (negative: tens, hundreds...). */
    static double precFloor(int precision, double v) {
	double f = pow10(precision);
	// The 1e-9 absorbs binary error: 0.29 * 100 is 28.999999999999996, so precFloor(2, 0.29) still
	// gives 0.29.
	return Math.floor(v * f + 1e-9) / f;
    }

    /** v rounded up to the given number of decimals. */
    static double precCeil(int precision, double v) {
	double f = pow10(precision);
	// 1.1 * 100 is 110.00000000000001, so without the 1e-9 precCeil(2, 1.1) would give 1.11.
	return Math.ceil(v * f - 1e-9) / f;
    }

    /** v rounded to the given number of decimals. */
    static double precCorrect(int precision, double v) {
	double f = pow10(precision);
	// rint rounds halves to even, so precision 0 turns 2.5 into 2.
	return Math.rint(v * f) / f;
    }

    /**
     * The number of decimals that suits labels of a range: the decimal
     * place of its first digit, one more when that digit is 1; e.g. 0 for
     * a range of 5, 1 for 1.5, -1 for 50 or 100.
     */
    static int nicePrecision(double range) {
	range = abs(range);
	// A zero range returns here, before log10(0) is taken.
	if (range == 0) return 0;
	int p = -intLog10(range);
	if (range * pow10(p) < 2) p++;
	return p;
    }

    /**
     * v with the given number of decimals; a negative precision rounds to
     * tens, hundreds and so on.
     */
    static String format(double v, int precision) {
	v = precCorrect(precision, v);
	if (v == 0) v = 0;  // no "-0"
	// v is already rounded to the place, so format(1234, -2) gives "1200".
	if (precision <= 0) return Long.toString(Math.round(v));
	// The exact binary value is cut to the scale, so 0.1 at precision 2 prints "0.10". NaN or
	// infinite v throws NumberFormatException here.
	return new java.math.BigDecimal(v).setScale(precision,
		java.math.RoundingMode.HALF_UP).toPlainString();
    }

    /** The label of a power of ten given by its exponent. */
    static String logFormat(int exponent) {
	if (exponent >= 0) return format(pow10(exponent), 0);
	return format(pow10(exponent), -exponent);
    }

    /**
     * Nice spacings for at least the given label spacing: the labels go
     * 1, 2 or 5 times a power of ten apart, but never below one unit of
     * the precision. x holds the tick spacing, y the label spacing.
     */
    static DoubleCoord calcTik(double spacing, int precision) {
	double unit = pow10(-precision);
	// The negated test also replaces NaN with one unit.
	if (!(spacing > unit)) spacing = unit;
	int e = intLog10(spacing);
	double base = pow10(e);
	double m = spacing / base;
	double label;
	double tick;
	// For example, spacing 30 at precision 0 gives base 10 and m 3, so labels go 50 apart and
	// ticks 10. The 1e-9 keeps a ratio just above 1, 2 or 5 in that step.
	if (m <= 1 + 1e-9) {
	    label = base;
	    tick = base / 2;
	}
	else if (m <= 2 + 1e-9) {
	    label = 2 * base;
	    tick = base;
	}
	else if (m <= 5 + 1e-9) {
	    label = 5 * base;
	    tick = base;
	}
	else {
	    label = 10 * base;
	    tick = 5 * base;
	}
	return new DoubleCoord(tick, label);
    }

    /**
     * Converts an angle between the units 1 (degrees), 2 (radians) and 3
     * (grads).
     */
    static double convertAngle(int fromUnit, int toUnit, double angle) {
	if (fromUnit == toUnit) return angle;
	double deg = angle;
	// Any other fromUnit or toUnit is taken as degrees. One grad is 0.9 degrees.
	if (fromUnit == 2) deg = Math.toDegrees(angle);
	else if (fromUnit == 3) deg = angle * 0.9;
	if (toUnit == 2) return Math.toRadians(deg);
	if (toUnit == 3) return deg / 0.9;
	return deg;
    }

    static int distance(int x1, int y1, int x2, int y2) {
	double dx = x2 - x1;
	double dy = y2 - y1;
	// The result is truncated, so (0,0) to (1,1) gives 1.
	return (int)Math.sqrt(dx * dx + dy * dy);
    }

    /** Outcode of x: 1 left of xmin, 2 right of xmax, else 0. */
    static int locateX(double x, double xmin, double xmax) {
	return x < xmin ? 1 : (x > xmax ? 2 : 0);
    }

    /** Outcode of y: 4 below ymin, 8 above ymax, else 0. */
    static int locateY(double y, double ymin, double ymax) {
	return y < ymin ? 4 : (y > ymax ? 8 : 0);
    }

    static int locateXY(double x, double y, double xmin, double xmax,
			double ymin, double ymax) {
	// The bits don't overlap, so 5 means left and below. A point on an edge counts as inside (0).
	return locateX(x, xmin, xmax) | locateY(y, ymin, ymax);
    }

    /** Prints the stack of the calling thread. */
    static void trace() {
	new Throwable().printStackTrace(System.out);
    }
}
