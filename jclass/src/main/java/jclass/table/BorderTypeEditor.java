package jclass.table;

import jclass.beans.EnumEditor;

/*
 * An editor for border type bean properties which allows the user to
 * choose from a set of pre-defined values. The <i>strings</i> give the
 * textual names and <i>values</i> the corresponding values.
 *
 * @see jclass.beans.EnumEditor
 */
public class BorderTypeEditor extends EnumEditor {
    /**
     * The names here pair by index with values, so both arrays must keep the same length and
     * order.
     */
    static final String[] strings = { 
					      "BORDER_NONE",
					      "BORDER_ETCHED_IN",
					      "BORDER_ETCHED_OUT",
					      "BORDER_IN",
					      "BORDER_OUT",
					      "BORDER_PLAIN"
    };

    static final int[] values = { 
				      0,
				      1,
				      2,
				      3,
				      4,
				      5
    };

    /** 
     * Constructor.
     */
    public BorderTypeEditor() {
	super(strings, values);
    }
}
