/*
 * Builds a JCChart from applet parameters and checks the data, titles, legend, axes, series style
 * and trigger that result. A dynamic proxy implements both AppletStub and AppletContext:
 * getParameter reads params, the document and code base are the page URL, getAppletContext returns
 * the proxy itself, and each showDocument call appends its URL to shown. The applet goes into a
 * frame held by the window helper. The test then prints the chart and drives the header's link
 * with mouse events.
 */
package jclass.chart;

import static org.junit.Assert.*;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;

import jclass.util.JCString;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;

/**
 * A chart built from an applet's parameters, in a small applet host doing
 * the browser's part.
 */
public class JCChartAppletTest
{
    Hashtable params = new Hashtable();
    Vector shown = new Vector();

    /** The browser's part: the page's parameters, and showing documents. */
    Object browser() throws Exception
    {
        // The base that the header's relative HREF resolves against.
        final URL page = new URL("http://localhost/charts/unit7.html");
        return Proxy.newProxyInstance(getClass().getClassLoader(),
                                      new Class[] { AppletStub.class, AppletContext.class },
                                      new InvocationHandler() {
            public Object invoke(Object proxy, Method m, Object[] args)
            {
                String n = m.getName();
                if (n.equals("getParameter")) return params.get(args[0]);
                if (n.equals("getDocumentBase") || n.equals("getCodeBase")) return page;
                if (n.equals("getAppletContext")) return proxy;
                if (n.equals("isActive")) return Boolean.TRUE;
                if (n.equals("showDocument")) shown.addElement(args[0]);
                // Every other method, including showDocument, returns null.
                return null;
            }
        });
    }

    JCChartTest window = new JCChartTest();

    @Rule
    public TestRule eventThread = JCChartTest.onEventThread();

    @After
    public void close()
    {
        window.close();
    }

    @Test
    public void parametersGiveTheDataTitlesAxesSeriesAndTriggers() throws Exception
    {
        params.put("chart.data", JCChartTest.DATA);
        params.put("header.text", "Unit 7 [HREF=unit7-help.html]help[/HREF]");
        params.put("header.isShowing", "true");
        params.put("footer.text", "sampled every 10 s");
        params.put("footer.isShowing", "true");
        params.put("legend.isShowing", "true");
        params.put("legend.anchor", "south");
        params.put("xaxis.min", "10");
        params.put("yaxis.title.text", "Packets");
        params.put("data.series2.label", "Out");
        params.put("data.series2.line.color", "red");
        params.put("zoomTrigger", "SHIFT");
        Applet applet = new Applet();
        // The stub goes in before the chart is built, because the chart's constructor takes the
        // applet and reads the parameters through it.
        applet.setStub((AppletStub)browser());

        JCChart c = new JCChart(applet, "chart");
        applet.setLayout(new java.awt.BorderLayout());
        applet.add(c);
        // The frame is stored in window.frame, whose cursor the link checks read.
        window.frame = new Frame();
        window.frame.add(applet);
        window.frame.setSize(500, 400);
        window.frame.setVisible(true);
        window.frame.validate();

        ChartDataView v = c.getDataView(0);
        assertEquals(2, v.getNumSeries());
        assertEquals(270, v.getSeries(1).getY(4), 0);
        assertEquals("Out", v.getSeries(1).getLabel());
        assertEquals(Color.red, v.getSeries(1).getStyle().getLineColor());
        assertEquals("sampled every 10 s", c.getFooter().getText());
        // The anchor name south comes back as the int 32, and the SHIFT trigger below comes back
        // as modifiers 1 and action 1.
        assertEquals(32, c.getLegend().getAnchor());
        assertEquals(10, c.getChartArea().getXAxis(0).getMin(), 0);
        assertEquals("Packets", c.getChartArea().getYAxis(0).getTitle().getText());
        assertTrue(c.getChartArea().getYAxis(0).getTitle().getIsShowing());
        assertEquals(1, c.getTrigger(0).modifiers);
        assertEquals(1, c.getTrigger(0).action);
        BufferedImage img = JCChartTest.print(c);
        assertTrue(JCChartTest.near(img, JCChartTest.pixel(c, 40, 270), Color.red));
        assertTrue(JCChartTest.count(img, c.getHeader().getBounds(), Color.black) > 10);
        // Anchored south, the legend sits below the chart area.
        assertTrue(c.getLegend().getY() > c.getChartArea().getY() + c.getChartArea().getHeight());

        // the pointer over the header's link, then a click, shows the linked page
        JCTitle h = c.getHeader();
        // w is the width of the whole header text, so 5 pixels in from its right end and 5 down
        // from its top lies on the linked word. Header position, drawing area and label offsets
        // turn that into chart coordinates.
        JCString text = (JCString)h.getLabel().getRealContents();
        int w = text.getWidth(h, h.getFont());
        Point link = new Point(h.getX() + h.getDrawingArea().x + h.getLabel().getLeft() + w - 5,
                               h.getY() + h.getDrawingArea().y + h.getLabel().getTop() + 5);
        mouse(h, MouseEvent.MOUSE_MOVED, link);
        assertEquals(Cursor.HAND_CURSOR, window.frame.getCursor().getType());
        mouse(h, MouseEvent.MOUSE_PRESSED, link);
        mouse(h, MouseEvent.MOUSE_RELEASED, link);
        // The relative HREF is resolved against the page URL.
        assertEquals("[http://localhost/charts/unit7-help.html]", shown.toString());
        // A point 10 pixels into the text lies before the link, so releasing there shows nothing
        // and the cursor returns to default.
        mouse(h, MouseEvent.MOUSE_MOVED, new Point(link.x - w + 10, link.y));
        mouse(h, MouseEvent.MOUSE_RELEASED, new Point(link.x - w + 10, link.y));
        assertEquals(Cursor.DEFAULT_CURSOR, window.frame.getCursor().getType());
        assertEquals(1, shown.size());
    }

    static void mouse(java.awt.Component c, int id, Point p)
    {
        // p is in the parent's coordinates, and subtracting c's location makes the event local to
        // c.
        c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), 0, p.x - c.getX(), p.y - c.getY(), 1, false));
    }
}
