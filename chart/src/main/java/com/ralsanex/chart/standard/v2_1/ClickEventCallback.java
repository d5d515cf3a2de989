/*
 * Serializable callback that holds a helper and one element's row and column arrays, and hands
 * them to the helper's click on each call.
 */
package com.ralsanex.chart.standard.v2_1;

import com.ralsanex.chart.core.v2_1.graphics.Callback;

import java.io.Serializable;

class ClickEventCallback implements Callback, Serializable
{
    public ClickEventCallback(ClickEventHelper ceh, int[] row, int[] column)
    {
        ceh_ = ceh;
        // The arrays are kept as given; no copy is made.
        row_ = row;
        column_ = column;
    }


    public void callback ()
    {
        ceh_.click(row_, column_);
    }


    ClickEventHelper ceh_;
    int[] row_, column_;
}
