package com.dalvetec.syncman.rpc;

import static org.junit.Assert.*;

import com.dalvetec.syncman.cutils.CUtils;
import com.dalvetec.syncman.dbproc.FrpUtil;
import com.dalvetec.syncman.dll.CfgDB;
import com.dalvetec.syncman.dll.CfgDBKey;
import com.dalvetec.syncman.dll.CfgEntry;
import com.dalvetec.syncman.dll.ProdInfo;
import com.dalvetec.syncman.dll.SMUtils;
import com.dalvetec.syncman.ntmgr.NMGBase;
import com.dalvetec.syncman.ntmgr.NMUtils;
import com.dalvetec.syncman.tyvpio.TyvpIO;
import java.io.File;
import java.util.Vector;
import org.junit.BeforeClass;
import org.junit.Test;

public class NetMgrCallsTest
{
    @BeforeClass
    public static void startStandIn() throws Exception
    {
        RunningStandIn.start("syncman.ini");
    }

    @Test
    public void profileIntFromSettingsElseDefault()
    {
        assertEquals(3, SMUtils.smGetProfileInt("ProdInfo 40", "ProdRelease", 7));
        assertEquals(7, SMUtils.smGetProfileInt("ProdInfo 40", "NoSuchKey", 7));
        assertEquals(7, SMUtils.smGetProfileInt("NoSuchSection", "ProdRelease", 7));
    }

    @Test
    public void profileStringFromSettingsElseDefault()
    {
        assertEquals("file:stubs/help/index.html", SMUtils.smGetProfileString("HelpViewer", "HomePage", ""));
        assertEquals("none", SMUtils.smGetProfileString("HelpViewer", "NoSuchKey", "none"));
    }

    @Test
    public void logAndHelpDirectoriesAndHelpURL() throws Exception
    {
        assertEquals(new File("log").getAbsolutePath(), SMUtils.getLogFileDir());
        assertEquals(new File("help").getAbsolutePath(), SMUtils.getHelpDir(37));
        String url = SMUtils.getHelpURL(40, "delta.html");
        assertEquals(new File("help/delta.html").toURI().toURL().toString(), url);
        assertTrue(new String(new java.net.URL(url).openStream().readAllBytes()).contains("Delta Traffic Graph"));
    }

    @Test
    public void prodInfoOfAModuleOrFalse()
    {
        ProdInfo info = new ProdInfo();
        assertTrue(SMUtils.smGetProdInfo(40, info));
        assertEquals("Delta traffic graph", info.ProdDesc);
        assertEquals("delta", info.ReleaseDir);
        assertEquals(40, info.ProdType);
        assertEquals(3, info.ProdRelease);
        assertFalse(SMUtils.smGetProdInfo(41, new ProdInfo()));
    }

    @Test
    public void cfgEntryByNameOrAddressOrFalse()
    {
        CfgDBKey byName = new CfgDBKey(CfgDBKey.dbk_Name);
        byName.Name = "FN98";
        CfgEntry entry = new CfgEntry();
        assertTrue(CfgDB.getEntry(byName, entry));
        assertEquals("0098", entry.NetAddr);
        assertEquals(3, entry.TrunkType);
        assertTrue(entry.AllowAsDest);
        assertEquals("Head office", entry.Location);

        CfgDBKey byAddress = new CfgDBKey(CfgDBKey.dbk_NetAddr);
        byAddress.Address = "0111";
        entry = new CfgEntry();
        assertTrue(CfgDB.getEntry(byAddress, entry));
        assertEquals("test", entry.Name);
        assertEquals("Tester's unit", entry.Description);

        byAddress.Address = "0999";
        assertFalse(CfgDB.getEntry(byAddress, new CfgEntry()));
        byName.Name = "nowhere";
        assertFalse(CfgDB.getEntry(byName, new CfgEntry()));
    }

    @Test
    public void vcStatusAndNameOrInvalid()
    {
        assertEquals(NMGBase.frcs_Active, NMUtils.nmVcStatusDirect("Backbone", 1, 2));
        assertEquals("FN98 to FN12", NMUtils.nmVcGetNameDirect("Backbone", 1, 2));
        assertEquals(NMGBase.frcs_Inactive, NMUtils.nmVcStatusDirect("Backbone", 2, 3));
        assertEquals(NMGBase.frcs_Invalid, NMUtils.nmVcStatusDirect("Backbone", 2, 1));
        assertEquals("", NMUtils.nmVcGetNameDirect("Other", 1, 2));
    }

    @Test
    public void transitDelayThresholdOfADlciRange()
    {
        assertEquals(250, FrpUtil.getTransitDelayThreshold("FN98", 16, 991));
    }

    @Test
    public void simpleTableEntryOrFindNodeFailure()
    {
        StringRPCParm value = new StringRPCParm();
        assertEquals(TyvpIO.OK_RETURN, TyvpIO.getSimpleTableEntry(TyvpIO.dbr_database, "PortSpeeds", "FN98", "2", value));
        assertEquals("64000", value.val);
        assertEquals(TyvpIO.FIND_NODE_FAILURE, TyvpIO.getSimpleTableEntry(TyvpIO.dbr_database, "PortSpeeds", "FN98", "3", value));
    }

    @Test
    public void failedCallsReadNoResultsAndLeaveTheConnectionInStep()
    {
        assertNull(CUtils.decryptPrintableStr("KJHGF"));
        assertNull(SMUtils.getHelpDir(99));
        assertEquals(new File("help").getAbsolutePath(), SMUtils.getHelpDir(37));
        IntRPCParm out = new IntRPCParm(RPCParm.OUT, 42);
        Vector parms = new Vector();
        parms.addElement(out);
        assertEquals(RPCClient.STATUS_BAD_OPCODE, NetMgr.rpcClient.invoke(999, parms));
        assertEquals(42, out.val);
        assertEquals(3, SMUtils.smGetProfileInt("ProdInfo 40", "ProdRelease", 7));
    }
}
