/*
 * Lays out a table in its current size: it measures labels and frozen areas, decides which
 * scrollbars are needed, sizes the scrolling cell area, then positions the eight clips through
 * place. Clip scroll origins are then clamped to the new scroll range, the scrollbars are created
 * on first use, placed and given values, and any cell components are repositioned.
 */
package jclass.table;

import java.awt.Component;
import java.awt.Dimension;

/**
 * Places the clips and scrollbars of a table in its current size, and sets the size of the
 * visible cell area (cell_width, cell_height) and the clips' ranges.
 */
class Layout
{
	static void doLayout(Table t)
	{
		Dimension size = t.size();
		int fs = t.frame_shadow;
		int rlw = t.rowLabelWidth(), clh = t.columnLabelHeight();
		int fcw = t.frozenColumnWidth(), frh = t.frozenRowHeight();
		// At least one row stays scrolling, e.g. frozen_rows 5 with 3 rows gives fr 2; with no
		// rows fr is 0.
		int fr = Math.min(t.frozen_rows, Math.max(0, t.rows - 1));
		int fc = Math.min(t.frozen_columns, Math.max(0, t.columns - 1));
		// Width of the non-frozen columns only: the end of the last column less the frozen width.
		int total_w = t.cell_total_width = Math.max(0, t.column_widths.getPosition(t.columns) - fcw);
		int total_h = t.cell_total_height = Math.max(0, t.row_heights.getPosition(t.rows) - frh);

		// Room for the scrolling cells, and the scrollbars they need.
		int avail_w = size.width - rlw - t.rowLabelExtraWidth() - 2 * fs - fcw;
		int avail_h = size.height - clh - t.colLabelExtraHeight() - 2 * fs - frh;
		boolean vsb = t.vertsb_display == 1, hsb = t.horizsb_display == 1;
		// Two passes, since showing one scrollbar shrinks the room for the other; the second pass
		// lets a horizontal bar added in the first force a vertical one. Mode 0 means as needed, 1
		// always; other values never show the bar.
		for (int i = 0; i < 2; i++)
		{
			if (t.vertsb_display == 0) vsb = total_h > avail_h - (hsb ? t.horizSBheight() : 0);
			if (t.horizsb_display == 0) hsb = total_w > avail_w - (vsb ? t.vertSBwidth() : 0);
		}
		t.cell_width = Math.max(0, Math.min(total_w, avail_w - (vsb ? t.vertSBwidth() : 0)));
		t.cell_height = Math.max(0, Math.min(total_h, avail_h - (hsb ? t.horizSBheight() : 0)));

		int cx = t.columnLabelOffset() + fs, cy = t.rowLabelOffset() + fs;
		// With placement 1 frozen columns sit left of the scrolling ones, else right of them;
		// frozen rows sit above when their placement is 0, else below.
		int main_x = cx + (t.frozen_column_placement == 1 ? fcw : 0);
		int frozen_x = t.frozen_column_placement == 1 ? cx : cx + t.cell_width;
		int main_y = cy + (t.frozen_row_placement == 0 ? frh : 0);
		int frozen_y = t.frozen_row_placement == 0 ? cy : cy + t.cell_height;
		int label_x = t.rowLabelPosition() + fs, label_y = t.columnLabelPosition() + fs;
		boolean cells = t.rows > 0 && t.columns > 0;

		// Types: 0 scrolling cells, 1 frozen corner, 2 frozen columns, 3 frozen rows, 4 and 6 row
		// labels, 5 and 7 column labels; index -1 is LABEL.
		place(t, 0, cells, fr, fc, t.rows - 1, t.columns - 1, main_x, main_y, t.cell_width, t.cell_height);
		place(t, 1, cells && fr > 0 && fc > 0, 0, 0, fr - 1, fc - 1, frozen_x, frozen_y, fcw, frh);
		place(t, 2, cells && fc > 0, fr, 0, t.rows - 1, fc - 1, frozen_x, main_y, fcw, t.cell_height);
		place(t, 3, cells && fr > 0, 0, fc, fr - 1, t.columns - 1, main_x, frozen_y, t.cell_width, frh);
		place(t, 4, cells && rlw > 0, fr, -1, t.rows - 1, -1, label_x, main_y, rlw, t.cell_height);
		place(t, 6, cells && rlw > 0 && fr > 0, 0, -1, fr - 1, -1, label_x, frozen_y, rlw, frh);
		place(t, 5, cells && clh > 0, -1, fc, -1, t.columns - 1, main_x, label_y, t.cell_width, clh);
		place(t, 7, cells && clh > 0 && fc > 0, -1, 0, -1, fc - 1, frozen_x, label_y, fcw, clh);

		t.cell_rect.reshape(cx, cy, fcw + t.cell_width, frh + t.cell_height);
		t.rowlabel_rect.reshape(label_x, cy, rlw, rlw > 0 ? frh + t.cell_height : 0);
		t.collabel_rect.reshape(cx, label_y, clh > 0 ? fcw + t.cell_width : 0, clh);

		// Scroll origins stay within the cells after a change of size.
		int max_x = Math.max(0, total_w - t.cell_width), max_y = Math.max(0, total_h - t.cell_height);
		// Every clip takes the main clip's origin, clamped: total_w 500 and cell_width 300 give
		// max_x 200, so origin 350 becomes 200. Clips not scrolling that way get 0.
		for (int i = 0; i < t.clip_list.length; i++)
		{
			Clip clip = t.clip_list[i];
			clip.horiz_origin = clip.isHorizontal() ? Math.min(t.clip.horiz_origin, max_x) : 0;
			clip.vert_origin = clip.isVertical() ? Math.min(t.clip.vert_origin, max_y) : 0;
		}

		int right = Math.max(cx + fcw + t.cell_width + fs, t.row_label_placement == 0 ? label_x + rlw + fs : 0);
		int bottom = Math.max(cy + frh + t.cell_height + fs, t.column_label_placement == 1 ? label_y + clh + fs : 0);
		if (t.vert_sb == null) t.add(t.vert_sb = new TblVertScrollbar(t));
		if (t.horiz_sb == null) t.add(t.horiz_sb = new TblHorizScrollbar(t));
		t.vert_sb.setVisible(vsb);
		t.horiz_sb.setVisible(hsb);
		if (vsb)
		{
			// Scrollbars are 16 pixels thick; attach 1 pins the bar to the table's edge, else it
			// follows the content plus its offset.
			int x = t.vertsb_attach == 1 ? size.width - 16 : right + t.vertsb_offset;
			if (t.vertsb_position == 1) t.vert_sb.reshape(x, 0, 16, bottom);
			else t.vert_sb.reshape(x, main_y, 16, t.cell_height);
			t.vert_sb.setValues(t.clip.vert_origin, t.cell_height, 0, total_h);
			t.vert_sb.setBlockIncrement(Math.max(1, t.cell_height));
			// One unit is the height of the first visible scrolling row, never below 1.
			t.vert_sb.setUnitIncrement(Math.max(1, t.rowHeight(Math.max(fr, t.top_row))));
		}
		if (hsb)
		{
			int y = t.horizsb_attach == 1 ? size.height - 16 : bottom + t.horizsb_offset;
			if (t.horizsb_position == 1) t.horiz_sb.reshape(0, y, right, 16);
			else t.horiz_sb.reshape(main_x, y, t.cell_width, 16);
			t.horiz_sb.setValues(t.clip.horiz_origin, t.cell_width, 0, total_w);
			t.horiz_sb.setBlockIncrement(Math.max(1, t.cell_width));
			t.horiz_sb.setUnitIncrement(Math.max(1, t.columnWidth(Math.max(fc, t.left_column))));
		}
		if (t.hasComponents())
		{
			Widget.place((JCTable)t);
			Resize.redisplayComponents((JCTable)t);
		}
	}

	/** Shows the clip of the type with its range and bounds, or hides it (creating it if needed). */
	private static void place(Table t, int type, boolean shown, int start_row, int start_column,
		int end_row, int end_column, int x, int y, int width, int height)
	{
		// A missing clip that should stay hidden is never created.
		Clip clip = Clip.find_by_type(t, type);
		if (clip == null)
		{
			if (!shown) return;
			clip = Clip.Create(t, type);
		}
		if (shown)
		{
			clip.range = new JCCellRange(start_row, start_column, end_row, end_column);
			clip.reshape(x, y, width, height);
		}
		((Component)clip).setVisible(shown);
	}
}
