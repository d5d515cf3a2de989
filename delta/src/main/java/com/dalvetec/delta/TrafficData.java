/*
 * Holds chart data as a Vector of row Vectors, with one row per parameter and one Double per
 * sample column, and serves it to a JClass chart through Chartable. Rows are either taken as a
 * window from a HistoryDataSeries or preallocated empty. Reads are synchronized and return null on
 * bad indices.
 */
package com.dalvetec.delta;

import java.util.Vector;

import jclass.chart.Chartable;

// ChartDataView implementation class
public class TrafficData implements Chartable
{
    public Vector data;
	int seriesSize;
	int maxRows;
	double initTime;

    public TrafficData()
    {
    }
    
    public TrafficData(HistoryDataSeries hds, int samples, int page)
    {
    	data = new Vector(hds.size());
    	for (int i=0;i<hds.size();i++) {
    		Vector row = new Vector(samples);
    		Vector hdsrow = (Vector)hds.data.elementAt(i);
    		for (int j=0;j<samples;j++) {
    			// The window starts at sample index page, so page=10 and samples=5 takes samples
    			// 10 through 14. Each source row needs at least page+samples entries, or elementAt
    			// throws.
    			Double t = (Double)hdsrow.elementAt(j+page);
    			row.addElement(t);
    		}
    		data.addElement(row);
    	}
    }
    
    public TrafficData(int rows, int size)
    {
    	//
    	// data[i] ==> Vector of values
    	// data[i].elementAt[j] ==> value of sample j for parameter i
    	//
    	
    	maxRows = rows;
    	seriesSize = size;
        // One more row than requested is allocated, so rows=3 gives four empty rows, each with
        // capacity size+1.
        data = new Vector(maxRows+1);
        
        for (int i=0;i<maxRows+1;i++) {
        	// Allocate storage for the row
        	Vector row = new Vector(seriesSize+1);
        	// Add row to data storage
        	data.addElement(row);
        }
        initTime = System.currentTimeMillis();
    }

    /**
     * Implement Chartable interface methods
     */
    synchronized public Object getDataItem(int row, int column)
    {
    	Object rval = null;
    	// An out-of-range row or column is swallowed here and yields null instead of an exception.
    	try {
    		// Each row represents a parameter, each column represents a sample
    		rval = ((Vector)data.elementAt(row)).elementAt(column);
    	} catch (Exception ex) {}
    	return rval;
    }
    public boolean setDataItem(int row, int column, Object item)
    {        
        return true;
    }
    synchronized public Vector getRow(int row)
    {
    	Vector rval = null;
    	try {
    		rval = (Vector)data.elementAt(row);
    	} catch (Exception ex) {
    	}
    	return rval;
    }
    public int getDataInterpretation()
    {
        return 0;
    }

    synchronized public int getNumRows()
    {
        if (data == null) {
        	return 0;
        } else {
			return data.size();
        }
    }

    public String[] getPointLabels()
    {
        return null;
    }

    public String getSeriesName(int row)
    {
        return null;
    }

    public String getSeriesLabel(int row)
    {
        return getSeriesName(row);
    }

    public String getName()
    {
        return new String("Graph Legend");
    }
}
