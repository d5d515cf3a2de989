/*
 * Keeps a rolling, serializable history of samples as a Vector of rows: row 0 holds elapsed
 * seconds since setSize or reset, and rows 1 to maxRows each hold one variable. setSize must run
 * before update or getSeriesSize, since data is null until then; each update appends to every row
 * and drops the row's oldest entry once it holds more than seriesSize.
 */
package com.dalvetec.delta;

import java.io.Serializable;
import java.util.Vector;

class HistoryDataSeries implements Serializable
{ 

    public Vector data ;
    int maxRows;
    int seriesSize;
    double initTime;

    public void HistoryDataSeries()
    {
    }

    public void setSize(int rows, int size)
    {
        maxRows = rows;                        /* set to number of variables */
        seriesSize = size;		       /* max samples kept per row */
 
	data = new Vector(maxRows + 1);
	for (int i = 0; i<maxRows+1; i++)
	{
	  Vector row = new Vector(seriesSize+1);
	  data.addElement(row);
	}
	initTime = System.currentTimeMillis();  
    }

    public int size()
    {
        return maxRows+1;
    }
 
    public int getSeriesSize()
    {
	Vector row;
	row = (Vector) data.elementAt(0);
	// Row 0 gains exactly one entry per update, so its length is the sample count.
	return row.size();
    }

    synchronized public void reset()
    {
      data = null;            
      data = new Vector(maxRows + 1);
      for (int i = 0; i<maxRows+1; i++)
      {
        Vector row = new Vector(seriesSize+1);
        data.addElement(row);
      }
      initTime = System.currentTimeMillis();  
    }

    synchronized public void update(double[] values)
    {
	Vector row;

	if (data == null)
	{
	  System.out.println("null data array");
	}     
	else
	{
	  /** record the elapsed time in seconds **/
	  row = (Vector) data.elementAt(0);
	  // initTime is a double, so the division keeps fractions: 1500 ms elapsed gives 1.5 seconds.
	  Double ts = new Double((System.currentTimeMillis()-initTime)/1000);
	  row.addElement(ts);
	  if (row.size()>seriesSize)
	    row.removeElementAt(0);

	  for (int i = 1; i<maxRows+1; i++)
	  {
	    row = (Vector) data.elementAt(i);
	    row.addElement(new Double(values[i-1]));
	    if (row.size()>seriesSize)
	      row.removeElementAt(0);
	  }
	}
    }
}
