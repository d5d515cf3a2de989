package jclass.chart;

import java.awt.Color;
import java.awt.Image;

/**
 * The look of one series: its line, its symbols and its fill.
 */
public class JCChartStyle extends JCStyle {

    /** The data view whose series this style belongs to. */
    ChartDataView parent = null;

    JCLineStyle lineStyle;
    JCSymbolStyle symbolStyle;
    Color fillColor = null;
    Image fillImage = null;

    /**
     * A style with the next default symbol shape and colour; the line
     * takes the symbol's colour.
     */
    public JCChartStyle() {
	this(null);
    }

    JCChartStyle(JCChart chart) {
	// The symbol style is made first because the line and the fill copy its colour.
	symbolStyle = JCSymbolStyle.makeDefault(chart);
	symbolStyle.parent = this;
	// The line width starts at 1.
	lineStyle = new JCLineStyle(1, symbolStyle.getColor());
	lineStyle.parent = this;
	fillColor = symbolStyle.getColor();
    }

    /**
     * Starts the sequence of default symbol shapes and colours again.
     */
    public static void resetDefaults() {
	// This state is static, so the sequence restarts for every chart that uses this class.
	JCSymbolStyle.defaultShape = JCSymbolStyle.DOT;
	JCSymbolStyle.defaultColorIndex = 0;
    }

    void setChanged(boolean changed) {
	// Without a parent data view, a change is not reported anywhere.
	if (parent != null) parent.setChanged(changed);
    }

    public JCLineStyle getLineStyle() { return lineStyle; }

    public JCSymbolStyle getSymbolStyle() { return symbolStyle; }

    public Color getLineColor() { return lineStyle.getColor(); }

    public void setLineColor(Color c) { lineStyle.setColor(c); }

    public int getLineWidth() { return lineStyle.getWidth(); }

    public void setLineWidth(int w) { lineStyle.setWidth(w); }

    public Color getSymbolColor() { return symbolStyle.getColor(); }

    public void setSymbolColor(Color c) { symbolStyle.setColor(c); }

    public int getSymbolShape() { return symbolStyle.getShape(); }

    public void setSymbolShape(int s) { symbolStyle.setShape(s); }

    public int getSymbolSize() { return symbolStyle.getSize(); }

    public void setSymbolSize(int s) { symbolStyle.setSize(s); }

    public Color getFillColor() { return fillColor; }

    public synchronized void setFillColor(Color c) {
	// Compared by identity. The same Color object returns early, but an equal, distinct object
	// still marks the view changed.
	if (fillColor == c) return;
	fillColor = c;
	setChanged(true);
    }

    public Image getFillImage() { return fillImage; }

    public synchronized void setFillImage(Image i) {
	if (fillImage == i) return;
	fillImage = i;
	setChanged(true);
    }
}
