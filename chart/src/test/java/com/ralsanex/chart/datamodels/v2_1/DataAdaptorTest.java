package com.ralsanex.chart.datamodels.v2_1;

import static org.junit.Assert.*;

import org.junit.Test;

public class DataAdaptorTest
{
    @Test
    public void rangeFollowsAnExtremeThatIsOverwritten()
    {
        // The third column is never set, so its 0 counts in the range: once -5 is overwritten, the
        // low is that 0, not 4.
        DataAdaptor data = new DataAdaptor(1, 3);
        data.setValue(4, 0, 0);
        data.setValue(10, 0, 1);
        // the maximum becomes the new minimum
        data.setValue(-5, 0, 1);
        assertEquals(-5.0, data.getRangeLow(), 0.0);
        assertEquals(4.0, data.getRangeHigh(), 0.0);
        // the minimum becomes the new maximum
        data.setValue(12, 0, 1);
        assertEquals(0.0, data.getRangeLow(), 0.0);
        assertEquals(12.0, data.getRangeHigh(), 0.0);
        // a value inside the range moves neither end
        data.setValue(6, 0, 0);
        assertEquals(0.0, data.getRangeLow(), 0.0);
        assertEquals(12.0, data.getRangeHigh(), 0.0);
    }
}
