/*
 * Tests that JCImageCreator paints one pixel per character of each pixel row, in the colour set
 * for that character, and leaves characters with no colour, such as '.', fully transparent.
 */
package jclass.util;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.image.BufferedImage;
import org.junit.Test;

public class JCImageCreatorTest
{
    @Test
    public void eachCharacterBecomesItsColourAndUnknownOnesTransparent()
    {
        JCImageCreator creator = new JCImageCreator(null, 3, 2);
        creator.setColor('o', new Color(0xC0C0C0));
        creator.setColor('n', new Color(0x424273));
        creator.setPixels(new String[] {"on.", "no"});
        BufferedImage img = (BufferedImage) creator.create();
        assertEquals(3, img.getWidth());
        assertEquals(2, img.getHeight());
        assertEquals(0xFFC0C0C0, img.getRGB(0, 0));
        assertEquals(0xFF424273, img.getRGB(1, 0));
        // Alpha is the top byte of getRGB, so 0 there means fully transparent.
        assertEquals(0, img.getRGB(2, 0) >>> 24);
        assertEquals(0xFF424273, img.getRGB(0, 1));
        assertEquals(0xFFC0C0C0, img.getRGB(1, 1));
        // the short row leaves its last pixel transparent
        assertEquals(0, img.getRGB(2, 1) >>> 24);
    }
}
