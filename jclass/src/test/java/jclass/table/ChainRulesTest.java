/*
 * Tests Chain, a run-length list of cell values. Edits merge equal neighbours into one run, and
 * moves take their target as an index in the chain before the move. Positions are running sums of
 * the values, and bad indices throw without changing the chain. It also runs ChainTest's own main
 * with the standard streams redirected and counts the success lines it prints.
 */
package jclass.table;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class ChainRulesTest
{
    @Test
    public void chainTestProgramReportsEveryTestSucceeded()
    {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        PrintStream out = System.out, err = System.err;
        // Output is captured so the success lines can be counted and errors are thrown away;
        // finally restores both streams even if main throws.
        System.setOut(new PrintStream(buffer, true));
        System.setErr(new PrintStream(new ByteArrayOutputStream(), true));
        try
        {
            ChainTest.main(new String[0]);
        }
        finally
        {
            System.setOut(out);
            System.setErr(err);
        }
        String text = buffer.toString();
        // A limit of -1 keeps trailing empty pieces, so the piece count minus one is exactly the
        // number of matches.
        assertEquals(14, text.split("succeeded", -1).length - 1);
        assertFalse(text.contains("FAILED"));
        assertFalse(text.contains("ERROR HANDLING PROBLEM"));
        assertFalse(text.contains("should have caught"));
    }

    private static Chain simple()
    {
        Chain chain = new Chain(30);
        // 30 cells of 10 with cells 10 to 19 set to 20, giving [10x10 20x10 10x10]; ranges include
        // both ends.
        chain.setValue(0, 29, 10);
        chain.setValue(10, 19, 20);
        return chain;
    }

    @Test
    public void editsMergeEqualNeighboursAndMoveTargetsCountFromBeforeTheMove()
    {
        Chain chain = simple();
        chain.setValue(13, 17, 50);
        assertEquals("[10x10 20x3 50x5 20x2 10x10]", chain.toString());
        chain.setValue(10, 19, 10);
        assertEquals("[10x30]", chain.toString());

        chain = simple();
        // Moving cells 7 to 11 (10, 10, 10, 20, 20) in front of old cell 22 leaves 10x7, 20x8 and
        // 10x2. The moved 10s join those into 10x5, followed by 20x2 and the last 10x8.
        chain.move(7, 5, 22);
        assertEquals("[10x7 20x8 10x5 20x2 10x8]", chain.toString());
        chain = simple();
        chain.move(10, 10, 30);
        assertEquals("[10x20 20x10]", chain.toString());

        chain = simple();
        Chain inserted = new Chain(5);
        inserted.setValue(0, 4, 20);
        // The five 20s join the run at 15, making 20x15 over cells 10 to 24, which the inclusive
        // delete then removes.
        chain.insert(inserted, 15);
        chain.delete(10, 24);
        assertEquals("[10x20]", chain.toString());
        chain.append(10);
        // Appending 10 extends the last run, and 40 starts a new one.
        chain.append(40);
        assertEquals("[10x21 40x1]", chain.toString());
    }

    @Test
    public void positionsAreSumsOfTheCellsBeforeAndReadsPastTheEndDoNotThrow()
    {
        Chain chain = simple();
        assertEquals(0, chain.getPosition(0));
        // Cell 11 starts after ten 10s and one 20, at 120. The whole chain sums to 400, and
        // positions past the end stay at that total.
        assertEquals(120, chain.getPosition(11));
        assertEquals(20, chain.getValue(11));
        assertEquals(400, chain.getPosition(30));
        assertEquals(400, chain.getPosition(99));
        assertEquals(0, chain.getValue(30));
    }

    @Test
    public void badIndicesThrowAndLeaveTheChainUnchanged()
    {
        Chain chain = simple();
        // Each is out of range: a negative start, a block running past 30, a target past the end,
        // and a negative count.
        int[][] moves = { {-1, 3, 10}, {28, 3, 10}, {5, 3, 31}, {5, -1, 10} };
        for (int[] m : moves)
        {
            try
            {
                chain.move(m[0], m[1], m[2]);
                fail("move accepted " + m[0] + "," + m[1] + "," + m[2]);
            }
            catch (ArrayIndexOutOfBoundsException expected)
            {
            }
        }
        try
        {
            chain.setValue(29, 30, 1);
            fail("setValue past the end accepted");
        }
        catch (ArrayIndexOutOfBoundsException expected)
        {
        }
        try
        {
            chain.insert(new Chain(1), 31);
            fail("insert past the end accepted");
        }
        catch (ArrayIndexOutOfBoundsException expected)
        {
        }
        assertEquals("[10x10 20x10 10x10]", chain.toString());
        // Deleting from an empty chain must not throw.
        new Chain().delete(1, 1);
    }
}
