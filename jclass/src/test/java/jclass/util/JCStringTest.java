/*
 * Tests JCString.parse on plain text with line breaks and on a link tag, then measuring the text,
 * drawing it, and finding the link under a point.
 */
package jclass.util;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import org.junit.Test;

public class JCStringTest
{
    static final Font FONT = new Font("Dialog", Font.PLAIN, 12);

    @Test
    public void plainTextBreaksLinesAndMeasuresTheLongest()
    {
        JCString s = JCString.parse(null, "ab\nlonger line[NEWLINE]x [b]");
        // [NEWLINE] becomes a line break like \n, while an unknown tag such as [b] stays as text.
        assertEquals("ab\nlonger line\nx [b]", s.getString());
        FontMetrics fm = java.awt.Toolkit.getDefaultToolkit().getFontMetrics(FONT);
        assertEquals(fm.stringWidth("longer line"), s.getWidth(null, FONT));
        // Width is that of the widest line, and height is one font line per line, three here.
        assertEquals(3 * fm.getHeight(), s.getHeight(null, FONT));
    }

    @Test
    public void linkIsFoundWhereItWasDrawnShiftedByTheOffset()
    {
        JCString s = JCString.parse(null, "go [HREF=http://host/page]here[/HREF] now");
        assertEquals("go here now", s.getString());
        BufferedImage img = new BufferedImage(200, 40, BufferedImage.TYPE_INT_RGB);
        Graphics g = img.getGraphics();
        g.setFont(FONT);
        g.setColor(Color.black);
        FontMetrics fm = g.getFontMetrics();
        s.setURLoffset(100, 0);
        s.draw(null, g, new Rectangle(10, 5, 180, 30), 0);
        // The URL offset is added to where the link was drawn: 10 for the rectangle, plus the
        // width of "go ", plus the offset of 100.
        int x = 10 + fm.stringWidth("go ") + 100;
        int y = 5 + fm.getHeight() / 2;
        assertEquals("http://host/page", JCString.getURL(null, s, x + 1, y));
        // Points just before or just after the word "here" find no link, and neither does an
        // object that isn't a JCString.
        assertNull(JCString.getURL(null, s, x - 2, y));
        assertNull(JCString.getURL(null, s, x + fm.stringWidth("here") + 1, y));
        assertNull(JCString.getURL(null, "not a JCString", x + 1, y));
        // the link is drawn blue, the rest in the Graphics' colour
        boolean blue = false;
        // The colour scan covers the drawn place, so it leaves the 100-pixel offset out.
        for (int px = x - 100; px < x - 100 + fm.stringWidth("here"); px++)
            for (int py = 5; py < 5 + fm.getHeight(); py++)
                blue |= img.getRGB(px, py) == Color.blue.getRGB();
        assertTrue(blue);
    }
}
