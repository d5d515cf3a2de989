package jclass.table;

import java.awt.Dimension;

import jclass.util.JCVector;

/**
 * Spanned cells: ranges of cells drawn as one, from their first cell. span_list_orig holds the
 * ranges as set, span_list those in use.
 */
class Span
{
	/** Finds the span holding the cell: fills its first cell and returns its first row, else -999. */
	static int find(Table table, int row, int column, JCCellPosition anchor)
	{
		JCCellRange span = get(table, row, column);
		if (span == null) return -999;
		if (anchor != null) anchor.reshape(span.start_row, span.start_column);
		return span.start_row;
	}

	/**
	 * Finds the span holding the cell: fills the range and, when given, the span's size in pixels,
	 * and returns its first row, else -999.
	 */
	static int find(Table table, int row, int column, JCCellRange range, Dimension size)
	{
		JCCellRange span = get(table, row, column);
		if (span == null) return -999;
		if (range != null)
		{
			range.start_row = span.start_row;
			range.start_column = span.start_column;
			range.end_row = span.end_row;
			range.end_column = span.end_column;
		}
		if (size != null)
		{
			// Width runs from the start of the first column to the start of the column after the
			// last. For columns 2..4 it is columnPosition(5) - columnPosition(2).
			size.width = table.columnPosition(span.end_column + 1) - table.columnPosition(span.start_column);
			size.height = table.rowPosition(span.end_row + 1) - table.rowPosition(span.start_row);
		}
		return span.start_row;
	}

	private static JCCellRange get(Table table, int row, int column)
	{
		if (!Table.isCell(row, column)) return null;
		// The first span in list order that holds the cell wins.
		for (int i = 0; i < table.span_list.size(); i++)
		{
			JCCellRange span = (JCCellRange)table.span_list.elementAt(i);
			if (span.inside(row, column)) return span;
		}
		return null;
	}

	/** Rebuilds span_list from span_list_orig: corners in order, cut to the table's size. */
	static void copy(Table table)
	{
		table.span_list = new JCVector();
		for (int i = 0; i < table.span_list_orig.size(); i++)
		{
			JCCellRange o = (JCCellRange)table.span_list_orig.elementAt(i);
			// Corners are ordered and the ends cut to the last row and column. With 8 rows,
			// (9,3)-(2,1) becomes (2,1)-(7,3).
			JCCellRange span = new JCCellRange(Math.min(o.start_row, o.end_row), Math.min(o.start_column, o.end_column),
				Math.min(table.rows - 1, Math.max(o.start_row, o.end_row)),
				Math.min(table.columns - 1, Math.max(o.start_column, o.end_column)));
			// Spans starting at a negative index, such as labels, are dropped.
			if (span.start_row >= 0 && span.start_column >= 0) table.span_list.addElement(span);
		}
	}

	/**
	 * Cuts spans at the border of the frozen rows and columns, which scroll apart, and drops
	 * spans left with one cell or overlapping an earlier span.
	 */
	static void adjust(Table table)
	{
		// Walking backwards keeps removeElementAt(i) from shifting spans not yet visited. Overlap
		// is tested only against earlier entries, so the earlier span survives.
		for (int i = table.span_list.size() - 1; i >= 0; i--)
		{
			JCCellRange span = (JCCellRange)table.span_list.elementAt(i);
			// A span that starts inside the frozen rows or columns is cut to end at the last
			// frozen one.
			if (span.start_row < table.frozen_rows) span.end_row = Math.min(span.end_row, table.frozen_rows - 1);
			if (span.start_column < table.frozen_columns)
				span.end_column = Math.min(span.end_column, table.frozen_columns - 1);
			boolean overlaps = false;
			for (int j = 0; j < i; j++)
			{
				JCCellRange o = (JCCellRange)table.span_list.elementAt(j);
				overlaps |= o.start_row <= span.end_row && span.start_row <= o.end_row
					&& o.start_column <= span.end_column && span.start_column <= o.end_column;
			}
			// A span no larger than one cell in both directions is dropped.
			if (overlaps || (span.start_row >= span.end_row && span.start_column >= span.end_column))
				table.span_list.removeElementAt(i);
		}
	}
}
