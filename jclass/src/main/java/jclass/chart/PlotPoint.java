package jclass.chart;

/**
 * One point of a plot in drawing-area pixels; Integer.MAX_VALUE marks a
 * point with no position.
 */
class PlotPoint {
    int px = Integer.MAX_VALUE;
    int py = Integer.MAX_VALUE;
    /** index of the data point */
    int point = -1;
    /** whether a symbol is drawn at the point */
    boolean drawPoint = true;

    /**
     * A new point has no position, no data index (-1) and does draw its symbol.
     */
    PlotPoint() {
    }
}
