package jclass.table;

import java.awt.Component;
import java.awt.Rectangle;

/**
 * Finds and places the components shown in cells, kept in the table's component series. A
 * component set for a whole row, column or all cells (ALL, ALLCELLS) is shown in each of its
 * cells as a clone that the createComponent listeners make.
 */
class Widget
{
	/**
	 * The component, or the clone of it, shown at (row, column); null when there is none. With
	 * create, a missing clone is asked of the createComponent listeners.
	 */
	static Component getComponent(JCTable table, int row, int column, boolean create)
	{
		if (table.component_series == null) return null;
		// Newest entries are searched first, so a cell set more than once shows its latest
		// component. This pass only finds and never creates.
		for (int i = table.component_series.size() - 1; i >= 0; i--)
		{
			SeriesValue sv = (SeriesValue)table.component_series.elementAt(i);
			if (!(sv.value instanceof WidgetSeriesValue)) continue;
			WidgetSeriesValue wsv = (WidgetSeriesValue)sv.value;
			if (sv.row == row && sv.column == column) return wsv.component;
			for (int j = 0; j < wsv.clones.length; j++)
				if (wsv.row[j] == row && wsv.column[j] == column) return wsv.clones[j];
		}
		// Only a real cell gets a clone, and only when create is asked.
		if (!create || !Table.isCell(row, column)) return null;
		for (int i = table.component_series.size() - 1; i >= 0; i--)
		{
			SeriesValue sv = (SeriesValue)table.component_series.elementAt(i);
			// The newest entry that covers the cell supplies the clone. Entries set for some other
			// single cell are passed over.
			if (!(sv.value instanceof WidgetSeriesValue) || !covers(sv.row, row) || !covers(sv.column, column)) continue;
			JCCreateComponentEvent event = new JCCreateComponentEvent(table, row, column);
			// Every listener gets the same event, so the component the last listener leaves in it
			// is the one used.
			for (int j = 0; j < table.createComponentListeners.size(); j++)
				((JCCreateComponentListener)table.createComponentListeners.elementAt(j)).createComponent(event);
			// Nothing is stored when no listener gave a component, so the next call with create
			// asks again. Older covering entries are not tried.
			if (event.component == null) return null;
			WidgetSeriesValue wsv = (WidgetSeriesValue)sv.value;
			// The three arrays grow together by one, keeping clones[j] at (row[j], column[j]).
			// With two clones, the new one lands at index 2.
			int n = wsv.clones.length;
			Component[] clones = new Component[n + 1];
			int[] rows = new int[n + 1], columns = new int[n + 1];
			System.arraycopy(wsv.clones, 0, clones, 0, n);
			System.arraycopy(wsv.row, 0, rows, 0, n);
			System.arraycopy(wsv.column, 0, columns, 0, n);
			clones[n] = event.component;
			rows[n] = row;
			columns[n] = column;
			wsv.clones = clones;
			wsv.row = rows;
			wsv.column = columns;
			return event.component;
		}
		return null;
	}

	/** Whether a series address (an index, ALL or ALLCELLS) takes in the cell index. */
	private static boolean covers(int address, int index)
	{
		// Either of the two negative series addresses takes in every index.
		return address == index || address == -998 || address == -997;
	}

	/** The cell of a component shown in the table, or null. */
	static JCCellPosition getPosition(JCTable table, Component component)
	{
		if (table.component_series == null || component == null) return null;
		// Components are compared by identity, and the newest entry holding one decides its cell.
		for (int i = table.component_series.size() - 1; i >= 0; i--)
		{
			SeriesValue sv = (SeriesValue)table.component_series.elementAt(i);
			if (!(sv.value instanceof WidgetSeriesValue)) continue;
			WidgetSeriesValue wsv = (WidgetSeriesValue)sv.value;
			if (wsv.component == component) return new JCCellPosition(sv.row, sv.column);
			for (int j = 0; j < wsv.clones.length; j++)
				if (wsv.clones[j] == component) return new JCCellPosition(wsv.row[j], wsv.column[j]);
		}
		return null;
	}

	/** Puts each component in the clip of its cell, over the cell; hides those of hidden cells. */
	static void place(JCTable table)
	{
		if (table.component_series == null) return;
		// One Rectangle is reused for every component.
		Rectangle r = new Rectangle();
		for (int i = 0; i < table.component_series.size(); i++)
		{
			SeriesValue sv = (SeriesValue)table.component_series.elementAt(i);
			if (!(sv.value instanceof WidgetSeriesValue)) continue;
			WidgetSeriesValue wsv = (WidgetSeriesValue)sv.value;
			// An entry spanning many cells first gets a clone for each covered cell, so cells
			// added since the last call are filled. Cells already showing a component keep it.
			if (sv.row < -1 || sv.column < -1)
				for (int row = 0; row < table.rows; row++)
					for (int column = 0; column < table.columns; column++)
						if (covers(sv.row, row) && covers(sv.column, column)) getComponent(table, row, column, true);
			place(table, wsv.component, sv.row, sv.column, r);
			for (int j = 0; j < wsv.clones.length; j++) place(table, wsv.clones[j], wsv.row[j], wsv.column[j], r);
		}
	}

	private static void place(JCTable table, Component component, int row, int column, Rectangle r)
	{
		Clip clip = Clip.find(table, row, column);
		// A component whose cell has no clip, or now lies past the last row or column, is only
		// hidden and stays in its parent.
		if (clip == null || row >= table.rows || column >= table.columns)
		{
			component.setVisible(false);
			return;
		}
		// Adding is skipped when the clip already holds the component, since add would move it
		// again.
		if (component.getParent() != clip) clip.add(component);
		JCCell.getBounds(table, null, row, column, r);
		int s = table.shadow_thickness;
		// Inset by the shadow on each side: a 100 by 20 cell with shadow 2 gives a 96 by 16
		// component at (x + 2, y + 2).
		component.setBounds(r.x + s, r.y + s, r.width - 2 * s, r.height - 2 * s);
		component.setVisible(true);
	}
}
