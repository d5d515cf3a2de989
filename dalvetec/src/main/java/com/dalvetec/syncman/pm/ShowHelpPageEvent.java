/*
 * Event carrying the URL string that EventDispatcher reads with readUTF from a help-page packet.
 */
package com.dalvetec.syncman.pm;

public class ShowHelpPageEvent extends SMEvent
{
    private String url;

    public ShowHelpPageEvent(Object source, int id, String url)
    {
	super(source, id);
	this.url = url;
    }

    public String getURL() 
    {
	return url;
    }

}
