package jclass.chart;

import java.awt.Graphics;

/**
 * The abstract base class for custom shapes.  To specify a custom shape
 * for a JCSymbolStyle, create a class that extends JCShape and assign
 * an instance of that class to the CustomShape property of the
 * JCSymbolStyle object.
 */
public abstract class JCShape {

  protected int size = 0;

  protected int[] x;

  protected int[] y;
  

  /**
   * Resizes the shape.
   *
   * An Abstract method to allow subclasses to define their resize method.
   */
  protected abstract void resize(int size);


   /**
   * Draws the shape.
   *
   * @param g the graphics context.
   * @param centerX The x coordinate around which to center the shape
   * @param centerY The y coordinate around which to center the shape.
   */
  public void draw(Graphics g, int centerX, int centerY) {
    
    // Null or empty offset arrays draw nothing.
    if (x == null || y == null || x.length == 0 || y.length == 0) {
      return;
    }

    // Works on copies so the stored x and y offsets stay relative to the origin and can be reused
    // for every center point.
    int[] xCoords = new int[x.length];
    int[] yCoords = new int[y.length];

    
    // The bound comes from x, so y must be at least as long as x.
    for (int i = 0; i < xCoords.length; i++) {

      xCoords[i] = x[i] + centerX;
      yCoords[i] = y[i] + centerY;
    }
    g.fillPolygon(xCoords, yCoords, xCoords.length);

  }
}
