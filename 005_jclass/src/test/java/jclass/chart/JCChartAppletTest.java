package jclass.chart;

import static org.junit.Assert.*;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import jclass.util.JCString;
import org.junit.After;
import org.junit.Test;

/**
 * A chart built from an applet's parameters, in a small applet host doing
 * the browser's part.
 */
public class JCChartAppletTest
{
    /** The browser: the page's parameters, and the documents shown. */
    static class Browser implements AppletStub, AppletContext
    {
        Hashtable params = new Hashtable();
        Vector shown = new Vector();
        URL page;

        Browser() throws Exception { page = new URL("http://localhost/charts/unit7.html"); }
        public boolean isActive() { return true; }
        public URL getDocumentBase() { return page; }
        public URL getCodeBase() { return page; }
        public String getParameter(String name) { return (String)params.get(name); }
        public AppletContext getAppletContext() { return this; }
        public void appletResize(int width, int height) { }
        public AudioClip getAudioClip(URL url) { return null; }
        public Image getImage(URL url) { return null; }
        public Applet getApplet(String name) { return null; }
        public Enumeration getApplets() { return new Vector().elements(); }
        public void showDocument(URL url) { shown.addElement(url); }
        public void showDocument(URL url, String target) { shown.addElement(url); }
        public void showStatus(String status) { }
        public void setStream(String key, InputStream stream) { }
        public InputStream getStream(String key) { return null; }
        public Iterator getStreamKeys() { return null; }
    }

    JCChartTest window = new JCChartTest();

    @After
    public void close()
    {
        window.close();
    }

    @Test
    public void parametersGiveTheDataTitlesAxesSeriesAndTriggers() throws Exception
    {
        Browser browser = new Browser();
        browser.params.put("chart.data", JCChartTest.DATA);
        browser.params.put("header.text", "Unit 7 [HREF=unit7-help.html]help[/HREF]");
        browser.params.put("header.isShowing", "true");
        browser.params.put("footer.text", "sampled every 10 s");
        browser.params.put("footer.isShowing", "true");
        browser.params.put("legend.isShowing", "true");
        browser.params.put("legend.anchor", "south");
        browser.params.put("xaxis.min", "10");
        browser.params.put("yaxis.title.text", "Packets");
        browser.params.put("data.series2.label", "Out");
        browser.params.put("data.series2.line.color", "red");
        browser.params.put("zoomTrigger", "SHIFT");
        Applet applet = new Applet();
        applet.setStub(browser);

        JCChart c = new JCChart(applet, "chart");
        applet.setLayout(new java.awt.BorderLayout());
        applet.add(c);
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
        assertEquals(32, c.getLegend().getAnchor());
        assertEquals(10, c.getChartArea().getXAxis(0).getMin(), 0);
        assertEquals("Packets", c.getChartArea().getYAxis(0).getTitle().getText());
        assertTrue(c.getChartArea().getYAxis(0).getTitle().getIsShowing());
        assertEquals(1, c.getTrigger(0).modifiers);
        assertEquals(1, c.getTrigger(0).action);
        BufferedImage img = JCChartTest.print(c);
        assertTrue(JCChartTest.near(img, JCChartTest.pixel(c, 40, 270), Color.red));
        assertTrue(JCChartTest.count(img, c.getHeader().getBounds(), Color.black) > 10);
        assertTrue(c.getLegend().getY() > c.getChartArea().getY() + c.getChartArea().getHeight());

        // the pointer over the header's link, then a click, shows the linked page
        JCTitle h = c.getHeader();
        JCString text = (JCString)h.getLabel().getRealContents();
        int w = text.getWidth(h, h.getFont());
        Point link = new Point(h.getX() + h.getDrawingArea().x + h.getLabel().getLeft() + w - 5,
                               h.getY() + h.getDrawingArea().y + h.getLabel().getTop() + 5);
        mouse(h, MouseEvent.MOUSE_MOVED, link);
        mouse(h, MouseEvent.MOUSE_PRESSED, link);
        mouse(h, MouseEvent.MOUSE_RELEASED, link);
        assertEquals("[http://localhost/charts/unit7-help.html]", browser.shown.toString());
        mouse(h, MouseEvent.MOUSE_MOVED, new Point(link.x - w + 10, link.y));
        mouse(h, MouseEvent.MOUSE_RELEASED, new Point(link.x - w + 10, link.y));
        assertEquals(1, browser.shown.size());
    }

    static void mouse(java.awt.Component c, int id, Point p)
    {
        c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), 0, p.x - c.getX(), p.y - c.getY(), 1, false));
    }
}
