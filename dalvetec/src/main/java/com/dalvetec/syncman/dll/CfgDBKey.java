/*
 * RPC parameter holding a key type and name and address strings for CfgDB.getEntry, whose strings
 * start empty rather than null.
 */
package com.dalvetec.syncman.dll;

import com.dalvetec.syncman.rpc.RPCParm;

public class CfgDBKey extends RPCParm
{
  public int KeyType;
  public int TrunkType;

  public static final int dbk_Name = 0;
  public static final int dbk_NetAddr = 1;

  public CfgDBKey(int keyType)
  {
    KeyType = keyType;
    Name = new String();
    Address = new String();
  }

  public String Name;
  public String Address;
}
