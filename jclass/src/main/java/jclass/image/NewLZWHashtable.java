package jclass.image;

/**
 * A special table designed specifically to store strings of bytes in the 
 * form of ByteStrings for use in the LZW compression algorithm used by the 
 * GIF file format. It associates keys (ByteStrings) with numeric codes. 
 * Codes are allocated in incremental order starting from zero as new 
 * elements get added.<br>
 * Key codes range from 0 to one less than the maximum number of codes allowed.
 */

class NewLZWHashtable {
  int maxCode;
  int maxCodeSize;
  int nextAvailableCode;
  int initialCodeSize;

  public int currentCodeSize;
  public int endOfInformationCode;
  public int clearCode;

  Node root;

  public NewLZWHashtable(int maxCodeSize, int initialCodeSize) {
    // Highest code allowed. Example: maxCodeSize 12 gives 4095.
    maxCode = (1 << maxCodeSize) - 1;
    this.maxCodeSize = maxCodeSize;
    this.initialCodeSize = initialCodeSize;
    clear();
  }

  /**
   * Returns the code associated with the string bs. Returns -1 if no code has
   * been associated with bs.
   * @return the code associated with bs, or -1 if none
   */
  public int getCodeForString(ByteString bs) {
    if(bs.isEmpty())
      throw new IllegalArgumentException("Empty ByteString not allowed");

    Node result = root.findByteString(bs);

    if(result == null)
      return -1;

    return result.code;
  }

  /**
   * Indicates if the table is full
   */
  public boolean isFull() {
    // Full once every code up to maxCode has been handed out.
    return (nextAvailableCode > maxCode);
  }

  /**
   * Adds the string to the table.
   */

  public void addString(ByteString bss) {
    if(bss.isEmpty())
      return;

    Node new_node = root.addByteString(bss);

    // A new node has code -1; an existing string keeps its code and nothing is allocated.
    if(new_node.code == -1) {
      new_node.code = nextAvailableCode;

      // Code width grows once the code just assigned reaches 2^width + 1, so the decoder, which
      // assigns each code one step later, reads the wider codes at the same point.
      if(nextAvailableCode >= (1 << currentCodeSize) + 1)
        currentCodeSize++;

      nextAvailableCode++;
    }
  }

  /**
   * Clears the hashtable, getting it ready for a fresh compression.
   */
  public void clear() {
    // Codes start one bit wider than the pixel size, to make room for the clear and end codes.
    currentCodeSize = initialCodeSize+1;

    root = new Node();

    // Single-pixel strings take codes 0 to 2^initialCodeSize - 1.
    for(nextAvailableCode = 0; nextAvailableCode < (1 << initialCodeSize);
        nextAvailableCode++)
      root.addByteString(new ByteString((byte)nextAvailableCode)).code = 
        nextAvailableCode;

    // Clear and end codes follow the root codes directly. Example: bpp 4 gives clear 16, end 17,
    // and the first new code 18.
    clearCode = nextAvailableCode++;
    endOfInformationCode = nextAvailableCode++;
  }

  public int numEntries() {
    return nextAvailableCode;
  }
}
