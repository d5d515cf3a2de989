/*
 * Describes the separator component for bean tools, passing its one listed property, Orientation,
 * with its editor class to the superclass.
 */
package jclass.bwt;

import java.awt.Image;
import java.beans.BeanInfo;

import jclass.beans.GeneralBeanInfo;

public class JCSeparatorBeanInfo extends GeneralBeanInfo {
    static final String[][] names = {
    {"Orientation","jclass.bwt.OrientationEditor"},
    };
    public  JCSeparatorBeanInfo() {
        super("jclass.bwt.JCSeparator", names);
    }
    /**
     * Both color and mono kinds of a size get the same GIF; other kinds get null.
     */
    public Image getIcon(int iconKind) {
        if (iconKind==BeanInfo.ICON_COLOR_16x16 || iconKind==BeanInfo.ICON_MONO_16x16)
            return loadImage("JCSeparator_1616.gif");
        if (iconKind==BeanInfo.ICON_COLOR_32x32 || iconKind==BeanInfo.ICON_MONO_32x32)
            return loadImage("JCSeparator_3232.gif");
        return null;
    }
}
