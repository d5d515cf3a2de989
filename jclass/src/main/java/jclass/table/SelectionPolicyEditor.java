package jclass.table;

import jclass.beans.EnumEditor;

/**
 * An editor for choosing <code>JCTable</code> selection policy.
 *
 */
public class SelectionPolicyEditor extends EnumEditor {
    
    /**
     * Values match the strings by position: SELECT_NONE is 0 up to SELECT_MULTIRANGE, 3.
     */
    final static int[] values       = { 0, 1, 2, 3 };
    /**
     * Keep in the order of values. SelectAction treats 0 as no selection and 3 as the only policy
     * that adds ranges.
     */
    final static String[] strings   = { "SELECT_NONE", "SELECT_SINGLE", "SELECT_RANGE", "SELECT_MULTIRANGE" };
    
    /**
     * Create a new <code>SelectionPolicyEditor</code>
     */
    public SelectionPolicyEditor() {
        super(strings, values);
    }

}
