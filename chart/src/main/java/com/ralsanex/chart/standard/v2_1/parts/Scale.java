/*
 * Supplies the label strings and font that a scale is drawn with.
 */
package com.ralsanex.chart.standard.v2_1.parts;

import java.awt.Font;

public interface Scale {
    String[] getStrings();
    Font getFont();
}
