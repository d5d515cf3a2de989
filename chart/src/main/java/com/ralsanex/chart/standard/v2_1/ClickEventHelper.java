/*
 * Fans chart clicks out to registered ChartClickListeners as ChartClickEvents that carry the chart
 * and the data model set by the latest setData.
 */
package com.ralsanex.chart.standard.v2_1;

import com.ralsanex.chart.core.v2_1.DataModel;
import com.ralsanex.chart.standard.v2_1.events.ChartClickEvent;
import com.ralsanex.chart.standard.v2_1.events.ChartClickListener;

import java.io.Serializable;
import java.util.Vector;

class ClickEventHelper implements Serializable
{
    public ClickEventHelper (Chart chart, DataModel data)
    {
        chart_ = chart;
        data_ = data;

        listeners_ = new Vector();

    }

    public void setData (DataModel data)
    {
        data_ = data;
    }

    public void click (int[] row, int[] column)
    {
        // An unsynchronized size check that skips building an event when nobody listens.
        if (listeners_.size() == 0)
            return; // bail early if no listeners

        Vector to_call;
        synchronized (this)
        {
            // Listeners iterate over a snapshot, so adding or removing a listener inside
            // chartClick does not disturb this loop.
            to_call = (Vector) listeners_.clone();
        }

        // All listeners receive this one event object.
        ChartClickEvent cce = new ChartClickEvent(chart_, data_, row, column);

        for (int i = 0; i < to_call.size(); i++)
        {
            ((ChartClickListener) to_call.elementAt(i)).chartClick(cce);
        }
    }

    public void addChartClickListener (ChartClickListener listener)
    {
        listeners_.addElement(listener);
    }

    public void removeChartClickListener (ChartClickListener listener)
    {
        listeners_.removeElement(listener);
    }

    Chart chart_;
    DataModel data_;
    Vector listeners_;
}
