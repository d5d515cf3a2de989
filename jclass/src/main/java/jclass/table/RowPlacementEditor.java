package jclass.table;

import jclass.beans.EnumEditor;

/**
 * An editor for choosing <code>JCTable</code> row placement.
 *
 */
public class RowPlacementEditor extends EnumEditor {
    
    /**
     * Values match the strings by position: PLACE_TOP is 0 and PLACE_BOTTOM is 1.
     */
    final static int[] values       = { 0, 1 };
    final static String[] strings   = { "PLACE_TOP", "PLACE_BOTTOM" };
    
    /**
     * Create a new <code>RowPlacementEditor</code>
     */
    public RowPlacementEditor() {
        super(strings, values);
    }

}
