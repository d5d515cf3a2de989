package com.ralsanex.chart.standard.v2_1.editors;

/**
 *  Property editor for the ViewMode property of the Chart; the
 *  Integer value 0, 1 or 2 is the index of its tag.
 */
public class ViewModeEditor  extends java.beans.PropertyEditorSupport {

	/**
	 * tags and names are parallel: index i of both stands for the value i.
	 */
	private static final String[] tags = { "2D", "2.5D", "3D" };
	private static final String[] names = { "VIEW_MODE_2D", "VIEW_MODE_2PT5D", "VIEW_MODE_3D" };

	public String[] getTags() {
		return tags;
	}
	public String getAsText() {
		// A value outside 0 to 2 throws ArrayIndexOutOfBoundsException.
		return tags[((Integer) getValue()).intValue()];
	}
	/**
	 * Tags match exactly, so "3d" is rejected.
	 */
	public void setAsText(String text) {
		for (int i = 0; i < tags.length; i++) {
			if (tags[i].equals(text)) {
				setValue(Integer.valueOf(i));
				return;
			}
		}
		throw new IllegalArgumentException("Bad view mode: " + text);
	}
	public String getJavaInitializationString() {
		return "com.ralsanex.chart.core.v2_1.ViewModes." + names[((Integer) getValue()).intValue()];
	}
}
