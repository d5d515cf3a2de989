/*
 * Makes click callbacks that tie a row and column index pair to one shared ClickEventHelper. The
 * data argument is unused, because the helper sends its own current model.
 */
package com.ralsanex.chart.standard.v2_1;

import com.ralsanex.chart.core.v2_1.ClickCallbackGenerator;
import com.ralsanex.chart.core.v2_1.DataModel;
import com.ralsanex.chart.core.v2_1.graphics.Callback;

class ClickCBGen implements ClickCallbackGenerator
{
    public ClickCBGen(ClickEventHelper ceh)
    {
        ceh_ = ceh;
    }


    public Callback generateCallback (
            DataModel data,
            int[] row,
            int[] column)
    {
        return new ClickEventCallback(ceh_, row, column);
    }


    ClickEventHelper ceh_;

}
