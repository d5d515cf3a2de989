package jclass.chart;

import static org.junit.Assert.*;

import java.util.Date;
import org.junit.Test;

public class JCChartTimeUtilTest
{
    @Test
    public void twelveHourFormatsShowTwelveAtNoonAndMidnight()
    {
        String format = "%I|%l|%R|%T|%r";
        assertEquals("12|12|12: 5|12: 5: 9|12:05:09pm", JCChartTimeUtil.timeLabel(format, new Date(105, 2, 4, 12, 5, 9)));
        assertEquals("12|12|12: 5|12: 5: 9|12:05:09am", JCChartTimeUtil.timeLabel(format, new Date(105, 2, 4, 0, 5, 9)));
        assertEquals("01| 1| 1: 5| 1: 5: 9|01:05:09pm", JCChartTimeUtil.timeLabel(format, new Date(105, 2, 4, 13, 5, 9)));
    }

    @Test
    public void monthWeekdayYearShowsTheYearWithCentury()
    {
        assertEquals("March/Friday/2005", JCChartTimeUtil.timeLabel("%D", new Date(105, 2, 4)));
    }
}
