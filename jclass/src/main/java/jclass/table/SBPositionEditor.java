package jclass.table;

import jclass.beans.EnumEditor;

/**
 * An editor for choosing JCSideBar position.
 *
 */
public class SBPositionEditor extends EnumEditor {
    
    /**
     * Values match the strings by position: POSITION_CELLS is 0 and POSITION_SIDE is 1.
     */
    final static int[] values       = { 0, 1 };
    final static String[] strings   = { "POSITION_CELLS", "POSITION_SIDE" };
    
    /**
     * Create a new <code>SBPositionEditor</code>
     */
    public SBPositionEditor() {
        super(strings, values);
    }

}
