package jclass.util;

import java.awt.Rectangle;

/**
 * A list of rectangles, as JCRectUtil works on it; head is null when the list is empty.
 */
public class JCRectList {

    public Item head;

    public static class Item {
        public Rectangle rect;
        /**
         * Null on the last item. Items are made only within jclass.util.
         */
        public Item next;

        Item(Rectangle rect) {
            this.rect = rect;
        }
    }
}
