package jclass.chart;

import static org.junit.Assert.*;

import java.awt.Color;
import java.io.ByteArrayInputStream;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;

public class DataViewOrderTest
{
    JCChartTest window = new JCChartTest();

    @Rule
    public TestRule eventThread = JCChartTest.onEventThread();

    @After
    public void close()
    {
        window.close();
    }

    // the view last in the array is drawn on top
    @Test
    public void replacedViewsAreDrawnInTheirNewOrder() throws Exception
    {
        JCChart c = JCChartTest.chart(JCChartTest.DATA);
        ChartDataView red = c.getDataView(0);
        ChartDataView blue = c.addDataView(1);
        blue.setDataSource(new InputStreamDataSource(new ByteArrayInputStream(JCChartTest.DATA.getBytes())));
        for (int i = 0; i < 2; i++) {
            red.getSeries(i).getStyle().setLineColor(Color.red);
            blue.getSeries(i).getStyle().setLineColor(Color.blue);
        }
        window.show(c);
        assertTrue(JCChartTest.near(JCChartTest.print(c), JCChartTest.pixel(c, 45, 245), Color.blue));
        c.setDataView(new ChartDataView[] { blue, red });
        c.validate();
        assertTrue(JCChartTest.near(JCChartTest.print(c), JCChartTest.pixel(c, 45, 245), Color.red));
        assertFalse(JCChartTest.near(JCChartTest.print(c), JCChartTest.pixel(c, 45, 245), Color.blue));
    }
}
