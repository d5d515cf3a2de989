/*
 * Sizes and paints a label held as an Image or a JCString inside the drawing area that JCComponent
 * leaves within its border. The preferred size methods report the content's size, and
 * paintComponent centres it.
 */
package jclass.bwt;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

import jclass.util.JCString;

/**
 * A label that shows a JCString (which may hold links), an Image, or any other object as
 * text, centred in its drawing area.
 */
public class JCLabel extends JCComponent {

    Object label;

    public JCLabel(Object label) {
        super();
        // Any other object is stored as the JCString parsed from its toString text, so later code
        // handles only null, Image and JCString.
        if (label != null && !(label instanceof JCString) && !(label instanceof Image))
            label = JCString.parse(this, label.toString());
        this.label = label;
    }

    protected int preferredWidth() {
        if (label instanceof Image)
            return Math.max(0, ((Image) label).getWidth(this));
        return (label == null) ? 0 : ((JCString) label).getWidth(this, getFont());
    }

    protected int preferredHeight() {
        if (label instanceof Image)
            return Math.max(0, ((Image) label).getHeight(this));
        return (label == null) ? 0 : ((JCString) label).getHeight(this, getFont());
    }

    protected void paintComponent(Graphics g) {
        Rectangle r = getDrawingArea();
        if (label instanceof Image) {
            Image img = (Image) label;
            // Centred by halving the spare room: an image 40 wide in an area 100 wide starts 30
            // pixels in.
            g.drawImage(img, r.x + (r.width - img.getWidth(this)) / 2,
                        r.y + (r.height - img.getHeight(this)) / 2, this);
        }
        else if (label != null) {
            JCString s = (JCString) label;
            int h = s.getHeight(this, g.getFont());
            // The text gets a band of its own height, centred vertically, across the full width of
            // the area.
            s.draw(this, g, new Rectangle(r.x, r.y + (r.height - h) / 2, r.width, h), 1);
        }
    }
}
