package jclass.table;

import jclass.beans.EnumEditor;

/**
 * An editor for choosing <code>JCSideBar</code> display preference.
 *
 */
public class SBDisplayEditor extends EnumEditor {
    
    /**
     * The order differs from the numbers: DISPLAY_AS_NEEDED is 0 but is listed last.
     */
    final static int[] values       = { 1, 2, 0 };
    final static String[] strings   = { "DISPLAY_ALWAYS", "DISPLAY_NEVER", "DISPLAY_AS_NEEDED" };
    
    /**
     * Create a new <code>SBDisplayEditor</code>
     */
    public SBDisplayEditor() {
        super(strings, values);
    }

}
