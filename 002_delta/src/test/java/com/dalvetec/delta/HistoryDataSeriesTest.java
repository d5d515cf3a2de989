package com.dalvetec.delta;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Vector;
import org.junit.Test;

public class HistoryDataSeriesTest
{
    @Test
    public void everyRowKeepsAtMostTheKeptCountOfTheNewestSamples()
    {
        HistoryDataSeries hds = new HistoryDataSeries();
        hds.setSize(2, 3);
        for (int i = 1; i <= 5; i++) {
            hds.update(new double[] {i, 10 * i});
        }
        assertEquals(3, hds.getSeriesSize());
        assertEquals(3, hds.size());
        assertEquals(3, ((Vector) hds.data.elementAt(0)).size());
        assertEquals(Arrays.asList(3.0, 4.0, 5.0), hds.data.elementAt(1));
        assertEquals(Arrays.asList(30.0, 40.0, 50.0), hds.data.elementAt(2));
    }
}
