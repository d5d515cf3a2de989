/*
 * Status code constants numbered 1 to 3.
 */
package com.dalvetec.syncman.ntmgr;

public class NMGBase
{
    public static final int frcs_Invalid  = 1; 
    public static final int frcs_Active   = 2;
    public static final int frcs_Inactive = 3;
}
