package com.ralsanex.chart.datamodels.v2_1;

/**
 * Interface that holds miscellaneous DataModel constants.
 *
 * @see DataModel
 */
public interface DataModelConstants {

    /**
     * missing value constant
     */
    final static double MISSING = Double.NEGATIVE_INFINITY;

}
