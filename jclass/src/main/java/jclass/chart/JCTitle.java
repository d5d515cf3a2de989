package jclass.chart;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;

/**
 * The JCTitle class represents a text label that can be attached to a chart
 * via the ChartCanvas class.
 *
 */

public class JCTitle extends ChartCanvas {

  ChartText label = null;


  /**
   * Creates a new JCTitle object.
   */
  public JCTitle() {
    // Starts hidden. paintComponent() draws nothing and recalc() only clears the change flag until
    // it is shown.
    isShowing = false;
    label = new ChartText();
    label.setParent(this);
  }


  public ChartText getLabel() {
    return label;
  }


  /**
   * Gets the text of the label.
   */
  public String getText() {
    return label.getText();
  }
  

  /**
   * Sets the text of the label.  The user is responsible for calling the 
   * ChartArea recalc() method to recalculate its own size, if 
   * necessary.  To cause the visible display to be updated, a call to 
   * recalc() on ChartArea is not required.  The ChartArea refresh() method can 
   * be called to update just the display, or the chart's draw() 
   * method may be called to recalculate layout and update the display.
   */
  public void setText(String text) {
    label.setText(text, true);
  }
  
    
  /**
   * Gets the justification of the label.
   */
  public int getAdjust() {
    return label.getAdjust();
  }

  /**
   * Sets the justification of the label.
   */
  public synchronized void setAdjust (int adjust) {
    label.setAdjust(adjust);
  }


  /**
   * @exclude
   */
  public void paintComponent(Graphics g) {
    if (!isShowing) {
      return;
    }
    // Draws on a copy so changes made by the label do not leak into the caller's Graphics. The
    // copy is disposed afterwards.
    Graphics gc = g.create();
    super.paintComponent(gc);
    label.draw(gc);
    if (gc != null) { 
      gc.dispose(); 
    }
  }


  /**
   * @exclude
   */
  public boolean getChanged() {
    // Counts as changed if either the title or its label has changed.
    return (changed || ((TrackChange)label).getChanged());
  }


  /**
   * @exclude
   */
  public void setChanged(boolean changed) {
    ((TrackChange)label).setChanged(changed,false);
    super.setChanged(changed);
  }


  /**
   * @exclude
   */
  public void setChanged(boolean changed, boolean propagate) {
    // Without propagation, the label is updated with propagation off and the field is set
    // directly, bypassing super.setChanged().
    if (propagate) {
      setChanged(changed);
    } else {
      ((TrackChange)label).setChanged(changed, false);
      this.changed = changed;
    }
  }


  /**
   * Does nothing unless something changed.
   */
  public void recalc() {
    if (!isChanged()) { 
      return; 
    }
    super.preferredSize();
    if (!isShowing) {
      setChanged(false); 
      return;
    }
    int borderThick = getHighlightThickness() + getShadowThickness();
    Insets bin = getInsets();
    label.recalc();

    // An explicit width or height wins. Otherwise the label size is padded by the border on both
    // sides plus insets; for example, label width 80, highlight 2, shadow 2 and zero insets give
    // 88.
    if (!cc_width.isDefault) {
      ps.width = cc_width.value;
    } else {
      ps.width = ((ChartRegion)label).getWidth();
      ps.width += (2*borderThick)+bin.left+bin.right;
    }
    if (!cc_height.isDefault) {
      ps.height = cc_height.value;
    } else {
      ps.height = ((ChartRegion)label).getHeight();
      ps.height += (2*borderThick)+bin.top+bin.bottom;
    }
    ((ChartRegion)label).reshape(0, 0,
			    ps.width-(2*borderThick)-bin.left-bin.right, 
                            ps.height-(2*borderThick)-bin.top-bin.bottom); 
    // The label is first fitted inside the border and insets, then the title is resized to the
    // full preferred size.
    resize(ps.width, ps.height);
    setChanged(false);
    needsRepaint = true;
  }
  
  /**
   *  Gets this component's preferred size. 
   */
  public Dimension preferredSize() {
      // Recalculates first so the size reflects pending changes. It returns a copy, so callers
      // cannot alter ps.
      recalc();
      return new Dimension(ps);
  }


 

} // JCTitle
