/*
 * Checks that an IMG tag whose path mixes upper and lower case still loads its image. A 7 by 5 GIF
 * is written into the temporary folder and parsed, and the block must report that size.
 */
package com.ralsanex.chart.richtext.v2_1;

import static org.junit.Assert.*;

import java.awt.Canvas;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HTMLStyleParserTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void imageFileNameKeepsItsCase() throws Exception
    {
        File file = new File(folder.getRoot(), "Logo.GIF");
        ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "gif", file);
        TextBlock block = HTMLStyleParser.parse("<IMG SRC=" + file.getPath() + ">", new Canvas());
        BlockContext bc = new BlockContext(0, 0, new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB).getGraphics());
        assertTrue(block instanceof ImageBlock);
        // The sizes 7 and 5 match the written GIF, so the parser reached the file by its exact
        // name.
        assertEquals(7, block.getWidth(bc));
        assertEquals(5, block.getHeight(bc));
    }
}
