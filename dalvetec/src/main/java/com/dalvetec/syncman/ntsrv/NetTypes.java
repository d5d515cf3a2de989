/*
 * Network type codes 0 to 6, plus 254 and 255, and protocol codes bounded by netProtocolFirst and
 * netProtocolLast, 1 and 2.
 */
package com.dalvetec.syncman.ntsrv;

public class NetTypes
{
    public static final int TokenRing = 0;
    public static final int Ethernet = 1;
    public static final int X25 = 2;
    public static final int FrameRelay = 3;
    public static final int Modem = 4;
    public static final int DirectSerial = 5;
    public static final int FrameRelay3745 = 6;
    public static final int ntNone = 254;
    public static final int ntDontCare = 255;
    public static final int netProtocolLLC	= 1;
    public static final int netProtocolIP	= 2;
    public static final int netProtocolFirst	= 1;
    public static final int netProtocolLast	= 2;
}
