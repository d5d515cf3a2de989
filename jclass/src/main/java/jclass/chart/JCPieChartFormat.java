package jclass.chart;

import java.awt.Point;

import jclass.bwt.JCSerializable;

/**
 * The JCPieChartFormat class controls various parameters of pie charts.
 * These include the slice cutoff, readjusting the way that slices
 * are sorted in the pie, and various slice explosion options.
 *
 */

public class JCPieChartFormat implements JCSerializable {

  /**
   * Null means unset; getOtherLabel() then fills in "Other" on first read.
   */
  private String otherLabel = null; 

  private JCChartStyle otherStyle = new JCChartStyle();

  int thresholdMethod = SLICE_CUTOFF;

  double thresholdValue = 10.0;

  int sortOrder = DATA_ORDER;

  int minSlices = 5;

  /**
   * Null until set. The setter stores the given array itself, so later changes to that array are
   * not noticed as a change.
   */
  Point[] explodeList;

  int explodeOffset = 10;

  Changeable parent = null;


  /**
   * Creates a new JCPieChartFormat object containing the default
   * parameter values.
   */
  public JCPieChartFormat() {
  }


  /**
   * Every setter calls parent.setChanged(true) after a real change, but only when this parent is
   * non-null.
   */
  public JCPieChartFormat(Changeable parent) {
    this.parent = parent;
  }


  /**
   * Gets the current method used for applying the threshold value.
   */
  public int getThresholdMethod() {
    return thresholdMethod;
  }


  /**
   * An unchanged value returns before the check, so it neither validates nor marks the parent
   * changed.
   */
  public synchronized void setThresholdMethod (int thresholdMethod) {
    if (thresholdMethod == this.thresholdMethod) {
      return;
    }

    // verify thresholdMethod is a valid value.
    switch (thresholdMethod) {
    case SLICE_CUTOFF: 
    case PIE_PERCENTILE: 
      this.thresholdMethod = thresholdMethod;
      if (parent != null) { 
        parent.setChanged(true); 
      }
      return;
    }
    throw new IllegalArgumentException("Invalid value for ThresholdMethod in JCPieChartFormat.  Must be one of SLICE_CUTOFF or PIE_PERCENTILE");
  }


  /**
   * Gets the current threshold value.
   */
  public double getThresholdValue() {
    return thresholdValue;
  }


  /**
   * The accepted range is inclusive, so both 0.0 and 100.0 pass.
   */
  public synchronized void setThresholdValue (double thresholdValue) {
    if (thresholdValue == this.thresholdValue) {
      return;
    }

    // verify thresholdValue is a valid value.
    if (thresholdValue < 0.0 || thresholdValue > 100.0) {
      throw new IllegalArgumentException("ThresholdValue must be between 0.0 and 100.0");
    }

    this.thresholdValue = thresholdValue;
    if (parent != null) { 
      parent.setChanged(true); 
    }
  }


  /**
   * Gets the current sort order.
   */
  public int getSortOrder() {
    return sortOrder;
  }


  public synchronized void setSortOrder (int sortOrder) {
    if (sortOrder == this.sortOrder) {
      return;
    }

    // verify sortOrder is a valid value.
    switch (sortOrder) {
    case DATA_ORDER:
    case ASCENDING_ORDER:
    case DESCENDING_ORDER:
      this.sortOrder = sortOrder;
      if (parent != null) { 
        parent.setChanged(true); 
      }
      return;
    }
    throw new IllegalArgumentException("Invalid value for SortOrder in JCPieChartFormat.  Must be one of ASCENDING_ORDER, DESCENDING_ORDER or DATA_ORDER");
  }


  /**
   * Gets the minimum number of slices allowed.
   */
  public int getMinSlices() {
    return minSlices;
  }


  public synchronized void setMinSlices (int minSlices) {
    if (this.minSlices == minSlices) {
      return;
    }

    this.minSlices = minSlices;
    if (parent != null) {
      parent.setChanged(true);
    }
  }


  /**
   * Returns the name used for the "other slice".
   */
  public String getOtherLabel() {
      if (otherLabel == null) {
          otherLabel = new String("Other");
      }
      return otherLabel;
  }


  /**
   * Compares against getOtherLabel(), so setting "Other" while unset is a no-op. Passing null
   * stores null, marks the parent changed, and later reads again give "Other".
   */
  public synchronized void setOtherLabel (String otherLabel) {
      if (getOtherLabel().equals(otherLabel)) {
          return;
      }
      this.otherLabel = otherLabel;
      if (parent != null) { 
          parent.setChanged(true); 
      }
  }


  /**
   * Returns the style object used with the "other slice".
   */
  public JCChartStyle getOtherStyle() {
      return otherStyle;
  }


  /**
   * A null style is ignored without notice. There is no equality check, so re-setting the same
   * style still marks the parent changed.
   */
  public synchronized void setOtherStyle (JCChartStyle otherStyle) {
      if (otherStyle == null) {
          return;
      }
      this.otherStyle = otherStyle;
      if (parent != null) { 
          parent.setChanged(true); 
      }
  }

  /**
   * Returns an array of Point objects describing which slices
   * are exploded.
   */
  public Point[] getExplodeList() {
    return explodeList;
  }

  
  /**
   * Always notifies, even when the same array is passed again.
   */
  public synchronized void setExplodeList(Point[] explodeList) {
    this.explodeList = explodeList;
    if (parent != null) { 
      parent.setChanged(true); 
    }
  }


  /**
   * Returns the amount by which slices are exploded.
   */
  public int getExplodeOffset() {
    return explodeOffset;
  }

  
  /**
   * Always notifies, even when the value is unchanged.
   */
  public synchronized void setExplodeOffset(int explodeOffset) {
    this.explodeOffset = explodeOffset;
    if (parent != null) { 
      parent.setChanged(true); 
    }
  }


  /**
   * Threshold methods (0, 1) and sort orders (0, 1, 2) share numbers, so each setter checks only
   * against its own set.
   */
  public static final int SLICE_CUTOFF = 0;

  public static final int PIE_PERCENTILE = SLICE_CUTOFF + 1;

  public static final int DATA_ORDER = 0;

  public static final int ASCENDING_ORDER = DATA_ORDER + 1;

  public static final int DESCENDING_ORDER = ASCENDING_ORDER + 1;

  public static final int OTHER_SLICE = -10;
  

};
