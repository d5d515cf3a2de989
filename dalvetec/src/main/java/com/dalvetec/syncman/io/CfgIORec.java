/*
 * Port limits and port index constants. WanId1 and VoiceId1 are both 12, so WanId2 and VoiceId2
 * both work out to 13 (12 + 2 - 1).
 */
package com.dalvetec.syncman.io;

public class CfgIORec
{
    public static final int MaxNumSerialPorts = 8;
    public static final int MaxNumLanPorts = 1;
    public static final int MaxNumWanPorts = 2;
    public static final int MaxNumVoicePorts = 2;
    public static final int MaxNumPorts = 14;

    public static final int LANPortIdx  = 0;
    public static final int WanId1	  = 12;
    public static final int WanId2	  = WanId1 +  MaxNumWanPorts - 1;
    public static final int VoiceId1	  = 12;
    public static final int VoiceId2	  = VoiceId1 +  MaxNumVoicePorts - 1;
}
