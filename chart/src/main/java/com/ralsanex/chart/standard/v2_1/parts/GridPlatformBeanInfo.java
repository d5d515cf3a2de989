/*
 * Supplies bean icons for GridPlatform: 16x16 requests of either color or mono kind load one
 * image, 32x32 requests load another, and any other kind gets null.
 */
package com.ralsanex.chart.standard.v2_1.parts;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.SimpleBeanInfo;

public class GridPlatformBeanInfo extends SimpleBeanInfo {
	public Image getIcon (int iconKind) {
		if ((iconKind == BeanInfo.ICON_COLOR_16x16) || (iconKind == BeanInfo.ICON_MONO_16x16)) {
			return loadImage("resources/GridPlatformIcon16.gif");
		}
		if ((iconKind == BeanInfo.ICON_COLOR_32x32) || (iconKind == BeanInfo.ICON_MONO_32x32)) {
			return loadImage("resources/GridPlatformIcon32.gif");
		}
		return null;
	}
}
