package jclass.bwt;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Frame;

import jclass.util.JCEnvironment;

/**
 * Helpers of the widget set.
 */
public class BWTUtil {

    private static Frame shared_frame;

    /**
     * The Frame that holds the component, or a hidden shared Frame when there is none, so that
     * dialogs can still be created.
     */
    public static Frame getFrame(Component comp) {
        // Starts at comp itself, so a Frame passed in is returned as is.
        for (Component c = comp; c != null; c = c.getParent())
            if (c instanceof Frame)
                return (Frame) c;
        // The shared Frame is made once under the class lock and reused by every caller with no
        // Frame ancestor; nothing here shows it.
        synchronized (BWTUtil.class) {
            if (shared_frame == null)
                shared_frame = new Frame();
        }
        return shared_frame;
    }

    /**
     * The Applet that holds the component, or null.
     */
    public static Applet getApplet(Component comp) {
        return JCEnvironment.getApplet(comp);
    }

    /**
     * Whether the object's class or one of its superclasses has the given name, with or
     * without its package.
     */
    public static boolean instanceOf(Object obj, String className) {
        // A null object gives false. Only the class chain is checked, not interfaces, and a simple
        // name matches a class of that name in any package.
        for (Class c = (obj != null) ? obj.getClass() : null; c != null; c = c.getSuperclass())
            if (c.getName().equals(className) || c.getSimpleName().equals(className))
                return true;
        return false;
    }
}
