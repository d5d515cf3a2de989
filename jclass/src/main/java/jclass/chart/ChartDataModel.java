/*
 * Abstract chart data source that extends Observable and implements EditableChartable. Subclasses
 * supply the rows, single items, point labels, series names and labels, data interpretation and
 * item editing through setDataItem.
 */
package jclass.chart;

import java.util.Observable;
import java.util.Vector;

import jclass.bwt.JCSerializable;

public abstract class ChartDataModel extends Observable 
    implements EditableChartable, JCSerializable{
    public ChartDataModel() {}

    public abstract String getName();

    public abstract Vector getRow(int row_number);

    public abstract int getNumRows();

    public abstract Object getDataItem(int row_number, int column_number);

    public abstract String[] getPointLabels();

    public abstract String getSeriesName(int column_number);

    public abstract String getSeriesLabel(int column_number);

    public abstract boolean setDataItem(int row_number, int column_number, Object data_item);

    public abstract int getDataInterpretation();	

}
