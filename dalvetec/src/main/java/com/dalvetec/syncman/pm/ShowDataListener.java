/*
 * Receives show-data events; every registered listener gets the same event object.
 */
package com.dalvetec.syncman.pm;

import java.util.EventListener;

public interface ShowDataListener extends EventListener
{
    public void showData(ShowDataEvent evt);
}
