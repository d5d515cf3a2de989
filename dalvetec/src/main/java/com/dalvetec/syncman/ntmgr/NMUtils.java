/*
 * Two static wrappers that send a target name, a source index and a destination index over the
 * shared NetMgr.rpcClient. Call 385 returns an integer and call 386 returns a string. Both add the
 * arguments in the same order and the direction-3 result last.
 */
package com.dalvetec.syncman.ntmgr;

import com.dalvetec.syncman.rpc.IntRPCParm;
import com.dalvetec.syncman.rpc.NetMgr;
import com.dalvetec.syncman.rpc.StringRPCParm;

import java.util.Vector;

public class NMUtils
{ 
    public static int nmVcStatusDirect(String targetNetName, int srcIndex, 
	    int dstIndex)
    {
	Vector parms = new Vector(4, 1);    
	IntRPCParm parm;
	parms.addElement(new StringRPCParm((byte) 1, targetNetName));
	parms.addElement(new IntRPCParm((byte) 1, srcIndex));
	parms.addElement(new IntRPCParm((byte) 1, dstIndex));
	parm = new IntRPCParm((byte) 3);
	parms.addElement(parm);
	NetMgr.rpcClient.invoke(385, parms);
	return parm.val;
    }
    
    /**
     * Sends the same three arguments as nmVcStatusDirect; only the call number and the result type
     * differ.
     */
    public static String nmVcGetNameDirect(String targetNetName, int srcIndex, 
	    int dstIndex)
    {
	Vector parms = new Vector(4, 1);    
	StringRPCParm parm;
	parms.addElement(new StringRPCParm((byte) 1, targetNetName));
	parms.addElement(new IntRPCParm((byte) 1, srcIndex));
	parms.addElement(new IntRPCParm((byte) 1, dstIndex));
	parm = new StringRPCParm((byte) 3);
	parms.addElement(parm);
	NetMgr.rpcClient.invoke(386, parms);
	return parm.val;
    }
}
