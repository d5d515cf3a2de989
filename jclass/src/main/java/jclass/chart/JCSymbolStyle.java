package jclass.chart;

import java.awt.Color;
import java.awt.Graphics;

/**
 * The JCSymbolStyle class controls the look of symbols,
 * such as those used by scatter plots.
 * Symbols are defined by their shape, color and size properties.
 * You can also specify more complex
 * shapes by overriding the JCShape class.
 *
 */

public class JCSymbolStyle extends JCStyle {

    int shape = DOT;
    Color color = null;
    int size = 6;
    JCShape customShape = null;

    /** 
     * @exclude
     */
    static int defaultColorIndex = 0;

  /**
   * The symbol style that will not draw a symbol at all.
   */
  public static final int NONE = 0;


  /**
   * The dot symbol style.
   */
  public static final int DOT = NONE + 1;

  /**
   * The box symbol style.
   */
  public static final int BOX = DOT + 1;


  /**
   * The triangle symbol style.
   */
  public static final int TRIANGLE = BOX + 1;


  /**
   * The diamond symbol style.
   */
  public static final int DIAMOND = TRIANGLE + 1;
  
  /**
   * The star symbol style.
   */
  public static final int STAR = DIAMOND + 1;


  /**
   * The vertical line symbol style.
   */
  public static final int VERT_LINE = STAR + 1;


  /**
   * The horizontal line symbol style.
   */
  public static final int HORIZ_LINE = VERT_LINE + 1;


  /**
   * The cross symbol style.
   */
  public static final int CROSS = HORIZ_LINE + 1;


  /**
   * The circle symbol style.
   */
  public static final int CIRCLE = CROSS + 1;
  

  /**
   * The square symbol style.
   */
  public static final int SQUARE = CIRCLE + 1;


  /**
   * A custom shape created by a subclass of JCShape.
   * This constant is only used internally.
   */
  public static final int OTHER = SQUARE + 1;
  

  /** 
   * @exclude
   */
  public static int LAST = SQUARE;
 
  
  /**
   * @exclude
   */
  static int defaultShape = DOT;

  /**
   * Creates a new JCSymbolStyle object and sets all the 
   * shape, color and size properties. 
   */
  public JCSymbolStyle(int shape, Color color, int size) {
    // Goes through setShape() so TRIANGLE and DIAMOND get their JCShape and invalid values throw.
    // For DOT, the field default, it returns early with customShape still null.
    setShape(shape);
    this.color = color;
    this.size = size;
  }


  /**
   * @exclude
   */
  public static JCSymbolStyle makeDefault(JCChart chart) {
    // Each call advances the shared static shape and color counters, so successive defaults
    // differ.
    return new JCSymbolStyle(
      getDefaultShape(),
      getDefaultColor(chart),
      6
    );
  }

  /**
   * Draws the shape.
   *
   * In the case when no shape is set (NONE) nothing is drawn
   * @param gc the graphics context.
   * @param centerX The x coordinate around which to center the shape
   * @param centerY The y coordinate around which to center the shape.
   */
  public void draw(Graphics gc, int centerX, int centerY) {
    draw(gc, centerX, centerY, size);
  }


  /**
   * Draws the shape.
   *
   * In the case when no shape is set (NONE) nothing is drawn.
   * @param gc the graphics context.
   * @param centerX The x coordinate around which to center the shape
   * @param centerY The y coordinate around which to center the shape.
   * @param s The size of the shape
   */
  public void draw(Graphics gc, int centerX, int centerY, int s) {
    gc.setColor(color);

    // A custom shape takes precedence over the shape field and is resized to s on every draw.
    if (customShape != null) {
      customShape.resize(s);
      customShape.draw(gc, centerX, centerY);
      return;
    }

    // s3 is s/(2*sqrt 2), which places the ends of each diagonal arm of the star s/2 from the
    // center, the same as the straight arms. For s=6: s2=3, s3=2.
    int s2 = s/2;
    int s3 = (int)(((double)s) / Math.sqrt(8.0));

    switch (shape) {
    case STAR:
      gc.drawLine(centerX - s/2, centerY, centerX + s2, centerY);
      gc.drawLine(centerX, centerY - s/2, centerX, centerY + s2);
      gc.drawLine(centerX - s3, centerY - s3, centerX + s3, centerY + s3);
      gc.drawLine(centerX - s3, centerY + s3, centerX + s3, centerY - s3);
      break;
    case HORIZ_LINE:
      gc.drawLine(centerX - s/2, centerY, centerX + s2, centerY);
      break;
    case VERT_LINE:
      gc.drawLine(centerX, centerY - s/2, centerX, centerY + s2);
      break;
    case CROSS:
      gc.drawLine(centerX, centerY - s/2, centerX, centerY + s2);
      gc.drawLine(centerX - s/2, centerY, centerX + s2, centerY);
      break;
    case DOT:
      gc.fillOval(centerX - s/2, centerY - s/2, s, s);
      break;
    case CIRCLE:
      // AWT outlines cover width+1 pixels, so s-1 makes CIRCLE and SQUARE span the same s pixels
      // as the filled DOT and BOX.
      gc.drawArc(centerX - s/2, centerY - s/2, s-1, s-1, 0, 360);
      break;
    case SQUARE:
      gc.drawRect(centerX - s/2, centerY - s/2, s - 1, s - 1);
      break;
    case BOX: 
      gc.fillRect(centerX - s/2, centerY - s/2, s, s);
      break;
    // TRIANGLE, DIAMOND and OTHER have no case here; they draw only through customShape. Unknown
    // values draw nothing.
    default:
    case NONE: 
      break;
    }
  }


  /**
   * Gets the shape of the symbol.
   */
  public int getShape() {
    return shape;
  }


  /**
   * Re-setting the current shape returns early, keeping any existing custom shape instance.
   */
  public synchronized void setShape (int shape) {
    if (this.shape == shape) {
      return;
    }

    switch (shape) {
    case TRIANGLE:
      this.shape = shape;
      customShape = new Triangle();
      break;
    case DIAMOND:
      this.shape = shape;
      customShape = new Diamond();
      break;
    case CIRCLE:
    case CROSS:
    case DOT:
    case HORIZ_LINE:
    case VERT_LINE:
    case SQUARE:
    case STAR:
    case BOX:
    // OTHER clears customShape, so nothing is drawn until setCustomShape() supplies one.
    case OTHER:
    case NONE:
      this.shape = shape;
      customShape = null;
      break;
    default:
      throw new IllegalArgumentException("Invalid value for Shape in JCSymbolStyle.");
    }
    setChanged(true);
  }


  /**
   * Gets the symbol color.
   */
  public Color getColor() {
    return color;
  }


  public synchronized void setColor (Color color) {
    if (this.color == color) {
      return;
    }
    this.color = color;
    setChanged(true);
  }


  /**
   * Gets the symbol size in pixels.
   */
  public int getSize() {
    return size;
  }


  public void setSize (int size) {
    if (this.size == size) {
      return;
    }
    this.size = size;
    setChanged(true);
  }


  /**
   * Returns the current shape, then advances. Past LAST (SQUARE) it wraps to DOT, so NONE and
   * OTHER are never handed out.
   */
  static int getDefaultShape() {
    int retval;

    retval = defaultShape++;
    if (defaultShape > LAST) {
      defaultShape = DOT;
    }
    return retval;
  }


  /**
   * Skips a palette color identical to the plot area background by taking the next one. The colors
   * are compared by reference.
   */
  static Color getDefaultColor(JCChart chart) {
    Color retval;

    retval = defaultColors[defaultColorIndex++];
    if (chart != null && chart.chartArea != null &&
      retval == chart.chartArea.getPlotArea().getBackground()) {
      // Wraps before the second read so the index never runs past the array.
      if (defaultColorIndex >= defaultColors.length) {
        defaultColorIndex = 0;
      }
      retval = defaultColors[defaultColorIndex++];
    }
    if (defaultColorIndex >= defaultColors.length) {
      defaultColorIndex = 0;
    }
    return retval;
  }
  
  /**
   * Returns the current custom shape being used, if any.
   */
  public JCShape getCustomShape() { 
    return customShape;
  }
  
  
  /**
   * Null switches the style to NONE and non-null to OTHER, keeping the shape field consistent with
   * customShape.
   */
  public synchronized void setCustomShape(JCShape shape) { 
    if (customShape == shape) {
      return;
    }
    if (shape == null) {
      this.shape = NONE;
    } else {
      this.shape = OTHER;
    }
    this.customShape = shape;
    setChanged(true);
  }


} // JCSymbolStyle
