package jclass.chart;

import java.util.EventListener;

/**
 * Listens to the pick events of a chart.
 */
public interface JCPickListener extends EventListener {

    /**
     * Called on each pick. The event's result is null when nothing was hit.
     */
    public void pick(JCPickEvent e);
}
