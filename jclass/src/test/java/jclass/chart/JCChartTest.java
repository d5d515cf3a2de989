/*
 * Exercises the plot chart end to end. Each test builds a chart from text data or a Chartable and
 * shows it in a 500 by 400 frame. It then checks layout results or axis annotations, or finds
 * colours by painting the chart into an image with printAll. Helpers turn data values into chart
 * pixels by adding the chart area, drawing area and axis offsets, and they count exact-colour
 * pixels near such points. A rule runs every test, together with its @After, on the AWT event
 * thread, and close disposes the frame that show made.
 */
package jclass.chart;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.Date;
import java.util.Vector;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;

/**
 * The plot chart's jobs, each painted into an image through the chart's own print.
 */
public class JCChartTest
{
    /**
     * Two series over six points: the Seconds row gives x from 0 to 50 in steps of 10, then In and
     * Out follow. Tests below rely on these values, for example Out's last two points (40, 270)
     * and (50, 220).
     */
    static final String DATA =
        "ARRAY 'Traffic' 2 6\n" +
        "'Mon' 'Tue' 'Wed' 'Thu' 'Fri' 'Sat'\n" +
        "'Seconds' 0 10 20 30 40 50\n" +
        "'In' 100 300 250 410 380 500\n" +
        "'Out' 50 110 190 160 270 220\n";

    /**
     * Set by show and disposed in close; it stays null until show is called.
     */
    Frame frame;

    /**
     * Runs each test on the event thread, so that no paint of a shown chart
     * comes between its steps.
     */
    static TestRule onEventThread()
    {
        return new TestRule() {
            public Statement apply(final Statement test, Description d)
            {
                return new Statement() {
                    public void evaluate() throws Throwable
                    {
                        // The failure is kept here instead of escaping run, because invokeAndWait
                        // would wrap it in an InvocationTargetException; rethrowing it below hands
                        // JUnit the original assertion error.
                        final Throwable[] failed = { null };
                        EventQueue.invokeAndWait(new Runnable() {
                            public void run()
                            {
                                try {
                                    test.evaluate();
                                }
                                catch (Throwable t) {
                                    failed[0] = t;
                                }
                            }
                        });
                        if (failed[0] != null) throw failed[0];
                    }
                };
            }
        };
    }

    @Rule
    public TestRule eventThread = onEventThread();

    @After
    public void close()
    {
        if (frame != null) frame.dispose();
    }

    static JCChart chart(String data) throws Exception
    {
        JCChart c = new JCChart();
        c.getDataView(0).setDataSource(new InputStreamDataSource(new ByteArrayInputStream(data.getBytes())));
        return c;
    }

    /** Shows the chart in a window and lays it out. */
    JCChart show(JCChart c)
    {
        // Each call makes a new frame, and only the latest is kept in the field, so close disposes
        // only that one.
        frame = new Frame();
        frame.add(c);
        frame.setSize(500, 400);
        frame.setVisible(true);
        // Validating after the frame is visible lays the chart out, so bounds and axis ranges can
        // be read right after show returns.
        frame.validate();
        return c;
    }

    static BufferedImage print(JCChart c)
    {
        // Painting through printAll into an off-screen RGB image of the chart's own size gives
        // pixels in chart coordinates, the same ones that pixel returns.
        BufferedImage img = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics g = img.getGraphics();
        c.printAll(g);
        g.dispose();
        return img;
    }

    /** The chart pixel of a data point of view 0. */
    static Point pixel(JCChart c, double x, double y)
    {
        JCChartArea ca = c.getChartArea();
        Rectangle da = ca.getDrawingArea();
        // toPixel is measured within the drawing area, the drawing area within the chart area, and
        // the chart area within the chart; adding the three offsets gives chart coordinates.
        return new Point(ca.getX() + da.x + ca.getXAxis(0).toPixel(x),
                         ca.getY() + da.y + ca.getYAxis(0).toPixel(y));
    }

    static int count(BufferedImage img, Rectangle r, Color c)
    {
        int n = 0;
        // The loop bounds clip r to the image, so a square that near makes at an edge counts only
        // pixels that exist. The colour match is exact, so blended or anti-aliased pixels never
        // count.
        for (int x = Math.max(r.x, 0); x < Math.min(r.x + r.width, img.getWidth()); x++)
            for (int y = Math.max(r.y, 0); y < Math.min(r.y + r.height, img.getHeight()); y++)
                if (img.getRGB(x, y) == c.getRGB()) n++;
        return n;
    }

    /** Whether a pixel of colour c lies within 2 pixels of p. */
    static boolean near(BufferedImage img, Point p, Color c)
    {
        // A 5 by 5 square starting at p minus 2 covers every pixel at most 2 away from p on each
        // axis.
        return count(img, new Rectangle(p.x - 2, p.y - 2, 5, 5), c) > 0;
    }

    static Vector texts(JCAxis a)
    {
        Vector v = new Vector();
        for (int i = 0; i < a.getAnnotations().size(); i++) {
            JCValueLabel vl = (JCValueLabel)a.getAnnotations().elementAt(i);
            // Labels whose text is not showing are left out, so results list only what the axis
            // draws.
            if (vl.getChartText().isShowing) v.addElement(vl.getText());
        }
        return v;
    }

    @Test
    public void textDataIsDrawnInTheSeriesColours() throws Exception
    {
        JCChart c = show(chart(DATA));
        // Batching holds off layout while the four style changes are made; turning it off applies
        // them together.
        c.setIsBatched(true);
        c.getDataView(0).getSeries(0).getStyle().setLineColor(Color.red);
        c.getDataView(0).getSeries(0).getStyle().setSymbolColor(Color.red);
        c.getDataView(0).getSeries(1).getStyle().setLineColor(Color.blue);
        c.getDataView(0).getSeries(1).getStyle().setSymbolColor(Color.blue);
        c.setIsBatched(false);
        BufferedImage img = print(c);
        // (10, 300) is an In data point and (15, 275) is midway to (20, 250), so both lie on the
        // red line; the blue checks use Out's (40, 270) and the midpoint toward (50, 220).
        assertTrue(near(img, pixel(c, 10, 300), Color.red));
        assertTrue(near(img, pixel(c, 15, 275), Color.red));
        assertTrue(near(img, pixel(c, 40, 270), Color.blue));
        assertTrue(near(img, pixel(c, 45, 245), Color.blue));
        // At x 15 the In line is at 275 and the Out line at 150, so 180 is off both lines and must
        // have no red.
        assertFalse(near(img, pixel(c, 15, 180), Color.red));
    }

    /** Rows of Double, x in row 0; a null item is a hole. */
    static class Rows implements Chartable
    {
        Vector data = new Vector();
        Rows(Double[][] rows)
        {
            for (int i = 0; i < rows.length; i++) {
                Vector r = new Vector();
                // Items are stored as given, so a null keeps its place as a hole in the series.
                for (int j = 0; j < rows[i].length; j++) r.addElement(rows[i][j]);
                data.addElement(r);
            }
        }
        public Object getDataItem(int row, int column) { return ((Vector)data.elementAt(row)).elementAt(column); }
        public Vector getRow(int row) { return (Vector)data.elementAt(row); }
        public int getNumRows() { return data.size(); }
        public String[] getPointLabels() { return null; }
        public String getSeriesName(int row) { return null; }
        public String getSeriesLabel(int row) { return null; }
        public String getName() { return "rows"; }
        public int getDataInterpretation() { return 0; }
    }

    @Test
    public void anyChartableIsDrawnAndBreaksAtHoles() throws Exception
    {
        JCChart c = new JCChart();
        // Row 0 gives x from 0 to 4, and the one series has no value at x 2.
        c.getDataView(0).setDataSource(new Rows(new Double[][] {
            { 0.0, 1.0, 2.0, 3.0, 4.0 }, { 10.0, 20.0, null, 40.0, 50.0 } }));
        c.getDataView(0).getSeries(0).getStyle().setLineColor(Color.red);
        show(c);
        BufferedImage img = print(c);
        // The segments from 0 to 1 and from 3 to 4 have both ends and are drawn. The midpoints 1.5
        // and 2.5 fall in segments that touch the hole, so no red may appear there.
        assertTrue(near(img, pixel(c, 0.5, 15), Color.red));
        assertTrue(near(img, pixel(c, 3.5, 45), Color.red));
        assertFalse(near(img, pixel(c, 1.5, 25), Color.red));
        assertFalse(near(img, pixel(c, 2.5, 35), Color.red));
    }

    @Test
    public void generalDataGivesEachSeriesItsOwnX() throws Exception
    {
        // As the assertions show, each series line gives its label, its point count, then that
        // many x values and as many y values: A has x 0, 1, 2 and B has x 5, 6 with y 40, 50.
        JCChart c = show(chart("GENERAL 2 3\n'A' 3 0 1 2 10 20 30\n'B' 2 5 6 40 50\n"));
        ChartDataView v = c.getDataView(0);
        assertEquals(2, v.getNumSeries());
        assertEquals("A", v.getSeries(0).getLabel());
        assertEquals("B", v.getSeries(1).getLabel());
        // The last point is an index, so B's two points give 1.
        assertEquals(1, v.getSeries(1).getLastPoint());
        assertEquals(6, v.getSeries(1).getX(1), 0);
        assertEquals(50, v.getSeries(1).getY(1), 0);
        JCAxis x = c.getChartArea().getXAxis(0);
        // The x axis must cover the x values of both series, 0 through 6, although each series has
        // its own.
        assertTrue(x.getMin() <= 0 && x.getMax() >= 6);
    }

    @Test
    public void legendShowsTheSeriesAtEachAnchor() throws Exception
    {
        JCChart c = show(chart(DATA));
        JCLegend legend = c.getLegend();
        assertFalse(legend.getIsShowing());
        legend.setIsShowing(true);
        c.getDataView(0).getSeries(0).setLabel("Packets in, long label");
        c.getDataView(0).getSeries(0).getStyle().setLineColor(Color.red);
        // The loop below checks a side for the first four values: 1 right of the chart area, 2
        // left, 16 above and 32 below.
        int[] anchors = { 1, 2, 16, 32, 17, 18, 33, 34 };
        for (int i = 0; i < anchors.length; i++) {
            legend.setAnchor(anchors[i]);
            // validate lays the chart out again after each anchor change, so the bounds read next
            // are current.
            c.validate();
            Rectangle l = legend.getBounds();
            Rectangle a = c.getChartArea().getBounds();
            assertFalse("anchor " + anchors[i], l.intersects(a));
            if (anchors[i] == 1) assertTrue(l.x >= a.x + a.width);
            if (anchors[i] == 2) assertTrue(l.x + l.width <= a.x);
            if (anchors[i] == 16) assertTrue(l.y + l.height <= a.y);
            if (anchors[i] == 32) assertTrue(l.y >= a.y + a.height);
        }
        // After the loop the legend is at the last anchor, 34.
        Rectangle l = legend.getBounds();
        assertTrue(l.width > legend.getFontMetrics(legend.getFont()).stringWidth("Packets in, long label"));
        BufferedImage img = print(c);
        // The red comes from the sample drawn for series 0.
        assertTrue(count(img, l, Color.red) > 0);
        // the label's text right of the sample
        assertTrue(count(img, new Rectangle(l.x + 30, l.y, l.width - 30, l.height), Color.black) > 20);
    }

    @Test
    public void headerFooterAndAxisTitlesAreDrawnInTheirPlaces() throws Exception
    {
        // JCChartComponent is used for its X1 axis title setters; its data loads the same way as
        // in chart.
        JCChartComponent c = new JCChartComponent();
        c.getDataView(0).setDataSource(new InputStreamDataSource(new ByteArrayInputStream(DATA.getBytes())));
        c.getHeader().setText("Header");
        c.getHeader().setIsShowing(true);
        c.getFooter().setText("Footer");
        c.getFooter().setIsShowing(true);
        c.setX1AxisTitleText("Time ");
        c.setX1AxisTitleIsShowing(true);
        c.getChartArea().getYAxis(0).setTitle(new JCAxisTitle("Packets"));
        show(c);
        Rectangle a = c.getChartArea().getBounds();
        Rectangle h = c.getHeader().getBounds();
        Rectangle f = c.getFooter().getBounds();
        assertTrue(h.y + h.height <= a.y);
        assertTrue(f.y >= a.y + a.height);
        BufferedImage img = print(c);
        assertTrue(count(img, h, Color.black) > 10);
        assertTrue(count(img, f, Color.black) > 10);

        JCAxis x = c.getChartArea().getXAxis(0);
        JCAxisTitle t = x.getTitle();
        assertEquals("Time ", t.getText());
        Rectangle da = c.getChartArea().getDrawingArea();
        // Title coordinates are relative to the drawing area, so the chart area's position and the
        // drawing area's offset are added to get chart pixels.
        Rectangle tr = new Rectangle(a.x + da.x + t.getLeft(), a.y + da.y + t.getTop(), t.getWidth(), t.getHeight());
        // below the annotations of the x axis
        JCValueLabel first = (JCValueLabel)x.getAnnotations().elementAt(0);
        assertTrue(t.getTop() >= first.getChartText().getTop() + first.getChartText().getHeight());
        assertTrue(count(img, tr, Color.black) > 10);
        JCAxisTitle yt = c.getChartArea().getYAxis(0).getTitle();
        assertTrue(yt.getIsShowing());
        // The y title is set as an object rather than through text setters, and it must still show
        // and sit above the plot rectangle.
        assertTrue(yt.getTop() + yt.getHeight() <= c.getChartArea().plotRect.y);
    }

    // with their placement left automatic, axes whose origins are set
    // cross at those origins
    @Test
    public void axesWithSetOriginsCrossThere() throws Exception
    {
        JCChart c = chart(DATA);
        JCAxis x = c.getChartArea().getXAxis(0);
        JCAxis y = c.getChartArea().getYAxis(0);
        x.setOrigin(20);
        y.setOrigin(200);
        show(c);
        // The x axis line must sit where y is 200, and the y axis's right edge where x is 20.
        assertEquals(y.toPixel(200), x.getTop());
        assertEquals(x.toPixel(20), y.getLeft() + y.getWidth());
        // With placement 1 set, the test expects the x axis to leave its origin and sit at y 0.
        x.setPlacement(1);
        c.validate();
        assertEquals(y.toPixel(0), x.getTop());
    }

    // the view last in the array is drawn on top
    @Test
    public void replacedViewsAreDrawnInTheirNewOrder() throws Exception
    {
        JCChart c = chart(DATA);
        ChartDataView red = c.getDataView(0);
        // The second view gets the same data, so both views draw lines through the same points.
        ChartDataView blue = c.addDataView(1);
        blue.setDataSource(new InputStreamDataSource(new ByteArrayInputStream(DATA.getBytes())));
        for (int i = 0; i < 2; i++) {
            red.getSeries(i).getStyle().setLineColor(Color.red);
            blue.getSeries(i).getStyle().setLineColor(Color.blue);
        }
        show(c);
        // Both views pass through (45, 245); blue, added last, is drawn over red.
        assertTrue(near(print(c), pixel(c, 45, 245), Color.blue));
        // Replacing the array puts red last, so it must cover blue completely at that point.
        c.setDataView(new ChartDataView[] { blue, red });
        c.validate();
        assertTrue(near(print(c), pixel(c, 45, 245), Color.red));
        assertFalse(near(print(c), pixel(c, 45, 245), Color.blue));
    }

    @Test
    public void numericAnnotationHasRoundTicksFromTheOrigin() throws Exception
    {
        JCChart c = show(chart(DATA));
        JCAxis y = c.getChartArea().getYAxis(0);
        // The data's largest y is 500, so the axis runs from 0 to 500 with ticks every 100 from
        // the origin.
        assertEquals(0, y.getMin(), 0);
        assertEquals(500, y.getMax(), 0);
        assertEquals(0, y.getOrigin(), 0);
        assertEquals("[0, 100, 200, 300, 400, 500]", texts(y).toString());
        assertEquals("[0, 10, 20, 30, 40, 50]", texts(c.getChartArea().getXAxis(0)).toString());
    }

    @Test
    public void timeLabelsFollowTheTimeBaseAndFormat() throws Exception
    {
        JCChart c = chart(DATA);
        JCAxis x = c.getChartArea().getXAxis(0);
        // Under method 2 the test expects time labels, with each x value counted as seconds after
        // the time base.
        x.setAnnotationMethod(2);
        Date base = new Date(126, 11, 12, 13, 0, 0);
        x.setTimeBase(base);
        show(c);
        Vector t = texts(x);
        assertEquals("13:00:00", t.firstElement());
        assertTrue(t.contains("13:00:40"));
        for (int i = 0; i < x.getAnnotations().size(); i++) {
            JCValueLabel vl = (JCValueLabel)x.getAnnotations().elementAt(i);
            // Each label must equal the formatted time of the base plus its value in milliseconds,
            // rounded; x 40 gives 13:00:40.
            Date d = new Date(base.getTime() + Math.round(vl.getValue() * 1000));
            assertEquals(JCChartTimeUtil.timeLabel("%H:%M:%S", d), vl.getText());
        }
        // A new format takes effect on the next validate.
        x.setTimeFormat("%H:%M");
        c.validate();
        assertEquals("13:00", texts(x).firstElement());
    }

    @Test
    public void pointLabelsAndValueLabelsAnnotateTheirValues() throws Exception
    {
        JCChart c = chart(DATA);
        JCAxis x = c.getChartArea().getXAxis(0);
        // As asserted below, method 3 on x gives the data's point labels and method 1 on y gives
        // the value labels added here.
        x.setAnnotationMethod(3);
        JCAxis y = c.getChartArea().getYAxis(0);
        y.setAnnotationMethod(1);
        y.addValueLabel(new JCValueLabel(400, "high"));
        y.addValueLabel(new JCValueLabel(100, "low"));
        // 900 is beyond the axis maximum of 500, so this label must not show.
        y.addValueLabel(new JCValueLabel(900, "off the axis"));
        show(c);
        assertEquals("[Mon, Tue, Wed, Thu, Fri, Sat]", texts(x).toString());
        // Labels come back in value order, not in the order they were added.
        assertEquals("[low, high]", texts(y).toString());
        JCValueLabel low = (JCValueLabel)y.getAnnotations().elementAt(0);
        ChartText t = low.getChartText();
        assertEquals(y.toPixel(100), t.getTop() + t.getHeight() / 2, 1);
    }

    @Test
    public void logarithmicAxisGivesEachDecadeTheSameLength() throws Exception
    {
        // One series, x from 1 to 4 and y from 3 to 2000, with no series names.
        JCChart c = chart("ARRAY 1 4\n1 2 3 4\n3 40 500 2000\n");
        JCAxis y = c.getChartArea().getYAxis(0);
        y.setIsLogarithmic(true);
        show(c);
        assertEquals(1, y.getMin(), 0);
        assertEquals(10000, y.getMax(), 0);
        assertEquals("[1, 10, 100, 1000, 10000]", texts(y).toString());
        // text data without series names: the legend numbers them
        assertEquals("Series 1", c.getDataView(0).getSeries(0).getLabel());
        // Pixel y grows downward, so pixel(1) minus pixel(10) is the positive height of one
        // decade; more than 20 rules out a collapsed axis.
        int decade = y.toPixel(1) - y.toPixel(10);
        assertTrue(decade > 20);
        assertEquals(decade, y.toPixel(100) - y.toPixel(1000), 1);
        // Equal ratios must span equal lengths: 10 to 40 and 100 to 400 are both a factor of 4.
        assertEquals(y.toPixel(10) - y.toPixel(40), y.toPixel(100) - y.toPixel(400), 1);
    }

    @Test
    public void batchedChangesAreLaidOutOnce() throws Exception
    {
        final int[] layouts = { 0 };
        JCChart c = new JCChart() {
            public void layout()
            {
                layouts[0]++;
                super.layout();
            }
        };
        show(c);
        c.setIsBatched(true);
        // Counting starts after show, so only layouts caused by the batched changes are counted.
        layouts[0] = 0;
        c.getDataView(0).setDataSource(new InputStreamDataSource(new ByteArrayInputStream(DATA.getBytes())));
        c.getDataView(0).getSeries(0).setLabel("In");
        c.getDataView(0).getSeries(0).getStyle().setLineColor(Color.red);
        c.getLegend().setIsShowing(true);
        assertEquals(0, layouts[0]);
        // While batched, the axis still has its earlier maximum of 100, so the new data has not
        // been applied yet.
        assertEquals(100, c.getChartArea().getYAxis(0).getMax(), 0);
        c.setIsBatched(false);
        // Ending the batch lays out exactly once for all four changes and brings in the data's
        // maximum of 500.
        assertEquals(1, layouts[0]);
        assertEquals(500, c.getChartArea().getYAxis(0).getMax(), 0);
        // the parts were asked to repaint what they laid out again
        assertFalse(c.getChartArea().needsRepaint);
        assertFalse(c.getLegend().needsRepaint);
        // Outside a batch, a single change lays out at once.
        c.getDataView(0).getSeries(1).setLabel("Out");
        assertEquals(2, layouts[0]);
    }

    @Test
    public void eachMarginChangeIsLaidOut() throws Exception
    {
        JCChart c = show(chart(DATA));
        // Each margin change must move the chart area without a validate call: 40 more pixels of
        // margin must shift it by more than 30.
        c.setLeftMargin(20);
        int x = c.getChartArea().getX();
        c.setLeftMargin(60);
        assertTrue(c.getChartArea().getX() > x + 30);
    }

    @Test
    public void printAndSnapshotDrawTheWholeChart() throws Exception
    {
        JCChart c = chart(DATA);
        c.getDataView(0).getSeries(1).getStyle().setLineColor(Color.blue);
        c.getHeader().setText("Header");
        c.getHeader().setIsShowing(true);
        show(c);
        // as Delta prints: the components of the window holding the chart
        BufferedImage printed = new BufferedImage(500, 400, BufferedImage.TYPE_INT_RGB);
        Graphics g = printed.getGraphics();
        // printComponents paints in frame coordinates, so the chart pixel is shifted by the
        // chart's position in the frame.
        frame.printComponents(g);
        g.dispose();
        Point p = pixel(c, 45, 245);
        p.translate(c.getX(), c.getY());
        assertTrue(near(printed, p, Color.blue));
        // print and snapshot both give chart coordinates, so pixel needs no shift.
        printed = print(c);
        assertTrue(near(printed, pixel(c, 45, 245), Color.blue));
        assertTrue(count(printed, c.getHeader().getBounds(), Color.black) > 10);
        BufferedImage snap = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
        snap.getGraphics().drawImage(c.snapshot(), 0, 0, null);
        assertTrue(near(snap, pixel(c, 45, 245), Color.blue));
    }
}
