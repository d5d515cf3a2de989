package jclass.chart;

import java.util.Vector;

/**
 * A source of chart data. Rows hold Double items. With the ARRAY
 * interpretation row 0 holds the x values and every further row one
 * series of y values; with GENERAL the rows come in pairs, x then y, one
 * pair per series. A null item or Double.MAX_VALUE is a hole.
 */
public interface Chartable {

    public Object getDataItem(int row, int column);

    public Vector getRow(int row);

    public int getNumRows();

    public String[] getPointLabels();

    public String getSeriesName(int row);

    public String getSeriesLabel(int row);

    public String getName();

    /**
     * 0 for ARRAY and 1 for GENERAL, as InputStreamDataSource sets it.
     */
    public int getDataInterpretation();
}
