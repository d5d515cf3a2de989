package jclass.bwt;

import java.applet.Applet;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;

import jclass.util.JCConverter;

/**
 * Base container of the widget set: a Panel with settable insets, a paintInterior hook and
 * applet parameter support.
 */
public class JCContainer extends Panel implements JCSerializable {

    /** The applet containing this container, if any. */
    protected transient Applet applet;
    protected Insets insets = new Insets(0, 0, 0, 0);
    /**
     * One converter for all containers, made on first use under the class lock.
     */
    private static JCConverter converter;

    public JCContainer() {
        super();
    }

    public JCContainer(Applet applet, String name) {
        super();
        this.applet = applet;
        if (name != null)
            setName(name);
    }

    /**
     * The converter that turns applet parameter strings into values, shared by all containers.
     */
    public static synchronized JCConverter getConverter() {
        if (converter == null)
            converter = new JCConverter();
        return converter;
    }

    /**
     * Stores the applet and reads its parameters through the getParameters hook.
     */
    public void getParameters(Applet applet) {
        // The applet is stored before the hook runs, so getParameters can read from it.
        this.applet = applet;
        getParameters();
    }

    /**
     * Hook for applet parameters.
     */
    protected void getParameters() {
    }

    public void setInsets(Insets insets) {
        this.insets = insets;
        invalidate();
    }

    /**
     * Container.getInsets calls this method, so layout managers place children inside these
     * insets.
     */
    public Insets insets() {
        return insets;
    }

    /**
     * Takes one of the Frame cursor numbers, such as Frame.WAIT_CURSOR.
     */
    public void setCursor(int cursor) {
        setCursor(Cursor.getPredefinedCursor(cursor));
    }

    /**
     * Hook that paints the container itself, before its lightweight children.
     */
    protected void paintInterior(Graphics g) {
    }

    public void paint(Graphics g) {
        // The interior is painted first, so lightweight children draw over it.
        paintInterior(g);
        super.paint(g);
    }
}
