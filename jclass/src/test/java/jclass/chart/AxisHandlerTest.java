/*
 * Builds an axis on a fresh JCChartArea with a square plot and given data limits, runs calcParams,
 * and checks the range, label spacing, precision, origin and pixel transform it produces for
 * linear, time-annotated, user-bounded and logarithmic axes.
 */
package jclass.chart;

import static org.junit.Assert.*;

import java.awt.Rectangle;
import java.awt.Window;

import org.junit.After;
import org.junit.Test;

/**
 * Range, spacing and precision that the axis handlers work out from the data.
 */
public class AxisHandlerTest
{
    /**
     * Disposes every open window after each test, so windows opened during one case do not carry
     * into the next.
     */
    @After
    public void closeErrorDialogs()
    {
        Window[] w = Window.getWindows();
        for (int i = 0; i < w.length; i++) w[i].dispose();
    }

    /** An axis over the data min..max along a plot of the given length. */
    static JCAxis axis(boolean vertical, double min, double max, int length)
    {
        JCChartArea area = new JCChartArea();
        // A square plot gives either axis the same length in pixels.
        area.plotRect = new Rectangle(0, 0, length, length);
        JCAxis a = vertical ? area.getYAxis(0) : area.getXAxis(0);
        a.dataLimits = new MinMax();
        a.dataLimits.setMinMax(new double[] { min, max }, Double.MAX_VALUE);
        return a;
    }

    /**
     * calcParams has to run before the range, spacing and precision are read.
     */
    static JCAxis calc(JCAxis a)
    {
        a.calcParams();
        return a;
    }

    static void assertRange(JCAxis a, double min, double max, double numSpacing, int precision)
    {
        assertEquals(min, a.getMin(), 1e-9);
        assertEquals(max, a.getMax(), 1e-9);
        assertEquals(numSpacing, a.getNumSpacing(), 1e-9);
        assertEquals(precision, a.getPrecision());
    }

    @Test
    public void linearRangesSnapToNiceSpacings()
    {
        // 3..47 on 400 pixels gets spacing 10, so the bounds round out to 0 and 50 with ticks
        // every 5; precision is −1 for spacing 10 and 1 for spacing 0.1.
        JCAxis a = calc(axis(false, 3, 47, 400));
        assertRange(a, 0, 50, 10, -1);
        assertEquals(5, a.getTickSpacing(), 1e-9);
        assertEquals(0, a.getOrigin(), 0);

        // 0.2 and 0.9 are already multiples of 0.1 and are kept; with 0 outside the range the
        // origin is expected at the minimum.
        a = calc(axis(false, 0.2, 0.9, 400));
        assertRange(a, 0.2, 0.9, 0.1, 1);
        assertEquals(0.2, a.getOrigin(), 1e-9);

        a = calc(axis(true, -30, 70, 300));
        assertRange(a, -30, 70, 10, -1);
        assertEquals(0, a.getOrigin(), 0);
    }

    @Test
    public void shortAxesGetWiderSpacingAndEqualDataARange()
    {
        // The same data on 60 pixels gets spacing 50, so −30 rounds down to −50 and 70 up to 100.
        JCAxis a = calc(axis(true, -30, 70, 60));
        assertRange(a, -50, 100, 50, -1);

        // Equal limits are still expected to give a non-empty range that contains 5.
        a = calc(axis(true, 5, 5, 300));
        assertTrue(a.getMin() <= 5 && a.getMax() > 5);
    }

    @Test
    public void userBoundsAndTimeAxesKeepTheirRange()
    {
        // Bounds set by the user are kept exactly, and the precision comes out as 0.
        JCAxis a = axis(true, 0, 100, 300);
        a.setMin(10);
        a.setMax(20);
        calc(a);
        assertEquals(10, a.getMin(), 0);
        assertEquals(20, a.getMax(), 0);
        assertEquals(0, a.getPrecision());

        a = axis(false, 3.5, 61, 400);
        // Annotation method 2 keeps the data limits 3.5 and 61 without rounding them out.
        a.setAnnotationMethod(2);
        calc(a);
        assertEquals(3.5, a.getMin(), 0);
        assertEquals(61, a.getMax(), 0);

        a = axis(true, 0, 100, 300);
        // A minimum above the maximum keeps the minimum and moves the maximum above it.
        a.setMin(50);
        a.setMax(20);
        calc(a);
        assertEquals(50, a.getMin(), 0);
        assertTrue(a.getMax() > 50);
    }

    @Test
    public void transformationMapsTheRangeOntoThePlot()
    {
        JCAxis x = calc(axis(false, 0, 100, 400));
        // The transform is worked out after calcParams; 0..100 maps linearly onto 0..400, so pixel
        // 200 is data 50.
        x.handler.calcTransformation();
        assertEquals(0, x.toPixel(0));
        assertEquals(400, x.toPixel(100));
        assertEquals(50, x.toData(200), 1e-9);

        JCAxis y = calc(axis(true, 0, 100, 300));
        // The vertical axis is given its own 300-pixel height, and pixels grow downward, so 0 maps
        // to 300 and 100 to 0.
        y.reshape(0, 0, 30, 300);
        y.handler.calcTransformation();
        assertEquals(300, y.toPixel(0));
        assertEquals(0, y.toPixel(100));
        y.isReversed = true;
        // The transform has to be worked out again after isReversed changes, and then 0 maps to
        // pixel 0.
        y.handler.calcTransformation();
        assertEquals(0, y.toPixel(0));
    }

    @Test
    public void logRangesSpanWholeDecades()
    {
        // 3..4000 is expected to round out to whole decades, 10^0 to 10^4, with one label per
        // decade.
        JCAxis a = axis(true, 3, 4000, 300);
        a.setIsLogarithmic(true);
        calc(a);
        assertEquals(1, a.getMin(), 0);
        assertEquals(10000, a.getMax(), 0);
        assertEquals(1, a.logIncrement);
        // The test expects exponent −2 to be formatted as 0.01.
        assertEquals("0.01", a.handler.format(-2, 0));

        // 3..4,000,000 on only 40 pixels is expected to get an increment above one decade.
        a = axis(true, 3, 4000000, 40);
        a.setIsLogarithmic(true);
        calc(a);
        assertTrue(a.logIncrement > 1);
    }

    @Test
    public void logAxisGivesNonPositiveBoundsBack()
    {
        // A non-positive minimum can't be used on a log axis; the test expects the bound to go
        // back to its default and the range to start at 1.
        JCAxis a = axis(true, 3, 4000, 300);
        a.setIsLogarithmic(true);
        a.setMin(-5);
        calc(a);
        assertTrue(a.min.isDefault);
        assertEquals(1, a.getMin(), 0);
    }
}
