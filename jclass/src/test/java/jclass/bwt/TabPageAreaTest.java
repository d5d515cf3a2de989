/*
 * Paints the page area under a JCTabManager holding one tab and checks that the page is drawn
 * raised, in brighter and darker shades of its background, with the edge beside the tab opened in
 * the page's own colour.
 */
package jclass.bwt;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import org.junit.Test;

public class TabPageAreaTest
{
    @Test
    public void pageIsRaisedAndOpenUnderTheCurrentTab()
    {
        JCTabManager manager = new JCTabManager();
        JCTabButton tab = new JCTabButton();
        tab.highlight = 1;
        tab.shadow = 2;
        // The tab spans x 10..69; the expected opening runs from 13 = 10 + highlight 1 + shadow 2
        // to 67 = 70 − 3.
        tab.setBounds(10, 0, 60, 20);
        // The only tab in manager.tabs is the one whose edge the test expects to be opened.
        manager.tabs.addElement(tab);
        TabPageArea area = new TabPageArea(manager);
        area.setBackground(Color.gray);
        area.setSize(100, 50);
        BufferedImage img = new BufferedImage(100, 50, BufferedImage.TYPE_INT_RGB);
        Graphics g = img.getGraphics();
        area.paintInterior(g);
        int light = Color.gray.brighter().getRGB(), dark = Color.gray.darker().getRGB();
        assertEquals(light, img.getRGB(5, 0));
        assertEquals(light, img.getRGB(0, 25));
        assertEquals(dark, img.getRGB(50, 49));
        assertEquals(dark, img.getRGB(99, 25));
        // the top edge is opened from 13 to 67 in the page's colour, closed by a black pixel
        assertEquals(Color.gray.getRGB(), img.getRGB(13, 0));
        assertEquals(Color.gray.getRGB(), img.getRGB(67, 0));
        assertEquals(Color.black.getRGB(), img.getRGB(68, 0));
        assertEquals(light, img.getRGB(69, 0));
        // tabs at the bottom open the bottom edge
        manager.tab_side = 5;
        area.paintInterior(g);
        assertEquals(Color.gray.getRGB(), img.getRGB(40, 49));
    }
}
