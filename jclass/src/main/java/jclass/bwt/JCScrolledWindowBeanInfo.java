/*
 * Supplies bean metadata for the scrolled window component. A name table pairs each property with
 * an editor class name or an empty string, and is passed with the target class name to the
 * superclass.
 */
package jclass.bwt;

import java.awt.Image;
import java.beans.BeanInfo;

import jclass.beans.GeneralBeanInfo;

public class JCScrolledWindowBeanInfo extends GeneralBeanInfo {
    static final String[][] names = {
    {"ScrollbarDisplay","jclass.bwt.ScrollbarDisplayEditor"},
    {"ScrollbarOffset",""},
    };
    public  JCScrolledWindowBeanInfo() {
        super("jclass.bwt.JCScrolledWindow", names);
    }
    /**
     * Color and mono requests of one size share one image; any other kind returns null.
     */
    public Image getIcon(int iconKind) {
        if (iconKind==BeanInfo.ICON_COLOR_16x16 || iconKind==BeanInfo.ICON_MONO_16x16)
            return loadImage("JCScrolledWindow_1616.gif");
        if (iconKind==BeanInfo.ICON_COLOR_32x32 || iconKind==BeanInfo.ICON_MONO_32x32)
            return loadImage("JCScrolledWindow_3232.gif");
        return null;
    }
}
