/*
 * Draws each shadow type into a gray 20x20 image, with the border in a 16x16 box at 2,2, white as
 * the light colour and black as the dark one, then samples pixels to pin down which edges take
 * which colour for each type number and thickness.
 */
package jclass.bwt;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import org.junit.Test;

public class ShadowTest
{
    /**
     * Light, dark and background pixel values for comparing samples.
     */
    static final int L = Color.white.getRGB(), D = Color.black.getRGB(), BG = Color.gray.getRGB();

    /**
     * The box spans 2..17 in both directions; pixels outside it, and inside past the border's
     * thickness, keep the gray background.
     */
    static BufferedImage draw(int type, int thickness)
    {
        BufferedImage img = new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB);
        Graphics g = img.getGraphics();
        g.setColor(Color.gray);
        g.fillRect(0, 0, 20, 20);
        Shadow.draw(g, type, thickness, 2, 2, 16, 16, Color.white, Color.black);
        return img;
    }

    @Test
    public void raisedSunkenPlainAndNone()
    {
        // Type 4 with thickness 2: light on the top and left, dark on the bottom and right, with
        // row 4 untouched because the interior is not filled.
        BufferedImage out = draw(4, 2);
        assertEquals(L, out.getRGB(10, 2));
        assertEquals(L, out.getRGB(3, 10));
        assertEquals(D, out.getRGB(10, 17));
        assertEquals(D, out.getRGB(16, 10));
        assertEquals(BG, out.getRGB(10, 4));
        assertEquals(BG, out.getRGB(1, 1));
        // Type 3 swaps the shades: dark on top, light on the right.
        BufferedImage in = draw(3, 2);
        assertEquals(D, in.getRGB(10, 2));
        assertEquals(L, in.getRGB(17, 10));
        // Type 5 draws dark on both the left and the right edges; type 0 draws nothing.
        assertEquals(D, draw(5, 1).getRGB(2, 10));
        assertEquals(D, draw(5, 1).getRGB(17, 10));
        assertEquals(BG, draw(0, 2).getRGB(2, 10));
    }

    @Test
    public void etchedAndFrameBordersChangeShadeInward()
    {
        // Type 1 changes shade inward: at the top the outer row is dark and the next is light, at
        // the bottom the outer row is light and the next is dark.
        BufferedImage in = draw(1, 2);
        assertEquals(D, in.getRGB(10, 2));
        assertEquals(L, in.getRGB(10, 3));
        assertEquals(L, in.getRGB(10, 17));
        assertEquals(D, in.getRGB(10, 16));
        // Type 2 is the reverse of type 1.
        BufferedImage out = draw(2, 2);
        assertEquals(L, out.getRGB(10, 2));
        assertEquals(D, out.getRGB(10, 3));
        // Type 7 with thickness 3 is dark, then light going inward at the top, and dark on the
        // second row up from the bottom.
        BufferedImage frame = draw(7, 3);
        assertEquals(D, frame.getRGB(10, 2));
        assertEquals(L, frame.getRGB(10, 3));
        assertEquals(D, frame.getRGB(10, 16));
        assertEquals(D, draw(6, 3).getRGB(10, 3));
    }

    @Test
    public void missingColourIsDerivedFromTheOther()
    {
        BufferedImage img = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
        // With the dark colour null, the test expects both shades to come from gray: gray.brighter
        // on the top edge and gray.darker on the bottom.
        Shadow.draw(img.getGraphics(), 4, 1, 0, 0, 10, 10, Color.gray, null);
        assertEquals(Color.gray.brighter().getRGB(), img.getRGB(5, 0));
        assertEquals(Color.gray.darker().getRGB(), img.getRGB(5, 9));
    }
}
