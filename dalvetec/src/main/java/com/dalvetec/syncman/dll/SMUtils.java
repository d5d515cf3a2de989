/*
 * Static wrappers that each build a Vector of RPC parameters, run a numbered call over the shared
 * NetMgr.rpcClient, and return the value of the result parameter. Arguments are added with
 * direction 1 in the order the call expects, and the direction-3 result is always added last. Each
 * result is read only after invoke returns.
 */
package com.dalvetec.syncman.dll;

import com.dalvetec.syncman.rpc.BooleanRPCParm;
import com.dalvetec.syncman.rpc.IntRPCParm;
import com.dalvetec.syncman.rpc.NetMgr;
import com.dalvetec.syncman.rpc.StringRPCParm;

import java.util.Vector;

public class SMUtils
{ 
    /**
     * Call 701 sends section, key and keyDefault in that order and returns the integer written
     * into parm.
     */
    public static int smGetProfileInt(String section, String key, int keyDefault)
    {
	Vector parms = new Vector(4, 1);    
	IntRPCParm parm;
	parms.addElement(new StringRPCParm((byte) 1, section));
	parms.addElement(new StringRPCParm((byte) 1, key));
	parms.addElement(new IntRPCParm((byte) 1, keyDefault));
	parm = new IntRPCParm((byte) 3);
	parms.addElement(parm);
	NetMgr.rpcClient.invoke(701, parms);
	return parm.val;
    }
    
    /**
     * Uses the same layout as smGetProfileInt but with a string default and a string result,
     * through call 702.
     */
    public static String smGetProfileString(String section, String key, String keyDefault)
    {
	Vector parms = new Vector(4, 1);    
	StringRPCParm parm;
	parms.addElement(new StringRPCParm((byte) 1, section));
	parms.addElement(new StringRPCParm((byte) 1, key));
	parms.addElement(new StringRPCParm((byte) 1, keyDefault));
	parm = new StringRPCParm((byte) 3);
	parms.addElement(parm);
	NetMgr.rpcClient.invoke(702, parms);
	return parm.val;
    }
    
    /**
     * Call 703 takes no arguments, so the vector holds only the result parameter.
     */
    public static String getLogFileDir()
    {
	Vector parms = new Vector(1, 1);    
	StringRPCParm parm;
	parm = new StringRPCParm((byte) 3);
	parms.addElement(parm);
	NetMgr.rpcClient.invoke(703, parms);
	return parm.val;
    }

    /**
     * Call 708 sends the module id as its only argument.
     */
    public static String getHelpDir(int moduleId)
    {
	Vector parms = new Vector(2, 1);    
	StringRPCParm parm;
	parms.addElement(new IntRPCParm((byte) 1, moduleId));
	parm = new StringRPCParm((byte) 3);
	parms.addElement(parm);
	NetMgr.rpcClient.invoke(708, parms);
	return parm.val;
    }

    /**
     * Call 710 sends the module id, then the file name, with the string result last.
     */
    public static String getHelpURL(int moduleId, String filename)
    {
	Vector parms = new Vector(3, 1);    
	StringRPCParm parm;
	parms.addElement(new IntRPCParm((byte) 1, moduleId));
	parms.addElement(new StringRPCParm((byte) 1, filename));
	parm = new StringRPCParm((byte) 3);
	parms.addElement(parm);
	NetMgr.rpcClient.invoke(710, parms);
	return parm.val;
    }

    /**
     * prodInfo is placed before the boolean result and switched to direction 3, which changes the
     * caller's object in place.
     */
    public static boolean smGetProdInfo(int modNumber, ProdInfo prodInfo)
    {
	Vector parms = new Vector(3, 1);    
	BooleanRPCParm parm;
	parms.addElement(new IntRPCParm((byte) 1, modNumber));
	prodInfo.setDirection((byte) 3);
	parms.addElement(prodInfo);
	parm = new BooleanRPCParm((byte) 3);
	parms.addElement(parm);
	NetMgr.rpcClient.invoke(706, parms);
	return parm.val;
    }


}
