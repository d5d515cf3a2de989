package borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.Hashtable;

/**
 * Stand-in for an outside layout library's layout, written from Tester's calls: places each
 * component at the x, y, width and height of its XYConstraints, inside the container's insets.
 */
public class XYLayout implements LayoutManager2
{
    Hashtable constraints = new Hashtable();

    public void addLayoutComponent(Component comp, Object constraint)
    {
        constraints.put(comp, constraint);
    }

    public void addLayoutComponent(String name, Component comp)
    {
    }

    public void removeLayoutComponent(Component comp)
    {
        constraints.remove(comp);
    }

    public void layoutContainer(Container parent)
    {
        Insets insets = parent.getInsets();
        Component[] comps = parent.getComponents();
        for (int i = 0; i < comps.length; i++) {
            XYConstraints c = (XYConstraints) constraints.get(comps[i]);
            if (c != null) {
                // Width and height are set exactly as given. A -1, which the library's XYLayout
                // takes as the component's preferred size, is passed through unchanged by this
                // stub.
                comps[i].setBounds(insets.left + c.x, insets.top + c.y, c.width, c.height);
            }
        }
    }

    /**
     * Large enough to hold every placed component.
     */
    public Dimension preferredLayoutSize(Container parent)
    {
        Insets insets = parent.getInsets();
        Dimension size = new Dimension(0, 0);
        Component[] comps = parent.getComponents();
        for (int i = 0; i < comps.length; i++) {
            XYConstraints c = (XYConstraints) constraints.get(comps[i]);
            if (c != null) {
                size.width = Math.max(size.width, c.x + c.width);
                size.height = Math.max(size.height, c.y + c.height);
            }
        }
        size.width += insets.left + insets.right;
        size.height += insets.top + insets.bottom;
        return size;
    }

    public Dimension minimumLayoutSize(Container parent)
    {
        return preferredLayoutSize(parent);
    }

    public Dimension maximumLayoutSize(Container parent)
    {
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    public float getLayoutAlignmentX(Container parent)
    {
        return 0.5f;
    }

    public float getLayoutAlignmentY(Container parent)
    {
        return 0.5f;
    }

    public void invalidateLayout(Container parent)
    {
    }
}
