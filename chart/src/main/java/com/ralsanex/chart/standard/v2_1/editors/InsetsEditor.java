package com.ralsanex.chart.standard.v2_1.editors;

import java.awt.Insets;
import java.util.StringTokenizer;

/**
 *  Property editor for the DrawAreaInsets property of the Chart,
 *  written as "top, left, bottom, right".
 */
public class InsetsEditor  extends java.beans.PropertyEditorSupport {

	public String getAsText() {
		Insets i = (Insets) getValue();
		// The order top, left, bottom, right matches the Insets constructor, so this text parses
		// back to equal insets.
		return i.top + ", " + i.left + ", " + i.bottom + ", " + i.right;
	}
	public void setAsText(String text) {
		// Both comma and space are delimiters and empty tokens are skipped, so "1,2,3,4" and "1,
		// 2, 3, 4" parse alike.
		StringTokenizer tokens = new StringTokenizer(text, ", ");
		if (tokens.countTokens() != 4)
			throw new IllegalArgumentException("Bad insets: " + text);
		// Integer.parseInt throws NumberFormatException, an IllegalArgumentException.
		setValue(new Insets(Integer.parseInt(tokens.nextToken()), Integer.parseInt(tokens.nextToken()),
							Integer.parseInt(tokens.nextToken()), Integer.parseInt(tokens.nextToken())));
	}
	public String getJavaInitializationString() {
		// The text is used directly as the constructor arguments, e.g. new java.awt.Insets(5, 10,
		// 5, 10).
		return "new java.awt.Insets(" + getAsText() + ")";
	}
}
