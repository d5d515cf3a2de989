package com.dalvetec.syncman.rpc;

/**
 * A single String parameter; val is its only marshaled field, sent with writeUTF, so it must not
 * be null when marshaled.
 */
public class StringRPCParm
    extends RPCParm
{
    public String val;

    public StringRPCParm()
    {
        this(IN);
    }

    public StringRPCParm( byte direction )
    {
        super(direction);
    }

    public StringRPCParm( byte direction, String val )
    {
        this(direction);
        this.val = val;
    }
}
