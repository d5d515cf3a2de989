package jclass.table;

import java.util.Vector;

import jclass.util.JCVector;

/**
 * This class performs the operation that corresponds to adding
 * a row to a table.  Note that all operations in this
 * class assume that the caller has validated the operation
 * before it reaches this code level.
 */
class AddRow extends Resize {
    /**
     * Adds a row of the given type at the given position.
     */
    static
    boolean add(JCTable tbl, int type, int row,
                       Object label, Vector row_data) {
        // first check if row is appended to end of table
        if (row == Integer.MAX_VALUE) {
            row = tbl.rows;
        } else if (row < 0 || row > tbl.rows) {
            return false;
        }

        // adds specified row
        // if row inserted then shift bindings & cells down
        if (type == 4 &&
            row < (tbl.rows)) {
            // Existing rows are shifted down only for an insertion (type 4) before the end.
            // Appending needs no shift.
            Shift.rowSeries(tbl, row, 1, type);
        }

        // add new row, as long as row is not bigger than cells
        if (row < tbl.cells.size()) {
            // When row is past the stored rows, no slot is inserted and setElementAt places the
            // data directly.
            tbl.cells.insertElementAt(null, row);
        }
        // The given Vector is stored as the row itself. This cast requires row_data to be a
        // JCVector or null.
        tbl.cells.setElementAt(row, (JCVector)row_data);
        // sort out validation issues
        if (row_data != null && (tbl.validate_policy & 2) != 0) {
            JCValidateCellEvent ce = new JCValidateCellEvent(tbl);

            for (int i = 0; i < row_data.size(); i++) {
                // A rejected value is cleared to null in the stored row, so the caller's Vector is
                // changed as well.
                if (!Validate.value(tbl, ce, row, i, true, row_data.elementAt(i))) {
                    // If not successful, then reset the value to null
                    ((JCVector)tbl.cells.elementAt(row)).setElementAt(null, i);
                }
            }
        }
        // increment number of rows
        int old_rows = tbl.rows;
        if (type == 4) tbl.rows++;
        // set the row label
        if (label != null) tbl.setRowLabel(row, label);

        // now repaint/refresh the table
        // if the peer is not setup then don't do anything
        if (!tbl.isDisplayable()) return true;
        // if repainting is off, defer the recalculation
        if (!tbl.repaint) {
            tbl.needs_recalc = true;
            return true;
        }

        // recalculate new dimensions of table
        Size.setDimensions(tbl, 4, old_rows, tbl.columns, row, 1, -998, 0, true);
        Resize.resize_table(tbl);
        // cancel edit if position of edit field shifted!
        if (tbl.hasText() && tbl.edit_row >= row) {
            tbl.cancelEdit(true);
        }
        // repaint if necessary
        if (tbl.isShowing()) tbl.repaint();
        // and redisplay components
        Resize.redisplayComponents(tbl);
        return true;
    }

    /**
     * Inserts a row at the given position.
     */
    static boolean add(JCTable tbl, int row, Object label,
                 Vector row_data) {
        return add(tbl, 4, row, label, row_data);
    }
}
