/*
 * Carries one int for an RPC call, which RPCParm marshals as four big-endian bytes; the
 * no-argument form is an IN parameter.
 */
package com.dalvetec.syncman.rpc;

public class IntRPCParm
    extends RPCParm
{
    public int val;

    public IntRPCParm()
    {
        this(IN);
    }

    public IntRPCParm( byte direction )
    {
        super(direction);
    }

    public IntRPCParm( byte direction, int val )
    {
        this(direction);
        this.val = val;
    }
}
