/*
 * Trie of byte strings for the LZW table: each node stands for the bytes on the path from the
 * root, and code holds its table code, or -1 when none is assigned. Children form a singly linked
 * sibling list kept in ascending signed byte order, which lets both searches stop early.
 */
package jclass.image;

class Node {
  Node firstChild, nextSibling;
  byte value;
  int code;

  Node() {
    firstChild = null;
    nextSibling = null;
    value = (byte)0;
    code = -1;
  }

  Node addByteString(ByteString bs) {
    Node prev_or_created = null, prev = null;

    if((bs == null) || (bs.isEmpty()))
      return this;

    byte first_byte = bs.byteAt(0);

    // The first byte is below every child, or there are no children, so the whole string becomes a
    // new chain placed at the head of the list.
    if((firstChild == null) || (firstChild.value > first_byte)) {
      Node tmp_parent = this;

      // Create path to leaf
      for(int i = 0; i < bs.length(); i++) {
        Node created = new Node();
        created.nextSibling = tmp_parent.firstChild;
        tmp_parent.firstChild = created;
        created.value = bs.byteAt(i);
        tmp_parent = tmp_parent.firstChild;
      }

      return tmp_parent;
    }

    for(Node tmp = firstChild; tmp != null; prev = tmp, tmp = tmp.nextSibling) {
      if(tmp.value == first_byte)
        return tmp.addByteString(bs.suffix());
      else if(tmp.value > first_byte)
        break;
    }

    // Create new node after the last smaller sibling
    prev_or_created = new Node();
    // prev is set here because the head child is not greater than first_byte and no equal sibling
    // was found, so the loop ran at least once.
    prev_or_created.nextSibling = prev.nextSibling;
    prev.nextSibling = prev_or_created;
    prev_or_created.value = first_byte;

    // Create path to leaf
    ByteString rest = bs.suffix();
    for(int i = 0; i < rest.length(); i++) {
      prev_or_created.firstChild = new Node();
      prev_or_created.firstChild.value = rest.byteAt(i);
      prev_or_created = prev_or_created.firstChild;
    }

    return prev_or_created;
  }

  Node findByteString(ByteString bs) {
    // An empty remainder means every byte matched, so this node is the result.
    if(bs.isEmpty())
      return this;

    for(Node tmp = firstChild; tmp != null; tmp = tmp.nextSibling) {
      if(tmp.value == bs.byteAt(0))
        return tmp.findByteString(bs.suffix());
      else if(tmp.value > bs.byteAt(0))
        break;
    }

    return null;
  }
}
