/*
 * Runs remote call 4 with the key, the entry and a boolean result, in that order, and returns the
 * boolean.
 */
package com.dalvetec.syncman.dll;

import com.dalvetec.syncman.rpc.BooleanRPCParm;
import com.dalvetec.syncman.rpc.NetMgr;

import java.util.Vector;

public class CfgDB
{
    public static boolean getEntry(CfgDBKey key, CfgEntry cfgEntry)
    {
	Vector parms = new Vector(3, 1);    
	BooleanRPCParm parm;
	// setDirection changes the caller's own objects, so the key is sent as an argument and the
	// entry is marked like the result parameters.
	key.setDirection((byte) 1);
	cfgEntry.setDirection((byte) 3);
	parm = new BooleanRPCParm((byte) 3);
	parms.addElement(key);
	parms.addElement(cfgEntry);
	parms.addElement(parm);
	NetMgr.rpcClient.invoke(4, parms);
	return parm.val;
    }
}
