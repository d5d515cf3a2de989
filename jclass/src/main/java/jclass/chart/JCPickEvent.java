package jclass.chart;

import java.util.EventObject;

/**
 * Sent to pick listeners when the user picks a point of the chart.
 */
public class JCPickEvent extends EventObject
{
    JCDataIndex pickResult;

    /**
     * The chart is the event source. index may be null.
     */
    JCPickEvent (JCChart chart, JCDataIndex index)
    {
        super (chart);
        pickResult = index;
    }

    /**
     * The picked point, or null when nothing was picked.
     */
    public JCDataIndex getPickResult ()
    {
        return pickResult;
    }
}
