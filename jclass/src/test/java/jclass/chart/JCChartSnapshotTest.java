/*
 * Checks that a chart snapshot survives GIF encoding. The chart is set up and captured on the
 * event thread, and the capture is encoded with GifConverter and read back through ImageIO. The
 * decoded image must then match the capture pixel for pixel and still show the red series line.
 */
package jclass.chart;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import javax.imageio.ImageIO;

import jclass.image.GifConverter;
import org.junit.After;
import org.junit.Test;

public class JCChartSnapshotTest
{
    /**
     * Used only for show and close, which put the chart in a frame and dispose of it after the
     * test; JCChartTest's event-thread rule is not applied here.
     */
    JCChartTest window = new JCChartTest();

    @After
    public void close()
    {
        window.close();
    }

    @Test(timeout = 20000)
    public void snapshotWrittenAsGifDecodesToTheSamePixels() throws Exception
    {
        final JCChart c = JCChartTest.chart(JCChartTest.DATA);
        // A one-element array lets the anonymous Runnable hand the snapshot back to the test
        // thread.
        final Image[] shot = { null };
        // on the event thread, so that no paint of the chart comes between
        EventQueue.invokeAndWait(new Runnable() {
            public void run()
            {
                window.show(c);
                c.getHeader().setText("Unit 7 traffic");
                c.getHeader().setIsShowing(true);
                c.getLegend().setIsShowing(true);
                c.getDataView(0).getSeries(1).getStyle().setLineColor(Color.red);
                c.validate();
                shot[0] = c.snapshot();
            }
        });
        Image snap = shot[0];
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new GifConverter(snap, out).convertSynchronous();
        BufferedImage gif = ImageIO.read(new ByteArrayInputStream(out.toByteArray()));

        // Drawing the snapshot into an RGB image of the chart's size gives readable pixels to
        // compare with the decoded GIF.
        BufferedImage expected = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
        expected.getGraphics().drawImage(snap, 0, 0, null);
        assertEquals(expected.getWidth(), gif.getWidth());
        assertEquals(expected.getHeight(), gif.getHeight());
        for (int y = 0; y < gif.getHeight(); y++)
            for (int x = 0; x < gif.getWidth(); x++)
                assertEquals(expected.getRGB(x, y) & 0xFFFFFF, gif.getRGB(x, y) & 0xFFFFFF);
        // (45, 245) is midway between the Out points (40, 270) and (50, 220), so it lies on the
        // line coloured red above.
        assertTrue(JCChartTest.near(gif, JCChartTest.pixel(c, 45, 245), Color.red));
    }
}
