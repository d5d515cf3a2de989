package com.dalvetec.syncman.rpc;

import syncman.SyncManStandIn;

/**
 * The stand-in, started once per test run on free loopback ports and named in the properties
 * before ProcMgr and NetMgr load; the tests of this module and of the programs share it.
 */
public class RunningStandIn
{
    static SyncManStandIn standIn;

    public static synchronized SyncManStandIn start(String settingsFile) throws Exception
    {
        if (standIn == null) {
            standIn = new SyncManStandIn(settingsFile);
            System.setProperty("com.dalvetec.syncman.pm.smpmd.port", "" + standIn.serve(0, true));
            System.setProperty("com.dalvetec.syncman.rpc.smnmd.port", "" + standIn.serve(0, false));
            System.setProperty("com.dalvetec.syncman.pm.DISPLAY", ":0");
        }
        return standIn;
    }
}
