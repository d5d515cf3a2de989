package jclass.table;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import jclass.util.JCVector;

/**
 * Cell painting: background, border, and the value placed by its alignment.
 */
class Draw
{
	/**
	 * Draws cell (row, column) of the clip. A cell of a spanned range draws the whole range from
	 * its first cell, once per list of drawn spans.
	 */
	static void cell(Clip clip, Graphics g, int row, int column, JCVector spans)
	{
		Table table = clip.table;
		// Index -1 is a label row or column. Anything lower, or a zero-size row or column, draws
		// nothing.
		if (row < -1 || column < -1 || table.rowHeight(row) <= 0 || table.columnWidth(column) <= 0) return;
		JCCell cell = JCCell.create(clip, row, column);
		cell.setValues();
		if (cell.spanned)
		{
			// A range already drawn in this pass skips all its cells.
			for (int i = 0; i < spans.size(); i++)
				if (((JCCellRange)spans.elementAt(i)).inside(row, column)) return;
			JCCellRange span = new JCCellRange();
			Span.find(table, row, column, span, null);
			spans.addElement(span);
		}
		// The span was recorded above, so the range's other cells are skipped too.
		if (cell.font == null) return;
		cell.setBackground();
		cell.setForeground();
		Rectangle r = new Rectangle(cell.x, cell.y, cell.width, cell.height);
		g.setColor(cell.bg);
		g.fillRect(r.x, r.y, r.width, r.height);
		border(g, cell.border, cell.shadow_thickness, cell.sides, r.x, r.y, r.width, r.height,
			cell.top_shadow, cell.bottom_shadow);

		int dx = table.textWidthOffset(), dy = table.textHeightOffset();
		Rectangle inner = new Rectangle(r.x + dx, r.y + dy, r.width - 2 * dx, r.height - 2 * dy);
		Rectangle box = new Rectangle(inner.x, inner.y, cell.str_width, cell.str_height);
		// Example: inner width 100 and text width 40 put the text at +30 centred and +60 right
		// aligned.
		if (JCCell.isCenter(cell.alignment)) box.x += (inner.width - cell.str_width) / 2;
		else if (JCCell.isRight(cell.alignment)) box.x += inner.width - cell.str_width;
		if (JCCell.isMiddle(cell.alignment)) box.y += (inner.height - cell.str_height) / 2;
		else if (JCCell.isBottom(cell.alignment)) box.y += inner.height - cell.str_height;
		Graphics cg = g.create();
		// Text is clipped to the inner area so it cannot cover the border.
		cg.clipRect(inner.x, inner.y, inner.width, inner.height);
		cg.setColor(cell.fg);
		cg.setFont(cell.font);
		cell.draw(cg, box, inner);
		cg.dispose();
		// The outline marks the current cell only while no text component sits over it.
		if (row == table.edit_row && column == table.edit_column && table.traversable && !table.hasText())
			drawRect(table, g, row, column, Color.black);
	}

	/**
	 * Draws the outline of the current cell just inside its border, in the margin; g null draws on
	 * the cell's clip.
	 */
	static void drawRect(Table table, Graphics g, int row, int column, Color color)
	{
		Clip clip = Clip.find(table, row, column);
		if (clip == null) return;
		Graphics cg = g != null ? g : clip.getGraphics();
		if (cg == null) return;
		Rectangle r = new Rectangle();
		JCCell.getBounds(table, null, row, column, r);
		int s = table.shadow_thickness;
		cg.setColor(color);
		// drawRect covers width+1 pixels, hence the -1.
		cg.drawRect(r.x + s, r.y + s, r.width - 2 * s - 1, r.height - 2 * s - 1);
		// Only graphics obtained here are disposed. A caller's g is left alone.
		if (g == null) cg.dispose();
	}

	/**
	 * Draws a border of the type (0 none, 1 etched in, 2 etched out, 3 in, 4 out, 5 plain,
	 * 6 frame in, 7 frame out) on the sides (1 left, 2 top, 4 bottom, 8 right).
	 */
	static void border(Graphics g, int type, int thickness, int sides, int x, int y, int w, int h,
		Color top_shadow, Color bottom_shadow)
	{
		if (type == 0 || thickness <= 0 || sides == 0) return;
		// Etched and frame types draw two nested shadows with swapped colours. Type 3 swaps the
		// colours of one shadow, and other types use them as given.
		if (type == 1 || type == 2 || type == 6 || type == 7)
		{
			// Example: thickness 3 gives an outer shadow of 1 and an inner one of 2. With
			// thickness 1 the inner shadow is 0 wide.
			int half = Math.max(1, thickness / 2);
			boolean in = type == 1 || type == 6;
			shadow(g, sides, x, y, w, h, half, in ? bottom_shadow : top_shadow, in ? top_shadow : bottom_shadow);
			shadow(g, sides, x + half, y + half, w - 2 * half, h - 2 * half, thickness - half,
				in ? top_shadow : bottom_shadow, in ? bottom_shadow : top_shadow);
		}
		else if (type == 3) shadow(g, sides, x, y, w, h, thickness, bottom_shadow, top_shadow);
		else shadow(g, sides, x, y, w, h, thickness, top_shadow, bottom_shadow);
	}

	private static void shadow(Graphics g, int sides, int x, int y, int w, int h, int t,
		Color top_left, Color bottom_right)
	{
		// Each pass draws a one-pixel ring, one pixel further in.
		for (int i = 0; i < t; i++)
		{
			g.setColor(top_left);
			if ((sides & 1) != 0) g.drawLine(x + i, y + i, x + i, y + h - 1 - i);
			if ((sides & 2) != 0) g.drawLine(x + i, y + i, x + w - 1 - i, y + i);
			g.setColor(bottom_right);
			if ((sides & 4) != 0) g.drawLine(x + i, y + h - 1 - i, x + w - 1 - i, y + h - 1 - i);
			if ((sides & 8) != 0) g.drawLine(x + w - 1 - i, y + i, x + w - 1 - i, y + h - 1 - i);
		}
	}
}
