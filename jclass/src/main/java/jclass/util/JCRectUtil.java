package jclass.util;

import java.awt.Rectangle;

/**
 * Arithmetic on lists of rectangles: the space left in an area after cutting rectangles out,
 * as a list of the largest rectangles that fit in it.
 */
public class JCRectUtil {

    /**
     * Makes the list hold just the rectangle.
     */
    public static void rl_init(Rectangle r, JCRectList list) {
        list.head = null;
        // The rectangle is copied, so later changes to r leave the list alone. A rectangle with no
        // area leaves the list empty.
        add(new Rectangle(r), list);
    }

    /**
     * Sets dst to src less the cut: every rectangle that overlaps the cut is replaced by the
     * largest pieces of it above, below, left and right of the cut. src and dst may be the
     * same list.
     */
    public static void rl_remove(Rectangle cut, JCRectList src, JCRectList dst) {
        // The result is built apart and assigned at the end, so src may be dst while it is read.
        JCRectList out = new JCRectList();
        for (JCRectList.Item i = src.head; i != null; i = i.next) {
            Rectangle r = i.rect;
            if (!r.intersects(cut)) {
                add(new Rectangle(r), out);
                continue;
            }
            int right = r.x + r.width, bottom = r.y + r.height;
            int cut_right = cut.x + cut.width, cut_bottom = cut.y + cut.height;
            // The four pieces overlap rather than partition. r (0,0,10,10) less cut (4,4,2,2)
            // gives top (0,0,10,4), bottom (0,6,10,4), left (0,0,4,10) and right (6,0,4,10);
            // pieces of no or negative size are dropped by add.
            add(new Rectangle(r.x, r.y, r.width, cut.y - r.y), out);
            add(new Rectangle(r.x, cut_bottom, r.width, bottom - cut_bottom), out);
            add(new Rectangle(r.x, r.y, cut.x - r.x, r.height), out);
            add(new Rectangle(cut_right, r.y, right - cut_right, r.height), out);
        }
        dst.head = out.head;
    }

    /**
     * The rectangle of the largest area; the first of equal ones.
     */
    public static Rectangle largest_rect(JCRectList list) {
        Rectangle best = null;
        for (JCRectList.Item i = list.head; i != null; i = i.next)
            if (best == null || i.rect.width * i.rect.height > best.width * best.height)
                best = i.rect;
        return best;
    }

    /**
     * Appends a rectangle that has an area and lies in none of the list's rectangles.
     */
    static void add(Rectangle r, JCRectList list) {
        if (r.width <= 0 || r.height <= 0)
            return;
        JCRectList.Item last = null;
        for (JCRectList.Item i = list.head; i != null; i = i.next) {
            // Only containment by an earlier item is tested; earlier items that r contains are
            // kept.
            if (i.rect.contains(r))
                return;
            last = i;
        }
        if (last == null)
            list.head = new JCRectList.Item(r);
        else
            last.next = new JCRectList.Item(r);
    }
}
