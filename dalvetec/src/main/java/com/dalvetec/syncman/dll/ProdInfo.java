/*
 * Product record that SMUtils.smGetProdInfo marks with direction 3 for call 706; both strings
 * start empty and the integers start at zero.
 */
package com.dalvetec.syncman.dll;

import com.dalvetec.syncman.rpc.RPCParm;

public class ProdInfo extends RPCParm
{
  public String ProdDesc = new String();
  public String ReleaseDir = new String();
  public int    ProdType;
  public int    ProdMask;
  public int    Platform;
  public int    ProdFamily;
  public int    ProdEd;
  public int    TermHost;
  public int    CPU;
  public int    ProdRelease;
  public int    FeatureSet;
}
