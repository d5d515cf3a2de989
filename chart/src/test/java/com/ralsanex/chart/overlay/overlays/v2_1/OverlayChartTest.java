package com.ralsanex.chart.overlay.overlays.v2_1;

import static org.junit.Assert.*;

import com.ralsanex.chart.datamodels.v2_1.DataAdaptor;
import com.ralsanex.chart.overlay.core.v2_1.ScaleConstants;
import com.ralsanex.chart.overlay.overlays.v2_1.charts.OverlayChart;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class OverlayChartTest
{
    static final Color BAR = new Color(255, 200, 0);
    static final Color LINE = new Color(0, 0, 255);
    static final Color PRIMARY = new Color(200, 0, 200);
    static final Color SECONDARY = new Color(0, 160, 160);

    static OverlayChart chart(String name)
    {
        DataAdaptor data = new DataAdaptor(2, 4);
        double[][] values = { { 12, 18, 25, 21 }, { 9, 14, 17, 28 } };
        for (int row = 0; row < 2; row++)
            for (int column = 0; column < 4; column++)
                data.setValue(values[row][column], row, column);
        data.setName(name);
        return new OverlayChart(data);
    }

    static BufferedImage draw(OverlayChart chart)
    {
        chart.setSize(400, 300);
        BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        // setBackground fills nothing by itself; the image stays black until the chart paints over
        // it.
        g.setBackground(Color.white);
        // the first paint lets the chart run the rebuild its setters queued
        chart.getListenerComponent().paint(g);
        chart.getListenerComponent().paint(g);
        return image;
    }

    /** Returns the least and greatest x of the colour's pixels, or null when it is absent. */
    static int[] span(BufferedImage image, Color color, int top, int bottom)
    {
        int[] span = null;
        // Only the low 24 bits are compared, so alpha in getRGB is ignored. Rows top to bottom - 1
        // are searched.
        for (int y = top; y < bottom; y++)
            for (int x = 0; x < image.getWidth(); x++)
                if ((image.getRGB(x, y) & 0xffffff) == (color.getRGB() & 0xffffff))
                    span = span == null ? new int[] { x, x }
                        : new int[] { Math.min(span[0], x), Math.max(span[1], x) };
        return span;
    }

    @Test
    public void barsAndLinesOnTwoScales()
    {
        OverlayChart chart = chart("Sales");
        chart.setPrimaryColor(PRIMARY);
        chart.setSecondaryColor(SECONDARY);
        chart.addScale(ScaleConstants.PRIMARY);
        chart.addScale(ScaleConstants.SECONDARY);
        chart.addBarChart(ScaleConstants.PRIMARY, 0, 9, BAR);
        chart.addLineChart(ScaleConstants.SECONDARY, 1, LINE, false, null);
        // Bar width 9 plus spacing 20 puts the bars 29 pixels apart, so the distance from the left
        // of the first to the right of the last is 3 * 29 + 8 = 95.
        chart.setSpaceWidth(20);
        BufferedImage image = draw(chart);
        int[] bars = span(image, BAR, 0, 300);
        int[] line = span(image, LINE, 0, 300);
        int[] primary = span(image, PRIMARY, 0, 300);
        int[] secondary = span(image, SECONDARY, 0, 300);
        assertNotNull(bars);
        assertNotNull(line);
        // four bars of 9 pixels, 29 pixels apart
        assertEquals(3 * 29 + 8, bars[1] - bars[0]);
        // the primary scale's labels stand left of the bars, the secondary's right of them
        assertTrue(primary[1] < bars[0]);
        assertTrue(secondary[0] > bars[1]);
    }

    @Test
    public void richTextTitle()
    {
        BufferedImage image = draw(chart("Sales <font color=red>by quarter</font>"));
        int[] red = span(image, Color.red, 0, 300);
        assertNotNull(red);
        // Red is only in the top 30 rows, where the title is.
        assertNull(span(image, Color.red, 30, 300));
        // the title font is bold, and bold inside it stays bold
        BufferedImage plain = draw(chart("Sales"));
        BufferedImage bold = draw(chart("<b>Sales</b>"));
        assertNotNull(span(plain, Color.black, 0, 30));
        // Every title pixel matches, so the extra <b> changes nothing.
        for (int y = 0; y < 30; y++)
            for (int x = 0; x < 400; x++)
                assertEquals(plain.getRGB(x, y), bold.getRGB(x, y));
    }

    @Test
    public void noVerticalGridLineWhenTheFirstIsPastTheLastColumn()
    {
        // the default first column line is 4, past the 4 columns here; a grid line with no
        // column would be drawn from (0, 0) to (0, 0) over the canvas outline
        BufferedImage image = draw(chart("Sales"));
        // Pixel (0, 0) matches the outline pixel below it and is not light grey.
        assertEquals(image.getRGB(0, 1), image.getRGB(0, 0));
        assertNotEquals(Color.lightGray.getRGB(), image.getRGB(0, 0));
    }

    @Test
    public void barsOfAFlatSeriesAndBarsBelowTheBaseValueAreDrawn()
    {
        DataAdaptor data = new DataAdaptor(1, 4);
        // All values are equal, so the series has no spread, yet its bars must still appear.
        for (int column = 0; column < 4; column++)
            data.setValue(20, 0, column);
        OverlayChart flat = new OverlayChart(data);
        flat.addScale(ScaleConstants.PRIMARY);
        flat.addBarChart(ScaleConstants.PRIMARY, 0, 9, BAR);
        assertNotNull(span(draw(flat), BAR, 0, 300));

        // every value lies between zero and a base value of 30, so each bar hangs down from 30
        OverlayChart chart = chart("Sales");
        chart.addScale(ScaleConstants.PRIMARY);
        BarChartOverlay bar = new BarChartOverlay(0, 9, BAR, ScaleConstants.PRIMARY);
        bar.setBaseValue(30);
        chart.addOverlay(bar);
        BufferedImage image = draw(chart);
        int pixels = 0;
        // The loops start and stop one pixel in, skipping the canvas outline.
        for (int y = 1; y < 299; y++)
            for (int x = 1; x < 399; x++)
                if ((image.getRGB(x, y) & 0xffffff) == (BAR.getRGB() & 0xffffff))
                    pixels++;
        // inside the canvas outline: four bars 9 pixels wide and many rows high
        assertTrue(pixels > 4 * 9 * 20);
    }
}
