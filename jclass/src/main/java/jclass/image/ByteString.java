/*
 * Growable byte sequence used as the key type of the LZW table: only the first size bytes of
 * contents count, and the buffer grows in steps of factor. Node walks a string one byte at a time
 * through byteAt, length and suffix, while equals compares only the used bytes, so spare capacity
 * never affects a match.
 */
package jclass.image;

class ByteString implements Cloneable {
  private byte[] contents;
  private int size;

  /**
   * Allocation step for contents; buffers are sized and grown in multiples of it.
   */
  private final static int factor = 5;

  public ByteString() {
    contents = null;
    size = 0;
  }

  public ByteString(byte initial) {
    contents = new byte[factor];
    contents[0] = initial;
    size = 1;
  }

  public ByteString(byte[] initial) {
    if(initial == null) {
      contents = new byte[factor];
      size = 0;
    } else {
      // Rounds up to the next multiple of factor strictly above the length, leaving room to
      // append: 7 bytes give capacity 10, and 5 bytes also give 10.
      contents = new byte[((initial.length / factor) + 1) * factor];
      size = initial.length;
      System.arraycopy(initial, 0, contents, 0, initial.length);
    }
  }

  public ByteString(ByteString initial) {
    if((initial == null) || (initial.contents == null)) {
      contents = null;
      size = 0;
    } else {
      // Copies the whole buffer, spare capacity included, so the copy grows at the same points as
      // the original.
      contents = new byte[initial.contents.length];
      System.arraycopy(initial.contents, 0, contents, 0, contents.length);
      size = initial.size;
    }
  }

  protected Object clone() {
    return new ByteString(this);
  }

  /**
   * Keeps the buffer, so later appends overwrite the old bytes in place.
   */
  public void clear()   {
    size = 0;
  }

  public boolean isEmpty()  {
    if((contents == null) || (size == 0))
      return true;
    else
      return false;
  }

  public boolean equals(Object obj) {
    if(obj == null) {
      return false;
    } else if(obj instanceof ByteString) {
      ByteString tmpObj = (ByteString)obj;

      if(contents == tmpObj.contents)
        return true;

      if(tmpObj.size != size)
        return false;

      // Bytes past size are ignored, so strings with different capacities can still be equal.
      for(int i = 0; i < size; i++)
        if(tmpObj.contents[i] != contents[i])
          return false;

      return true;
    } else if(obj instanceof byte[]) {
      byte[] tmpObj = (byte[])obj;

      if(contents == tmpObj)
        return true;

      if(tmpObj.length != size)
        return false;

      for(int i = 0; i < size; i++)
        if(tmpObj[i] != contents[i])
          return false;

      return true;
    } else {
      return false;
    }
  }

  public ByteString append(byte newByte) {
    if(contents == null) {
      contents = new byte[factor];
      contents[0] = newByte;
      size = 1;
    } else if(size == contents.length) {
      byte[] tmp = new byte[contents.length + factor];
      System.arraycopy(contents, 0, tmp, 0, contents.length);
      tmp[contents.length] = newByte;
      contents = tmp;
      size++;
    } else {
      contents[size] = newByte;
      size++;
    }

    return this;
  }

  public String toString() {
    StringBuffer buff = new StringBuffer();

    if(contents == null)
      return "(null)";

    for(int i = 0; i < size; i++) {
      // Formats each byte with Integer.toString in base 16, and single-digit results get a leading
      // zero, so 10 prints as 0a.
      String byteStr = Integer.toString(contents[i], 16);

      if(byteStr.length() == 1) {
        buff.append('0');
        buff.append(byteStr);
      } else {
        buff.append(byteStr);
      }
    }

    return buff.toString();
  }

  public byte byteAt(int i) {
    // An index at or beyond size throws even when the buffer still holds stale bytes there.
    if(i < size)
      return contents[i];
    else
      throw new IndexOutOfBoundsException("index " + i + " out of bounds");
  }

  public int length() {
    if(contents == null)
      return 0;

    return size;
  }

  public ByteString suffix() {
    ByteString result = new ByteString();

    // Tests capacity and emptiness, so a one-byte string with spare capacity yields a zero-length
    // result.
    if((contents == null) ||
      (size == 0) ||
      (contents.length == 0) ||
      (contents.length == 1))
      return result;

    result.contents = new byte[contents.length];
    // Drops the first byte.
    result.size = size - 1;
    // Copies bytes 1 to size-1 to the front, so [3,7,9] becomes [7,9], and the result keeps the
    // full capacity.
    System.arraycopy(contents, 1, result.contents, 0, result.size);
    return result;
  }
}
