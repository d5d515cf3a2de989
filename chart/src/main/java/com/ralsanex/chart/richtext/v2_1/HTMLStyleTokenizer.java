/*
 * Splits markup into tokens on demand: each tag runs from '<' through the next '>', and each run
 * of text runs up to the next '<' or the end. Text tokens never include '<', so no token is empty.
 */
package com.ralsanex.chart.richtext.v2_1;

import java.util.Enumeration;

public class HTMLStyleTokenizer implements Enumeration {

  public HTMLStyleTokenizer(String string) {
    string_ = string;
  }

  public boolean hasMoreElements() {
    return(index_ < string_.length());
  }

  public Object nextElement() {
    return(nextToken());
  }

  public String nextToken() {
    if (!hasMoreElements())
      return(null);

    int start = index_;
    int end;
    if (string_.charAt(index_) != '<') {
      end = string_.indexOf('<', index_);
      if (end == -1)
        end = string_.length();
    }
    else {
      // A '<' with no later '>' throws IllegalArgumentException, while a stray '>' in text stays
      // ordinary text.
      end = string_.indexOf('>', index_);
      if (end == -1)
        throw new IllegalArgumentException("HTMLStyleTokenizer: Unmatched '<'");
      end++;
    }
    index_ = end;
    return(string_.substring(start, end));
  }

  String string_;
  int index_ = 0;
}
