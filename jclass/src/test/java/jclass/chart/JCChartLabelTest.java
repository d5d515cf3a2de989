/*
 * Checks chart labels. A free label stays at its set left and top, an attached label centres
 * itself above its data point and follows it through a zoom, and dwell labels show only while the
 * pointer rests on their point. move dispatches mouse moves to the chart area in its own
 * coordinates. The delayed label is polled every 20 ms, up to 100 times.
 */
package jclass.chart;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;

public class JCChartLabelTest
{
    JCChartTest window = new JCChartTest();

    @Rule
    public TestRule eventThread = JCChartTest.onEventThread();

    @After
    public void close()
    {
        window.close();
    }

    @Test
    public void labelsStandAtTheirPlaceAndAbovePointsAsTheChartChanges() throws Exception
    {
        JCChart c = window.show(JCChartTest.chart(JCChartTest.DATA));
        JCChartLabel free = new JCChartLabel("Peak hours", null, false);
        free.setLeft(20);
        free.setTop(30);
        c.addChartLabel(free);
        // Attached to point 4 of series 1, which lies at x 40, y 270 in the shared data.
        JCChartLabel attached = new JCChartLabel("Fri: 270", new JCDataIndex(4, c.getDataView(0).getSeries(1)), false);
        c.addChartLabel(attached);
        c.validate();
        assertEquals(new Point(20, 30), free.getLocation());
        Rectangle r = attached.getBounds();
        Point p = JCChartTest.pixel(c, 40, 270);
        // Centred on the point within one pixel, with its bottom OFFSET pixels above the point.
        assertEquals(p.x, r.x + r.width / 2, 1);
        assertEquals(p.y - JCChartLabel.OFFSET, r.y + r.height);
        assertTrue(r.width > attached.getFontMetrics(attached.getFont()).stringWidth("Fri: 270"));
        BufferedImage img = JCChartTest.print(c);
        assertTrue(JCChartTest.count(img, r, Color.black) > 10);
        assertTrue(JCChartTest.count(img, free.getBounds(), Color.black) > 10);

        // the label follows its point when the axis is zoomed
        c.zoom(20, 45, c.getChartArea().getXAxis(0), true);
        assertEquals(JCChartTest.pixel(c, 40, 270).x, attached.getX() + attached.getWidth() / 2, 1);
    }

    @Test
    public void dwellLabelShowsWhileThePointerRestsOnItsPoint() throws Exception
    {
        JCChart c = window.show(JCChartTest.chart(JCChartTest.DATA));
        JCChartLabel now = new JCChartLabel("at once", new JCDataIndex(2, c.getDataView(0).getSeries(0)), true);
        JCChartLabel later = new JCChartLabel("later", new JCDataIndex(4, c.getDataView(0).getSeries(1)), true);
        // Only this label has a dwell delay; the other one appears as soon as the pointer reaches
        // its point.
        later.setDwellDelay(100);
        c.addChartLabel(now);
        c.addChartLabel(later);
        c.validate();
        assertFalse(now.isVisible());
        assertFalse(later.isVisible());
        JCChartArea a = c.getChartArea();
        // On point 2 of series 0 the first label shows at once; moving to x 30 leaves the point
        // and hides it.
        move(a, JCChartTest.pixel(c, 20, 250));
        assertTrue(now.isVisible());
        move(a, JCChartTest.pixel(c, 30, 250));
        assertFalse(now.isVisible());

        Point p = JCChartTest.pixel(c, 40, 270);
        // A pointer a couple of pixels off still counts as resting on the point, but the label
        // appears only after its delay.
        move(a, new Point(p.x + 2, p.y + 1));
        assertFalse(later.isVisible());
        for (int i = 0; i < 100 && !later.isVisible(); i++)
            Thread.sleep(20);
        assertTrue(later.isVisible());
        assertFalse(now.isVisible());
    }

    static void move(JCChartArea a, Point p)
    {
        a.dispatchEvent(new MouseEvent(a, MouseEvent.MOUSE_MOVED, System.currentTimeMillis(), 0,
                                       p.x - a.getX(), p.y - a.getY(), 0, false));
    }
}
