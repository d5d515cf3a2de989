package jclass.chart;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import jclass.util.JCString;

/**
 * A region of the chart holding text: titles, axis titles and axis
 * annotations. The text may run over several lines and hold links, and
 * may be turned by 90, 180 or 270 degrees.
 */
public class ChartText extends ChartRegion {

    String text = null;
    /** The parsed text. */
    JCString realContents = null;
    /** 0 none, 1 90 degrees, 2 180 degrees, 3 270 degrees */
    int rotation = 0;
    /** 0 LEFT, 1 CENTER, 2 RIGHT */
    int adjust = 1;

    /**
     * Used when neither this text nor its parent canvas has a font.
     */
    static final Font defaultFont = new Font("Dialog", Font.PLAIN, 12);

    public ChartText() {
    }

    /**
     * @param formatted whether markup such as [NEWLINE] and [HREF=...]
     *        in the text is to be read
     */
    public ChartText(ChartCanvas parent, String text, boolean formatted) {
	super(parent);
	// super(parent) must run first, since the parent is passed to the parser.
	setText(text, formatted);
    }

    public ChartText(ChartCanvas parent, JCString text) {
	super(parent);
	realContents = text;
	this.text = (text == null) ? null : text.getString();
    }

    public String getText() {
	return text;
    }

    /**
     * Sets the text, reading its markup ([NEWLINE], [HREF=...]).
     */
    public synchronized void setText(String text, boolean formatted) {
	this.text = text;
	realContents = (text == null) ? null : JCString.parse(parent, text);
	setChanged(true);
    }

    public Object getRealContents() {
	return realContents;
    }

    public int getRotation() {
	return rotation;
    }

    public synchronized void setRotation(int rotation) {
	if (this.rotation == rotation) return;
	switch (rotation) {
	case 0:
	case 1:
	case 2:
	case 3:
	    this.rotation = rotation;
	    setChanged(true);
	    break;
	default:
	    throw new IllegalArgumentException("Invalid Rotation in ChartText");
	}
    }

    public int getAdjust() {
	return adjust;
    }

    public synchronized void setAdjust(int adjust) {
	if (this.adjust == adjust) return;
	switch (adjust) {
	case 0:
	case 1:
	case 2:
	    this.adjust = adjust;
	    setChanged(true);
	    break;
	default:
	    throw new IllegalArgumentException("Invalid Adjust in ChartText");
	}
    }

    Font realFont() {
	Font f = getFont();
	return f == null ? defaultFont : f;
    }

    /**
     * The size of the text before it is turned.
     */
    public Dimension calcSize() {
	if (realContents == null) return new Dimension(0, 0);
	Font f = realFont();
	return new Dimension(realContents.getWidth(parent, f),
			     realContents.getHeight(parent, f));
    }

    /**
     * Sizes the region to the turned text, keeping a width or height the
     * user set.
     */
    public void recalc() {
	Dimension d = calcSize();
	// Rotation 1 or 3 swaps the sides, so text 80 wide and 14 high needs a region 14 wide and 80
	// high.
	if (rotation == 1 || rotation == 3)
	    d = new Dimension(d.height, d.width);
	// reshape changes only derived bounds, so a width or height the user set is kept even when the
	// text does not fit.
	reshape(left.value, top.value, d.width, d.height);
    }

    public void draw(Graphics g) {
	if (!isShowing) return;
	super.draw(g);
	if (realContents == null) return;
	Color fg = getForeground();
	if (fg != null) g.setColor(fg);
	g.setFont(realFont());

	// Without Graphics2D the rotation is ignored and the text is drawn unturned.
	if (rotation == 0 || !(g instanceof Graphics2D)) {
	    realContents.draw(parent, g,
			      new Rectangle(left.value, top.value, width.value, height.value),
			      adjust);
	    return;
	}
	// turn the text about the centre of the region
	Graphics2D g2 = (Graphics2D)g.create();
	Dimension d = calcSize();
	g2.translate(left.value + width.value / 2.0, top.value + height.value / 2.0);
	// The negative angle turns counterclockwise on screen because y grows downward, so rotation 1
	// reads from bottom to top.
	g2.rotate(-Math.PI / 2 * rotation);
	realContents.draw(parent, g2,
			  new Rectangle(-d.width / 2, -d.height / 2, d.width, d.height),
			  adjust);
	g2.dispose();
    }
}
