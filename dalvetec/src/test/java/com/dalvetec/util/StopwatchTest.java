/*
 * Checks the lap and total readings of the static Stopwatch around sleeps, allowing 10
 * milliseconds of slack under each 60 millisecond sleep.
 */
package com.dalvetec.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class StopwatchTest
{
    @Test
    public void lapRestartsWhileRunningAndNotAfterStop() throws Exception
    {
        Stopwatch.resetAndStart();
        Thread.sleep(60);
        long firstLap = Stopwatch.getLapTime();
        assertTrue(firstLap >= 50);
        // reading the lap restarted it
        assertTrue(Stopwatch.getLapTime() < firstLap);
        Thread.sleep(60);
        Stopwatch.stop();
        long lap = Stopwatch.getLapTime();
        long total = Stopwatch.getTotalTime();
        assertTrue(lap >= 50);
        assertTrue(total >= firstLap + lap);
        Thread.sleep(30);
        // stopped: neither reading moves any more
        assertEquals(lap, Stopwatch.getLapTime());
        assertEquals(total, Stopwatch.getTotalTime());
    }
}
