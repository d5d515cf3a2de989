/*
 * Base class for the drawing object of each chart type. makeDrawObject picks a subclass from the
 * data view's chart type number, and each subclass implements draw. The base holds the view and
 * its chart area and counts the showing series in recalc. It also ties its changed flag to the
 * view's, so clearing its own flag clears the view's too. Its picking and editing hooks return
 * null or -1, or do nothing.
 */
package jclass.chart;

import java.awt.Graphics;
import java.awt.Point;

import jclass.bwt.JCSerializable;

/**
 *  Parent class for each chart type's drawing class.
 **/
abstract class ChartDraw 
    extends TrackChange
    implements Drawable, JCSerializable
{
  
    /**
     * This stays -1 until the constructor copies the data view's chart type.
     */
    int chartType = -1;
    ChartDataView dataObject  = null;
    JCChartArea   chartArea   = null;

    int     numActiveDataSeries;
    public ChartDraw(ChartDataView dataObject){
        this.dataObject  = dataObject;
        this.chartArea   = dataObject.chart.chartArea;
        if( this.dataObject != null )
        chartType = this.dataObject.getChartType();
    }
    public static ChartDraw makeDrawObject (ChartDataView dataObject){
        ChartDraw chartDraw = null;
        // Types 0 and 1 share the plot drawer, and 3 and 4 share the radar drawer. Type 6, or any
        // number outside 0 to 11, throws IllegalArgumentException.
        switch(dataObject.getChartType()){
        case 0:
        case 1:
                chartDraw = new PlotChartDraw(dataObject);
                break;
        case 2:
                chartDraw = new PolarChartDraw(dataObject);
                break;
        case 3:
        case 4:
                chartDraw = new RadarChartDraw(dataObject);
                break;
        case 5:
                chartDraw = new HiloChartDraw(dataObject);
                break;
        case 7:
                chartDraw = new CandleChartDraw(dataObject);
                break;
        case 8:
                chartDraw = new AreaChartDraw(dataObject);
                break;
        case 9:
                chartDraw = new BarChartDraw(dataObject);
                break;
        case 10:
                chartDraw = new SBarChartDraw(dataObject);
                break;
        case 11:
                chartDraw = new PieChartDraw(dataObject);
                break;
        default:
                throw new IllegalArgumentException("Illegal chart type specified in ChartDraw");
        }
        return chartDraw;
    }
   	public abstract void draw(Graphics chartCanvas);
    /**
     *  Counts the series that are showing.
     **/
    public void recalc(){
	// The count is reset first, so a null or empty series array leaves it at zero, not at the
	// value from the last call.
	numActiveDataSeries = 0;
        ChartDataViewSeries []dataSeries = dataObject.getSeries();
        if( dataSeries == null || dataSeries.length == 0)
            return;
	for (int i=0; i<dataSeries.length; i++) {
            if (dataSeries[i].getIsShowing())
                numActiveDataSeries++;
	}
    }

    /**
     *  Sets the changed flag; when it is cleared, the data view's
     *  flag is cleared as well without notification.
     **/
    public void setChanged(boolean c) {
	super.setChanged(c);
	// This tests the stored field after super.setChanged rather than c, so the view is cleared
	// only if the flag really ended false.
	if (!super.changed && dataObject != null) {
	    dataObject.setChanged(false, false);
	}   
    }

    /**
     *  Sets the changed flag, notifying only when n is true.
     **/
    public void setChanged(boolean c, boolean n) {
	if (n)
	    setChanged(c);
	else {
	    // This writes the field directly, skipping TrackChange.setChanged.
	    super.changed = c;
	    if (!super.changed && dataObject != null) {
		dataObject.setChanged(false, false);
	    }   
	}
    }

    /**
     * Returns null, meaning no point was hit near pt.
     */
    JCDataIndex pick( Point pt, int dist){
        return null;
    }

    Point unpick( int series, int point ){
        return null;
    }

    void startEdit(JCDataIndex index){
    }
    void showEdit(JCDataIndex index , int series, int point){
    }
    /**
     * Returns -1 in the base class. Subclasses that support editing override startEdit, showEdit
     * and endEdit.
     */
    int endEdit(JCDataIndex index , int series, int point){
	return -1;
    }

    static final public int BASE_MARGIN = 10;
}
