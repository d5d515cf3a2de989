/*
 * The single listener installed through ProcMgr.addHelpPageListener that receives help-page
 * events.
 */
package com.dalvetec.syncman.pm;

import java.util.EventListener;

public interface ShowHelpPageListener extends EventListener
{
    public void showHelpPage(ShowHelpPageEvent evt);
}
