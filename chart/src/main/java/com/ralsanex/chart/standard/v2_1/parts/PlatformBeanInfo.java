package com.ralsanex.chart.standard.v2_1.parts;

import java.awt.Image;
import java.beans.SimpleBeanInfo;

/**
 * Describes bean settings for
 * {@link com.ralsanex.chart.standard.v2_1.parts.Platform Platform}.
 *
 * @view icon16 {@link #getIcon getIcon(BeanInfo.ICON_COLOR_16x16)}
 * @view icon32 {@link #getIcon getIcon(BeanInfo.ICON_COLOR_32x32)}
 */
public class PlatformBeanInfo extends SimpleBeanInfo
{
    /**
     * Returns an image for the Platform bean.
     *
     * @param type  either {@link java.beans.BeanInfo BeanInfo.ICON_COLOR_16x16}
     *              or {@link java.beans.BeanInfo BeanInfo.ICON_COLOR_32x32}. If the value
     *              of type is not recognized, null is returned.
     *
     * @return an {@link java.awt.Image Image} containing a representation of the
     *         Platform bean or null if the Platform bean does not provide
     *         that type of icon
     * @see java.beans.BeanInfo BeanInfo
     */
    public Image getIcon(int type) {
        // Mono requests get the same color image as the color request of that size.
        if ((type == java.beans.BeanInfo.ICON_COLOR_16x16) ||
            (type == java.beans.BeanInfo.ICON_MONO_16x16)) {
               return loadImage("resources/PlatformIcon16.gif");
        }
        if ((type == java.beans.BeanInfo.ICON_COLOR_32x32) ||
            (type == java.beans.BeanInfo.ICON_MONO_32x32)) {
               return loadImage("resources/PlatformIcon32.gif");
        }

        return null;
    }
}
