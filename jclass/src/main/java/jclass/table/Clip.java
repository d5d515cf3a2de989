package jclass.table;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Rectangle;

import jclass.util.JCVector;

/**
 * One scrolling region of a table, a child of the Table: 0 the cells, 1 the frozen corner,
 * 2 the frozen columns, 3 the frozen rows, 4 and 6 the row labels of the cells and of the frozen
 * rows, 5 and 7 the column labels of the cells and of the frozen columns. Mouse and key events
 * are left to the Table (the handlers return false, so they go on to the parent).
 */
class Clip extends Panel
{
	Table table;
	int type;
	JCCellRange range = new JCCellRange();
	int horiz_origin;
	int vert_origin;
	// Component keeps its own size fields out of reach of this package.
	int width;
	int height;

	TblTextArea text_area;
	TblTextField text_field;
	boolean changed;
	int max_length;
	int string_case;

	private Image buffer;

	Clip(Table table, int type)
	{
		this.table = table;
		this.type = type;
		// Text components inside are placed by explicit bounds, not a layout manager.
		setLayout(null);
		// Tab moves between cells, not between components.
		setFocusTraversalKeysEnabled(false);
	}

	/** Creates a clip of the type and adds it to the table and its clip_list. */
	static Clip Create(Table table, int type)
	{
		Clip clip = new Clip(table, type);
		table.add(clip);
		// The list grows by one each time. Its order is the search order of find.
		Clip[] list = new Clip[table.clip_list.length + 1];
		System.arraycopy(table.clip_list, 0, list, 0, table.clip_list.length);
		list[table.clip_list.length] = clip;
		table.clip_list = list;
		return clip;
	}

	/** The clip whose range holds the cell or label, or null. */
	static Clip find(Table table, int row, int column)
	{
		// The first visible clip whose range holds the cell wins. Hidden clips never match.
		for (int i = 0; i < table.clip_list.length; i++)
			if (table.clip_list[i].isVisible() && table.clip_list[i].range.inside(row, column))
				return table.clip_list[i];
		return null;
	}

	static Clip find_by_type(Table table, int type)
	{
		// Unlike find, this ignores visibility.
		for (int i = 0; i < table.clip_list.length; i++)
			if (table.clip_list[i].type == type) return table.clip_list[i];
		return null;
	}

	/** True for the clips that follow vertical scrolling. */
	boolean isVertical() { return type == 0 || type == 2 || type == 4; }

	/** True for the clips that follow horizontal scrolling. */
	boolean isHorizontal() { return type == 0 || type == 3 || type == 5; }

	/** Table-space position of the clip's first column (0 for row labels). */
	int xOffset() { return range.start_column >= 0 ? table.columnPosition(range.start_column) : 0; }

	/** Table-space position of the clip's first row (0 for column labels). */
	int yOffset() { return range.start_row >= 0 ? table.rowPosition(range.start_row) : 0; }

	public void reshape(int x, int y, int width, int height)
	{
		super.reshape(x, y, width, height);
		// paint works from these copies, so every resize must come through reshape.
		this.width = width;
		this.height = height;
	}

	/**
	 * Skips Component.update's background clear, which would flicker. paintCells fills the
	 * background itself.
	 */
	public void update(Graphics g) { paint(g); }

	public void paint(Graphics g)
	{
		if (width <= 0 || height <= 0 || !table.repaint) return;
		if (!table.double_buffer) { paintCells(g); return; }
		// A new buffer is made only when the size changes.
		if (buffer == null || buffer.getWidth(null) != width || buffer.getHeight(null) != height)
			buffer = createImage(width, height);
		// createImage gives null while the clip is not displayable, so painting falls back to
		// drawing directly.
		if (buffer == null) { paintCells(g); return; }
		Graphics bg = buffer.getGraphics();
		paintCells(bg);
		bg.dispose();
		g.drawImage(buffer, 0, 0, null);
	}

	/** Paints the visible cells of the range; a spanned range is drawn once, from its first cell. */
	private void paintCells(Graphics g)
	{
		JCPaintEvent event = new JCPaintEvent(table, range);
		for (int i = 0; i < table.paintListeners.size(); i++)
			((JCPaintListener)table.paintListeners.elementAt(i)).paintBegin(event);
		g.setColor(table.getBackground());
		g.fillRect(0, 0, width, height);
		// One list for the whole pass, so each spanned range is drawn only once.
		JCVector spans = new JCVector();
		for (int r = range.start_row; r <= range.end_row; r++)
		{
			// Example: rowPosition 300, yOffset 100, vert_origin 50 puts the row at y 150. A label
			// row (-1) sits at 0.
			int y = r < 0 ? 0 : table.rowPosition(r) - yOffset() - vert_origin;
			// Rows are in order, so once one starts below the clip the rest do too.
			if (y >= height) break;
			if (y + table.rowHeight(r) <= 0) continue;
			for (int c = range.start_column; c <= range.end_column; c++)
			{
				int x = c < 0 ? 0 : table.columnPosition(c) - xOffset() - horiz_origin;
				if (x >= width) break;
				if (x + table.columnWidth(c) <= 0) continue;
				Draw.cell(this, g, r, c, spans);
			}
		}
		for (int i = 0; i < table.paintListeners.size(); i++)
			((JCPaintListener)table.paintListeners.elementAt(i)).paintEnd(event);
	}

	/** Repaints one cell at once. */
	void paint(int row, int column)
	{
		Graphics g = getGraphics();
		if (g == null) return;
		// A fresh list is used, so a spanned cell redraws its range.
		Draw.cell(this, g, row, column, new JCVector());
		g.dispose();
	}

	/** Draws the frames of the cell and label areas on the Table. */
	static void drawFrames(Graphics g, Table table, boolean unused)
	{
		int s = table.frame_shadow;
		Rectangle[] areas = { table.cell_rect, table.rowlabel_rect, table.collabel_rect };
		for (int i = 0; i < areas.length; i++)
		{
			Rectangle r = areas[i];
			if (r.width <= 0 || r.height <= 0) continue;
			// The frame sits outside the area by s on each side. Sides 15 draws all four
			// (1+2+4+8).
			Draw.border(g, table.frame_bordertype, s, 15, r.x - s, r.y - s, r.width + 2 * s, r.height + 2 * s,
				table.getBackground().brighter(), table.getBackground().darker());
		}
	}
}
