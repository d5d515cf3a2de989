package borland.jbcl.control;

import java.awt.Frame;

/**
 * Stand-in for an outside component library's frame, written from Delta's and Tester's calls:
 * they use it as a plain Frame.
 */
public class DecoratedFrame extends Frame
{
}
