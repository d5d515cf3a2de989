package borland.jbcl.control;

import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;

/**
 * Stand-in for an outside component library's panel, written from Delta's and Tester's calls: a
 * Panel drawn with a raised bevel, its children kept inside the bevel and the margins.
 */
public class BevelPanel extends Panel
{
    static final int BEVEL = 2;
    Insets margins = new Insets(0, 0, 0, 0);

    public void setMargins(Insets margins)
    {
        this.margins = margins;
        invalidate();
    }

    public Insets getInsets()
    {
        return new Insets(margins.top + BEVEL, margins.left + BEVEL,
            margins.bottom + BEVEL, margins.right + BEVEL);
    }

    public void paint(Graphics g)
    {
        g.setColor(getBackground());
        for (int i = 0; i < BEVEL; i++) {
            g.draw3DRect(i, i, getWidth() - 1 - 2 * i, getHeight() - 1 - 2 * i, true);
        }
        super.paint(g);
    }
}
