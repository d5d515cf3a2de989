package jclass.table;

import java.util.function.IntUnaryOperator;

import jclass.util.JCVector;

/**
 * Moves what is bound to rows or columns (series values, components, spans, labels) before rows
 * or columns are inserted; series values and components also when rows are sorted.
 */
class Shift
{
	/** Moves everything bound to rows at or after start down by count rows. */
	static void rowSeries(JCTable table, int start, int count, int type)
	{
		shift(table, start, count, true);
	}

	/** Moves everything bound to columns at or after start right by count columns. */
	static void columnSeries(JCTable table, int start, int count, int type)
	{
		shift(table, start, count, false);
	}

	/** Gives the series values and cell components bound to a row (or column) index move(index). */
	static void series(Table table, IntUnaryOperator move, boolean rows)
	{
		// Every series is reached through series_list. Index arrays of a WidgetSeriesValue are
		// changed in place.
		for (int i = 0; i < table.series_list.size(); i++)
		{
			Series series = (Series)table.series_list.elementAt(i);
			for (int j = 0; j < series.size(); j++)
			{
				SeriesValue v = (SeriesValue)series.elementAt(j);
				if (rows) v.row = move.applyAsInt(v.row);
				else v.column = move.applyAsInt(v.column);
				if (v.value instanceof WidgetSeriesValue)
				{
					int[] index = rows ? ((WidgetSeriesValue)v.value).row : ((WidgetSeriesValue)v.value).column;
					for (int k = 0; k < index.length; k++) index[k] = move.applyAsInt(index[k]);
				}
			}
		}
	}

	private static void shift(JCTable table, int start, int count, boolean rows)
	{
		// For example, inserting 2 at 5 moves index 5 to 7 and leaves 4. Labels and wildcards are
		// negative, so they stay for any start from 0.
		series(table, index -> index >= start ? index + count : index, rows);
		// a span holding the first moved row or column grows by count
		for (int i = 0; i < table.span_list_orig.size(); i++)
		{
			JCCellRange r = (JCCellRange)table.span_list_orig.elementAt(i);
			// A span ending before start is untouched, and one starting at or after start moves
			// whole.
			if (rows && r.end_row >= start)
			{
				if (r.start_row >= start) r.start_row += count;
				r.end_row += count;
			}
			if (!rows && r.end_column >= start)
			{
				if (r.start_column >= start) r.start_column += count;
				r.end_column += count;
			}
		}
		JCVector labels = rows ? table.row_labels : table.column_labels;
		// Empty labels are inserted only within the stored labels, so inserting past their end
		// adds none.
		for (int i = 0; i < count && start < labels.size(); i++) labels.insertElementAt(null, start);
	}
}
