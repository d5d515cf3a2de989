/*
 * Turns a small HTML-like markup string into a tree of text blocks. The tokenizer splits the text
 * into tag and text tokens. parse1 then walks a token range, trying rule1 for text and rule2 for
 * tags; rule2 finds the matching close tag and recurses on the content between. Each range yields
 * a list of blocks in which null entries mark line breaks. parse1 folds these into HConcatenation
 * rows inside a VConcatenation. Images load through ImageLoader and repaint the given component as
 * they arrive.
 */
package com.ralsanex.chart.richtext.v2_1;

import com.ralsanex.chart.core.v2_1.graphics.ImageLoader;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Image;
import java.awt.image.ImageObserver;
import java.util.StringTokenizer;
import java.util.Vector;

public class HTMLStyleParser {

  public static TextBlock parse(String text, Component component) {
    Vector tokens = new Vector();

    long startTime = System.currentTimeMillis();
    HTMLStyleTokenizer tokenizer = new HTMLStyleTokenizer(text);
    long endTime = System.currentTimeMillis();

    while (tokenizer.hasMoreElements())
      tokens.addElement(tokenizer.nextToken());

    int start = 0;
    int end = tokens.size();
    startTime = System.currentTimeMillis();
    TextBlock block = parse1(tokens, start, end, component);
    endTime = System.currentTimeMillis();
    return block;
  }

  private static TextBlock parse1(Vector tokens, int start, int end, Component component) {
    Vector results = new Vector();
    while (start < end) {
      int newstart;
      newstart = rule1(tokens, start, results);
      if (newstart > start) {
	start = newstart;
	continue;
      }
      newstart = rule2(tokens, start, end, results, component);
      if (newstart > start) {
	start = newstart;
	continue;
      }

      throw new IllegalArgumentException("HTMLStyleParser: parse failure");

    } // end while

    // Example: 'a<br>b' gives results [a, null, b]. That yields newlines [1, 3], and so a
    // VConcatenation with rows a and b.
    if (results.size() > 1) {
      int[] newlines = new int[results.size()+1];
      int count = 0;
      for (int i = 0; i < results.size(); i++)
        if (results.elementAt(i) == null)
          newlines[count++] = i;

      if (count == 0) {
	HConcatenation hcat = new HConcatenation();
	for (int i = 0; i < results.size(); i++)
	  hcat.addBlock((TextBlock) results.elementAt(i));
	return(hcat);
      }

      newlines[count++] = results.size();

      VConcatenation vcat = new VConcatenation();
      int first = 0;
      for (int i = 0; i < count; i++) {
        // A zero count comes from a leading or trailing break or from two breaks in a row. That
        // row is filled with an empty PlainText so it is still kept.
        int items = newlines[i] - first;
        if (items == 0)
          vcat.addBlock(new PlainText(""));
        else if (items == 1)
          vcat.addBlock((TextBlock) results.elementAt(first));
        else {
          HConcatenation hcat = new HConcatenation();
          for (int j = first; j < newlines[i]; j++) {
            hcat.addBlock((TextBlock) results.elementAt(j));
          }
          vcat.addBlock(hcat);
        }
        first = newlines[i] + 1;
      }
      return vcat;
    }

    // No results, as for '<b></b>', or a lone break still yields an empty PlainText, so a block is
    // always returned.
    if (results.size() == 0 || results.elementAt(0) == null)
      return(new PlainText(""));
    return((TextBlock) results.elementAt(0));
  }

  /**
   * Returning start unchanged tells parse1 this rule did not match; any token not starting with
   * '<' is text.
   */
  private static int rule1(Vector tokens, int start, Vector results) {
    String token0 = (String) tokens.elementAt(start);
    if (token0.charAt(0) != '<') {
      results.addElement(new PlainText(token0));
      return(start+1);
    }
    return(start);
  }

  private static int rule2(Vector tokens, int start, int end, Vector results, Component component) {
    String token0 = ((String) tokens.elementAt(start)).toLowerCase();

    // A break adds a null marker instead of a block; parse1 turns the markers into row boundaries.
    if (token0.equals("<br>")) {
      results.addElement(null);
      return(start+1);
    }

    if (token0.length() > 4) {
      if (token0.substring(0, 4).equals("<img")) {
        // substring(5, length-1) takes the text between '<img ' and '>' from the original-case
        // token, and splits it into space-separated arguments.
        Vector argVector = parseArgs(((String) tokens.elementAt(start)).substring(5, token0.length() - 1));
        // use the first src= argument as the image file name
        for (int i = 0; i < argVector.size(); i++) {
          String arg = (String) argVector.elementAt(i);
          if (arg.substring(0, 4).equalsIgnoreCase("src=")) {
            Image image = load(arg.substring(4), component);
            // If load returns null, nothing is added, but the tag is still consumed. An img tag
            // with no src= argument falls through to the paired-tag handling below.
            if (image != null) {
              ImageObserver observer = new RedrawObserver(component);
              results.addElement(new ImageBlock(image, observer));
            }
            return(start + 1);
          }
        }
      }
    }

    // The tag name runs up to the first space, or to the '>' when there is none; e.g. '<font
    // size=12>' gives 'font'.
    int endName = token0.indexOf(' ');
    String tagName;
    if (endName == -1)
      tagName = token0.substring(1, token0.length()-1).toLowerCase();
    else
      tagName = token0.substring(1, endName).toLowerCase();
    String endToken = "</"+tagName+">";

    int endIndex = -1;
    int nesting = 0;
    // Counts nested openings of the same tag, so '<b>x<b>y</b></b>' pairs the first <b> with the
    // last </b>.
    for (int i = start+1; i < end; i++) {
      String tokenI = ((String) tokens.elementAt(i)).toLowerCase();
      if ( (tokenI.equals("<"+tagName+">")) ||
	   (tokenI.startsWith("<"+tagName+" ")) )
        nesting++;
      if (tokenI.equals(endToken)) {
        if (nesting == 0) {
          endIndex = i;
          break;
        }
        nesting--;
      }
    }
    if (endIndex == -1)
      throw new IllegalArgumentException("unmatched token "+token0);

    // The content between the tags is parsed as its own range, so its line breaks stay inside this
    // block.
    TextBlock block = parse1(tokens, start+1, endIndex, component);
    // These compare the whole token, so a style tag with attributes, such as '<b x>', reaches the
    // final branch and its content stays unstyled.
    if (token0.equals("<i>")) {
      results.addElement(new FontBlock(block, Font.ITALIC));
    }
    else if (token0.equals("<b>")) {
      results.addElement(new FontBlock(block, Font.BOLD));
    }
    else if (token0.equals("<r>")) {
      results.addElement(new FontBlock(block, Font.PLAIN, false));
    }
    else if (token0.equals("<underline>")) {
      results.addElement(new UnderlineBlock(block));
    }
    else if (token0.equals("<center>")) {
      // Center puts its block on a line of its own. A break goes before it unless results is empty
      // or already ends in a break, and one always goes after it.
      if ( (results.size() != 0) && (results.elementAt(results.size()-1) != null) ) {
        results.addElement(null);
      }
      results.addElement(new AlignedBlock(block, BlockContext.CENTER));
      results.addElement(null);
    }
    else if ( (endName != -1) && (token0.substring(0, endName).equals("<font")) ) {
      // Arguments come from the lowercased token, and each one wraps the block again; e.g. size=14
      // color=red gives a ColorBlock around a FontBlock around the content.
      Vector argVector = parseArgs(token0.substring(endName+1, token0.length()-1));
      for (int i = 0; i < argVector.size(); i++) {
        String arg = (String) argVector.elementAt(i);
        if (arg.length() > 5 && arg.substring(0, 5).equals("size=")) {
          String numericString = arg.substring(5, arg.length());
          try {
            int size = Integer.parseInt(numericString);
            block = new FontBlock(block, 0, size);
          }
          catch (NumberFormatException e) {
            // A non-integer size is reported as IllegalArgumentException, the same type as the
            // other markup errors here.
            throw new IllegalArgumentException("Bad size spec: "+arg);
          }
        }
        else if (arg.length() > 6 && arg.substring(0, 6).equals("color=")) {
          String colorString = arg.substring(6, arg.length());
          Color color = lookup(colorString);
          if (color == null)
            throw new IllegalArgumentException("Bad color spec: \""+arg+"\"");
          block = ie4Fix(new ColorBlock(block, color));
        }
        else {
          // Unrecognized font arguments are printed to standard output and otherwise have no
          // effect.
          System.out.println("font argument ignored: "+arg);
        }
      }
      results.addElement(block);
    }
    else {
      // Unknown tags are ignored; their content is kept.
      results.addElement(block);
    }
    // Returning the index after the closing tag makes parse1 continue past the whole element.
    return(endIndex + 1);
  }

  // Returns the block unchanged.
  private static TextBlock ie4Fix(TextBlock block) {

     return(block);
  }

  /**
   * Maps a fixed set of AWT color constant names, ignoring case. Anything else returns null, which
   * the font branch rejects.
   */
  private static Color lookup(String colorString) {
    if (colorString.equalsIgnoreCase("black"))
      return(Color.black);
    if (colorString.equalsIgnoreCase("blue"))
      return(Color.blue);
    if (colorString.equalsIgnoreCase("cyan"))
      return(Color.cyan);
    if (colorString.equalsIgnoreCase("darkGray"))
      return(Color.darkGray);
    if (colorString.equalsIgnoreCase("gray"))
      return(Color.gray);
    if (colorString.equalsIgnoreCase("green"))
      return(Color.green);
    if (colorString.equalsIgnoreCase("lightGray"))
      return(Color.lightGray);
    if (colorString.equalsIgnoreCase("magenta"))
      return(Color.magenta);
    if (colorString.equalsIgnoreCase("orange"))
      return(Color.orange);
    if (colorString.equalsIgnoreCase("pink"))
      return(Color.pink);
    if (colorString.equalsIgnoreCase("red"))
      return(Color.red);
    if (colorString.equalsIgnoreCase("white"))
      return(Color.white);
    if (colorString.equalsIgnoreCase("yellow"))
      return(Color.yellow);

    return(null);
  }

  /**
   * Splits on whitespace only, so a quoted value containing spaces becomes several arguments.
   */
  private static Vector parseArgs(String argString) {
    StringTokenizer tokenizer = new StringTokenizer(argString);
    Vector args = new Vector();
    while (tokenizer.hasMoreTokens())
      args.addElement(tokenizer.nextToken());
    return(args);
  }

  public static Image load(String imageFileName, Component component) {
    Image image =
      ImageLoader.load(imageFileName, component, true);
    return(image);
  }
}
