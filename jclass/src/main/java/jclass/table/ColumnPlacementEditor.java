package jclass.table;

import jclass.beans.EnumEditor;

/**
 * An editor for choosing <code>JCTable</code> column placement.
 *
 */
public class ColumnPlacementEditor extends EnumEditor {
    
    /**
     * Values match the strings by position: PLACE_RIGHT is 0 and PLACE_LEFT is 1.
     */
    final static int[] values       = { 0, 1 };
    /**
     * A new placement needs an entry at the same index in both arrays.
     */
    final static String[] strings   = { "PLACE_RIGHT", "PLACE_LEFT" };
    
    /**
     * Create a new <code>ColumnPlacementEditor</code>
     */
    public ColumnPlacementEditor() {
        super(strings, values);
    }

}
