/*
 * Base event carrying a numeric id. The four message ids are requested from the daemon by name
 * when the class initializes, while STOP_EVENT_DISPATCHER is fixed locally at Integer.MAX_VALUE.
 */
package com.dalvetec.syncman.pm;

import java.util.EventObject;

public class SMEvent extends EventObject
{
    public static final int WM_PMACTIVATE	= ProcMgr.registerEventNumber("wm_PMActivate");
    public static final int WM_CLOSENOW		= ProcMgr.registerEventNumber("wm_CloseNow");
    public static final int WM_SHOW_HELP_PAGE	= ProcMgr.registerEventNumber("wm_ShowHelpPage");
    public static final int WM_SHOW_DATA	= ProcMgr.registerEventNumber("wm_ShowData");
    public static final int STOP_EVENT_DISPATCHER = Integer.MAX_VALUE;

    protected int id;

    public SMEvent(Object source, int id)
    {
	super(source);
	this.id = id;
    }

    public int getID()
    {
	return id;
    }

}
