package com.dalvetec.delta;

import static org.junit.Assert.*;

import com.dalvetec.syncman.pm.ProcMgr;
import com.dalvetec.syncman.rpc.RunningStandIn;
import java.awt.Button;
import java.awt.Color;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.util.HexFormat;
import java.util.Vector;
import jclass.chart.ChartDataViewSeries;
import jclass.chart.JCChart;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import printer.Printing;
import syncman.SyncManStandIn;

/**
 * Delta and Tester as the process manager drives them: the Sync/Man stand-in runs in-process on
 * free loopback ports and sends the data, activate events and the print goes to the printer
 * stand-in's file.
 */
public class DeltaTest
{
    /**
     * Shared by every test and started once, before any Delta exists.
     */
    static SyncManStandIn standIn;
    Delta delta;
    /**
     * Last first-variable value sent. JUnit makes a new instance for each test, so every test
     * starts again from 10.
     */
    int sent;

    @BeforeClass
    public static void startStandIn() throws Exception
    {
        Printing.toTemporaryFile();
        standIn = RunningStandIn.start("../stubs/syncman.ini");
    }

    /**
     * 3 variables, 6 samples kept, 4 displayed.
     */
    Delta start() throws Exception
    {
        delta = new Delta(new String[] {"FN98", "1", "Traffic of FN98 Port 2", "3", "6", "4",
            "Rcv Octets", "Rcv Frames", "Xmit Octets"});
        EventQueue.invokeAndWait(() -> delta.setVisible(true));
        return delta;
    }

    @After
    public void end() throws Exception
    {
        // Undoes the registration of this test's Delta before the client ends. delta must be set
        // by then, so every test calls start or assigns tester.frame.
        ProcMgr.removeSMListener(delta);
        ProcMgr.removeShowDataListener(delta);
        ProcMgr.clientEnd();
        EventQueue.invokeAndWait(() -> delta.dispose());
    }

    /**
     * Sends the next samples (10, 20, 30 ...; the other variables that plus 1 and 2) as the
     * process manager would and waits until Delta has stored each.
     */
    void send(int samples) throws Exception
    {
        for (int i = 0; i < samples; i++) {
            sent += 10;
            standIn.command("data " + sent + " " + (sent + 1) + " " + (sent + 2));
            // Up to 100 polls of 20 ms, about 2 s, until the first variable's newest stored value
            // is the one just sent. The assertion below then fails plainly if that value never
            // came.
            for (int w = 0; w < 100 && !Double.valueOf(sent).equals(last(delta.hds)); w++) {
                Thread.sleep(20);
            }
            assertEquals(Double.valueOf(sent), last(delta.hds));
        }
        // An empty task queued behind any pending chart updates returns only after they have run.
        EventQueue.invokeAndWait(() -> {});
    }

    static Object last(HistoryDataSeries hds)
    {
        // Element 1 holds the first variable, and the tests read the variables from elements 1 to
        // 3. An empty row gives null, which never equals a Double, so send keeps polling instead
        // of throwing.
        Vector row = (Vector) hds.data.elementAt(1);
        return row.isEmpty() ? null : row.lastElement();
    }

    /**
     * The first variable's values that the chart shows.
     */
    double[] shown()
    {
        ChartDataViewSeries series = ((JCChart) delta.jCChartComponent1).getDataView(0).getSeries()[0];
        // getLastPoint is the last point's index, so an empty series gives -1 and an empty array,
        // as after a reset.
        double[] values = new double[series.getLastPoint() + 1];
        for (int i = 0; i < values.length; i++) {
            values[i] = series.getY(i);
        }
        return values;
    }

    static void press(Button button) throws Exception
    {
        // The action command is the button label, as a click would give.
        EventQueue.invokeAndWait(() -> button.dispatchEvent(
            new ActionEvent(button, ActionEvent.ACTION_PERFORMED, button.getLabel())));
    }

    @Test
    public void showsTitleColouredLabelledLinesAndTimeAxis() throws Exception
    {
        start();
        JCChart chart = (JCChart) delta.jCChartComponent1;
        assertEquals("Traffic of FN98 Port 2", delta.getTitle());
        ChartDataViewSeries[] series = chart.getDataView(0).getSeries();
        // Colours and labels are expected in the order the variables were passed to Delta.
        Color[] colours = {Color.blue, Color.red, Color.yellow};
        String[] labels = {"Rcv Octets", "Rcv Frames", "Xmit Octets"};
        for (int i = 0; i < 3; i++) {
            assertEquals(colours[i], series[i].getStyle().getLineColor());
            assertEquals(labels[i], series[i].getLabel());
        }
        assertTrue(chart.getLegend().getIsShowing());
        assertEquals("Time ", delta.jCChartComponent1.getX1AxisTitleText());
        assertEquals(2, delta.jCChartComponent1.getX1AxisAnnotationMethod());
    }

    @Test
    public void dataAddsSamplesAndTheViewSlidesToTheNewest() throws Exception
    {
        start();
        send(3);
        assertArrayEquals(new double[] {10, 20, 30}, shown(), 0);
        // With 4 displayed, the fourth and fifth samples push 10 out of view, so after 50 the view
        // is 20 to 50. The second variable's fourth point is 50 + 1.
        send(2);
        assertArrayEquals(new double[] {20, 30, 40, 50}, shown(), 0);
        assertEquals(51.0, ((JCChart) delta.jCChartComponent1).getDataView(0).getSeries()[1].getY(3), 0);
    }

    @Test
    public void pauseFreezesScrollsTheSnapshotAndStartResumes() throws Exception
    {
        start();
        // Six samples fill the kept history exactly.
        send(6);
        press(delta.pauseButton);
        assertEquals(" Start ", delta.pauseButton.getLabel());
        assertTrue(delta.scrollPanel.isVisible());
        assertEquals("Number of Samples = 6", delta.sampleLabel.getText().trim());
        // The scrollbar starts at 6 kept minus 4 displayed = 2, the newest window of the snapshot.
        assertEquals(2, delta.scrollbar1.getValue());
        assertEquals(2, delta.scrollbar1.getMaximum() - delta.scrollbar1.getVisibleAmount());
        // Two more samples push the first two out of the live history, not out of the snapshot.
        send(2);
        assertArrayEquals(new double[] {30, 40, 50, 60}, shown(), 0);

        // setValue on an AWT Scrollbar sends no AdjustmentEvent, so one is dispatched by hand to
        // reach Delta's listener.
        EventQueue.invokeAndWait(() -> {
            delta.scrollbar1.setValue(0);
            delta.scrollbar1.dispatchEvent(new AdjustmentEvent(delta.scrollbar1,
                AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, AdjustmentEvent.TRACK, 0));
        });
        assertArrayEquals(new double[] {10, 20, 30, 40}, shown(), 0);

        press(delta.pauseButton);
        assertEquals("Pause", delta.pauseButton.getLabel());
        assertFalse(delta.scrollPanel.isVisible());
        // Resuming shows the newest four of the live history, which after the two paused samples
        // is 50 to 80.
        assertArrayEquals(new double[] {50, 60, 70, 80}, shown(), 0);
    }

    @Test
    public void resetEmptiesTheChart() throws Exception
    {
        start();
        send(3);
        press(delta.resetButton);
        assertEquals(0, delta.hds.getSeriesSize());
        assertEquals(0, shown().length);
        send(1);
        // Reset clears the stored samples but not this test's counter, so the next sample is 40.
        assertArrayEquals(new double[] {40}, shown(), 0);
    }

    @Test
    public void printWritesTitleDateAndChart() throws Exception
    {
        start();
        send(3);
        // Uses invokeLater, not invokeAndWait, so the test thread is not held while the print
        // dialog the button opens is up, and can press Print in it.
        EventQueue.invokeLater(() -> delta.printButton.dispatchEvent(
            new ActionEvent(delta.printButton, ActionEvent.ACTION_PERFORMED, "Print")));
        String ps = Printing.pressPrintInDialog();
        assertTrue(ps.startsWith("%!PS-Adobe"));
        // The title's bytes appear as a PostScript hex string in angle brackets. For the date
        // line, no closing bracket is checked, since more text follows inside the same string.
        assertTrue(ps.contains("<" + HexFormat.of().formatHex("Traffic of FN98 Port 2".getBytes()) + ">"));
        assertTrue(ps.contains("<" + HexFormat.of().formatHex("  Produced on: ".getBytes())));
        // These set the colours 0 0 1 and 1 1 0, the blue and yellow of the first and third lines.
        assertTrue(ps.contains("0.0 0.0 1.0  SC"));
        assertTrue(ps.contains("1.0 1.0 0.0  SC"));
        assertTrue(ps.contains("showpage"));
    }

    @Test
    public void activateShowsTheWindow() throws Exception
    {
        start();
        // Hidden first, so only the activate command can make the window showing again; polled
        // like send.
        EventQueue.invokeAndWait(() -> delta.setVisible(false));
        standIn.command("activate");
        for (int i = 0; i < 100 && !delta.isShowing(); i++) {
            Thread.sleep(20);
        }
        assertTrue(delta.isShowing());
    }

    @Test
    public void testerStartFeedsOneDeltaAndStopHalts() throws Exception
    {
        Tester tester = new Tester();
        // Three variables and a display size of 8, which the assertions below read back as
        // delta.variables and delta.displaySamples.
        tester.textField1.setText("3");
        tester.textField2.setText("1");
        tester.checkboxPanel1.setSelectedLabel("8");
        press(tester.button1);
        delta = tester.frame;
        assertEquals(3, delta.variables);
        assertEquals(8, delta.displaySamples);
        assertEquals("Stop", tester.button1.getLabel());
        // Up to 100 polls of 50 ms for at least two samples before stopping.
        for (int i = 0; i < 100 && delta.hds.getSeriesSize() < 2; i++) {
            Thread.sleep(50);
        }
        press(tester.button1);
        int samples = delta.hds.getSeriesSize();
        assertTrue(samples >= 2);
        // Variable i must lie between 90(i-1) and 100i, that is 0 to 100, 90 to 200 and 180 to
        // 300.
        for (int i = 1; i <= 3; i++) {
            for (Object value : (Vector) delta.hds.data.elementAt(i)) {
                double v = (Double) value;
                assertTrue(v >= 90 * (i - 1) && v <= 100 * i);
            }
        }
        assertEquals("Start", tester.button1.getLabel());
        // No sample may arrive in the 1.5 s after Stop, and the sample label must show the final
        // count.
        Thread.sleep(1500);
        assertEquals(samples, delta.hds.getSeriesSize());
        assertEquals("Sample: " + samples, tester.sampleLabel.getText());
        // a restart with fewer variables entered goes on feeding all three
        tester.textField1.setText("2");
        press(tester.button1);
        // Waits for the first new sample, then stops at once. The test expects exactly one more
        // sample in each of the three rows and the same frame reused, so a restart with "2" does
        // not narrow or rebuild the Delta.
        for (int i = 0; i < 100 && delta.hds.getSeriesSize() == samples; i++) {
            Thread.sleep(50);
        }
        press(tester.button1);
        assertSame(delta, tester.frame);
        for (int i = 1; i <= 3; i++) {
            assertEquals(samples + 1, ((Vector) delta.hds.data.elementAt(i)).size());
        }
        EventQueue.invokeAndWait(() -> tester.dispose());
    }

    @Test
    public void testerStartsDeltaWithAtMostEightVariables() throws Exception
    {
        Tester tester = new Tester();
        tester.textField1.setText("9");
        press(tester.button1);
        delta = tester.frame;
        // Nine entered variables are cut to 8. The second press stops the feed before end disposes
        // the window.
        assertEquals(8, delta.variables);
        press(tester.button1);
        EventQueue.invokeAndWait(() -> tester.dispose());
    }
}
