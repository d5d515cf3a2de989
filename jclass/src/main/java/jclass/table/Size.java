package jclass.table;

import java.awt.Font;

/**
 * Size computations: label sizes, row heights and column widths (kept in the table's chains),
 * and the table's preferred size.
 */
class Size
{
	private static int fontHeight(Table table, Font font)
	{
		// No font gives 0.
		return font == null ? 0 : table.getToolkit().getFontMetrics(font).getHeight();
	}

	private static int charWidth(Table table, Font font)
	{
		// The width of 'N' is the unit for character widths.
		return font == null ? 0 : table.getToolkit().getFontMetrics(font).charWidth('N');
	}

	/** The height of the column labels' contents, 0 without column labels. */
	static int getColumnLabelMaxHeight(Table table, int column, int unused)
	{
		if (table.column_labels.size() == 0) return 0;
		int pixels = table.pixelheight_series.getIntValue(-1, -998);
		// Pixel sizes below 33000 are taken as given, less the text offset on both sides. For
		// example, 20 with offset 3 gives 14. -999 and 33000 or more mean measure instead.
		if (pixels != -999 && pixels < 33000) return Math.max(0, pixels - 2 * table.textHeightOffset());
		int height = fontHeight(table, table.getFont(-1, -998));
		for (int c = 0; c < table.columns; c++)
			height = Math.max(height, JCCell.getHeight(table, -1, c));
		return height;
	}

	/** The width of the row labels' contents, 0 without row labels. */
	static int getRowLabelMaxWidth(Table table, int row, int unused)
	{
		if (table.row_labels.size() == 0) return 0;
		int pixels = table.pixelwidth_series.getIntValue(-998, -1);
		if (pixels != -999 && pixels < 33000) return Math.max(0, pixels - 2 * table.textWidthOffset());
		int width = 0;
		for (int r = 0; r < table.rows; r++)
			width = Math.max(width, JCCell.getWidth(table, r, -1));
		return width;
	}

	/** The height of a row from the pixel-height and char-height series and its contents. */
	static int rowHeight(Table table, int row)
	{
		int pixels = table.pixelheight_series.getIntValue(row, -998);
		// -999 means size by characters, 33000 or more means size by contents, and any other value
		// is a pixel height that already includes the offsets.
		if (pixels != -999 && pixels < 33000) return pixels;
		int height = 0;
		if (pixels >= 33000)
			for (int c = 0; c < table.columns; c++) height = Math.max(height, JCCell.getHeight(table, row, c));
		else
			height = table.getCharHeight(row) * fontHeight(table, table.getFont(row, -998));
		return height + 2 * table.textHeightOffset();
	}

	/** The width of a column from the pixel-width and char-width series and its contents. */
	static int columnWidth(Table table, int column)
	{
		int pixels = table.pixelwidth_series.getIntValue(-998, column);
		if (pixels != -999 && pixels < 33000) return pixels;
		int width = 0;
		if (pixels >= 33000)
			for (int r = 0; r < table.rows; r++) width = Math.max(width, JCCell.getWidth(table, r, column));
		else
			width = table.getCharWidth(column) * charWidth(table, table.getFont(-998, column));
		return width + 2 * table.textWidthOffset();
	}

	/** Recomputes the heights of rows row1 to row2 (ALL: every row). */
	static void getRowHeights(Table table, int row1, int row2, int column, int unused, Object none)
	{
		if (row1 == -998) { row1 = 0; row2 = table.rows - 1; }
		// Rows beyond the chain are skipped, so the chain must be sized first.
		for (int r = Math.max(0, row1); r <= row2 && r < table.row_heights.size(); r++)
			table.row_heights.setValue(r, r, rowHeight(table, r));
	}

	/** Recomputes the widths of columns column1 to column2 (ALL: every column). */
	static void getColumnWidths(Table table, int row, int unused, int column1, int column2, Object none)
	{
		if (column1 == -998) { column1 = 0; column2 = table.columns - 1; }
		for (int c = Math.max(0, column1); c <= column2 && c < table.column_widths.size(); c++)
			table.column_widths.setValue(c, c, columnWidth(table, c));
	}

	/**
	 * Keeps the row and column chains as long as the table: type 7 rebuilds both for rows x
	 * columns; types 2 and 4 insert or delete num_rows rows at start_row, types 1 and 3 columns.
	 * A chain shorter than the larger of the old and new counts gains cells, else it loses them.
	 */
	static void setDimensions(Table table, int type, int rows, int columns, int start_row, int num_rows,
		int start_column, int num_columns, boolean unused)
	{
		if (type == 7)
		{
			// Discards every stored height and width, then measures each row and column again.
			table.row_heights = new Chain(rows);
			table.column_widths = new Chain(columns);
			getRowHeights(table, -998, 0, -998, 0, null);
			getColumnWidths(table, -998, 0, -998, -998, null);
			return;
		}
		boolean is_rows = type == 2 || type == 4;
		Chain chain = is_rows ? table.row_heights : table.column_widths;
		int start = is_rows ? start_row : start_column, num = is_rows ? num_rows : num_columns;
		// A count of 0 or less leaves the chain unchanged.
		if (num <= 0) return;
		// A chain shorter than the larger of the old and new counts gains num cells at start.
		// Otherwise num cells are removed from start.
		if (chain.size() < Math.max(is_rows ? rows : columns, is_rows ? table.rows : table.columns))
		{
			chain.insert(new Chain(num), start);
			if (is_rows) getRowHeights(table, start, start + num - 1, -998, 0, null);
			else getColumnWidths(table, -998, 0, start, start + num - 1, null);
		}
		else chain.delete(start, start + num - 1);
	}

	/** Computes desired_width and desired_height, the preferred size. */
	static void compute(Table table, boolean width, boolean height)
	{
		int frame = 2 * table.frame_shadow;
		// -999 shows every row or column, and a larger visible count is capped at the real count.
		int shown_columns = table.visible_columns == -999 ? table.columns : Math.min(table.columns, table.visible_columns);
		int shown_rows = table.visible_rows == -999 ? table.rows : Math.min(table.rows, table.visible_rows);
		if (width)
		{
			table.desired_width = table.rowLabelWidth() + table.rowLabelExtraWidth() + frame
				+ table.column_widths.getPosition(shown_columns);
			// A bar shown as needed counts only when visible_rows hides some rows.
			if (table.vertsb_display == 1 || (table.vertsb_display == 0 && shown_rows < table.rows))
				table.desired_width += table.vertSBwidth();
		}
		if (height)
		{
			table.desired_height = table.columnLabelHeight() + table.colLabelExtraHeight() + frame
				+ table.row_heights.getPosition(shown_rows);
			if (table.horizsb_display == 1 || (table.horizsb_display == 0 && shown_columns < table.columns))
				table.desired_height += table.horizSBheight();
		}
	}
}
