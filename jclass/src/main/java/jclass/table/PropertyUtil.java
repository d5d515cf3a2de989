package jclass.table;

import java.awt.Point;

class PropertyUtil {
    /** Note that table here *must* be of type JCTable. */
    static void set(Table table, int recalc) {
	// Make sure that edits are done to the spanned cell only
	JCTable jcTable = (JCTable)table;
	if (jcTable.repaint) {
	    // make sure that the text field is moved to the parent cell
	    if (jcTable.hasText() && jcTable.span_list.size() > 0) { 
		JCCellPosition cell = new JCCellPosition();
		// -999 means the edit cell is in no span; otherwise editing moves to the span's parent
		// cell.
		if (Span.find(table, jcTable.edit_row, jcTable.edit_column, cell) != -999) {
		    jcTable.edit_row = cell.row;
		    jcTable.edit_column = cell.column;
		}
	    }
	}
	int width = jcTable.columnWidth(jcTable.edit_column);
	int height = jcTable.rowHeight(jcTable.edit_row);

	// With either recalc bit 0x40000 or 0x80000, the field's values are reloaded; otherwise it is
	// only repositioned and resized.
	if (jcTable.repaint && ((recalc & 0x40000) != 0 ||
				(recalc & 0x80000) != 0)) {
	    if (jcTable.hasText())
		Text.setValues(jcTable.text, jcTable.edit_row, jcTable.edit_column);
	} else {
	    if (jcTable.repaint && jcTable.hasText()) {
		Point pos = jcTable.getPosition(jcTable.edit_row, 
						jcTable.edit_column, null);
		if (pos != null)
		    Text.setSize(jcTable.text, pos.x, pos.y, 
				 width, height);
	    }
	}
    }

    /** Subroutine of sort - moves text field to appropriate 
     *  cell after sort. */
    static void sort(Table table, int [] row_map) {
	JCTable jcTable = (JCTable)table;
	if (jcTable.hasText()) {
	    // update edit_row and call traverse
	    if (jcTable.edit_row >= 0 && jcTable.edit_row < row_map.length) {
		// go to row that we sorted into
		jcTable.traverse(row_map[jcTable.edit_row], 
				 jcTable.edit_column, true, false);
	    } else {
		jcTable.cancelEdit(true);
	    }
	}
    }
}
