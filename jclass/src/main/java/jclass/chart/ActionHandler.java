/*
 * Base for chart-area actions; subclasses handle start, animate, reanimate and end at x, y points,
 * sharing parent.
 */
package jclass.chart;

abstract class ActionHandler {

    JCChartArea parent = null;

    ActionHandler(JCChartArea p) {
	parent = p;
    }

    abstract void start(int x, int y);
    abstract void animate(int x, int y);
    abstract void reanimate(int x, int y);
    abstract void end(int x, int y);
}
