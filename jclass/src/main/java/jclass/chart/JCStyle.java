package jclass.chart;

import java.awt.Color;

import jclass.bwt.JCSerializable;

/**
 * The base class for JCChartStyle, JCFillStyle, JCSymbolStyle and 
 * JCLineStyle.  Many global properties of the style are kept
 * here.
 */


public class JCStyle implements JCSerializable {

    JCChartStyle parent = null;

    /**
     * JCSymbolStyle.getDefaultColor() hands these out in this order and wraps around.
     */
    static Color[] defaultColors = { 
        Color.black, 
        Color.cyan,
        Color.orange, 
        Color.blue, 
        Color.pink, 
        Color.green, 
        Color.magenta,
        Color.yellow, 
        Color.red
    };
    

    /** 
     * @exclude
     */
    void setChanged(boolean changed) {
        // The change flag is forwarded only when this style has a chart style and that style has a
        // parent. Otherwise it is dropped.
        if (parent == null || parent.parent == null) {
            return;
        }
        parent.parent.setChanged(changed);
    }
}
