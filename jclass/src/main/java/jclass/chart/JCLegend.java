package jclass.chart;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * The legend of the chart: one entry per series shown in the legend, a
 * sample of the series' line and symbol, or a box in its fill colour for
 * a series drawn filled, followed by its label. It starts hidden.
 */
public class JCLegend extends ChartCanvas {

    /** 1 EAST, 2 WEST, 16 NORTH, 32 SOUTH, 17 NORTHEAST, 18 NORTHWEST,
	33 SOUTHEAST, 34 SOUTHWEST */
    int anchor = 1;
    /** 0 HORIZONTAL, 1 VERTICAL */
    int orientation = 1;

    /** length of the line sample */
    static final int SAMPLE = 20;
    /** space between the parts of the legend */
    static final int SPACE = 5;

    public JCLegend() {
	// Until shown, paintComponent draws nothing.
	isShowing = false;
    }

    public int getAnchor() { return anchor; }

    public synchronized void setAnchor(int a) {
	switch (a) {
	// An invalid code throws before any state changes. Setting the current value again skips
	// setChanged.
	case 1: case 2: case 16: case 32: case 17: case 18: case 33: case 34:
	    break;
	default:
	    throw new IllegalArgumentException("Invalid Anchor in JCLegend");
	}
	if (anchor == a) return;
	anchor = a;
	setChanged(true);
    }

    public int getOrientation() { return orientation; }

    public synchronized void setOrientation(int o) {
	if (o != 0 && o != 1)
	    throw new IllegalArgumentException("Invalid Orientation in JCLegend");
	if (orientation == o) return;
	orientation = o;
	setChanged(true);
    }

    /**
     * The series in the legend, in the order of their views.
     */
    ChartDataViewSeries[] entries() {
	java.util.Vector v = new java.util.Vector();
	if (chart != null) {
	    // Null views are skipped. A view hidden from the legend hides all of its series, whatever
	    // their own flags.
	    for (int i = 0; i < chart.data.size(); i++) {
		ChartDataView dv = (ChartDataView)chart.data.elementAt(i);
		if (dv == null || !dv.getIsShowingInLegend()) continue;
		ChartDataViewSeries[] s = dv.getSeries();
		for (int j = 0; j < s.length; j++)
		    if (s[j].getIsShowingInLegend()) v.addElement(s[j]);
	    }
	}
	ChartDataViewSeries[] e = new ChartDataViewSeries[v.size()];
	v.copyInto(e);
	return e;
    }

    FontMetrics metrics() {
	Font f = getFont();
	return getFontMetrics(f == null ? ChartText.defaultFont : f);
    }

    /**
     * Where each entry goes, relative to the drawing area.
     */
    Rectangle[] layoutEntries(ChartDataViewSeries[] e) {
	FontMetrics fm = metrics();
	Rectangle[] r = new Rectangle[e.length];
	int x = 0;
	int y = 0;
	for (int i = 0; i < e.length; i++) {
	    // An entry is as tall as the font or the symbol, whichever is larger, so large symbols
	    // don't overlap the next entry.
	    int h = fm.getHeight();
	    JCChartStyle s = e[i].getStyle();
	    if (s != null) h = Math.max(h, s.getSymbolSize());
	    int w = SAMPLE + SPACE + fm.stringWidth(e[i].getLabel());
	    r[i] = new Rectangle(x, y, w, h);
	    // Vertical entries stack with SPACE between them, horizontal ones with 2 * SPACE.
	    // Positions are relative to the drawing area.
	    if (orientation == 1) y += h + SPACE;
	    else x += w + 2 * SPACE;
	}
	return r;
    }

    Dimension contentSize() {
	Rectangle[] r = layoutEntries(entries());
	Rectangle all = new Rectangle(0, 0, 0, 0);
	// Entries start at (0,0), so no entries gives 0 by 0.
	for (int i = 0; i < r.length; i++)
	    all = all.union(r[i]);
	return new Dimension(all.width, all.height);
    }

    public int preferredWidth() {
	return contentSize().width;
    }

    public int preferredHeight() {
	return contentSize().height;
    }

    public void recalc() {
	setChanged(false, false);
	// Layout isn't cached: paint, pick and the preferred sizes recompute it each time.
	needsRepaint = true;
    }

    public void paintComponent(Graphics g) {
	if (!isShowing) return;
	// Font, colour and stroke changes go to this copy, not to the caller's Graphics.
	Graphics gc = g.create();
	super.paintComponent(gc);
	ChartDataViewSeries[] e = entries();
	Rectangle[] r = layoutEntries(e);
	FontMetrics fm = metrics();
	gc.setFont(fm.getFont());
	for (int i = 0; i < e.length; i++) {
	    // Sample, symbol and label are all centred on cy.
	    int cy = r[i].y + r[i].height / 2;
	    JCChartStyle s = e[i].getStyle();
	    // A filled type gets a box half the sample long, centred on the sample. Without a style
	    // only the label is drawn.
	    if (s != null && drawsFilled(e[i].parent) && s.getFillColor() != null) {
		BarChartDraw.drawBar(gc, new Rectangle(r[i].x + SAMPLE / 4, cy - SAMPLE / 4,
				     SAMPLE / 2, SAMPLE / 2), s.getFillColor(), new Point(0, 0));
	    } else if (s != null) {
		s.getLineStyle().draw(gc, r[i].x, cy, r[i].x + SAMPLE, cy);
		s.getSymbolStyle().draw(gc, r[i].x + SAMPLE / 2, cy);
	    }
	    // This is set after the sample, whose drawing changes the colour.
	    Color fg = getForeground();
	    if (fg != null) gc.setColor(fg);
	    gc.drawString(e[i].getLabel(), r[i].x + SAMPLE + SPACE,
			  cy - fm.getHeight() / 2 + fm.getAscent());
	}
	gc.dispose();
    }

    /**
     * Whether the view's chart type draws its series filled in their fill
     * colour.
     */
    static boolean drawsFilled(ChartDataView dv) {
	// dv must not be null.
	switch (dv.getChartType()) {
	case JCChart.AREA: case JCChart.BAR: case JCChart.STACKING_BAR:
	case JCChart.PIE: case JCChart.FILLED_RADAR: case JCChart.CANDLE:
	    return true;
	}
	return false;
    }

    /**
     * The series whose entry is under p (relative to the legend), as a
     * data index with point -1; null when there is none.
     */
    JCDataIndex pick(Point p, ChartDataView view) {
	ChartDataViewSeries[] e = entries();
	Rectangle[] r = layoutEntries(e);
	Rectangle da = getDrawingArea();
	// Layout is relative to the drawing area, so p is shifted by its origin. A null view matches
	// any view, and the first hit wins.
	for (int i = 0; i < e.length; i++) {
	    if ((view == null || e[i].parent == view) &&
		r[i].contains(p.x - da.x, p.y - da.y))
		return new JCDataIndex(-1, e[i]);
	}
	return null;
    }
}
