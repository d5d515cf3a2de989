package jclass.chart;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

//
// Drawing class for pie charts: one pie per point, with one slice per
// showing series, the slices' sizes in proportion to the values' sizes.
// The chart area's pie format decides which slices go into the "other"
// slice, the order of the slices and which are exploded (moved out by the
// explode offset); each slice is labelled with its series' label, and each
// pie with its point label. A depth above 0 tilts the pies by the
// elevation and gives them a rim.
//
class PieChartDraw extends ChartDraw
{
    /**
     * The view passed in becomes dataObject, which every method below reads.
     */
    PieChartDraw(ChartDataView view)
    {
	super(view);
    }

    // of each pie: its centre, and the series of its slices in drawing
    // order (OTHER_SLICE for the other slice), their values and start
    // angles in degrees clockwise from the top; start[i][n] is 360
    Point centre[];
    int slices[][];
    double values[][];
    double start[][];
    int radius;

    /**
     * The slices of one point: the series whose values are not holes and
     * above 0, sorted as the format asks, the smallest folded into the
     * other slice while they are under the threshold (SLICE_CUTOFF: each
     * under thresholdValue % of the pie; PIE_PERCENTILE: together at most
     * thresholdValue %) and more than minSlices slices stay.
     * @return the series, OTHER_SLICE last if there is one; sizes gets
     * their values
     */
    int[] makeSlices(int point, java.util.Vector sizes)
    {
	JCPieChartFormat format = chartArea.getPieChartFormat();
	ChartDataViewSeries actualSeries[] = dataObject.getSeries();
	java.util.Vector series = new java.util.Vector();
	double total = 0;
	for (int j = 0; j < actualSeries.length; j++) {
	    if (!actualSeries[j].isShowing || point > actualSeries[j].getLastPoint() ||
		point < actualSeries[j].getFirstPoint())
		continue;
	    double y = actualSeries[j].getY(point);
	    // Holes and values at or below 0 get no slice.
	    if (y == dataObject.holeValue || y <= 0)
		continue;
	    // insertion by size, the data order kept among equal sizes
	    int k = series.size();
	    if (format.getSortOrder() != JCPieChartFormat.DATA_ORDER) {
		boolean up = format.getSortOrder() == JCPieChartFormat.ASCENDING_ORDER;
		while (k > 0 && (up ? y < ((Double)sizes.elementAt(k - 1)).doubleValue()
				    : y > ((Double)sizes.elementAt(k - 1)).doubleValue()))
		    k--;
	    }
	    series.insertElementAt(Integer.valueOf(j), k);
	    sizes.insertElementAt(Double.valueOf(y), k);
	    total += y;
	}

	// fold the smallest slices while the threshold allows
	double other = 0;
	boolean folded[] = new boolean[series.size()];
	int kept = series.size();
	// Folding never leaves fewer than minSlices kept slices.
	while (kept > format.getMinSlices() && total > 0) {
	    int small = -1;
	    for (int i = 0; i < folded.length; i++)
		if (!folded[i] && (small < 0 || ((Double)sizes.elementAt(i)).doubleValue() <
				   ((Double)sizes.elementAt(small)).doubleValue()))
		    small = i;
	    double y = ((Double)sizes.elementAt(small)).doubleValue();
	    boolean cutoff = format.getThresholdMethod() == JCPieChartFormat.SLICE_CUTOFF;
	    // Cutoff tests each slice alone; percentile tests the running other total. E.g. with total
	    // 100, threshold 5 and slices 2, 3, 4: cutoff folds 3 and 4 but stops at 2; percentile
	    // folds 2 (2%) and 3 (5%), and stops at 4 (9%).
	    double percent = 100 * (cutoff ? y : other + y) / total;
	    if (cutoff ? percent >= format.getThresholdValue() : percent > format.getThresholdValue())
		break;
	    folded[small] = true;
	    other += y;
	    kept--;
	}
	// One extra entry is kept for the other slice when anything was folded.
	int result[] = new int[kept + (other > 0 ? 1 : 0)];
	// Walking backward keeps removals from shifting the indices not yet visited, and fills result
	// from its end.
	for (int i = folded.length - 1, k = kept - 1; i >= 0; i--) {
	    if (folded[i]) {
		series.removeElementAt(i);
		sizes.removeElementAt(i);
	    }
	    else
		result[k--] = ((Integer)series.elementAt(i)).intValue();
	}
	if (other > 0) {
	    result[kept] = JCPieChartFormat.OTHER_SLICE;
	    sizes.addElement(Double.valueOf(other));
	}
	return result;
    }

    Font font()
    {
	Font f = chartArea.getFont();
	// Falls back to ChartText.defaultFont when the chart area has no font.
	return f == null ? ChartText.defaultFont : f;
    }

    /**
     * The label of a slice.
     */
    String label(int series)
    {
	if (series == JCPieChartFormat.OTHER_SLICE)
	    return chartArea.getPieChartFormat().getOtherLabel();
	return dataObject.getSeries(series).getLabel();
    }

    /**
     * Lays the pies out in a grid over the plot rectangle, with room for
     * the slice labels beside and the point label below each, and works
     * out their slices.
     */
    public void
    recalc()
    {
	super.recalc();
	// one pie per point
	int n = dataObject.getNumPoints();
	slices = new int[n][];
	values = new double[n][];
	start = new double[n][];
	centre = new Point[n];
	FontMetrics fm = chartArea.getFontMetrics(font());
	int lw = 0;
	for (int p = 0; p < n; p++) {
	    java.util.Vector sizes = new java.util.Vector();
	    slices[p] = makeSlices(p, sizes);
	    values[p] = new double[slices[p].length];
	    // The extra entry holds the end angle; start[p][0] stays 0.
	    start[p] = new double[slices[p].length + 1];
	    double total = 0;
	    for (int i = 0; i < slices[p].length; i++) {
		values[p][i] = ((Double)sizes.elementAt(i)).doubleValue();
		total += values[p][i];
		lw = Math.max(lw, fm.stringWidth(label(slices[p][i])));
	    }
	    for (int i = 0; i < slices[p].length; i++)
		start[p][i + 1] = start[p][i] + 360 * values[p][i] / total;
	}

	// the columns that give the largest pies
	Rectangle plot = chartArea.plotRect;
	int lh = fm.getHeight(), off = chartArea.getPieChartFormat().getExplodeOffset();
	int cols = 1;
	radius = 1;
	// Every column count from 1 to n is tried. Width loses a label on each side; height loses
	// three text lines and 14 pixels. The radius stays 1 if no count does better.
	for (int c = 1; c <= Math.max(n, 1); c++) {
	    int rows = (n + c - 1) / Math.max(c, 1);
	    int r = Math.min(plot.width / c - 2 * lw, plot.height / Math.max(rows, 1) - 3 * lh - 14) / 2 - off - 4;
	    if (r > radius) {
		radius = r;
		cols = c;
	    }
	}
	int rows = Math.max((n + cols - 1) / cols, 1);
	int cw = plot.width / cols, ch = plot.height / rows;
	for (int p = 0; p < n; p++)
	    centre[p] = new Point(plot.x + (p % cols) * cw + cw / 2,
				  plot.y + (p / cols) * ch + (ch - lh - 6) / 2);
    }

    /**
     * The vertical squeeze of a tilted pie and the height of its rim.
     */
    double squeeze()
    {
	// E.g. an elevation of 30 degrees squeezes heights to 0.866; depth 0 keeps a flat circle.
	return chartArea.getDepth() > 0 ? Math.cos(Math.toRadians(chartArea.getElevation())) : 1;
    }

    int rim()
    {
	// E.g. depth 20 and elevation 30 give a 10-pixel rim.
	return chartArea.getDepth() > 0
	    ? (int)Math.round(chartArea.getDepth() * Math.sin(Math.toRadians(chartArea.getElevation())))
	    : 0;
    }

    /**
     * Whether slice i of pie p is in the format's explode list, as a point
     * (series, point) with OTHER_SLICE for the other slice.
     */
    boolean isExploded(int p, int i)
    {
	Point list[] = chartArea.getPieChartFormat().getExplodeList();
	for (int k = 0; list != null && k < list.length; k++)
	    if (list[k] != null && list[k].x == slices[p][i] && list[k].y == p)
		return true;
	return false;
    }

    /**
     * The centre of slice i of pie p: the pie's, moved out by the explode
     * offset along the middle of the slice when it is exploded.
     */
    Point sliceCentre(int p, int i)
    {
	Point c = new Point(centre[p]);
	if (isExploded(p, i)) {
	    // Clockwise-from-top angles become standard angles via 90 - a; y is negated because screen
	    // y grows downward.
	    double a = Math.toRadians(90 - (start[p][i] + start[p][i + 1]) / 2);
	    int off = chartArea.getPieChartFormat().getExplodeOffset();
	    c.translate((int)Math.round(off * Math.cos(a)), -(int)Math.round(off * Math.sin(a) * squeeze()));
	}
	return c;
    }

    /**
     * The style of a slice: its series', or the format's for the other slice.
     */
    JCChartStyle style(int series)
    {
	if (series == JCPieChartFormat.OTHER_SLICE)
	    return chartArea.getPieChartFormat().getOtherStyle();
	return dataObject.getSeries(series).getStyle();
    }

    /**
     * Draws each pie: the rim from the bottom up, darker, then the slices
     * in their series' fill colours, their labels and the point label.
     */
    public void
    draw(Graphics graphics)
    {
	try {
	    if (centre == null)
		return;
	    Font font = font();
	    graphics.setFont(font);
	    FontMetrics fm = graphics.getFontMetrics(font);
	    int h = (int)Math.round(radius * squeeze());
	    for (int p = 0; p < centre.length; p++) {
		// Layers are drawn from the lowest, at offset rim(), up to 0, so the full-colour top is
		// painted last.
		for (int k = rim(); k >= 0; k--) {
		    for (int i = 0; i < slices[p].length; i++) {
			Color c = style(slices[p][i]).getFillColor();
			// A slice with no fill colour is not painted, though its label is still drawn.
			if (c == null)
			    continue;
			Point sc = sliceCentre(p, i);
			graphics.setColor(k > 0 ? c.darker() : c);
			int a0 = (int)Math.round(start[p][i]), a1 = (int)Math.round(start[p][i + 1]);
			// The negative extent a0 - a1 draws clockwise against AWT's counterclockwise arcs.
			graphics.fillArc(sc.x - radius, sc.y - h + k, 2 * radius, 2 * h, 90 - a0, a0 - a1);
		    }
		}
		Color fg = chartArea.getForeground();
		if (fg != null)
		    graphics.setColor(fg);
		for (int i = 0; i < slices[p].length; i++) {
		    Point sc = sliceCentre(p, i);
		    double a = Math.toRadians(90 - (start[p][i] + start[p][i + 1]) / 2);
		    double cos = Math.cos(a), sin = Math.sin(a);
		    String s = label(slices[p][i]);
		    int w = fm.stringWidth(s);
		    // (cos - 1) * w / 2 puts labels on the right side starting at the edge and labels on
		    // the left side ending at it.
		    int x = sc.x + (int)Math.round((radius + 4) * cos + (cos - 1) * w / 2);
		    int y = sc.y - (int)Math.round((h + 4) * sin + (sin + 1) * fm.getHeight() / 2)
			+ (sin < 0 ? rim() : 0);
		    graphics.drawString(s, x, y + fm.getAscent());
		}
		// Pies with no point label, or a null one, get none drawn.
		if (p < dataObject.pointLabels.size() && dataObject.pointLabels.elementAt(p) != null) {
		    String s = (String)dataObject.pointLabels.elementAt(p);
		    graphics.drawString(s, centre[p].x - fm.stringWidth(s) / 2,
					centre[p].y + h + rim() + fm.getHeight() + 6 + fm.getAscent());
		}
	    }
	}
	catch (Exception e) {
	    e.printStackTrace(System.out);
	}
    }

    /**
     * The slice under p, with distance 0; else the slice in p's direction
     * from the nearest pie, with the distance from its edge; null if there
     * are no slices. The other slice is reported with series index
     * OTHER_SLICE and no series.
     */
    JCDataIndex
    pick(Point p, int action)
    {
	Rectangle r = chartArea.getDrawingArea();
	int px = p.x - r.x, py = p.y - r.y;
	JCDataIndex best = null;
	for (int q = 0; centre != null && q < centre.length; q++) {
	    for (int i = 0; i < slices[q].length; i++) {
		Point c = sliceCentre(q, i);
		// Dividing by squeeze undoes the tilt, so the angle and distance are taken on the round
		// pie.
		double dx = px - c.x, dy = (c.y - py) / squeeze();
		double a = 90 - Math.toDegrees(Math.atan2(dy, dx));
		// Normalizes to 0 to 360, e.g. -30 becomes 330.
		a = (a % 360 + 360) % 360;
		if (a < start[q][i] || a >= start[q][i + 1])
		    continue;
		// Points inside the pie get distance 0.
		int dist = Math.max(0, (int)Math.sqrt(dx * dx + dy * dy) - radius);
		if (best != null && dist >= best.distance)
		    continue;
		int s = slices[q][i];
		// A negative series index, which the other slice has here, gets no series.
		best = new JCDataIndex(q, s < 0 ? null : dataObject.getSeries(s), s);
		best.distance = dist;
	    }
	}
	return best;
    }

    /**
     * The middle of the slice of a series in a pie, or null where it has
     * none.
     */
    Point unpick(int point, int series)
    {
	// Points outside the laid-out pies give null.
	if (centre == null || point < 0 || point >= centre.length)
	    return null;
	for (int i = 0; i < slices[point].length; i++) {
	    if (slices[point][i] != series)
		continue;
	    Point c = sliceCentre(point, i);
	    double a = Math.toRadians(90 - (start[point][i] + start[point][i + 1]) / 2);
	    // radius / 2 is integer division, e.g. 25 gives 12.
	    return new Point(c.x + (int)Math.round(radius / 2 * Math.cos(a)),
			     c.y - (int)Math.round(radius / 2 * Math.sin(a) * squeeze()));
	}
	return null;
    }
}
