package jclass.chart;

/**
 * A Chartable whose items may be changed, for example by editing a point
 * of the chart.
 */
public interface EditableChartable extends Chartable {

    /** @return whether the item was accepted */
    public boolean setDataItem(int row, int column, Object item);
}
