package com.ralsanex.chart.overlay.overlays.v2_1;

/**
 * This class defines public constants used by stock data charts.
 */
public interface StockConstants
{
  /** 
   * Identifies the close series.
   */
  public static final int CLOSE  = 0;

  /** 
   * Identifies the open series.
   */
  public static final int OPEN   = 1;

  /** 
   * Identifies the high series.
   */
  public static final int HIGH   = 2;

  /** 
   * Identifies the low series.
   */
  public static final int LOW    = 3;

  /**
   * Identifies the volume series.
   */
  public static final int VOLUME = 4;
}
