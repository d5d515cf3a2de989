package jclass.table;

import java.awt.Component;

/**
 * Finds the components shown in cells, kept in the table's component series.
 */
class Widget
{
	/** The component, or the clone of it, shown at (row, column); null when there is none. */
	static Component getComponent(JCTable table, int row, int column, boolean create)
	{
		if (table.component_series == null) return null;
		for (int i = table.component_series.size() - 1; i >= 0; i--)
		{
			SeriesValue sv = (SeriesValue)table.component_series.elementAt(i);
			if (!(sv.value instanceof WidgetSeriesValue)) continue;
			WidgetSeriesValue wsv = (WidgetSeriesValue)sv.value;
			if (sv.row == row && sv.column == column) return wsv.component;
			for (int j = 0; j < wsv.clones.length; j++)
				if (wsv.row[j] == row && wsv.column[j] == column) return wsv.clones[j];
		}
		return null;
	}
}
