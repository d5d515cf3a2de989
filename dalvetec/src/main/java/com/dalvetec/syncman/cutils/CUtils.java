/*
 * Sends one string to remote call 707 over the shared NetMgr.rpcClient and returns the string the
 * call writes into the direction-3 parameter.
 */
package com.dalvetec.syncman.cutils;

import com.dalvetec.syncman.rpc.NetMgr;
import com.dalvetec.syncman.rpc.StringRPCParm;

import java.util.Vector;

public class CUtils
{
    public static String decryptPrintableStr(String plainStr)
    {
	Vector parms = new Vector(2, 1);    
	StringRPCParm parm;
	parms.addElement(new StringRPCParm((byte) 1, plainStr));
	parm = new StringRPCParm((byte) 3);
	parms.addElement(parm);
	NetMgr.rpcClient.invoke(707, parms);
	return parm.val;
    }
}
