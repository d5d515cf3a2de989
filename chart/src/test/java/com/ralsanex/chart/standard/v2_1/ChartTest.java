/*
 * Draws Charts into 400 by 300 images and counts the pixels of the two row colours to show that
 * each view mode draws the data. It then finds a bar by its colour and clicks it to check the
 * click event. The helpers share one 2 by 4 data set whose values run from 9 to 28.
 */
package com.ralsanex.chart.standard.v2_1;

import static org.junit.Assert.*;

import com.ralsanex.chart.core.v2_1.ChartBuilder;
import com.ralsanex.chart.datamodels.v2_1.DataAdaptor;
import com.ralsanex.chart.standard.v2_1.events.ChartClickEvent;
import com.ralsanex.chart.standard.v2_1.events.ChartClickListener;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class ChartTest
{
    static final Color ROW0 = new Color(200, 0, 200);
    static final Color ROW1 = new Color(0, 160, 160);

    static DataAdaptor data()
    {
        DataAdaptor data = new DataAdaptor(2, 4);
        double[][] values = { { 12, 18, 25, 21 }, { 9, 14, 17, 28 } };
        for (int row = 0; row < 2; row++)
            for (int column = 0; column < 4; column++)
                data.setValue(values[row][column], row, column);
        return data;
    }

    static Chart chart(ChartBuilder builder, int viewMode, DataAdaptor data)
    {
        Chart chart = new Chart(builder, viewMode, data);
        chart.setRowColor(0, ROW0);
        chart.setRowColor(1, ROW1);
        chart.setSize(400, 300);
        chart.disableBuffering();
        return chart;
    }

    static BufferedImage draw(Chart chart)
    {
        BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
        chart.paint(image.getGraphics());
        return image;
    }

    /**
     * Only the low 24 bits, the RGB part, are compared, so the alpha byte from getRGB never spoils
     * a match.
     */
    static int count(BufferedImage image, Color color)
    {
        int n = 0;
        for (int y = 0; y < image.getHeight(); y++)
            for (int x = 0; x < image.getWidth(); x++)
                if ((image.getRGB(x, y) & 0xffffff) == (color.getRGB() & 0xffffff))
                    n++;
        return n;
    }

    @Test
    public void eachViewModeDrawsTheRowColours()
    {
        ChartBuilder[] builders = { new LineChart(), new MultiColumnBarChart(), new MultiRowBarChart() };
        int[] modes = { Chart.VIEW_MODE_2D, Chart.VIEW_MODE_2PT5D, Chart.VIEW_MODE_3D };
        // Builder and mode are paired by index, so each builder is drawn in one mode only.
        for (int i = 0; i < 3; i++)
        {
            Chart chart = chart(builders[i], modes[i], data());
            assertEquals(modes[i], chart.getViewMode());
            BufferedImage image = draw(chart);
            // the legend boxes alone take less than 200 pixels of each colour
            assertTrue("mode " + modes[i], count(image, ROW0) > 300);
            assertTrue("mode " + modes[i], count(image, ROW1) > 300);
        }
    }

    @Test
    public void clickOnABarReportsItsRowColumnAndValue()
    {
        DataAdaptor data = data();
        Chart chart = chart(new MultiColumnBarChart(), Chart.VIEW_MODE_2D, data);
        // With no legend, the only pixels in a row colour belong to the chart itself.
        chart.setLegendShown(false);
        BufferedImage image = draw(chart);
        // the leftmost pixel in the second row's colour lies on its first bar
        int hitX = -1, hitY = -1;
        // x is the outer loop, so the first match lies in the leftmost column that holds the
        // colour. Moving 2 pixels right puts the click inside that bar instead of on its edge.
        for (int x = 0; x < 400 && hitX < 0; x++)
            for (int y = 0; y < 300 && hitX < 0; y++)
                if ((image.getRGB(x, y) & 0xffffff) == (ROW1.getRGB() & 0xffffff))
                {
                    hitX = x + 2;
                    hitY = y;
                }
        // A one-element array lets the anonymous listener store the event, since it can only
        // capture final locals.
        final ChartClickEvent[] clicked = new ChartClickEvent[1];
        chart.addChartClickListener(new ChartClickListener() {
            public void chartClick(ChartClickEvent e) { clicked[0] = e; }
        });
        chart.dispatchEvent(new MouseEvent(chart, MouseEvent.MOUSE_CLICKED, 0, 0, hitX, hitY, 1, false,
                                           MouseEvent.BUTTON1));
        assertNotNull(clicked[0]);
        assertEquals(1, clicked[0].getValueCount());
        // Row 1, column 0 holds 9, the first value of the second row.
        assertEquals(1, clicked[0].getRow(0));
        assertEquals(0, clicked[0].getColumn(0));
        assertEquals(9.0, clicked[0].getValue(0), 0.0);
        // The event carries the very DataAdaptor that was given to the chart.
        assertSame(data, clicked[0].getDataModel());
    }
}
