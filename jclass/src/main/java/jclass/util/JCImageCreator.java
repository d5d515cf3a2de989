package jclass.util;

import java.awt.Color;
import java.awt.Component;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.Hashtable;

/**
 * Builds an image from rows of characters, each character standing for the colour set for
 * it; characters without a colour are transparent.
 */
public class JCImageCreator {

    int width, height;
    Hashtable colors = new Hashtable();
    String[] pixels;

    /**
     * The component is not needed to build the image; it is kept in the signature for callers.
     */
    public JCImageCreator(Component comp, int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setColor(char c, Color color) {
        // Setting a character again replaces its colour.
        colors.put(Character.valueOf(c), color);
    }

    public void setPixels(String[] pixels) {
        this.pixels = pixels;
    }

    public Image create() {
        // An ARGB image starts fully transparent, so characters without a colour need no drawing.
        // A width or height of zero or less makes BufferedImage throw.
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        // Null pixels give a blank image; extra rows or columns are ignored, and short rows leave
        // the rest transparent.
        for (int y = 0; pixels != null && y < height && y < pixels.length; y++) {
            for (int x = 0; x < width && x < pixels[y].length(); x++) {
                Color c = (Color) colors.get(Character.valueOf(pixels[y].charAt(x)));
                if (c != null)
                    img.setRGB(x, y, c.getRGB());
            }
        }
        return img;
    }
}
