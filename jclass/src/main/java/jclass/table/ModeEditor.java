/*
 * Pairs each mode name with the value at the same index: MODE_LIST is 1, MODE_TABLE is 0.
 */
package jclass.table;

import jclass.beans.EnumEditor;

public class ModeEditor extends EnumEditor {
    static final int[] values = {1, 0};
    static final String[] strings = {"MODE_LIST", "MODE_TABLE"};

    public ModeEditor() {
        super(strings, values);
    }
}
