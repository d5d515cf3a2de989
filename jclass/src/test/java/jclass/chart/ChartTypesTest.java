/*
 * Renders each chart type other than plot and checks the colours of the printed image at chosen
 * data points. show builds a chart from ARRAY or GENERAL text through JCChartTest.chart, sets the
 * type, and gives series i the colour COLOURS[i] for fill, line and symbol while batching is on,
 * then shows the chart. JCChartTest.print renders the chart into a BufferedImage that colour, near
 * and count read. Points come from data values through JCChartTest.pixel, or, for polar and radar,
 * from the drawable's centre and radius turned into chart pixels by chartPixel. The bar and pie
 * tests also change the formats, reprint, and check pick and unpick against the same points.
 */
package jclass.chart;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;

/**
 * The chart types other than plot, each painted into an image through the
 * chart's own print, and the bar and pie format rules.
 */
public class ChartTypesTest
{
    /**
     * show indexes this array by series, so it accepts at most five series; FRUIT uses all five.
     */
    static final Color[] COLOURS = { Color.red, Color.blue, Color.green, Color.magenta, Color.orange };

    /** shows the charts in its window */
    JCChartTest window = new JCChartTest();

    @Rule
    public TestRule eventThread = JCChartTest.onEventThread();

    @After
    public void close()
    {
        window.close();
    }

    /** A chart of the type and data in a window, series i in COLOURS[i]. */
    JCChart show(int type, String data) throws Exception
    {
        JCChart c = JCChartTest.chart(data);
        c.setIsBatched(true);
        c.getDataView(0).setChartType(type);
        ChartDataViewSeries[] s = c.getDataView(0).getSeries();
        for (int i = 0; i < s.length; i++) {
            s[i].getStyle().setFillColor(COLOURS[i]);
            s[i].getStyle().setLineColor(COLOURS[i]);
            s[i].getStyle().setSymbolColor(COLOURS[i]);
        }
        c.setIsBatched(false);
        return window.show(c);
    }

    static ChartDraw draw(JCChart c)
    {
        // The drawable that paints data view 0; tests cast it to the type's draw class to read its
        // geometry.
        return c.getChartArea().getDrawable(c.getDataView(0));
    }

    /** The chart pixel of a point relative to the chart area's drawing area. */
    static Point chartPixel(JCChart c, Point p)
    {
        JCChartArea ca = c.getChartArea();
        Rectangle da = ca.getDrawingArea();
        // Drawable points are relative to the drawing area, and the drawing area is relative to
        // the chart area, so both origins are added. For example, a chart area at (10, 40), a
        // drawing area at (5, 5) and a point at (100, 50) give (115, 95).
        return new Point(ca.getX() + da.x + p.x, ca.getY() + da.y + p.y);
    }

    static Color colour(BufferedImage img, Point p)
    {
        // Color(int) ignores the alpha byte of getRGB, so a fully painted pixel compares equal to
        // the opaque series colour.
        return new Color(img.getRGB(p.x, p.y));
    }

    /**
     * Two series over x = 1, 2 and 3: a holds 10, 20 and 30, and b holds 30, 20 and 5.
     */
    static final String TWO = "ARRAY 2 3\n1 2 3\n'a' 10 20 30\n'b' 30 20 5\n";

    @Test
    public void legendOfAFilledChartShowsTheFillColour() throws Exception
    {
        JCChart c = window.show(JCChartTest.chart(TWO));
        c.getDataView(0).setChartType(JCChart.BAR);
        JCChartStyle s = c.getDataView(0).getSeries(0).getStyle();
        // Fill and line colours differ, so the legend shows which one a bar chart uses: green must
        // appear inside the legend bounds and red must not.
        s.setFillColor(Color.green);
        s.setLineColor(Color.red);
        s.setSymbolColor(Color.red);
        c.getLegend().setIsShowing(true);
        c.validate();
        Rectangle l = c.getLegend().getBounds();
        BufferedImage img = JCChartTest.print(c);
        assertTrue(JCChartTest.count(img, l, Color.green) > 0);
        assertEquals(0, JCChartTest.count(img, l, Color.red));
    }

    @Test
    public void barsStandInClustersInTheSeriesColours() throws Exception
    {
        JCChart c = show(JCChart.BAR, TWO);
        BufferedImage img = JCChartTest.print(c);
        // cluster width 80 % of the step 1: two bars of 0.4 around each x
        assertEquals(Color.red, colour(img, JCChartTest.pixel(c, 1.8, 5)));
        assertEquals(Color.blue, colour(img, JCChartTest.pixel(c, 2.2, 5)));
        // At x = 3, a reaches 30, so 25 is inside it, while b stops at 5 and leaves 15 without
        // blue.
        assertEquals(Color.red, colour(img, JCChartTest.pixel(c, 2.8, 25)));
        assertNotEquals(Color.blue, colour(img, JCChartTest.pixel(c, 3.2, 15)));

        // pick maps the pixel back to series 1 at point 1 of data view 0. unpick of that point
        // lands within a pixel of the bar's top, at height 20.
        JCDataIndex di = c.pick(JCChartTest.pixel(c, 2.2, 5), null);
        assertEquals(1, di.getSeriesIndex());
        assertEquals(1, di.getPoint());
        assertSame(c.getDataView(0), di.getDataView());
        assertTrue(JCChartTest.pixel(c, 2.2, 20).distance(c.unpick(c.getDataView(0), 1, 1)) <= 1);
    }

    @Test
    public void barFormatSetsClusterWidthAndOverlap() throws Exception
    {
        JCChart c = show(JCChart.BAR, TWO);
        JCBarChartFormat f = c.getChartArea().getBarChartFormat();
        // A cluster width of 40 makes the cluster 0.4 wide, so each bar is 0.2 wide and a spans
        // 1.8 to 2.0: 1.9 is red and 1.75 is not.
        f.setClusterWidth(40);
        BufferedImage img = JCChartTest.print(c);
        assertEquals(Color.red, colour(img, JCChartTest.pixel(c, 1.9, 5)));
        assertNotEquals(Color.red, colour(img, JCChartTest.pixel(c, 1.75, 5)));

        // overlap 100: both bars on the same place, the later in front
        f.setClusterWidth(80);
        // At x = 3 both bars cover 2.7 and 2.95, and b, value 5, is painted over a at height 2.
        // Above 5 only a (30) remains, so 25 is red.
        f.setClusterOverlap(100);
        img = JCChartTest.print(c);
        assertEquals(Color.blue, colour(img, JCChartTest.pixel(c, 2.7, 2)));
        assertEquals(Color.blue, colour(img, JCChartTest.pixel(c, 2.95, 2)));
        assertEquals(Color.red, colour(img, JCChartTest.pixel(c, 2.95, 25)));

        // overlap -100: a gap of one bar between them
        f.setClusterOverlap(-100);
        img = JCChartTest.print(c);
        // At x = 2 the cluster splits around 2.0, so that point shows neither colour; a lies to
        // the left at 1.7 and b to the right at 2.3.
        assertEquals(Color.red, colour(img, JCChartTest.pixel(c, 1.7, 5)));
        assertNotEquals(Color.red, colour(img, JCChartTest.pixel(c, 2.0, 5)));
        assertNotEquals(Color.blue, colour(img, JCChartTest.pixel(c, 2.0, 5)));
        assertEquals(Color.blue, colour(img, JCChartTest.pixel(c, 2.3, 5)));
    }

    @Test
    public void stacksGrowFromTheOriginAndFillToAHundredPercent() throws Exception
    {
        // Series a holds 10 and -5, and b holds 30 and 10. The y axis must reach the stacked top
        // of 40 at x = 1 and the negative -5 at x = 2.
        JCChart c = show(JCChart.STACKING_BAR, "ARRAY 2 2\n1 2\n'a' 10 -5\n'b' 30 10\n");
        JCAxis y = c.getChartArea().getYAxis(0);
        assertTrue(y.getMax() >= 40);
        assertTrue(y.getMin() <= -5);
        BufferedImage img = JCChartTest.print(c);
        // At x = 1, a fills 0 to 10 and b stacks on it from 10 to 40.
        assertEquals(Color.red, colour(img, JCChartTest.pixel(c, 1, 5)));
        assertEquals(Color.blue, colour(img, JCChartTest.pixel(c, 1, 35)));
        // a negative value stacks down from the origin, apart from the positive ones
        assertEquals(Color.red, colour(img, JCChartTest.pixel(c, 2, -3)));
        // At x = 2, b's positive 10 starts at the origin, so 5 is blue even though a's -5 lies
        // below.
        assertEquals(Color.blue, colour(img, JCChartTest.pixel(c, 2, 5)));

        // In 100 percent mode, a's 10 of 40 at x = 1 becomes 25 %, so 20 is red and 30 is blue.
        // Height 60 at x = 2 lies in b's share, and the axis ends at exactly 100.
        c.getChartArea().getBarChartFormat().set100Percent(true);
        img = JCChartTest.print(c);
        assertEquals(100, y.getMax(), 1e-9);
        assertEquals(Color.red, colour(img, JCChartTest.pixel(c, 1, 20)));
        assertEquals(Color.blue, colour(img, JCChartTest.pixel(c, 1, 30)));
        assertEquals(Color.blue, colour(img, JCChartTest.pixel(c, 2, 60)));
    }

    @Test
    public void areasFillDownToTheOriginEarlierSeriesInFront() throws Exception
    {
        JCChart c = show(JCChart.AREA, TWO);
        BufferedImage img = JCChartTest.print(c);
        // Series a is drawn in front of b. At 2.5, a is 25 and b is 12.5, so 5 and 22 are red and
        // 27 lies above both. At 1.5, a is only 15 and b is 25, so 22 shows b's blue.
        assertEquals(Color.red, colour(img, JCChartTest.pixel(c, 2.5, 5)));
        assertEquals(Color.blue, colour(img, JCChartTest.pixel(c, 1.5, 22)));
        assertEquals(Color.red, colour(img, JCChartTest.pixel(c, 2.5, 22)));
        assertNotEquals(Color.blue, colour(img, JCChartTest.pixel(c, 2.5, 27)));
    }

    /**
     * Four series over x = 1 and 2 in the colours red, blue, green and magenta. Both points run
     * from a low of 10 to a high of 30. Point 0 opens at 25 and closes at 15, and point 1 does the
     * reverse.
     */
    static final String STOCK = "ARRAY 4 2\n1 2\n'high' 30 30\n'low' 10 10\n" +
        "'open' 25 15\n'close' 15 25\n";

    @Test
    public void hiloJoinsEachPairsLowToItsHigh() throws Exception
    {
        JCChart c = show(JCChart.HILO, STOCK);
        BufferedImage img = JCChartTest.print(c);
        // Hilo pairs the series: high with low is drawn in red, and open with close in green. At x
        // = 1 the red line spans 10 to 30, so it is near 12 and 28 but not 8. At x = 2 the green
        // line spans 15 to 25, so it is near 20 but not 27.
        assertTrue(JCChartTest.near(img, JCChartTest.pixel(c, 1, 12), Color.red));
        assertTrue(JCChartTest.near(img, JCChartTest.pixel(c, 1, 28), Color.red));
        assertTrue(JCChartTest.near(img, JCChartTest.pixel(c, 2, 20), Color.green));
        assertFalse(JCChartTest.near(img, JCChartTest.pixel(c, 1, 8), Color.red));
        assertFalse(JCChartTest.near(img, JCChartTest.pixel(c, 2, 27), Color.green));
    }

    @Test
    public void candlesFillFallingBodiesAndOutlineRisingOnes() throws Exception
    {
        JCChart c = show(JCChart.CANDLE, STOCK);
        BufferedImage img = JCChartTest.print(c);
        // point 0 fell from 25 to 15: a filled body, wicks above and below
        assertEquals(Color.green, colour(img, JCChartTest.pixel(c, 1.2, 20)));
        assertTrue(JCChartTest.near(img, JCChartTest.pixel(c, 1, 28), Color.red));
        assertTrue(JCChartTest.near(img, JCChartTest.pixel(c, 1, 12), Color.blue));
        // point 1 rose: a hollow body outlined in the close colour
        assertTrue(JCChartTest.near(img, JCChartTest.pixel(c, 2, 25), Color.magenta));
        // The inside of the hollow body shows neither the fill colour nor the outline colour.
        assertNotEquals(Color.green, colour(img, JCChartTest.pixel(c, 2.2, 20)));
        assertNotEquals(Color.magenta, colour(img, JCChartTest.pixel(c, 2.2, 20)));
    }

    @Test
    public void polarPointsLieAtTheirAngleAndRadius() throws Exception
    {
        // The one series is read as three angle and radius pairs: 90 degrees at 10, 180 degrees at
        // 5, and 0 degrees at 0.
        JCChart c = show(JCChart.POLAR, "GENERAL 1 3 t\n'a' 3 90 10 180 5 0 0\n");
        // Fixing the radius axis to 0..10 makes radius 10 the full drawn radius and 5 half of it.
        c.getChartArea().getYAxis(0).setMin(0);
        c.getChartArea().getYAxis(0).setMax(10);
        BufferedImage img = JCChartTest.print(c);
        // cx, cy and radius are the drawable's centre and radius in drawing-area pixels. Screen y
        // grows downward, so 90 degrees lies at cy - radius and 180 degrees to the left of the
        // centre.
        PolarChartDraw d = (PolarChartDraw)draw(c);
        Point top = chartPixel(c, new Point(d.cx, d.cy - d.radius));
        Point left = chartPixel(c, new Point(d.cx - d.radius / 2, d.cy));
        assertTrue(JCChartTest.near(img, top, Color.red));
        assertTrue(JCChartTest.near(img, left, Color.red));
        // joined in order: the middle of the line from 90 to 180 degrees
        assertTrue(JCChartTest.near(img, new Point((top.x + left.x) / 2, (top.y + left.y) / 2), Color.red));
        // the angular axis is drawn here, not as a cartesian one
        assertFalse(c.getChartArea().isCartesian(c.getChartArea().getXAxis(0)));
    }

    @Test
    public void radarOutlinesEachSeriesAndFilledRadarFillsIt() throws Exception
    {
        // One series with the value 10 at all four positions, so with the axis fixed at 0..10
        // every corner lies on the full radius.
        String data = "ARRAY 1 4\n1 2 3 4\n'a' 10 10 10 10\n";
        JCChart c = show(JCChart.RADAR, data);
        c.getChartArea().getYAxis(0).setMin(0);
        c.getChartArea().getYAxis(0).setMax(10);
        BufferedImage img = JCChartTest.print(c);
        RadarChartDraw d = (RadarChartDraw)draw(c);
        // four spokes, the first up: a square standing on a corner
        Point up = chartPixel(c, new Point(d.cx, d.cy - d.radius));
        Point right = chartPixel(c, new Point(d.cx + d.radius, d.cy));
        // A point a quarter radius right of and above the centre lies inside the square. It is
        // empty in the outline chart and red once the radar is filled.
        Point inside = chartPixel(c, new Point(d.cx + d.radius / 4, d.cy - d.radius / 4));
        assertTrue(JCChartTest.near(img, up, Color.red));
        // The midpoint between the first two corners lies on the outline edge that joins them.
        assertTrue(JCChartTest.near(img, new Point((up.x + right.x) / 2, (up.y + right.y) / 2), Color.red));
        assertNotEquals(Color.red, colour(img, inside));

        c.getDataView(0).setChartType(JCChart.FILLED_RADAR);
        img = JCChartTest.print(c);
        assertEquals(Color.red, colour(img, inside));
    }

    /**
     * Five series, a to e, over two points. Point 0 holds 40, 30, 20, 6 and 4, and point 1 holds
     * 10, 50, 20, 15 and 5; each point sums to 100.
     */
    static final String FRUIT = "ARRAY 5 2\n1 2\n'a' 40 10\n'b' 30 50\n'c' 20 20\n" +
        "'d' 6 15\n'e' 4 5\n";

    @Test
    public void pieSlicesShowTheSeriesAnOtherSliceAndAnExplodedOne() throws Exception
    {
        JCChart c = show(JCChart.PIE, FRUIT);
        JCPieChartFormat f = c.getChartArea().getPieChartFormat();
        // Lowering the minimum to 2 lets the default cutoff fold small slices into the other
        // slice, whose style is grey here.
        f.setMinSlices(2);
        f.getOtherStyle().setFillColor(Color.gray);
        BufferedImage img = JCChartTest.print(c);
        ChartDataView v = c.getDataView(0);
        // unpick takes the point before the series, so these are series 0 in pie 0 and series 1 in
        // pie 1.
        assertEquals(Color.red, colour(img, c.unpick(v, 0, 0)));
        assertEquals(Color.blue, colour(img, c.unpick(v, 1, 1)));
        // OTHER_SLICE works as a series index for unpick and comes back as the series index from
        // pick.
        Point other = c.unpick(v, 0, JCPieChartFormat.OTHER_SLICE);
        assertEquals(Color.gray, colour(img, other));

        JCDataIndex di = c.pick(c.unpick(v, 1, 1), null);
        assertEquals(1, di.getSeriesIndex());
        assertEquals(1, di.getPoint());
        assertEquals(JCPieChartFormat.OTHER_SLICE, c.pick(other, null).getSeriesIndex());

        Point before = c.unpick(v, 1, 0);
        // The explode entry names series 0 in pie 1, the same slice as before. The slice must move
        // out by about the explode offset, within 1.5 pixels, and still be red.
        f.setExplodeList(new Point[] { new Point(0, 1) });
        img = JCChartTest.print(c);
        Point after = c.unpick(v, 1, 0);
        assertEquals(f.getExplodeOffset(), before.distance(after), 1.5);
        assertEquals(Color.red, colour(img, after));
    }

    static int[] slices(JCChart c, int point)
    {
        // For each point, the series indices of the drawn slices in drawing order, with
        // OTHER_SLICE standing for the folded ones.
        return ((PieChartDraw)draw(c)).slices[point];
    }

    @Test
    public void pieFormatFoldsSortsAndKeepsMinSlices() throws Exception
    {
        JCChart c = show(JCChart.PIE, FRUIT);
        JCPieChartFormat f = c.getChartArea().getPieChartFormat();
        int other = JCPieChartFormat.OTHER_SLICE;
        // five slices are the default minimum, so none is folded
        assertArrayEquals(new int[] { 0, 1, 2, 3, 4 }, slices(c, 0));

        // slice cutoff 10 %: 6 and 4 of 100 are each under it
        f.setMinSlices(2);
        // recalc rebuilds the slices table after each change to the format.
        c.recalc();
        // In pie 0, 6 and 4 fall under 10 and are folded. In pie 1 only 5 is folded, and 10 is
        // kept, so the cutoff is strict.
        assertArrayEquals(new int[] { 0, 1, 2, other }, slices(c, 0));
        assertArrayEquals(new int[] { 0, 1, 2, 3, other }, slices(c, 1));
        // A cutoff of 25 passes only 40 and 30, but at least three slices stay, so 20 is kept too.
        f.setMinSlices(3);
        f.setThresholdValue(25);
        c.recalc();
        assertArrayEquals(new int[] { 0, 1, 2, other }, slices(c, 0));

        // pie percentile 10 %: the smallest slices that together make at most 10 %
        f.setThresholdMethod(JCPieChartFormat.PIE_PERCENTILE);
        f.setThresholdValue(10);
        c.recalc();
        // In pie 0, 4 and 6 make 10, and adding 20 would pass it. In pie 1, 5 alone fits, and
        // adding 10 would make 15, so only e is folded.
        assertArrayEquals(new int[] { 0, 1, 2, other }, slices(c, 0));
        assertArrayEquals(new int[] { 0, 1, 2, 3, other }, slices(c, 1));

        // Sorting reorders only the kept slices and leaves the other slice last. Descending order
        // in pie 1, 50, 20, 15 and 10, gives series 1, 2, 3 and 0.
        f.setSortOrder(JCPieChartFormat.DESCENDING_ORDER);
        c.recalc();
        assertArrayEquals(new int[] { 1, 2, 3, 0, other }, slices(c, 1));
        // Ascending order, 10, 15, 20 and 50, gives series 0, 3, 2 and 1.
        f.setSortOrder(JCPieChartFormat.ASCENDING_ORDER);
        c.recalc();
        assertArrayEquals(new int[] { 0, 3, 2, 1, other }, slices(c, 1));
    }
}
