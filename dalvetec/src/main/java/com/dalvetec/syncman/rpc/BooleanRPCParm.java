/*
 * Carries one boolean for an RPC call, which RPCParm marshals as a single byte; the no-argument
 * form is an IN parameter.
 */
package com.dalvetec.syncman.rpc;

public class BooleanRPCParm
    extends RPCParm
{
    public boolean val;

    public BooleanRPCParm()
    {
        this(IN);
    }

    public BooleanRPCParm( byte direction )
    {
        super(direction);
    }

    public BooleanRPCParm( byte direction, boolean val )
    {
        this(direction);
        this.val = val;
    }
}
