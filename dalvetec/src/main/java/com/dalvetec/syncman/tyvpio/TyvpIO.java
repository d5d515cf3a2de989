package com.dalvetec.syncman.tyvpio;

import com.dalvetec.syncman.rpc.IntRPCParm;
import com.dalvetec.syncman.rpc.NetMgr;
import com.dalvetec.syncman.rpc.StringRPCParm;

import java.util.Vector;

public class TyvpIO
{
    public static final int dbr_database 	= 0;
    public static final int dbr_backup 		= 1;
    public static final int dbr_retrieve	= 2;
    public static final int dbr_check  		= 3;
    public static final int dbr_internal 	= 4;
    
//Return values
    public static final int OK_RETURN             	=  0;                                  // Normal return
    public static final int NODE_MALLOC_FAILURE   	= -1;        // Failed to allocate a node
    public static final int STRING_MALLOC_FAILURE 	= -2;        // Failed to allocate a string area
    public static final int FIND_NODE_FAILURE     	= -3;        // Failed to find a particular node
    public static final int INVALID_TABLE_TYPE    	= -4;        // Expected string types are TABLENAME_IDX or SIMPLE_TABLE  
    
    // Get a non time based key table entry; dataValue receives the entry, the RPC result code is returned
    public static int getSimpleTableEntry(int rpcTableType, String table, String dimensionKey1, String DimensionKey2, StringRPCParm dataValue)
    {
    	// Capacity 6 matches the six parameters added below, and their order is the order the
    	// remote call 705 expects.
    	Vector v = new Vector (6, 1);
    	
    	v.addElement(new IntRPCParm((byte) 1, rpcTableType));							//int rpcTableType
    	v.addElement(new StringRPCParm((byte) 1, table));
    	v.addElement(new StringRPCParm((byte) 1, dimensionKey1));
    	v.addElement(new StringRPCParm((byte) 1, DimensionKey2));
    	// The caller's object is reused as an output slot, so any direction it had before is
    	// overwritten.
    	dataValue.setDirection((byte) 3);
    	v.addElement(dataValue);
    	// Direction 3 marks an in/out parameter; the invoke call fills both dataValue and
    	// retValue.val, so the caller's dataValue object is changed in place.
    	IntRPCParm retValue = new IntRPCParm((byte) 3);
    	v.addElement(retValue);
    
    	NetMgr.rpcClient.invoke(705, v); 
    	
    	// The result is whatever code the remote side wrote, e.g. OK_RETURN (0) or one of the
    	// negative failure codes.
    	return retValue.val;
    }
}
