/*
 * Calls a series of client functions once each against an already running server and prints every
 * result, then registers listeners so that events sent later are printed. The objects passed to
 * getEntry, smGetProdInfo and getSimpleTableEntry are read only after those calls return, so their
 * printed fields are whatever the calls left in them. The process ends from the closeNow handler,
 * which calls clientEnd before exiting.
 */
package examples;

import com.dalvetec.syncman.cutils.CUtils;
import com.dalvetec.syncman.dbproc.FrpUtil;
import com.dalvetec.syncman.dll.CfgDB;
import com.dalvetec.syncman.dll.CfgDBKey;
import com.dalvetec.syncman.dll.CfgEntry;
import com.dalvetec.syncman.dll.ProdInfo;
import com.dalvetec.syncman.dll.SMUtils;
import com.dalvetec.syncman.ntmgr.NMUtils;
import com.dalvetec.syncman.pm.ProcMgr;
import com.dalvetec.syncman.pm.SMEvent;
import com.dalvetec.syncman.pm.SMListener;
import com.dalvetec.syncman.rpc.StringRPCParm;
import com.dalvetec.syncman.tyvpio.TyvpIO;

import java.util.Arrays;

/**
 * Calls each dalvetec client function against a running Sync/Man stand-in and prints what
 * came back, then prints the events typed into the stand-in until a "close".
 */
public class SyncManExample
{
    public static void main(String[] args) throws Exception
    {
        System.out.println("clientRegister: " + ProcMgr.clientRegister(40, "FN98", 1, -1));
        System.out.println("registerEventNumber(wm_ShowData): " + ProcMgr.registerEventNumber("wm_ShowData"));
        // The temporary name is deleted so the file exists afterwards only if the command passed
        // to jumpToApp created it; the half-second sleep gives that command time to run before the
        // check.
        java.io.File jumped = java.io.File.createTempFile("jumped", ".txt");
        jumped.delete();
        ProcMgr.jumpToApp(0, "touch", 1, 1, "touch " + jumped);
        Thread.sleep(500);
        System.out.println("jumpToApp(touch " + jumped + "): ran it: " + jumped.exists());
        System.out.println("smGetProfileString(HelpViewer, HomePage): " + SMUtils.smGetProfileString("HelpViewer", "HomePage", ""));
        System.out.println("smGetProfileInt(ProdInfo 40, ProdRelease): " + SMUtils.smGetProfileInt("ProdInfo 40", "ProdRelease", -1));
        System.out.println("getLogFileDir: " + SMUtils.getLogFileDir());
        System.out.println("getHelpDir(37): " + SMUtils.getHelpDir(37));
        System.out.println("getHelpURL(37, index.html): " + SMUtils.getHelpURL(37, "index.html"));
        ProdInfo info = new ProdInfo();
        // info starts empty and its fields are printed beside the call's result, showing what
        // smGetProdInfo put there.
        System.out.println("smGetProdInfo(40): " + SMUtils.smGetProdInfo(40, info) + " " + info.ProdDesc + " release " + info.ProdRelease);
        // The key kind is chosen when the key is made and its Address is set before the lookup,
        // which is given entry to fill.
        CfgDBKey key = new CfgDBKey(CfgDBKey.dbk_NetAddr);
        key.Address = "0098";
        CfgEntry entry = new CfgEntry();
        System.out.println("CfgDB.getEntry(0098): " + CfgDB.getEntry(key, entry) + " " + entry.Name + ", " + entry.Description);
        System.out.println("nmVcStatusDirect(Backbone, 1, 2): " + NMUtils.nmVcStatusDirect("Backbone", 1, 2));
        System.out.println("nmVcGetNameDirect(Backbone, 1, 2): " + NMUtils.nmVcGetNameDirect("Backbone", 1, 2));
        System.out.println("getTransitDelayThreshold(FN98, 16, 991): " + FrpUtil.getTransitDelayThreshold("FN98", 16, 991));
        StringRPCParm value = new StringRPCParm();
        int found = TyvpIO.getSimpleTableEntry(TyvpIO.dbr_database, "PortSpeeds", "FN98", "2", value);
        System.out.println("getSimpleTableEntry(PortSpeeds, FN98, 2): " + found + " " + value.val);
        System.out.println("decryptPrintableStr: " + CUtils.decryptPrintableStr("KJHGF"));

        // Listeners are added only after all direct calls, so every result printed above comes
        // before any event output.
        ProcMgr.addShowDataListener(evt -> System.out.println("data " + Arrays.toString(evt.getData())));
        ProcMgr.addHelpPageListener(evt -> System.out.println("help page '" + evt.getURL() + "'"));
        ProcMgr.addSMListener(new SMListener() {
            public void pmActivate(SMEvent evt) { System.out.println("activate"); }
            // clientEnd is called before System.exit, since nothing runs after exit.
            public void closeNow(SMEvent evt)
            {
                System.out.println("close");
                ProcMgr.clientEnd();
                System.exit(0);
            }
        });
        System.out.println("Type data N1 N2 ..., help [URL], activate or close into the stand-in.");
    }
}
