/*
 * Tests the help viewer against a server started with a profile whose home page is a local
 * contents page. One viewer, launched in startFromProfile, is shared by every test, so tests that
 * navigate first go home rather than rely on another test's state. Page loads are asynchronous, so
 * assertShows polls the title before checking it.
 */
package com.dalvetec.helpviewer;

import static org.junit.Assert.*;
import static printer.Printing.find;

import com.dalvetec.syncman.rpc.RunningStandIn;
import ice.htmlbrowser.Browser;
import java.awt.Container;
import java.awt.Frame;
import java.io.File;
import java.nio.file.Files;
import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import org.junit.BeforeClass;
import org.junit.Test;
import printer.Printing;
import syncman.SyncManStandIn;

/**
 * HelpViewer against the Sync/Man stand-in, with a profile whose home page is the stand-in's
 * help contents; the viewer started from the profile stays up for all tests.
 */
public class HelpViewerTest
{
    /**
     * Both pages are file URIs resolved from the working directory, so the tests must run beside
     * the stubs folder.
     */
    static final String HOME = new File("../stubs/help/index.html").toURI().toString();
    static final String DELTA = new File("../stubs/help/delta.html").toURI().toString();
    static SyncManStandIn standIn;
    static HelpViewer viewer;
    static String startTitle, startLocation;

    @BeforeClass
    public static void startFromProfile() throws Exception
    {
        File settings = File.createTempFile("helpviewer", ".ini");
        settings.deleteOnExit();
        Files.writeString(settings.toPath(), "[HelpViewer]\nHomePage=" + HOME + "\n");
        Printing.toTemporaryFile();
        // The server is started on the profile written above, and the viewer takes its home page
        // from there.
        standIn = RunningStandIn.start(settings.getPath());
        viewer = start(new String[0]);
        // Polls up to 100 times at 50 ms, about five seconds, until the title is no longer the
        // bare "Help Viewer".
        for (int i = 0; i < 100 && viewer.getTitle().equals("Help Viewer"); i++) {
            Thread.sleep(50);
        }
        // An empty invokeAndWait returns only after earlier queued Swing events have run, so the
        // label read next is current.
        SwingUtilities.invokeAndWait(() -> {});
        startTitle = viewer.getTitle();
        startLocation = ((JLabel) find(viewer.getContentPane(), JLabel.class, null)).getText();
    }

    static HelpViewer start(String[] args) throws Exception
    {
        // The new viewer is taken as the frame at the old frame count, which holds only if main
        // creates one frame and getFrames keeps creation order.
        int before = Frame.getFrames().length;
        HelpViewer.main(args);
        return (HelpViewer) Frame.getFrames()[before];
    }

    static void click(Container c, String button) throws Exception
    {
        AbstractButton b = (AbstractButton) find(c, AbstractButton.class, button);
        // invokeLater returns without waiting for the click, so callers follow it with a poll.
        SwingUtilities.invokeLater(() -> b.doClick());
    }

    /**
     * Waits for the page to load and shows its title and location.
     */
    static void assertShows(HelpViewer frame, String title, String location) throws Exception
    {
        for (int i = 0; i < 100 && !frame.getTitle().equals("Help Viewer - " + title); i++) {
            Thread.sleep(50);
        }
        SwingUtilities.invokeAndWait(() -> {});
        assertEquals("Help Viewer - " + title, frame.getTitle());
        assertEquals(location, ((JLabel) find(frame.getContentPane(), JLabel.class, null)).getText());
    }

    /**
     * Navigates through the browser component, not the Home button, so each test starts from a
     * known page.
     */
    static void goHome() throws Exception
    {
        ((Browser) find(viewer.getContentPane(), Browser.class, null)).gotoLocation(HOME);
        assertShows(viewer, "Help Contents", HOME);
    }

    @Test
    public void startsOnTheProfileHomePageOrTheArgument() throws Exception
    {
        assertEquals("Help Viewer - Help Contents", startTitle);
        assertEquals(HOME, startLocation);
        // A URL argument overrides the profile home page; the second viewer is disposed so it does
        // not linger.
        HelpViewer second = start(new String[] {DELTA});
        assertShows(second, "Delta Traffic Graph", DELTA);
        second.dispose();
    }

    @Test
    public void backForwardAndHome() throws Exception
    {
        goHome();
        ((Browser) find(viewer.getContentPane(), Browser.class, null)).gotoLocation(DELTA);
        assertShows(viewer, "Delta Traffic Graph", DELTA);
        click(viewer, "Back");
        assertShows(viewer, "Help Contents", HOME);
        click(viewer, "Forward");
        assertShows(viewer, "Delta Traffic Graph", DELTA);
        // Home after Forward adds the contents page to the history again, so the next Back returns
        // to the delta page.
        click(viewer, "Home");
        assertShows(viewer, "Help Contents", HOME);
        click(viewer, "Back");
        assertShows(viewer, "Delta Traffic Graph", DELTA);
    }

    @Test
    public void helpPageEventShowsThePageOrHomeAndBringsTheWindowUp() throws Exception
    {
        goHome();
        // Hiding first makes the visibility check prove that the help event raised the window.
        viewer.setVisible(false);
        standIn.command("help " + DELTA);
        assertShows(viewer, "Delta Traffic Graph", DELTA);
        assertTrue(viewer.isVisible());
        // A help command without a URL goes to the home page.
        standIn.command("help");
        assertShows(viewer, "Help Contents", HOME);
    }

    @Test
    public void activateShowsTheWindow() throws Exception
    {
        viewer.setVisible(false);
        standIn.command("activate");
        for (int i = 0; i < 100 && !viewer.isVisible(); i++) {
            Thread.sleep(50);
        }
        assertTrue(viewer.isVisible());
    }

    @Test
    public void printWritesThePageToThePrinter() throws Exception
    {
        click(viewer, "Print");
        String ps = Printing.pressPrintInDialog();
        Browser browser = (Browser) find(viewer.getContentPane(), Browser.class, null);
        assertTrue(ps.startsWith("%!PS-Adobe"));
        // Expects the browser's width and height with 8 bits per sample, as the operands of a
        // PostScript image.
        assertTrue(ps.contains(browser.getWidth() + " " + browser.getHeight() + " 8["));
        assertTrue(ps.contains("showpage"));
    }
}
