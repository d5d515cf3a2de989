package com.ralsanex.chart.standard.v2_1.editors;

import com.ralsanex.chart.core.v2_1.graphics.RelativePosition;

import java.util.StringTokenizer;

/**
 *  Property editor for the LegendPosition and TitlePosition properties
 *  of the Chart, written as "xFraction, yFraction, xAbsolute, yAbsolute,
 *  placement", the placement by its RelativePlacement name.
 */
public class RelativePositionEditor  extends java.beans.PropertyEditorSupport {

	/**
	 * A name's index in this array is its RelativePlacement code.
	 */
	private static final String[] placements = { "BELOW", "LEFT_OF", "RIGHT_OF", "ABOVE",
												 "ABOVE_AND_RIGHT_OF", "ABOVE_AND_LEFT_OF",
												 "BELOW_AND_RIGHT_OF", "BELOW_AND_LEFT_OF" };

	/**
	 * The value must be a RelativePosition whose placement code is 0 to 7; any other code throws
	 * ArrayIndexOutOfBoundsException. The output looks like "0.5, 0.0, 0, 10, BELOW".
	 */
	public String getAsText() {
		RelativePosition p = (RelativePosition) getValue();
		return p.getXFraction() + ", " + p.getYFraction() + ", " + p.getXAbsolute() + ", "
			+ p.getYAbsolute() + ", " + placements[p.getPlacement()];
	}
	public void setAsText(String text) {
		// Comma and space are both delimiters, and runs of them count as one, so
		// "0.5,0,0,10,BELOW" also parses.
		StringTokenizer tokens = new StringTokenizer(text, ", ");
		if (tokens.countTokens() != 5)
			throw new IllegalArgumentException("Bad position: " + text);
		// The number parsers throw NumberFormatException, an IllegalArgumentException.
		double xFraction = Double.parseDouble(tokens.nextToken());
		double yFraction = Double.parseDouble(tokens.nextToken());
		int xAbsolute = Integer.parseInt(tokens.nextToken());
		int yAbsolute = Integer.parseInt(tokens.nextToken());
		String placement = tokens.nextToken();
		// Names match case-sensitively, and the matching index becomes the placement code.
		for (int i = 0; i < placements.length; i++) {
			if (placements[i].equals(placement)) {
				setValue(new RelativePosition(xFraction, yFraction, xAbsolute, yAbsolute, i));
				return;
			}
		}
		throw new IllegalArgumentException("Bad placement: " + placement);
	}
	public String getJavaInitializationString() {
		RelativePosition p = (RelativePosition) getValue();
		return "new com.ralsanex.chart.core.v2_1.graphics.RelativePosition(" + p.getXFraction() + ", "
			+ p.getYFraction() + ", " + p.getXAbsolute() + ", " + p.getYAbsolute() + ", "
			+ "com.ralsanex.chart.core.v2_1.graphics.RelativePlacement." + placements[p.getPlacement()] + ")";
	}
}
