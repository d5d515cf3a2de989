/*
 * Defines named int constants and one RPCClient held in a public static field. The client is built
 * when the class is first initialized, from the port in a system property, so that property must
 * be set before NetMgr is first touched.
 */
package com.dalvetec.syncman.rpc;

public class NetMgr
{
    public static final int GET_ENTRY = 4;

    public static final int NM_VC_STATUS_DIRECT = 385;
    public static final int NM_VC_GET_NAME_DIRECT = 386;

    public static final int GET_PROFILE_INT = 701;
    public static final int GET_PROFILE_STRING = 702;
    public static final int GET_LOG_FILE_DIR = 703;
    public static final int GET_WORK_DIR = 704;
    public static final int GET_SIMPLE_TABLE_ENTRY = 705;
    public static final int SM_GET_PROD_INFO = 706;
    public static final int DECRYPT_PRINTABLE_STR = 707;
    public static final int GET_HELP_DIR = 708;
    public static final int GET_TRANSIT_DELAY_THRESHOLD = 709;
    public static final int GET_HELP_URL = 710;

    /**
     * Shared by all callers; invoke is synchronized, so concurrent calls take turns on the single
     * socket.
     */
    public static RPCClient rpcClient;

    static
    {
        int rpcPort = 0;
        // If the property is missing, getInteger returns null and the
        // unboxing below throws.
        Integer rpcPortInteger = Integer.getInteger("com.dalvetec.syncman.rpc.smnmd.port");
        
        rpcPort = rpcPortInteger.intValue();
        
        rpcClient = new RPCClient(rpcPort);
    }
}
