package jclass.table;

// These test were written to test what we want the Chain class to
// be able to do.  Every public Chain method should be called at least once.
public class ChainTest
{
  /**
   * Fills cells 0 through size-1, so the second and third arguments of setValue read as the first
   * and last index, both inclusive. A size of 1 gives setValue(0, 0, value).
   */
  private static Chain makeChain(int size, int value)
  {
    Chain theChain = new Chain(size);
    theChain.setValue(0, size-1, value);
    return theChain;
  }

  // Here we test insert, delete, and move.
  public static boolean insdelmovTest()
  {
    try
    {
      System.out.println("-->Starting Insert/Delete/Move Test");
      System.out.println();

      Chain theChain = makeChain(50,10);
      System.out.println("Chain One: "+theChain.toString());
      Chain chain2 = makeChain(20, 100);
      System.out.println("Chain Two: "+chain2.toString());
      Chain chain3 = makeChain(1, 5);
      System.out.println("Chain Three: "+chain3.toString());

      System.out.println();
      System.out.println("Add Chain 2 to Chain 1 at offset 23");
      theChain.insert(chain2, 22);
      System.out.println("Chain One: "+theChain.toString());

      System.out.println();
      System.out.println("Remove items 20-25 from Chain 1, save scrap");
      Chain scrap = new Chain();
      theChain.delete(19, 24);
      System.out.println("Chain One: "+theChain.toString());

      System.out.println();
      System.out.println("Adding Chain 3 into Chain 1 at offset 50");
      theChain.insert(chain3, 49);
      System.out.println("Chain One: "+theChain.toString());

      System.out.println();
      System.out.println("Moving items 45-52 to offset 2");
      theChain.move(44, 8, 1);
      System.out.println("Chain One: "+theChain.toString());

      System.out.println("*** NEW TEST: Remove one item from Chain 1");
      theChain.delete(16, 16);
      System.out.println("Chain One: "+theChain.toString());

      return true;
    }
    catch (Throwable e)
    {
      e.printStackTrace();
    }
    return false;
  }

  // Here we test the Chain class method append.
  public static boolean appendTest()
  {
    try
    {
      System.out.println("--->Starting Append Test");
      System.out.println();

      Chain theChain = makeChain(50,10);
      System.out.println("Initial chain: "+theChain.toString());

      theChain.append(50);
      System.out.println("1-cell:" + theChain.toString());
      theChain.append(10);
      System.out.println("1-cell:" + theChain.toString());
      theChain.append(10);
      System.out.println("1-cell:" + theChain.toString());
      theChain.append(40);
      System.out.println("Added 1-cell runs of 50, 10, 10, 40");
      System.out.println("Chain: "+theChain.toString());

      System.out.println();
      Chain newOne = new Chain();
      System.out.println("Empty chain: "+newOne.toString());
      newOne.append(10);
      System.out.println("One run of 10?: "+newOne.toString());
      newOne.append(40);
      System.out.println("Two runs - right order?: "+newOne.toString());

      return true;
    }
    catch (Throwable e)
    {
      e.printStackTrace();
    }
    return false;
  }

  // Returns a chain of 50 cells of 25 with 10 cells of 30 inserted at offset 20.
  // Hopefully the result is easy to recognize (25 25 25 ... 25 30 30 30 30 25 25)
  static Chain makeFunkyChain()
  {
    Chain aChain = makeChain(50, 25);
    aChain.insert(makeChain(10, 30), 20);
    return aChain;
  }

  // Returns what I believe is the simplest case - three runs.
  // (10 10 10 10 10 10 10 10 10 10 20 20 20 20 20 20 20 20 20 20 10 10 10..)
  static Chain makeSimpleChain()
  {
    Chain aChain = makeChain(10, 10);
    aChain.insert(makeChain(10, 20), 10);
    aChain.insert(makeChain(10, 10), 20);
    return aChain;
  }

  // Returns what I believe will be the simplest case for insert,
  // with two runs.
  // (10 10 10 10 10 20 20 20 20 20 10 10 10 10 10)
  static Chain makeInsertChain()
  {
    Chain aChain = makeChain(5, 10);
    aChain.insert(makeChain(5, 20), 5);
    aChain.insert(makeChain(5, 10), 10);
    return aChain;
  }

  // Here we test the Chain class method delete.
  public static boolean deleteRunTest()
  {
    try
    {
      System.out.println("---> Starting Delete Test");

      // First, test for empty chain.
      Chain empty = new Chain();
      // No exception is expected here. An exception would go to the outer catch and fail the whole
      // delete test.
      empty.delete(1,1);

      int fromArray[] = {-1,  61,  0, 59};
      int lenArray[] =  { 4,   4, -1, 61};
      Chain aChain;

      // Test various bad input cases and check error handling
      for (int i=0; i<lenArray.length; i++)
      {
        try
        {
          System.out.println("Testing ("+fromArray[i]+","+lenArray[i]+")");
          // A fresh chain is built for every case, so a call that changed the chain before
          // throwing cannot affect the next case.
          aChain = makeFunkyChain();
          aChain.delete(fromArray[i], lenArray[i]);
          System.out.println("ERROR HANDLING PROBLEM");
        }
        catch (ArrayIndexOutOfBoundsException d)
        {
          System.out.println("Error caught for ("+fromArray[i]+","+lenArray[i]+")");
        }
      }

      Chain scrap = new Chain();

      Chain removedChain;
      removedChain = makeFunkyChain();
      System.out.println("Delete with no change to # of runs");
      System.out.println("Before: "+removedChain.toString());
      removedChain.delete(22,26);
      System.out.println("After: "+removedChain.toString());
      System.out.println("Scraps: "+scrap.toString());

      removedChain = makeFunkyChain();
      // Inserting five cells of 70 at offset 2 splits the first run of 25. This gives the later
      // delete a chance to remove a whole run.
      removedChain.insert(makeChain(5,70),2);
      System.out.println("Delete with change to # of runs");
      System.out.println("Before: "+removedChain.toString());
      removedChain.delete(2,6);
      System.out.println("After: "+removedChain.toString());
      System.out.println("Scraps: "+scrap.toString());

      removedChain = makeFunkyChain();
      removedChain.insert(makeChain(5,70),2);
      System.out.println("Delete with change to # of runs");
      System.out.println("Before: "+removedChain.toString());
      removedChain.delete(2,5);
      System.out.println("After: "+removedChain.toString());
      System.out.println("Scraps: "+scrap.toString());

      removedChain = makeFunkyChain();
      removedChain.insert(makeChain(5,70),2);
      // The calls are the same as in the case above. Only the label differs.
      System.out.println("Same as previous case - don't save scraps");
      System.out.println("Before: "+removedChain.toString());
      removedChain.delete(2,5);
      System.out.println("After: "+removedChain.toString());

      return true;
    }
    catch (Throwable e)
    {
      e.printStackTrace();
    }
    return false;
  }

  // Here we test the Chain class methods getValue and getPosition.
  public static boolean getRunLenSumTest()
  {
    try
    {
      System.out.println("---> Starting Run Length/Sum Test");

      Chain theChain = makeFunkyChain();
      theChain.insert(makeChain(5,999), 30);
      theChain.insert(makeChain(1,677), 32);
      theChain.insert(makeChain(30,1), 50);

      System.out.println("Chain is: "+theChain.toString());
      for (int i=0;i<100;i++)
      {
        // Besides the printed "length" and "sum" labels, each cell shows what getValue and
        // getPosition return for it.
        System.out.println("Cell "+i+" length="+theChain.getValue(i)+", sum="+theChain.getPosition(i));
      }

      return true;
    }
    catch (Throwable e)
    {
      e.printStackTrace();
    }
    return false;
  }

  // Here we test the Chain class method insert.
  public static boolean insertChainTest()
  {
    try
    {
      System.out.println("---> Starting Insert Test");

      System.out.println("Testing no-runs case");
      try
      {
        Chain aChain = new Chain();
        Chain iChain = new Chain();
        // Both chains are empty, so offset 2 lies past the end of aChain.
        aChain.insert(iChain, 2);
        System.out.println("ERROR HANDLING PROBLEM");
      }
      catch (ArrayIndexOutOfBoundsException e)
      {
        System.out.println("Proper error handling for bad insert");
      }

      Chain aChain;
      Chain iChain;

      // Try inserting a null chain.
      aChain = makeChain(10,100);
      System.out.println("Testing null insertion chain case");
      // This call sits outside the inner try. If insert throws for a null chain, the whole insert
      // test reports failure.
      aChain.insert(null, 2);

      // Now try some illegal start positions
      int fromArray[] = {-1,  61};
      // The same insertion chain is reused in every loop case. Only the target chain is rebuilt
      // each time.
      iChain = makeChain(10, 20);

      // Test various bad input cases and check error handling
      for (int i=0; i<fromArray.length; i++)
      {
        try
        {
          System.out.println("Testing ("+fromArray[i]+")");
          aChain = makeFunkyChain();
          System.out.println(aChain.toString());
          aChain.insert(iChain, fromArray[i]);
          System.out.println("ERROR HANDLING PROBLEM");
        }
        catch (ArrayIndexOutOfBoundsException d)
        {
          System.out.println("Error caught for ("+fromArray[i]+")");
          d.printStackTrace();
        }
      }

      // Now run the real tests.
      System.out.println("Testing insert cases");
      System.out.println("*** Testing no new runs cases");
      // No new runs, merge at start of old chain
      aChain = makeSimpleChain();
      System.out.println("Chain for insert tests: "+aChain.toString());
      // Offset 10 is where the first run of 10s ends and the run of 20s begins.
      aChain.insert(makeChain(5,10), 10);
      System.out.println("Merge start case: "+aChain.toString());

      // No new runs, merge at left in middle of old chain
      aChain = makeSimpleChain();
      aChain.insert(makeChain(5,20), 10);
      System.out.println("Merge left case: "+aChain.toString());

      // No new runs, merge at end of old chain
      aChain = makeSimpleChain();
      // Offset 29 is the last cell of the simple chain, which belongs to the final run of 10s.
      aChain.insert(makeChain(5,10), 29);
      System.out.println("Merge end case: "+aChain.toString());

      // No new runs, merge at right in middle of old chain
      aChain = makeSimpleChain();
      aChain.insert(makeChain(5,20), 19);
      System.out.println("Merge right case: "+aChain.toString());

      // No new runs, merge at left and right in middle of old chain
      aChain = makeSimpleChain();
      // Offset 15 falls in the middle of the run of 20s, so the inserted 20s touch 20s on both
      // sides.
      aChain.insert(makeChain(5,20), 15);
      System.out.println("Merge both case: "+aChain.toString());

      // No new runs, insertion chain has multiple runs
      aChain = makeSimpleChain();
      iChain = makeChain(5,10);
      iChain.insert(makeChain(5, 20), 5);
      aChain.insert(iChain, 10);
      System.out.println("Multi-merge: "+aChain.toString());

      System.out.println("***Testing new runs cases");
      // Left merge, multi-run
      iChain = makeInsertChain();
      System.out.println("Insertion chain: "+iChain.toString());
      aChain = makeSimpleChain();
      // Offset 9 is the last cell of the first run of 10s.
      aChain.insert(makeInsertChain(), 9);
      System.out.println("Merge left with multi runs: "+aChain.toString());

      // Right merge, multi-run
      aChain = makeSimpleChain();
      aChain.insert(makeInsertChain(), 20);
      System.out.println("Merge right with multi runs: "+aChain.toString());

      // Both merge, multi-run
      aChain = makeSimpleChain();
      aChain.insert(makeInsertChain(), 5);
      System.out.println("Merge both with multi runs: "+aChain.toString());

      // Neither merge, multi-run
      aChain = makeSimpleChain();
      // Offset 15 is inside the run of 20s, while the inserted chain starts and ends with 10s.
      aChain.insert(makeInsertChain(), 15);
      System.out.println("Merge neither with multi runs: "+aChain.toString());

      return true;
    }
    catch (Throwable e)
    {
      e.printStackTrace();
    }
    return false;
  }

  // Here we test the Chain class method move.
  public static boolean moveTest()
  {
    try
    {
      System.out.println("---> Starting Move Test");

      // Each column is one case. The printed text shows move's argument order as from, count, to,
      // which matches the call below.
      int fromArray[] = {-1,  61,  5,  5,  5,  5};
      int toArray[] =   {10,  10, -1, 61, 10, 10};
      int cntArray[] =  { 3,   3,  3,  3, -1, 61};
      // The chain starts as null so that the first case can still be printed if makeFunkyChain
      // throws before any chain exists. In later cases the name may still refer to the chain from
      // the previous case.
      Chain aChain = null;

      System.out.println("\nException handling cases.  Look for corruption.");
      System.out.println("For comparison, the original: "+makeFunkyChain().toString());
      for (int i=0; i<fromArray.length; i++)
      {
        try
        {
          System.out.println("Testing move of "+cntArray[i]+" elements from "+fromArray[i]+" to "+toArray[i]+".");
          aChain = makeFunkyChain();
          aChain.move(fromArray[i], cntArray[i], toArray[i]);
          System.out.println("ERROR HANDLING PROBLEM for move("+fromArray[i]+","+cntArray[i]+","+toArray[i]+")");
        }
        catch (ArrayIndexOutOfBoundsException d)
        {
          System.out.println("Error caught for ("+cntArray[i]+","+fromArray[i]+","+toArray[i]+")");
          if (aChain != null)
          {
            // Printing the chain after the exception shows whether the failed move left it
            // changed, to compare with the original printed above.
            System.out.println("Compare: "+aChain.toString());
          }
        }
      }

      System.out.println("\n***Actual move tests");
      Chain aChain2;

      // No move
      aChain = makeSimpleChain();
      System.out.println("At start: "+aChain.toString());
      // The moved cells 0 to 9 go to offset 10, which is the cell just after them. The printed
      // chain should match the one printed at the start.
      aChain.move(0,10,10);
      System.out.println("No move: "+aChain.toString());

      // Middle move
      aChain2 = makeSimpleChain();
      aChain2.move(10, 10, 0);
      System.out.println("Middle moved to start: "+aChain2.toString());

      // Middle moved to end
      aChain2 = makeSimpleChain();
      // Offset 30 equals the simple chain's length, that is, the position just after the last
      // cell.
      aChain2.move(10, 10, 30);
      System.out.println("Middle moved to end: "+aChain2.toString());

      aChain2 = makeSimpleChain();
      aChain2.move(7, 5, 22);
      System.out.println("New run at end: "+aChain2.toString());
      aChain2 = makeSimpleChain();
      aChain2.move(7, 5, 20);
      System.out.println("Two new runs at end: "+aChain2.toString());

      return true;
    }
    catch (Throwable e)
    {
      e.printStackTrace();
    }
    return false;
  }

  // Here we test the Chain class method setValue.
  public static boolean setValueTest()
  {
    try
    {
      System.out.println("---> Starting Run Length Test");

      // The rows are the same as in the delete test. Each is applied to a 60-cell chain, with the
      // second column passed as setValue's second argument.
      int fromArray[] = {-1,  61,  0, 59};
      int lenArray[] =  { 4,   4, -1, 61};
      Chain aChain;

      // Test various bad input cases and check error handling
      for (int i=0; i<lenArray.length; i++)
      {
        try
        {
          System.out.println("Testing ("+fromArray[i]+","+lenArray[i]+")");
          aChain = makeFunkyChain();
          aChain.setValue(fromArray[i], lenArray[i], 100);
          System.out.println("ERROR HANDLING PROBLEM");
        }
        catch (ArrayIndexOutOfBoundsException d)
        {
          System.out.println("Error caught for ("+fromArray[i]+","+lenArray[i]+")");
        }
      }

      System.out.println();
      System.out.println("***No new runs cases");
      Chain aChain1 = makeSimpleChain();
      System.out.println("Initial chain: "+aChain1.toString());

      aChain1.setValue(10, 19, 30);
      System.out.println("Simple run set: "+aChain1.toString());
      aChain1.setValue(0, 9, 40);
      System.out.println("Left-hand set: "+aChain1.toString());
      aChain1.setValue(20, 29, 50);
      System.out.println("Right-hand set: "+aChain1.toString());

      // Now merge at the left edge
      Chain mergeChain = makeSimpleChain();
      // Cells 8 to 14 span the boundary between the first run of 10s and the run of 20s. The value
      // 10 extends the left run and the value 20 below extends the right one.
      mergeChain.setValue(8, 14, 10);
      System.out.println("Merge left overlap: "+mergeChain.toString());

      // Now merge at the right edge
      mergeChain = makeSimpleChain();
      mergeChain.setValue(8, 14, 20);
      System.out.println("Merge right overlap: "+mergeChain.toString());

      // Now tricky merge on left
      mergeChain = makeSimpleChain();
      // Cells 0 to 13 cover the whole first run and part of the second, so the first run is
      // replaced and the second is shortened.
      mergeChain.setValue(0, 13, 5);
      System.out.println("Tricky merge runs left: "+mergeChain.toString());

      // Now tricky merge on right
      mergeChain = makeSimpleChain();
      mergeChain.setValue(17, 29, 5);
      System.out.println("Tricky merge runs right: "+mergeChain.toString());

      System.out.println();
      System.out.println("***New runs cases");
      // First try out a couple of the more bloody cases
      aChain1 = makeSimpleChain();
      System.out.println("Initial chain for new runs testing: "+aChain1.toString());
      // Setting the first run to 20 makes it equal in value to the run next to it.
      aChain1.setValue(0, 9, 20);
      System.out.println("Merge runs left: "+aChain1.toString());

      // Now just the simple run set case
      aChain1 = makeSimpleChain();
      aChain1.setValue(10, 19, 10);
      System.out.println("Merge runs middle: "+aChain1.toString());

      // Now the run set case at the right edge
      aChain1 = makeSimpleChain();
      aChain1.setValue(20, 29, 20);
      System.out.println("Merge runs right: "+aChain1.toString());

      // Now the simple case where a run has to be added
      aChain1 = makeSimpleChain();
      // Cells 13 to 17 lie inside the run of 20s, so that run is split around a new run of 50s.
      aChain1.setValue(13, 17, 50);
      System.out.println("Add a run: "+aChain1.toString());

      return true;
    }
    catch (Throwable e)
    {
      e.printStackTrace();
    }
    return false;
  }

  static void chainTest(int size)
  {
    // changeMaxSize is called before any test builds a chain, so every chain in this pass is
    // created under the new setting.
    Chain.changeMaxSize(size);
    System.out.println("***Starting Chain test with max "+Chain.MAXSIZE);
    System.out.println();
    System.out.println(insdelmovTest() ? "Insert/Delete/Move test succeeded" : "Insert/Delete/Move test FAILED");

    System.out.println(appendTest() ? "Append test succeeded" : "Append test FAILED");

    System.out.println(deleteRunTest() ? "Delete test succeeded" : "Delete test FAILED");

    System.out.println(getRunLenSumTest() ? "Run length/sum test succeeded" : "Run length/sum test FAILED");

    System.out.println(insertChainTest() ? "Insert test succeeded" : "Insert test FAILED");

    System.out.println(moveTest() ? "Move test succeeded" : "Move test FAILED");

    System.out.println(setValueTest() ? "Set run length test succeeded" : "Set run length test FAILED");

    System.out.println("***Finished Chain test");
  }

  public static void main(String args[])
  {
    try
    {
      chainTest(1000);
      // The full suite runs a second time with a different setting passed to changeMaxSize, so
      // every test runs under both.
      chainTest(0);
    }
    catch (Throwable t)
    {
      System.out.println("Test methods should have caught this!");
      t.printStackTrace();
    }
  }
}
