/*
 * Exercises the chart area's mouse and key actions through synthetic AWT events. Each test shows a
 * chart of JCChartTest.DATA and registers an event trigger that ties a modifier mask to an action
 * number. It then sends presses, drags, releases and key presses and checks axis ranges, label
 * positions, pixel colours or pick results. Points are built in chart coordinates with
 * JCChartTest.pixel and converted to the receiving component's coordinates as each event is made.
 */
package jclass.chart;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;

/**
 * Mouse actions and picking, driven by the mouse and key events a user's
 * hand makes on the shown chart.
 */
public class JCChartAreaActionTest
{
    /**
     * Shows the chart window; close disposes of it after every test.
     */
    JCChartTest window = new JCChartTest();
    JCChart chart;
    JCChartArea a;
    JCAxis x, y;

    @Rule
    public TestRule eventThread = JCChartTest.onEventThread();

    @After
    public void close()
    {
        window.close();
    }

    void show() throws Exception
    {
        chart = window.show(JCChartTest.chart(JCChartTest.DATA));
        a = chart.getChartArea();
        x = a.getXAxis(0);
        y = a.getYAxis(0);
    }

    void trigger(int modifiers, int action)
    {
        // Adds one trigger binding a modifier mask to an action number; each test registers one.
        EventTrigger t = chart.addTrigger();
        t.setModifiers(modifiers);
        t.setAction(action);
    }

    /** A press, drags and release from one data point to another, in chart coordinates. */
    void drag(Component c, int modifiers, Point from, Point to)
    {
        mouse(c, MouseEvent.MOUSE_PRESSED, modifiers, from);
        // Integer midpoint, so the action sees two drag steps before the release.
        Point mid = new Point((from.x + to.x) / 2, (from.y + to.y) / 2);
        mouse(c, MouseEvent.MOUSE_DRAGGED, modifiers, mid);
        mouse(c, MouseEvent.MOUSE_DRAGGED, modifiers, to);
        mouse(c, MouseEvent.MOUSE_RELEASED, modifiers, to);
    }

    static void mouse(Component c, int id, int modifiers, Point p)
    {
        // Subtracting the component's position in its parent turns a chart point into the
        // component's own coordinates, which holds for components placed directly in the chart.
        // Button 1 is always marked down and the click count is 1.
        c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), modifiers | InputEvent.BUTTON1_DOWN_MASK,
                                       p.x - c.getX(), p.y - c.getY(), 1, false));
    }

    void key(int modifiers, char ch)
    {
        // For letters the uppercase character is also the virtual key code. The event goes
        // straight to processKeyEvent, not through focus.
        a.processKeyEvent(new KeyEvent(a, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), modifiers,
                                       Character.toUpperCase(ch), ch));
    }

    static void assertRange(JCAxis a, double min, double max, double error)
    {
        assertEquals(min, a.getMin(), error);
        assertEquals(max, a.getMax(), error);
    }

    @Test
    public void rubberBandZoomsThenResetKeyGivesTheWholeRange() throws Exception
    {
        show();
        trigger(InputEvent.SHIFT_MASK, 1);
        // Dragging from (10, 400) to (30, 100) in data units should leave the axes at 10 to 30 and
        // 100 to 400, within half a unit in x and 5 in y.
        drag(a, InputEvent.SHIFT_DOWN_MASK, JCChartTest.pixel(chart, 10, 400), JCChartTest.pixel(chart, 30, 100));
        assertRange(x, 10, 30, 0.5);
        assertRange(y, 100, 400, 5);
        // the zoomed data point lies in the plot now
        Point p = JCChartTest.pixel(chart, 20, 250);
        // plotRect is in drawing-area coordinates, so the point is shifted by the area's position
        // and its drawing-area offset before the containment check.
        assertTrue(a.plotRect.contains(p.x - a.getX() - a.getDrawingArea().x, p.y - a.getY() - a.getDrawingArea().y));

        // without the trigger's modifiers 'r' is not the reset key
        key(0, 'r');
        assertEquals(30, x.getMax(), 0.5);
        // With shift held, the reset key restores exactly 0 to 50 and 0 to 500.
        key(InputEvent.SHIFT_DOWN_MASK, 'R');
        assertRange(x, 0, 50, 0);
        assertRange(y, 0, 500, 0);
    }

    @Test
    public void zoomedAxesLabelTheValuesTheyStandAt() throws Exception
    {
        show();
        trigger(InputEvent.SHIFT_MASK, 1);
        drag(a, InputEvent.SHIFT_DOWN_MASK, JCChartTest.pixel(chart, 4.08, 354.08),
             JCChartTest.pixel(chart, 34.08, 104.08));
        // off the label grid of either axis
        assertRange(x, 4.08, 34.08, 0.5);
        // Corners at 4.08 and 34.08 in x and 104.08 and 354.08 in y put the ends of both axes
        // between round label values.
        assertRange(y, 104.08, 354.08, 5);
        JCAxis[] axes = { x, y };
        for (int i = 0; i < axes.length; i++) {
            int shown = 0;
            for (int j = 0; j < axes[i].getAnnotations().size(); j++) {
                ChartText t = ((JCValueLabel)axes[i].getAnnotations().elementAt(j)).getChartText();
                if (!t.isShowing) continue;
                // each label stands at the value its text names
                int centre = axes[i].isVertical ? t.getTop() + t.getHeight() / 2 : t.getLeft() + t.getWidth() / 2;
                assertEquals(t.getText(), axes[i].toPixel(Double.parseDouble(t.getText())), centre, 1);
                shown++;
            }
            // Each axis must show at least two labels, so an axis with no labels cannot pass.
            assertTrue(shown >= 2);
        }
    }

    @Test
    public void translateDragsTheRangeAndCancelPutsItBack() throws Exception
    {
        show();
        trigger(InputEvent.CTRL_MASK, 2);
        // dragging left by 20 units of x shows the data to the right
        drag(a, InputEvent.CTRL_DOWN_MASK, JCChartTest.pixel(chart, 30, 250), JCChartTest.pixel(chart, 10, 250));
        // Dragging from x 30 to x 10 shifts the range by 20 units, 0 to 50 becoming 20 to 70. y
        // stays put because both points share y 250.
        assertRange(x, 20, 70, 1.5);
        assertEquals(0, y.getMin(), 0);
        assertFalse(a.inAction);

        double min = x.getMin(), max = x.getMax();
        mouse(a, MouseEvent.MOUSE_PRESSED, InputEvent.CTRL_DOWN_MASK, JCChartTest.pixel(chart, 40, 100));
        mouse(a, MouseEvent.MOUSE_DRAGGED, InputEvent.CTRL_DOWN_MASK, JCChartTest.pixel(chart, 40, 300));
        // The drag from y 100 to y 300 moves the y range down by about 200, for example 0 to 500
        // becoming -200 to 300.
        assertTrue(y.getMin() < -100);
        // Ctrl+c during the drag puts both axes back to where this drag began, so x keeps the
        // range saved after the first drag.
        key(InputEvent.CTRL_DOWN_MASK, 'c');
        assertRange(x, min, max, 0);
        assertRange(y, 0, 500, 0);
        // the release after a cancel changes nothing
        mouse(a, MouseEvent.MOUSE_RELEASED, InputEvent.CTRL_DOWN_MASK, JCChartTest.pixel(chart, 40, 400));
        assertEquals(0, y.getMin(), 0);
    }

    @Test
    public void aSlowTranslateDragOfOnePixelAStepMovesTheRangeAsFar() throws Exception
    {
        show();
        trigger(InputEvent.CTRL_MASK, 2);
        Point from = JCChartTest.pixel(chart, 30, 250), to = JCChartTest.pixel(chart, 10, 250);
        mouse(a, MouseEvent.MOUSE_PRESSED, InputEvent.CTRL_DOWN_MASK, from);
        // One event per pixel, from one pixel past the press to the target. The range must still
        // move the full 20 units within half a unit, so no per-step movement may be lost to
        // rounding.
        for (int px = from.x - 1; px >= to.x; px--) {
            mouse(a, MouseEvent.MOUSE_DRAGGED, InputEvent.CTRL_DOWN_MASK, new Point(px, from.y));
        }
        mouse(a, MouseEvent.MOUSE_RELEASED, InputEvent.CTRL_DOWN_MASK, to);
        assertRange(x, 20, 70, 0.5);
    }

    @Test
    public void fastActionDrawsTheDataOnlyOnceTheActionEnds() throws Exception
    {
        show();
        trigger(InputEvent.CTRL_MASK, 2);
        chart.getDataView(0).getSeries(1).getStyle().setLineColor(java.awt.Color.red);
        a.setFastAction(true);
        Point p = JCChartTest.pixel(chart, 25, 300);
        mouse(a, MouseEvent.MOUSE_PRESSED, InputEvent.CTRL_DOWN_MASK, p);
        mouse(a, MouseEvent.MOUSE_DRAGGED, InputEvent.CTRL_DOWN_MASK, new Point(p.x - 60, p.y));
        // The area's bounds in chart coordinates, the region of the printed chart image where red
        // pixels are counted.
        java.awt.Rectangle plot = new java.awt.Rectangle(a.getX(), a.getY(), a.getWidth(), a.getHeight());
        // Mid-drag with fast action on, the red series draws no red pixels in the area. After the
        // release, more than 20 are expected.
        assertEquals(0, JCChartTest.count(JCChartTest.print(chart), plot, java.awt.Color.red));
        mouse(a, MouseEvent.MOUSE_RELEASED, InputEvent.CTRL_DOWN_MASK, new Point(p.x - 60, p.y));
        assertTrue(JCChartTest.count(JCChartTest.print(chart), plot, java.awt.Color.red) > 20);
    }

    @Test
    public void rotateTurnsADeepChartWithinItsLimits() throws Exception
    {
        show();
        trigger(InputEvent.ALT_MASK, 0);
        chart.getDataView(0).setChartType(JCChart.SCATTER_PLOT);
        a.setDepth(10);
        Point c = new Point(a.getX() + a.getWidth() / 2, a.getY() + a.getHeight() / 2);
        // Dragging a quarter of the plot width left should give a rotation of 45 * 2 / 4 = 22 in
        // integer arithmetic, within 1. 2000 pixels down is far past the limit, so the elevation
        // stops at 45.
        drag(a, InputEvent.ALT_DOWN_MASK, c, new Point(c.x - a.plotRect.width / 4, c.y + 2000));
        assertEquals(45 * 2 / 4, a.getRotation(), 1);
        assertEquals(45, a.getElevation());
    }

    @Test
    public void pickTellsTheListenerTheSeriesAndPoint() throws Exception
    {
        show();
        trigger(0, 4);
        chart.getLegend().setIsShowing(true);
        // One-element array, so the anonymous listener can store the result it is given.
        final JCDataIndex[] picked = { null };
        chart.addPickListener(new JCPickListener() {
            public void pick(JCPickEvent e)
            {
                picked[0] = e.getPickResult();
            }
        });
        Point p = JCChartTest.pixel(chart, 40, 270);
        // Two pixels right of and one above the data point (40, 270), so the pick must accept a
        // press near, not exactly on, the point; it should find series 1, point 4.
        p.translate(2, -1);
        mouse(chart.getChartArea(), MouseEvent.MOUSE_PRESSED, 0, p);
        assertSame(chart.getDataView(0), picked[0].getDataView());
        assertEquals(1, picked[0].getSeriesIndex());
        assertEquals(4, picked[0].getPoint());

        // an entry of the legend picks its series
        JCLegend l = chart.getLegend();
        // Entry rectangles are in the legend's drawing-area coordinates, so the press adds the
        // legend's position and drawing-area offset and lands 3 pixels inside the first entry.
        // That picks series 0 with point -1.
        java.awt.Rectangle entry = l.layoutEntries(l.entries())[0];
        mouse(l, MouseEvent.MOUSE_PRESSED, 0, new Point(l.getX() + l.getDrawingArea().x + entry.x + 3,
                                                        l.getY() + l.getDrawingArea().y + entry.y + 3));
        assertEquals(0, picked[0].getSeriesIndex());
        assertEquals(-1, picked[0].getPoint());
    }
}
