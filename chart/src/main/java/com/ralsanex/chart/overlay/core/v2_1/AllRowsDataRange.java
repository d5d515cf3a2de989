/*
 * Finds the highest and lowest values across every row and column of a data model, skipping cells
 * equal to negative infinity. In low-value mode a positive minimum is reported as zero, so the
 * axis starts from zero.
 */
package com.ralsanex.chart.overlay.core.v2_1;

import com.ralsanex.chart.core.v2_1.DataModel;
import com.ralsanex.chart.datamodels.v2_1.DataModelConstants;

public class AllRowsDataRange implements DataRange, DataModelConstants {
    /**
     * Defaults to ZERO_FOR_POSITIVE_LOW, so the no-argument constructor gives zero-based lows.
     */
    private boolean lowFlag_ = ZERO_FOR_POSITIVE_LOW;
    
    public AllRowsDataRange() {
    }
    
    public AllRowsDataRange(boolean lowFlag) {
        lowFlag_ = lowFlag;
    }
    
    public double high(DataModel data) {
        int columns = data.getColumnCount();
        // Seeding from cell (0,0) works even if that cell is negative infinity, because the second
        // test lets the first finite value replace it; data that is all negative infinity returns
        // negative infinity.
        double high = data.getValue(0,0);
        for (int row = 0; row < data.getRowCount(); row++) {
            for (int i=0; i < columns; i++) {
                double value = data.getValue(row, i);
                if (value != Double.NEGATIVE_INFINITY) {
                    if (value > high || high == Double.NEGATIVE_INFINITY) {
                        high = value;
                    }
                }
            }
        }
        return high;
    }
    public double low(DataModel data) {
        int columns = data.getColumnCount();
        double low = data.getValue(0,0);
        for (int row = 0; row < data.getRowCount(); row++) {
            for (int i=0; i < columns; i++) {
                double value = data.getValue(row, i);
                if (value != Double.NEGATIVE_INFINITY) {
                    if (value < low || low == Double.NEGATIVE_INFINITY) {
                        low = value;
                    }
                }
            }
        }
        if (lowFlag_ && low > 0) {
            return 0;
        }
        
        return low;
    }
    
    public boolean getLowValueMode() {
        return lowFlag_;
    }
    
    public void setLowValueMode(boolean mode) {
        lowFlag_ = mode;
    }

}
