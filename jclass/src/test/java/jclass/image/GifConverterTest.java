/*
 * Round-trips images through GifConverter. Each image is encoded into a byte array with
 * convertSynchronous, decoded with ImageIO, and compared pixel by pixel with alpha ignored. A
 * large image with many colours and a small two-colour image must come back unchanged. An image
 * with more distinct colours than a GIF holds must make the encoder throw.
 */
package jclass.image;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Random;
import javax.imageio.ImageIO;
import org.junit.Test;

public class GifConverterTest
{
    private static BufferedImage roundTrip(BufferedImage img) throws Exception
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new GifConverter(img, out).convertSynchronous();
        return ImageIO.read(new ByteArrayInputStream(out.toByteArray()));
    }

    private static void assertSamePixels(BufferedImage expected, BufferedImage actual)
    {
        assertEquals(expected.getWidth(), actual.getWidth());
        assertEquals(expected.getHeight(), actual.getHeight());
        for (int y = 0; y < expected.getHeight(); y++)
            for (int x = 0; x < expected.getWidth(); x++)
                assertEquals("pixel " + x + "," + y, expected.getRGB(x, y) & 0xFFFFFF, actual.getRGB(x, y) & 0xFFFFFF);
    }

    // A BufferedImage delivers its pixels on the caller's thread, so
    // convertSynchronous must return; 200 random colours fill the LZW table
    // many times over.
    @Test(timeout = 20000)
    public void largeManyColourImageDecodesToTheSamePixels() throws Exception
    {
        // A fixed seed gives the same palette and layout on every run.
        Random random = new Random(7);
        int[] palette = new int[200];
        for (int i = 0; i < palette.length; i++)
            palette[i] = random.nextInt(0x1000000);
        BufferedImage img = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 300; y++)
            for (int x = 0; x < 300; x++)
                img.setRGB(x, y, palette[random.nextInt(palette.length)]);
        assertSamePixels(img, roundTrip(img));
    }

    @Test(timeout = 20000)
    public void twoColourImageDecodesToTheSamePixels() throws Exception
    {
        BufferedImage img = new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 10; y++)
            for (int x = 0; x < 20; x++)
                img.setRGB(x, y, (x * 7 + y * 3) % 5 < 2 ? 0xFFFFFF : 0x0000FF);
        assertSamePixels(img, roundTrip(img));
    }

    // a GIF holds fewer than 256 colours; the caller is told, not left with a cut-off file
    @Test(timeout = 20000, expected = IndexOutOfBoundsException.class)
    public void tooManyColoursIsReportedToTheCaller() throws Exception
    {
        BufferedImage img = new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB);
        // Each of the 400 pixels is set once, to i*40, and all these values differ, so the image
        // has 400 colours.
        for (int i = 0; i < 400; i++)
            img.setRGB(i % 20, i / 20, i * 40);
        new GifConverter(img, new ByteArrayOutputStream()).convertSynchronous();
    }
}
