/*
 * Checks that a cell range includes both corners, read as row then column, and that it covers the
 * same cells when its corners are swapped.
 */
package jclass.table;

import static org.junit.Assert.*;

import org.junit.Test;

public class JCCellRangeTest
{
    @Test
    public void containmentIncludesBothCornersInEitherOrder()
    {
        // Rows 2 to 4 and columns 1 to 3, with both ends included.
        JCCellRange range = new JCCellRange(2, 1, 4, 3);
        assertTrue(range.inside(2, 1));
        assertTrue(range.inside(4, 3));
        assertFalse(range.inside(5, 3));
        assertFalse(range.inside(4, 0));
        assertTrue(range.inRowRange(3));
        assertFalse(range.inRowRange(1));
        assertTrue(range.inColumnRange(3));
        assertFalse(range.inColumnRange(4));

        JCCellRange reversed = new JCCellRange(4, 3, 2, 1);
        assertTrue(reversed.inside(3, 2));
        assertTrue(reversed.inside(2, 1));
        assertFalse(reversed.inside(1, 2));
    }
}
