/*
 * Checks the time label formatter against fixed dates. Percent codes expand into fields of the
 * date, and %% gives a literal percent. Twelve-hour codes show 12 rather than 0 at noon and at
 * midnight. The default format grows coarser as the span grows.
 */
package jclass.chart;

import static org.junit.Assert.*;

import java.util.Date;

import org.junit.Test;

public class JCChartTimeUtilTest
{
    static final Date SAT = new Date(126, 11, 12, 14, 5, 9);   // Saturday 12 Dec 2026, 14:05:09

    @Test
    public void metaCharactersFormatTheDate()
    {
        assertEquals("14:05:09", JCChartTimeUtil.timeLabel("%H:%M:%S", SAT));
        assertEquals("Sat 12 Dec 2026", JCChartTimeUtil.timeLabel("%a %d %b %Y", SAT));
        assertEquals("Saturday, December 26", JCChartTimeUtil.timeLabel("%A, %B %y", SAT));
        assertEquals("12/12 6 7", JCChartTimeUtil.timeLabel("%m/%d %w %u", SAT));
        assertEquals("14[NEWLINE]05 100%", JCChartTimeUtil.timeLabel("%k%n%M 100%%", SAT));
        assertEquals("December/Saturday/2026", JCChartTimeUtil.timeLabel("%D", SAT));
        // %e pads a one-digit day with a leading space.
        assertEquals(" 9", JCChartTimeUtil.timeLabel("%e", new Date(126, 0, 9)));
    }

    @Test
    public void twelveHourFormatsRunFromOneToTwelve()
    {
        assertEquals("02:05pm", JCChartTimeUtil.timeLabel("%I:%M%p", SAT));
        assertEquals("02:05:09pm", JCChartTimeUtil.timeLabel("%r", SAT));
        Date noon = new Date(126, 11, 12, 12, 30, 0);
        assertEquals("12:30pm", JCChartTimeUtil.timeLabel("%I:%M%p", noon));
        Date midnight = new Date(126, 11, 12, 0, 30, 0);
        assertEquals("12:30am", JCChartTimeUtil.timeLabel("%I:%M%p", midnight));
        assertEquals("12:30:00am", JCChartTimeUtil.timeLabel("%r", midnight));
        assertEquals("12", JCChartTimeUtil.timeLabel("%l", noon));
    }

    @Test
    public void defaultFormatFollowsTheSpan()
    {
        // Spans are in milliseconds: one minute keeps seconds, five hours minutes, twenty days
        // month and day, and three years only the year.
        assertEquals("%H:%M:%S", JCChartTimeUtil.getDefaultTimeFormat(60 * 1000L));
        assertEquals("%H:%M", JCChartTimeUtil.getDefaultTimeFormat(5 * 3600 * 1000L));
        assertEquals("%b %d", JCChartTimeUtil.getDefaultTimeFormat(20 * 86400 * 1000L));
        assertEquals("%Y", JCChartTimeUtil.getDefaultTimeFormat(3 * 365 * 86400 * 1000.0));
    }
}
