/*
 * Paints a JCLabel that holds a 4x2 red image into an offscreen image and checks its preferred
 * size and where the image lands inside the shadow border and insets.
 */
package jclass.bwt;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.image.BufferedImage;
import jclass.util.JCImageCreator;
import org.junit.Test;

public class JCLabelTest
{
    @Test
    public void imageIsCentredInsideTheBorder()
    {
        JCImageCreator creator = new JCImageCreator(null, 4, 2);
        creator.setColor('r', Color.red);
        creator.setPixels(new String[] {"rrrr", "rrrr"});
        JCLabel label = new JCLabel(creator.create());
        label.shadow_type = 3;
        label.shadow = 2;
        label.setInsets(new Insets(1, 1, 1, 1));
        label.setBackground(Color.white);
        // Width 4 plus shadow 2 on each side plus insets 1 and 1 gives 10; height 2 + 4 + 2 gives
        // 8.
        assertEquals(new Dimension(4 + 4 + 2, 2 + 4 + 2), label.getPreferredSize());
        label.setSize(20, 10);
        BufferedImage img = new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB);
        label.paint(img.getGraphics());
        // drawing area 3,3 14x4; the 4x2 image sits at 8,4
        assertEquals(Color.red.getRGB(), img.getRGB(8, 4));
        assertEquals(Color.red.getRGB(), img.getRGB(11, 5));
        assertEquals(Color.white.getRGB(), img.getRGB(7, 4));
        assertEquals(Color.white.getRGB(), img.getRGB(12, 6));
        // shadow_type 3 gives the top edge the darker shade of the background.
        assertEquals(Color.white.darker().getRGB(), img.getRGB(10, 0));
    }
}
