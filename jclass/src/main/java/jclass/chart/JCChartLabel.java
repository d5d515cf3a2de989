package jclass.chart;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;

/**
 * A label on the chart, added with JCChart.addChartLabel. It stands at
 * its left and top in the chart, or, attached to a data point, centred
 * above that point, and follows the point when the chart changes. A
 * dwell label shows only while the pointer rests on its point, once the
 * dwell delay (in milliseconds) has passed.
 */
public class JCChartLabel extends ChartCanvas implements JCChartListener {

    /**
     * Made in the no-argument constructor, which every constructor runs first. Text and drawing go
     * through it.
     */
    ChartText label = null;
    JCDataIndex dataIndex = null;
    boolean isDwellLabel = false;
    int dwellDelay = 0;

    /** how near the pointer must come to the point, in pixels */
    static final int POPUP_DISTANCE = 6;
    /** space between the point and the label, in pixels */
    static final int OFFSET = 4;

    public JCChartLabel() {
	shadow_type = 5;
	shadow = 1;
	label = new ChartText();
	label.setParent(this);
    }

    /**
     * A label with the given text, attached to the point of index (or
     * standing free when it is null).
     */
    public JCChartLabel(String text, JCDataIndex index, boolean isDwellLabel) {
	// Runs first so the label text exists before setText uses it.
	this();
	setText(text);
	setDataIndex(index);
	// Set after the text and index, since only those two trigger recalc.
	setIsDwellLabel(isDwellLabel);
    }

    public String getText() {
	return label.getText();
    }

    /**
     * Sets the text, which may hold [NEWLINE] and [HREF=...] marks.
     */
    public void setText(String text) {
	label.setText(text, true);
	recalc();
    }

    public JCDataIndex getDataIndex() { return dataIndex; }

    public void setDataIndex(JCDataIndex index) {
	dataIndex = index;
	recalc();
    }

    public ChartDataView getDataView() {
	return (dataIndex == null) ? null : dataIndex.dataView;
    }

    public boolean getIsDwellLabel() { return isDwellLabel; }

    public synchronized void setIsDwellLabel(boolean b) {
	isDwellLabel = b;
    }

    public int getDwellDelay() { return dwellDelay; }

    public synchronized void setDwellDelay(int delay) {
	dwellDelay = delay;
    }

    /**
     * The chart pixel of the attached point, or null.
     */
    Point point() {
	// Null when the label is not yet in a chart or stands free. recalc then places it at left and
	// top.
	if (chart == null || getDataView() == null) return null;
	return chart.unpick(dataIndex.dataView, dataIndex.point, dataIndex.seriesIndex);
    }

    /**
     * Whether the pointer at x, y (chart coordinates) rests on the
     * attached point.
     */
    public boolean shouldPopupHere(int x, int y) {
	Point p = point();
	// The test is inclusive, so a pointer exactly 6 pixels away still counts.
	return p != null && JCChartUtil.distance(x, y, p.x, p.y) <= POPUP_DISTANCE;
    }

    void setParentChart(JCChart chart) {
	super.setParentChart(chart);
	recalc();
    }

    /**
     * Sizes the label to its text and puts it in its place. The AWT tree
     * lock is taken first, as the chart's layout holds it when it calls
     * this, so that reshape locks in the same order on every thread.
     */
    public void recalc() {
	synchronized (getTreeLock()) {
	    int border = getHighlightThickness() + getShadowThickness();
	    Insets in = getInsets();
	    label.recalc();
	    // An explicit width wins. Otherwise it is the text width plus the border on both sides
	    // plus the insets, e.g. 50 + 2·2 + 1 + 1 = 56.
	    ps.width = cc_width.isDefault ? label.getWidth() + 2 * border + in.left + in.right : cc_width.value;
	    ps.height = cc_height.isDefault ? label.getHeight() + 2 * border + in.top + in.bottom : cc_height.value;
	    label.reshape(0, 0, ps.width - 2 * border - in.left - in.right,
			  ps.height - 2 * border - in.top - in.bottom);
	    Point p = point();
	    if (p != null)
		reshape(p.x - ps.width / 2, p.y - ps.height - OFFSET, ps.width, ps.height);
	    else
		reshape(left.value, top.value, ps.width, ps.height);
	    setChanged(false, false);
	    needsRepaint = true;
	}
    }

    public Dimension preferredSize() {
	return new Dimension(ps);
    }

    public void paintComponent(Graphics g) {
	// The label draws on a copy, which is then disposed, so settings changed while painting do not
	// reach the caller's Graphics.
	Graphics gc = g.create();
	super.paintComponent(gc);
	label.draw(gc);
	gc.dispose();
    }

    /** The chart's axes changed: the point may have moved. */
    public void changeChart(JCChartEvent e) {
	recalc();
    }

    /** The chart was painted, perhaps with new data or a new layout. */
    public void paintChart(JCChart chart) {
	recalc();
    }
}
