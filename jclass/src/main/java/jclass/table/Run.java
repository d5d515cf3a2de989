package jclass.table;

import jclass.bwt.JCSerializable;

//---------------------------------------------------------------------
// Run
//
// Run object holds math information about one part of the 
// run model for each matrix series.
//---------------------------------------------------------------------
class Run implements JCSerializable
    {
    /**
     * A stretch of cells from start to end that share one value. The sum field goes with it.
     */
    int sum;
    int value;
    int start;
    int end;

    /**
     * Copies fields from o. The caller must pass a non-null Run.
     */
    void copy(Run o)
	{
	this.sum = o.sum;
	this.value = o.value;
	this.start = o.start;
	this.end = o.end;
	}
    }
