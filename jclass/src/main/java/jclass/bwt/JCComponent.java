package jclass.bwt;

import java.awt.Canvas;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;

/**
 * Base component of the widget set: a heavyweight canvas with a highlight, a shadow border
 * drawn by Shadow and insets around a drawing area that subclasses paint in paintComponent.
 */
public class JCComponent extends Canvas implements JCSerializable {

    /** Border type, 0 to 7 as Shadow.draw takes it. */
    protected int shadow_type = 0;
    /** Border thickness in pixels. */
    protected int shadow = 0;
    /** Thickness of the focus highlight around the border, in pixels. */
    protected int highlight = 0;
    /**
     * getInsets returns this object itself, so changing its fields changes the drawing area
     * without an invalidate.
     */
    protected Insets insets = new Insets(0, 0, 0, 0);
    boolean double_buffer = false;
    /**
     * Not serialized; paint makes a new buffer when it finds none.
     */
    transient Image buffer;

    public JCComponent() {
        super();
    }

    public void setInsets(Insets insets) {
        this.insets = insets;
        invalidate();
    }

    public Insets getInsets() {
        return insets;
    }

    public int getHighlightThickness() {
        return highlight;
    }

    public int getShadowThickness() {
        return shadow;
    }

    /**
     * The interior inside highlight, shadow and insets, in component coordinates.
     */
    public Rectangle getDrawingArea() {
        // A 100 by 40 component with highlight 2, shadow 2 and insets of 3 gives 7, 7, 86, 26.
        // Width and height never go below 0.
        Dimension d = size();
        int b = highlight + shadow;
        return new Rectangle(b + insets.left, b + insets.top,
                             Math.max(0, d.width - 2*b - insets.left - insets.right),
                             Math.max(0, d.height - 2*b - insets.top - insets.bottom));
    }

    /**
     * Paints through an offscreen image when set, which needs a displayable component;
     * otherwise (and always when printing) the component draws straight into the Graphics.
     */
    public void setDoubleBuffer(boolean double_buffer) {
        this.double_buffer = double_buffer;
        // Dropping the buffer releases the image once buffering is off.
        if (!double_buffer)
            buffer = null;
    }

    /**
     * Takes one of the Frame cursor numbers, such as Frame.WAIT_CURSOR.
     */
    public void setCursor(int cursor) {
        setCursor(Cursor.getPredefinedCursor(cursor));
    }

    /**
     * Hook for applet parameters.
     */
    protected void getParameters() {
    }

    /**
     * Hook that paints the contents; the Graphics is a copy with the foreground colour and font
     * set.
     */
    protected void paintComponent(Graphics g) {
    }

    protected int preferredWidth() {
        return 0;
    }

    protected int preferredHeight() {
        return 0;
    }

    public Dimension preferredSize() {
        // Border and highlight count on both sides, matching getDrawingArea.
        int b = 2 * (highlight + shadow);
        return new Dimension(preferredWidth() + b + insets.left + insets.right,
                             preferredHeight() + b + insets.top + insets.bottom);
    }

    public void update(Graphics g) {
        // draw fills the whole area itself, so update skips the default clear and just paints.
        paint(g);
    }

    public void paint(Graphics g) {
        Dimension d = size();
        // createImage needs a displayable component; when it still gives null, painting falls
        // through to drawing straight into g.
        if (double_buffer && d.width > 0 && d.height > 0 && isDisplayable()) {
            // The buffer is remade whenever the size changes.
            if (buffer == null || buffer.getWidth(null) != d.width
                || buffer.getHeight(null) != d.height)
                buffer = createImage(d.width, d.height);
            if (buffer != null) {
                Graphics bg = buffer.getGraphics();
                // Only the font carries over to the buffer; draw sets the colours.
                bg.setFont(g.getFont());
                draw(bg);
                bg.dispose();
                g.drawImage(buffer, 0, 0, null);
                return;
            }
        }
        draw(g);
    }

    void draw(Graphics g) {
        Dimension d = size();
        if (getBackground() != null) {
            g.setColor(getBackground());
            g.fillRect(0, 0, d.width, d.height);
            // The border sits inside the highlight ring, which stays in the background colour.
            // Only the background is passed, so Shadow derives both bevel colours from it; with no
            // background neither fill nor border is drawn.
            Shadow.draw(g, shadow_type, shadow, highlight, highlight,
                        d.width - 2*highlight, d.height - 2*highlight, getBackground(), null);
        }
        // A copy, so colour, font or clip changes made by paintComponent don't reach g.
        Graphics gc = g.create();
        if (getForeground() != null)
            gc.setColor(getForeground());
        if (getFont() != null)
            gc.setFont(getFont());
        paintComponent(gc);
        gc.dispose();
    }
}
