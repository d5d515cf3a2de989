package jclass.chart;

import java.util.EventListener;

/**
 * Listens to a chart: changeChart is called after the user changed an
 * axis (zoom, scale, translate), paintChart after each paint.
 */
public interface JCChartListener extends EventListener {

    public void changeChart(JCChartEvent e);

    /**
     * Called after every paint. JCChartLabel recalculates its place here.
     */
    public void paintChart(JCChart chart);
}
