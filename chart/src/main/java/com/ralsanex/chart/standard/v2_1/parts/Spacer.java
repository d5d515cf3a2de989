package com.ralsanex.chart.standard.v2_1.parts;

import com.ralsanex.chart.core.v2_1.ChartProperties;

/**
 * Holds the evenly spaced axis values from low up to about the data range high.
 */
public class Spacer {

 private static final double defaultTopOverrunTolerance = 0.25;

 double[] values_;


 public Spacer(ChartProperties props, double low, double increment)
 {
  double topOverrunTolerance = props.getProperty("TopOverrunTolerance",
							   defaultTopOverrunTolerance);
  // compute an amount to truncate from the final number of intervals
  // the result will be one more than the number of dashes or grid boxes, etc.
  double truncAmount = 0.99999 - topOverrunTolerance;

  double yUnscaledMax = props.getDataRangeHigh();
  // Example: low 0, increment 10, high 42 gives (int)(4.2 + 0.74999) + 1 = 5 values, 0 to 40; a
  // high of 47 gives 6, up to 50.
  int numValues = (int) ((yUnscaledMax - low) / increment + truncAmount) + 1;
  
  values_ = new double[numValues];
  
  double yUnscaled = low;
  
  for (int i = 0 ; i < numValues ; i++) {
   values_[i] = yUnscaled;
   // Values are built by adding, so rounding error can build up over many steps.
   yUnscaled += increment;
  }
 }

 public int valueCount()
 {
  return values_.length;
 }

 public double getValue(int i)
 {
  return values_[i];
 }
}
