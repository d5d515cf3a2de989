package jclass.table;

import jclass.beans.EnumEditor;

/**
 * An editor for choosing <code>JCTable</code> validate policy.
 *
 */
public class ValidatePolicyEditor extends EnumEditor {
    
    /**
     * Values match the strings by position: VALIDATE_NEVER is 0 up to VALIDATE_ALWAYS, 3.
     */
    final static int[] values       = { 0, 1, 2, 3 };
    /**
     * Names shown in the editor; reordering either array changes which number a name selects.
     */
    final static String[] strings   = { "VALIDATE_NEVER", "VALIDATE_USER_EDIT", "VALIDATE_SET", "VALIDATE_ALWAYS" };
    
    /**
     * Create a new <code>ValidatePolicyEditor</code>
     */
    public ValidatePolicyEditor() {
        // EnumEditor receives the names and numbers as parallel arrays.
        super(strings, values);
    }

}
