/*
 * Configuration record sent as an RPC parameter, which CfgDB.getEntry marks with direction 3 like
 * a result. Every String field and array element starts as an empty string rather than null.
 */
package com.dalvetec.syncman.dll;

import com.dalvetec.syncman.io.CfgIORec;
import com.dalvetec.syncman.rpc.RPCParm;

public class CfgEntry extends RPCParm
{
  public CfgEntry()
  {
    // Field initializers run before this body, so IMA already holds its ten slots here.
    for (int i = 0; i < IMA.length; ++i) {
      IMA[i] = new String();
    }
    LANAddr = new String();
    LANBIA = new String();
    // Gives one address slot per port, sized by CfgIORec.MaxNumPorts (14).
    DTEAddrs = new String[CfgIORec.MaxNumPorts];
    for (int i = 0; i < DTEAddrs.length; ++i) {
      DTEAddrs[i] = new String();
    }
    Description = new String();
    Location = new String();
    Contact = new String();
    ConfigId = new String();
    CodeVer = new String();
    PatchId = new String();
  }

  public String Name           = new String();
  public String NetAddr        = new String();
  public int    TrunkType;
  public int    ProductType;
  public int    ProdRelease;
  public int    NetwProtocol;
  public boolean AllowAsDest;
  public boolean HasDestAddr;
  public String BurnedInIMA    = new String();
  public String IMA[]          = new String[10];
  public String LANAddr;
  public String LANBIA;
  public int LANType;
  public String DTEAddrs[];
  public String Description;
  public String Location;
  public String Contact;
  public String ConfigId;
  public String CodeVer;
  public String PatchId;
  public int Protocols;
  public int AnswerPUs;
  public int OriginatePUs;
}
