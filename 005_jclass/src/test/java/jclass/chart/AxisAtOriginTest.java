package jclass.chart;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;

public class AxisAtOriginTest
{
    JCChartTest window = new JCChartTest();

    @Rule
    public TestRule eventThread = JCChartTest.onEventThread();

    @After
    public void close()
    {
        window.close();
    }

    // with their placement left automatic, axes whose origins are set
    // cross at those origins
    @Test
    public void axesWithSetOriginsCrossThere() throws Exception
    {
        JCChart c = JCChartTest.chart(JCChartTest.DATA);
        JCAxis x = c.getChartArea().getXAxis(0);
        JCAxis y = c.getChartArea().getYAxis(0);
        x.setOrigin(20);
        y.setOrigin(200);
        window.show(c);
        assertEquals(y.toPixel(200), x.getTop());
        assertEquals(x.toPixel(20), y.getLeft() + y.getWidth());
        x.setPlacement(1);
        c.validate();
        assertEquals(y.toPixel(0), x.getTop());
    }
}
