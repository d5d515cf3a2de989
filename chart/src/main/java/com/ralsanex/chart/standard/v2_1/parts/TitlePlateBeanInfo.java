/*
 * Gives tool palettes the title-plate icon: the 16-pixel image for color or mono 16x16 requests,
 * the 32-pixel image for both 32x32 kinds, and null otherwise.
 */
package com.ralsanex.chart.standard.v2_1.parts;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.SimpleBeanInfo;

public class TitlePlateBeanInfo extends SimpleBeanInfo {
  public Image getIcon(int iconType) {
    Image ret = null;

    if ((iconType == BeanInfo.ICON_COLOR_16x16) ||
        (iconType == BeanInfo.ICON_MONO_16x16)) 
      ret = loadImage("resources/TitlePlateIcon16.gif");

    else if ((iconType == BeanInfo.ICON_COLOR_32x32) ||
        (iconType == BeanInfo.ICON_MONO_32x32)) 
      ret = loadImage("resources/TitlePlateIcon32.gif");

    return ret;
  }
}
