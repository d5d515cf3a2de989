/*
 * Tests the free-area list: rl_init starts it with one rectangle, rl_remove cuts a rectangle out
 * of each source entry and leaves the pieces in the destination, and largest_rect picks the
 * biggest piece left.
 */
package jclass.util;

import static org.junit.Assert.*;

import java.awt.Rectangle;
import org.junit.Test;

public class JCRectUtilTest
{
    @Test
    public void largestFreeRectangleAfterCuttingLegendAndTitle()
    {
        JCRectList list = new JCRectList();
        JCRectUtil.rl_init(new Rectangle(0, 0, 400, 300), list);
        // a legend on the east side, in the middle
        JCRectUtil.rl_remove(new Rectangle(350, 100, 50, 100), list, list);
        // Cutting the legend leaves the 350 by 300 area to its left, larger than the 400 by 100
        // strips above and below it.
        assertEquals(new Rectangle(0, 0, 350, 300), JCRectUtil.largest_rect(list));
        // a header across the top
        JCRectUtil.rl_remove(new Rectangle(0, 0, 400, 30), list, list);
        // After the header is cut, the area left of the legend is 350 by 270 = 94500, larger than
        // the 400 by 70 strip above the legend.
        assertEquals(new Rectangle(0, 30, 350, 270), JCRectUtil.largest_rect(list));
        // nothing is left once the whole area is cut
        JCRectUtil.rl_remove(new Rectangle(0, 0, 400, 300), list, list);
        assertNull(list.head);
    }

    @Test
    public void cutOutsideLeavesTheListAndCutInsideLeavesFourPieces()
    {
        JCRectList src = new JCRectList(), dst = new JCRectList();
        JCRectUtil.rl_init(new Rectangle(10, 10, 100, 50), src);
        // A cut that misses the rectangle copies the source unchanged into dst.
        JCRectUtil.rl_remove(new Rectangle(200, 0, 10, 10), src, dst);
        assertEquals(new Rectangle(10, 10, 100, 50), dst.head.rect);
        assertNull(dst.head.next);
        JCRectUtil.rl_remove(new Rectangle(40, 20, 20, 10), src, dst);
        int n = 0;
        for (JCRectList.Item i = dst.head; i != null; i = i.next, n++)
            assertFalse(i.rect.intersects(new Rectangle(40, 20, 20, 10)));
        assertEquals(4, n);
        // Of the four pieces around the hole, the band below it, 100 by 30 = 3000, is the largest.
        assertEquals(new Rectangle(10, 30, 100, 30), JCRectUtil.largest_rect(dst));
    }
}
