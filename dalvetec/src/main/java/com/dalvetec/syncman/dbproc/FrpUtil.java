/*
 * Sends a name and two integers, dlciLow then dlciHigh, to remote call 709 over the shared
 * NetMgr.rpcClient. It returns the integer left in the direction-3 result parameter, which is
 * added last.
 */
package com.dalvetec.syncman.dbproc;

import com.dalvetec.syncman.rpc.IntRPCParm;
import com.dalvetec.syncman.rpc.NetMgr;
import com.dalvetec.syncman.rpc.StringRPCParm;

import java.util.Vector;

public class FrpUtil
{
    public static int getTransitDelayThreshold(String name, 
	    int dlciLow, int dlciHigh)
    {
	Vector parms = new Vector(4, 1);    
	IntRPCParm parm;
	parms.addElement(new StringRPCParm((byte) 1, name));
	parms.addElement(new IntRPCParm((byte) 1, dlciLow));
	parms.addElement(new IntRPCParm((byte) 1, dlciHigh));
	parm = new IntRPCParm((byte) 3);
	parms.addElement(parm);
	NetMgr.rpcClient.invoke(709, parms);
	return parm.val;
    }
}
