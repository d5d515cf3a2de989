/*
 * Callbacks that EventDispatcher makes on each registered listener for activate and close-now
 * events.
 */
package com.dalvetec.syncman.pm;

import java.util.EventListener;

public interface SMListener extends EventListener
{
    public void pmActivate(SMEvent evt);
    public void closeNow(SMEvent evt);
}
