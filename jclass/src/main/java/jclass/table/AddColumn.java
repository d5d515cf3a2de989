package jclass.table;

import java.util.Vector;

import jclass.util.JCVector;

/**
 * This class performs the operation that corresponds to adding
 * a column to a table.  Note that all operations in this
 * class assume that the caller has validated the operation
 * before it reaches this code level.
 */
class AddColumn extends Resize {
    /**
     * Integer.MAX_VALUE means append. Any other value outside 0..columns is rejected and nothing
     * is changed.
     */
    private
    static boolean add(JCTable tbl, int type, int column,
                       Object label, Vector column_data) {
        // first check if column is appended to end of table
        if (column == Integer.MAX_VALUE) {
            column = tbl.columns;
        } else if (column < 0 || column > tbl.columns) {
            return false; 
        }

        // adds specified column
        // if column inserted then shift bindings & cells to right
        if (type == 3 &&
            column < (tbl.columns)) {
            // Existing cells are shifted only for a true insertion (type 3) before the last
            // column. Appending needs no shift.
            Shift.columnSeries(tbl, column, 1, type);
        }

        // sort out validation issues
        boolean do_validate = (column_data != null) &&
            ((tbl.validate_policy & 2) != 0);
        JCValidateCellEvent ce = null;
        if (do_validate) {
            ce = new JCValidateCellEvent(tbl);
        }
        // The cell store is grown so that every entry in column_data has a row to land in.
        if (column_data != null && tbl.cells.size() < column_data.size()) {
            tbl.cells.setElementAt(
										column_data.size() - 1, new JCVector());
        }

        // actually add column
        JCVector rw;
        // i and j always advance together, so row i receives column_data element i.
        for (int i = 0, j = 0; i < tbl.cells.size(); i++, j++) {
            rw = (JCVector)tbl.cells.elementAt(i);

            // create empty vector if none found
            if (rw == null) {
                tbl.cells.setElementAt(i, rw = new JCVector());
            }

            // Insert column, adding null elements if necessary
            if (column < rw.size()) {
                rw.insertElementAt(null, column);
            }
            // Grab the value to be inserted into row.
            Object value = null;
            if (column_data != null && j < column_data.size()) {
                value = column_data.elementAt(j);
            }
            // A value that fails validation is stored as null instead of being rejected, so the
            // column is still added.
            if (do_validate && !Validate.value(tbl, ce, i, column, true, value)) {
                value = null;
            }
            rw.setElementAt(column, value);
        }
        // increment number of columns
        if (type == 3) tbl.columns++;
        // set the column label
        if (label != null) tbl.setColumnLabel(column, label);

        // now repaint/refresh the table
        // if the peer is not setup then don't do anything
        if (!tbl.isDisplayable()) return true;
        // if repainting is off, defer the recalculation
        if (!tbl.repaint) {
            tbl.needs_recalc = true;
            return true;
        }
        // recalculate new dimensions of table
        Size.setDimensions(tbl, 3, tbl.rows, tbl.columns-1, -998, 0, column, 1, true);
        Resize.resize_table(tbl);
        // cancel edit if position of edit field shifted!
        if (tbl.hasText() && tbl.edit_column >= column) {
            tbl.cancelEdit(true);
        }
        // repaint table if necessary
        if (tbl.isShowing()) tbl.repaint();
        // and redisplay components
        Resize.redisplayComponents(tbl);
        return true;
    }

    /**
     * Inserts a column at the given position.
     */
    static
    boolean add(JCTable tbl, int column, Object label,
                Vector column_data) {
        return add(tbl, 3, column, label, column_data);
    }
}
