/*
 * Hands out colours from a fixed cycle of fourteen AWT colours, chosen by index. The table is
 * built once into a static array that every instance shares.
 */
package com.ralsanex.chart.core.v2_1.graphics;

import java.awt.Color;

public class StandardColors implements ColorArray {
   
    /**
     * Because the table is static, the first constructor call fills it and later instances reuse
     * it as it stands.
     */
    private static Color[] colorList_ = null;

    private void setColorTable() {

        colorList_ = new Color[14];
        int i = 0;

        colorList_ [i++] = java.awt.Color.red;
        colorList_ [i++] = java.awt.Color.yellow;
        colorList_ [i++] = java.awt.Color.green.darker();

        colorList_ [i++] = java.awt.Color.blue;
        colorList_ [i++] = java.awt.Color.magenta.darker();
        colorList_ [i++] = java.awt.Color.cyan.darker();

        colorList_ [i++] = java.awt.Color.orange;
        colorList_ [i++] = java.awt.Color.magenta;
        colorList_ [i++] = java.awt.Color.cyan;

		colorList_ [i++] = java.awt.Color.pink;
        colorList_ [i++] = java.awt.Color.green;
        colorList_ [i++] = java.awt.Color.blue.darker();

		colorList_ [i++] = java.awt.Color.red.darker();
        colorList_ [i++] = java.awt.Color.yellow.darker();
        
    }

    public StandardColors (){
      if (colorList_ == null){
        setColorTable();
      }
    }

    /**
     * The index wraps with %, so 15 gives 15 % 14 = 1, which is yellow. A negative index leaves a
     * negative remainder and throws ArrayIndexOutOfBoundsException.
     */
    public Color color (int i){
      Color c =  colorList_ [ i % colorList_.length] ;
      return(c);
    }
}
