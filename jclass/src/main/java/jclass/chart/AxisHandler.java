package jclass.chart;

import java.awt.Dimension;
import java.awt.Graphics;

import jclass.bwt.JCSerializable;

/**
 * Maps the data values of one axis to pixels and back, and works out the
 * axis' range and spacing. LinearAxisHandler and LogAxisHandler fill in
 * the mapping.
 */
abstract class AxisHandler implements JCSerializable {

    JCAxis parent = null;
    /** pixel = value * scale + shift (of the log of the value on a log axis) */
    double scale = 1;
    double shift = 0;

    AxisHandler(JCAxis parent) {
	this.parent = parent;
    }

    abstract double toData(int x);

    abstract int toPixel(double v);

    abstract void calcParams();

    abstract void calcTransformation();

    abstract String format(double v, int precision);

    abstract double range();

    abstract void translate(double v);

    /**
     * A default precision is 0.
     */
    void calcPrecision() {
	// A precision set by the user is kept as it is.
	if (parent.precision.isDefault) parent.precision.value = 0;
    }

    /**
     * A user minimum not below a user maximum gives the maximum back to
     * the chart.
     * @return whether a bound was changed
     */
    boolean fixBounds() {
	// Equal bounds count as bad too, and only when both were set by the user.
	if (!parent.min.isDefault && !parent.max.isDefault &&
	    parent.min.value >= parent.max.value) {
	    ErrorDialog.raise("Axis min must be below max." + "[NEWLINE]" +
			      "Setting MaxIsDefault to true.");
	    parent.max.isDefault = true;
	    return true;
	}
	return false;
    }

    /**
     * One tick at each shown annotation.
     */
    void drawTicks(Graphics g) {
	int linePos = parent.linePosition();
	AnnotationHandler a = parent.annotation;
	for (int i = 0; i < a.valueLabels.size(); i++) {
	    JCValueLabel vl = (JCValueLabel)a.valueLabels.elementAt(i);
	    // Hidden labels and values outside min..max, which are inclusive, get no tick.
	    if (!vl.label.isShowing ||
		vl.value < parent.min.value || vl.value > parent.max.value)
		continue;
	    drawTick(g, linePos, parent.toPixel(vl.value));
	}
    }

    /**
     * One tick across the axis line at linePos, at pos along the axis.
     */
    void drawTick(Graphics g, int linePos, int pos) {
	// Integer half: a length of 5 gives 2, so the line runs from linePos-2 to linePos+2.
	int half = parent.tickLength / 2;
	if (parent.isVertical)
	    g.drawLine(linePos - half, pos, linePos + half, pos);
	else
	    g.drawLine(pos, linePos - half, pos, linePos + half);
    }

    /**
     * Grows d to the size of the annotation of value as shown on the axis.
     */
    void getAnnoExtent(Dimension d, double value, int precision) {
	ChartText t = new ChartText(parent.chartArea, format(value, precision), false);
	t.updateParent = false;
	t.setFont(parent.getFont());
	// Font and rotation are set before recalc, so the size measured is that of the rotated text.
	t.setRotation(parent.annotationRotation);
	t.recalc();
	// Keeps the largest size across calls, so d holds the widest and tallest annotation.
	d.width = Math.max(d.width, t.getWidth());
	d.height = Math.max(d.height, t.getHeight());
    }
}
