/*
 * Carries a chart click: the chart as event source, its DataModel, and parallel row and column
 * index arrays naming the clicked cells.
 */
package com.ralsanex.chart.standard.v2_1.events;

import com.ralsanex.chart.core.v2_1.DataModel;
import com.ralsanex.chart.standard.v2_1.Chart;

import java.util.EventObject;

public class ChartClickEvent extends EventObject {

    DataModel data_;
    int [] row_;
    int [] column_;

    public ChartClickEvent (Chart chart, DataModel data, int [] row, int [] column) {
	super (chart);
	data_   = data;
	row_    = row;
	column_ = column;
	
    }

    public int getRow (int which) {
	return row_ [which];
    }

    public int getColumn (int which) {
	return column_ [which];
    }

    public int getValueCount () {
	return row_.length;
    }

    /**
     * Looks the value up in the data model at the which-th row and column pair.
     */
    public double getValue (int which) {
	return data_.getValue (row_ [which], column_ [which]);
    }

    public DataModel getDataModel () {
	return data_;
    }
}
