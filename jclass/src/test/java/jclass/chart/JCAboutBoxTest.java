/*
 * Checks that pressing A in the chart area opens a modal about box showing two JCLabels with a
 * width and a Label with JCVersion's version string. The show and the key press run on the event
 * queue, while the test thread polls every window every 20 ms, up to 250 times, for a showing
 * JCAboutBox. The box is hidden on the event thread at the end, and close disposes it whether or
 * not the test passed.
 */
package jclass.chart;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Label;
import java.awt.Window;
import java.awt.event.KeyEvent;

import jclass.bwt.JCLabel;
import org.junit.After;
import org.junit.Test;

public class JCAboutBoxTest
{
    JCChartTest window = new JCChartTest();
    JCAboutBox box;

    @After
    public void close()
    {
        // box stays null when the poll found nothing.
        if (box != null) box.dispose();
        window.close();
    }

    /**
     * Adds every descendant depth-first, each parent before its children.
     */
    static void collect(Container c, java.util.Vector v)
    {
        Component[] comps = c.getComponents();
        for (int i = 0; i < comps.length; i++) {
            v.addElement(comps[i]);
            if (comps[i] instanceof Container) collect((Container)comps[i], v);
        }
    }

    @Test
    public void keyAOpensTheAboutBox() throws Exception
    {
        final JCChart c = JCChartTest.chart(JCChartTest.DATA);
        // on the event thread, so that no paint of the chart comes between
        EventQueue.invokeLater(new Runnable() {
            public void run()
            {
                JCChartArea a = window.show(c).getChartArea();
                a.processKeyEvent(new KeyEvent(a, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_A, 'a'));
            }
        });
        for (int i = 0; i < 250 && box == null; i++) {
            Thread.sleep(20);
            Window[] w = Window.getWindows();
            for (int j = 0; j < w.length; j++)
                if (w[j] instanceof JCAboutBox && w[j].isShowing()) box = (JCAboutBox)w[j];
        }
        assertNotNull(box);
        assertTrue(box.isModal());
        java.util.Vector v = new java.util.Vector();
        collect(box, v);
        int labels = 0;
        boolean version = false;
        for (int i = 0; i < v.size(); i++) {
            Object o = v.elementAt(i);
            // Only labels that layout gave a width are counted.
            if (o instanceof JCLabel && ((JCLabel)o).getWidth() > 0) labels++;
            if (o instanceof Label && ((Label)o).getText().equals(JCVersion.getVersionString())) version = true;
        }
        assertEquals(2, labels);
        assertTrue(version);
        EventQueue.invokeAndWait(new Runnable() {
            public void run()
            {
                box.setVisible(false);
            }
        });
    }
}
