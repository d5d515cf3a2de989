package jclass.chart;

import jclass.bwt.JCSerializable;
import jclass.util.JCString;

/**
 * An object containing a number and a text label.  Used to 
 * label both the value axis and category axis and to create 
 * a value-label mapping of ticks.
 *
 */

public class JCValueLabel implements JCSerializable {

  double value = 0.0;

  ChartText label = new ChartText();


  /**
   * Returns the label object for this JCValueLabel.
   */
  public ChartText getChartText() { 
    return label; 
  }


  /**
   * Gets the value of the label.
   */
  public double getValue() { 
    return value; 
  }


  /**
   * Sets the value of the label.
   */
  public void setValue(double value) {
    // Unlike setText(), this does not mark anything changed.
    if (this.value == value) return;
    this.value = value;
  }


  /**
   * Gets the text of the label.
   */
  public String getText() { 
    return label.getText(); 
  }


  /**
   * Sets the text of the label.  The user is responsible for causing the
   * chart to be redrawn.  To do this, call draw() on the chart, or redraw
   * on a selected area, call redraw(rectangle) on JCChartArea.
   */
  public void setText(String text) { 
    label.setText(text, true); 
  }

  
  public JCValueLabel() { 
    value = 0.0; 
  }
  

  /**
   * Creates a new label with a specific value and a formatted
   * label.
   */
  public JCValueLabel(double value, String label, boolean formatted) {
    this.value = value;
    this.label = new ChartText(null, label, formatted);
  }


  /**
   * Creates a new label with a specific value and label text.
   */
  public JCValueLabel(double value, String label) {
    this.value = value;
    // updateParent is off only while the initial text is set, then restored.
    this.label.updateParent = false;
    this.label.setText(label, true);
    this.label.updateParent = true;
  }


  void setParent(JCAxis axis) {
    // Attaches to the axis's chart area only if the label has no parent yet. When an axis is
    // given, its font is always applied with updateParent off.
    if (axis == null) return;
    if (label.parent == null) { 
      label.setParent(axis.chartArea); 
    }
    label.updateParent = false;
    label.setFont(axis.getFont());
    label.updateParent = true;
  }


  JCValueLabel(JCAxis axis, double value, int calcTicks) {
    this.value = value;
    JCChartArea ca = (axis == null) ? null : axis.chartArea;
    // A label generator, when present, replaces the default number formatting.
    if (axis != null && axis.labelGenerator != null) {
      setGeneratedLabel(ca, value, calcTicks, axis.labelGenerator);
    } else {
      String labelString = JCChartUtil.format(value, calcTicks);
      label = new ChartText(ca, labelString, false);
      label.updateParent = false;
      if (axis != null) {
        label.setRotation(axis.annotationRotation);
      }
      label.updateParent = true;
    }
    setParent(axis);
  }


  JCValueLabel(JCAxis axis, int value, int calcTicks) {
    // For this overload the argument is an exponent: the stored value goes through pow10, while
    // the generator and logFormat receive the exponent itself.
    this.value = JCChartUtil.pow10(value);
    JCChartArea ca = (axis == null) ? null : axis.chartArea;
    if (axis != null && axis.labelGenerator != null) {
      setGeneratedLabel(ca, value, calcTicks, axis.labelGenerator);
    } else {
      String labelString = JCChartUtil.logFormat(value);
      label = new ChartText(ca, labelString, false);
      label.updateParent = false;
      if (axis != null) {
        label.setRotation(axis.annotationRotation);
      }
      label.updateParent = true;
    }
    setParent(axis);
  }


  /**
   * Accepts a JCString, a ChartText (reused and reparented), a String, or any other object via
   * toString(). Text from the generator is marked formatted; default labels are not.
   */
  private void setGeneratedLabel(ChartCanvas parent, double value, int precision, JCLabelGenerator labelGenerator) {
    if (labelGenerator == null) {
      return;
    }
    Object obj = labelGenerator.makeLabel(value, precision);
    if (obj instanceof JCString) {
      label = new ChartText(parent, (JCString) obj);
    } else if (obj instanceof ChartText) {
      label = (ChartText) obj;
      label.setParent(parent);
    } else {
      String labelString;
      if (obj instanceof String) {
        labelString = (String) obj;
      } else {
        labelString = obj.toString();
      }
      label = new ChartText(parent, labelString, true);
    }
  }


  /**
   *  Returns a string representation of the object. The string contains the
   * contents of the realContents member variable of a label object. 
   */
  public String toString() { 
    // Gives an empty string when the label has no real contents.
    return label.realContents == null ? "" :
                     label.realContents.getString(); 
  }
  

};
