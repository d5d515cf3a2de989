package jclass.table;

import jclass.beans.EnumEditor;

/**
 * An editor for choosing JCSideBar attachment.
 *
 */
public class SBAttachmentEditor extends EnumEditor {
    
    /**
     * Values match the strings by position: ATTACH_CELLS is 0 and ATTACH_SIDE is 1.
     */
    final static int[] values       = { 0, 1 };
    final static String[] strings   = { "ATTACH_CELLS", "ATTACH_SIDE" };
    
    /**
     * Create a new <code>SBAttachmentEditor</code>
     */
    public SBAttachmentEditor() {
        super(strings, values);
    }

}
