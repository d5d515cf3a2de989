package borland.jbcl.layout;

/**
 * Stand-in for an outside layout library's constraints, written from Tester's calls: where
 * XYLayout places a component, and its size.
 */
public class XYConstraints
{
    int x, y, width, height;

    public XYConstraints(int x, int y, int width, int height)
    {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
