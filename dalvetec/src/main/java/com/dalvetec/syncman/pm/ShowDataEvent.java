/*
 * Event carrying the int array decoded from a show-data packet; getData returns that same array.
 */
package com.dalvetec.syncman.pm;

public class ShowDataEvent extends SMEvent
{
    private int[] data;

    public ShowDataEvent(Object source, int id, int[] data)
    {
	super(source, id);
	this.data = data;
    }

    public int[] getData()
    {
	return data;
    }

}
