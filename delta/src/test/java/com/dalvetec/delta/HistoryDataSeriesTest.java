/*
 * Feeds a two-row HistoryDataSeries the samples {i, 10i} and checks that each row keeps only its
 * newest three. It then windows the series through TrafficData.
 */
package com.dalvetec.delta;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Vector;
import org.junit.Test;

public class HistoryDataSeriesTest
{
    static HistoryDataSeries history(int samples)
    {
        HistoryDataSeries hds = new HistoryDataSeries();
        hds.setSize(2, 3);
        for (int i = 1; i <= samples; i++) {
            hds.update(new double[] {i, 10 * i});
        }
        return hds;
    }

    @Test
    public void everyRowKeepsAtMostTheKeptCountOfTheNewestSamples()
    {
        HistoryDataSeries hds = history(5);
        assertEquals(3, hds.getSeriesSize());
        assertEquals(3, hds.size());
        assertEquals(3, ((Vector) hds.data.elementAt(0)).size());
        // Of samples 1 to 5, only 3, 4 and 5 remain. Element 0 of data is a third vector of the
        // same size.
        assertEquals(Arrays.asList(3.0, 4.0, 5.0), hds.data.elementAt(1));
        assertEquals(Arrays.asList(30.0, 40.0, 50.0), hds.data.elementAt(2));
    }

    @Test
    public void trafficDataHoldsTheWindowOfEveryRowFromThePage()
    {
        HistoryDataSeries hds = history(3);
        TrafficData td = new TrafficData(hds, 2, 1);
        assertEquals(3, td.getNumRows());
        // With these arguments each row is cut to its last two items, indices 1 and 2 of three, so
        // item 2 of a row is past the window and null.
        assertEquals(((Vector) hds.data.elementAt(0)).subList(1, 3), td.getRow(0));
        assertEquals(Arrays.asList(2.0, 3.0), td.getRow(1));
        assertEquals(Arrays.asList(20.0, 30.0), td.getRow(2));
        assertNull(td.getDataItem(1, 2));
    }
}
