/*
 * Applies changes in the size of the table and redraws embedded components. cells changes the row
 * count first and then the column count, each through Size.setDimensions with a start and count
 * taken from the old and new sizes; while repainting is off it only sets needs_recalc for later.
 * resize_table re-lays out the table, and redisplayComponents visits every component and clone in
 * the component series, notifying display listeners and repainting its cell.
 */
package jclass.table;

import java.awt.Component;
import java.util.Vector;

/**
 * Modify the size of the underlying table.
 */
class Resize {	
    static void cells(Table table, int rows, int columns) {

	// Deferred: the needs_recalc flag is acted on when repainting resumes.
	if (!table.repaint) {
	    table.needs_recalc = true;
	    return;
	}

	// Ends as the smaller of the old and new row counts, which the column pass below receives.
	int start_cols = table.rows;

	if (table.rows > rows) {
	    start_cols = rows;
	    // For example, shrinking from 10 rows to 6 passes start 6 and count 4.
	    Size.setDimensions(table, 4, rows, columns, rows, 
				table.rows - rows, -998, 0, 
				table.columns <= columns); 
        } else if (table.rows < rows) {
	    start_cols = table.rows;
	    // For example, growing from 6 rows to 10 passes start 6 and count 4.
	    Size.setDimensions(table, 2, rows, columns, table.rows,  
			       rows - table.rows, -998, 0, 
			       table.columns <= columns);
	}

	// For example, going from 8 columns to 5 passes start 5 and count 3.
	if (table.columns > columns) {
	    Size.setDimensions(table, 3, rows, columns, 0, 
				  start_cols, columns, table.columns - columns, 
				  true);
	} else if (table.columns < columns) {
	    Size.setDimensions(table, 1, rows, columns, 0, 
			       start_cols, table.columns, columns - 
			       table.columns, true); 
	}

    }

    /** Lays out the table again and updates spanned cells. */
    static void resize_table(Table table) {
        Layout.doLayout(table);
        // Spans are copied only when the table has any.
        if (table.span_list.size() > 0)
        Span.copy(table);
    }

    private static void displayComponent(JCTable table, 
					 java.awt.Component component,
					 int row, int column) {
	// Only components placed in a cell or label position, and only those currently showing, are
	// reported and repainted.
	if (Table.isCell(row, column) || Table.isLabel(row, column)) {
	    if (component.isShowing()) {
		Vector list = table.displayComponentListeners;
		if (list.size() > 0) {
		    JCDisplayComponentEvent evt = new 
			JCDisplayComponentEvent(table, row, column, component);
		    // Every listener receives the same event object before the cell is repainted.
		    for (int i = 0; i < list.size(); i++) {
			JCDisplayComponentListener listener = 
			    (JCDisplayComponentListener)list.elementAt(i);
			listener.displayComponent(evt);
		    }
		}
		table.paint(row, column);
	    }
	}
    }

    static void redisplayComponents(JCTable table) {
	Series cmpSeries = table.component_series;
	for (int i = 0; i < cmpSeries.size(); i++) {
	    WidgetSeriesValue wsv = (WidgetSeriesValue)cmpSeries.getValue(i);
	    if (wsv != null) {
		// The series entry supplies the position of the original component, while each clone
		// carries its own position in the parallel row and column arrays.
		int x = ((SeriesValue)cmpSeries.elementAt(i)).row;
		int y = ((SeriesValue)cmpSeries.elementAt(i)).column;
		Resize.displayComponent(table, wsv.component, x, y);
		for (int j = 0; j < wsv.clones.length; j++) {
		    Resize.displayComponent(table, wsv.clones[j],
					    wsv.row[j], wsv.column[j]);
		}
	    }
	}
    }
}
