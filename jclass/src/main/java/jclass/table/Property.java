package jclass.table;

/**
 * Applies a property change: the flag bits say what to compute again. 0x40 everything (rows or
 * columns added or removed, deferred work), 0x80 the layout, 0x1000/0x2000 a row height or a
 * column width (already stored), 0x4000 the column label height, 0x200000 the row label width,
 * 0x100000 all row heights, 0x8000 all column widths, 0x10000 a repaint of (row, column), other
 * bits a repaint of the table.
 */
class Property
{
	static void set(Table table, int flags, int row, int column)
	{
		// While not displayable or with repaint off, this only records the work. A lone cell
		// repaint (0x10000) needs no recalculation.
		if (!table.isDisplayable() || !table.repaint)
		{
			table.needs_recalc |= (flags & ~0x10000) != 0;
			table.needs_repaint = true;
			return;
		}
		// A series set anew has no colors or font of its own yet.
		if (table.bg_series.getDefault() == null) table.bg_series.setDefault(table.getBackground());
		if (table.fg_series.getDefault() == null) table.fg_series.setDefault(table.getForeground());
		if (table.font_series.getDefault() == null) table.font_series.setDefault(table.getFont());

		// Work deferred while not displayable is all done here at once.
		boolean all = (flags & 0x40) != 0 || table.needs_recalc;
		if (all)
		{
			table.validateRes();
			Size.setDimensions(table, 7, table.rows, table.columns, -998, 0, -998, 0, true);
		}
		if (all || (flags & 0x4000) != 0) table.column_label_height = Size.getColumnLabelMaxHeight(table, -998, 0);
		if (all || (flags & 0x200000) != 0) table.row_label_width = Size.getRowLabelMaxWidth(table, -998, 0);
		// Skipped when all is set, because setDimensions has already measured every row and
		// column.
		if (!all && (flags & 0x100000) != 0) Size.getRowHeights(table, -998, -998, -998, 0, null);
		if (!all && (flags & 0x8000) != 0) Size.getColumnWidths(table, -998, 0, -998, -998, null);
		// 0x32F080 covers the layout bit and every size bit, so any size change lays the table out
		// again.
		if (all || (flags & 0x32F080) != 0)
		{
			Span.copy(table);
			Span.adjust(table);
			table.invalidate();
			Layout.doLayout(table);
			// the frames are drawn on the Table itself
			if (table.frame_shadow > 0) table.repaint(0, 0, 0, table.size().width, table.size().height);
		}
		table.needs_recalc = table.needs_repaint = false;
		// Only a pure cell repaint of a real cell paints a single cell. Everything else repaints
		// the whole table.
		if (flags == 0x10000 && row != -998 && column != -998) table.paint(row, column);
		else table.repaint();
	}
}
