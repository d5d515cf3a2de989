package com.dalvetec.syncman.pm;

import static org.junit.Assert.*;

import com.dalvetec.syncman.rpc.RunningStandIn;
import java.io.File;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import syncman.SyncManStandIn;

public class ProcMgrTest
{
    static SyncManStandIn standIn;
    LinkedBlockingQueue<Object> got = new LinkedBlockingQueue<>();
    SMListener smListener = new SMListener() {
        public void pmActivate(SMEvent evt) { got.add("activate " + evt.getID()); }
        public void closeNow(SMEvent evt) { got.add("close " + evt.getID()); }
    };
    ShowDataListener dataListener = evt -> got.add(evt.getData());
    ShowHelpPageListener helpListener = evt -> got.add("help " + evt.getURL());

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @BeforeClass
    public static void startStandIn() throws Exception
    {
        standIn = RunningStandIn.start("syncman.ini");
    }

    @Before
    public void register() throws Exception
    {
        assertTrue(ProcMgr.clientRegister(40, "FN98", 1, -1));
        ProcMgr.addSMListener(smListener);
        ProcMgr.addShowDataListener(dataListener);
        ProcMgr.addHelpPageListener(helpListener);
    }

    @After
    public void end()
    {
        ProcMgr.removeSMListener(smListener);
        ProcMgr.removeShowDataListener(dataListener);
        ProcMgr.removeHelpPageListener(helpListener);
        ProcMgr.clientEnd();
    }

    Object next() throws InterruptedException
    {
        return got.poll(5, TimeUnit.SECONDS);
    }

    @Test
    public void registerEventNumberOfShowData()
    {
        assertEquals(SMEvent.WM_SHOW_DATA, ProcMgr.registerEventNumber("wm_ShowData"));
    }

    @Test
    public void registersOnceUntilEndStopsTheDispatcher() throws Exception
    {
        EventDispatcher dispatcher = ProcMgr.eventDispatcher;
        assertFalse(ProcMgr.clientRegister(40, "FN98", 1, -1));
        ProcMgr.clientEnd();
        dispatcher.join(5000);
        assertFalse(dispatcher.isAlive());
        assertTrue(ProcMgr.clientRegister(40, "FN98", 1, -1));
        assertNotSame(dispatcher, ProcMgr.eventDispatcher);
        standIn.command("activate");
        assertEquals("activate " + SMEvent.WM_PMACTIVATE, next());
    }

    @Test
    public void showDataEventCarriesTheCounters() throws Exception
    {
        standIn.command("data 5 -7 1000000");
        assertArrayEquals(new int[] {5, -7, 1000000}, (int[]) next());
    }

    @Test
    public void showHelpPageEventCarriesTheURLOrNone() throws Exception
    {
        standIn.command("help file:/help/index.html");
        assertEquals("help file:/help/index.html", next());
        standIn.command("help");
        assertEquals("help ", next());
    }

    @Test
    public void activateAndCloseReachTheSMListeners() throws Exception
    {
        standIn.command("activate");
        assertEquals("activate " + SMEvent.WM_PMACTIVATE, next());
        standIn.command("close");
        assertEquals("close " + SMEvent.WM_CLOSENOW, next());
    }

    @Test
    public void jumpToAppRunsTheCommandLineThatCameBack() throws Exception
    {
        File started = new File(tmp.getRoot(), "started");
        ProcMgr.jumpToApp(0, "touch", 1, 1, "touch " + started.getPath());
        for (int i = 0; i < 100 && !started.exists(); i++) {
            Thread.sleep(50);
        }
        assertTrue(started.exists());
    }
}
