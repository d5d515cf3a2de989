package jclass.table;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Component;
import java.awt.Event;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.TextComponent;
import java.awt.event.KeyEvent;
import java.util.Vector;

import jclass.util.JCVector;

/**
 * A table of cells with row and column labels, frozen rows and columns, repeating colors,
 * scrollbars, spanned cells, rows and columns resized with the mouse, cells edited, traversed,
 * validated, selected and sorted, rows and columns added, and components shown in cells.
 */
public class JCTable extends Table
{
	// Table's constructor calls setSeriesDefaults before field initialisers run, so the series and
	// policies it sets below must have no initialiser here.
	Series component_series;
	Series editable_series;
	Series maxlength_series;
	Series multiline_series;
	Series stringcase_series;
	Series traversable_series;
	Series userdata_series;

	int selection_policy;
	int validate_policy;
	/** MODE_TABLE (0), or MODE_LIST (1): whole rows are selected. */
	int mode;
	/** The selected ranges of cells. */
	JCVector selected_cells = new JCVector();

	/** While false, setProperty only gathers its flags in property_flags. */
	boolean set_property;
	/**
	 * Flags gathered while set_property is false; the next applied setProperty adds them in and
	 * clears this.
	 */
	int property_flags;

	public JCTable() { this(null, null); }

	public JCTable(Applet applet, String name)
	{
		super(applet, name);
		// set_property has no initialiser, so it is false throughout Table's constructor: property
		// changes made there are only gathered in property_flags and applied with the next
		// setProperty after this.
		set_property = true;
	}

	/**
	 * Called from Table's constructor. The default maximum length, Integer.MAX_VALUE, is also what
	 * getMaxLength returns for a non-numeric value.
	 */
	protected void setSeriesDefaults()
	{
		component_series = new Series(this, null);
		editable_series = new Series(this, Boolean.TRUE);
		maxlength_series = new Series(this, 2147483647);
		multiline_series = new Series(this, Boolean.FALSE);
		stringcase_series = new Series(this, 0);
		traversable_series = new Series(this, Boolean.TRUE);
		userdata_series = new Series(this, null);
		selection_policy = 1;
		validate_policy = 3;
		traversable = true;
	}

	/**
	Applies a property change to the whole table, or gathers it while set_property is false.
	*/
	public void setProperty(int flags) { setProperty(flags, -998, -998); }

	/**
	 * -998 for row or column addresses every row or column, the same value JCTblConverter reads as
	 * ALL.
	 */
	public void setProperty(int flags, int row, int column)
	{
		if (!set_property) { property_flags |= flags; return; }
		// Gathered flags go out together with these, then are cleared, so each is applied once.
		Property.set(this, flags | property_flags, row, column);
		// Runs only while an editor is open.
		if (hasText()) PropertyUtil.set(this, flags | property_flags);
		property_flags = 0;
	}

	/** Sets the height in pixels of a row (-1: the column labels). */
	public void setPixelHeight(int row, int height)
	{
		// Column -998 sets the height for the row across all columns.
		pixelheight_series.setValue(row, -998, height);
		// Only a real row is measured again; -1 and other negative rows skip it.
		if (row >= 0) Size.getRowHeights(this, row, row, -998, 0, null);
		// -1 gets 0x4000, a row index 0x1000, any other row (such as -998) 0x104000, which keeps
		// the bits used for -1.
		setProperty(0x40080 | (row == -1 ? 0x4000 : row >= 0 ? 0x1000 : 0x104000));
	}

	/** Sets the width in pixels of a column (-1: the row labels). */
	public void setPixelWidth(int column, int width)
	{
		pixelwidth_series.setValue(-998, column, width);
		if (column >= 0) Size.getColumnWidths(this, -998, 0, column, column, null);
		// -1 gets 0x200000, a column index 0x2000, any other column (such as -998) 0x208000.
		setProperty(0x40080 | (column == -1 ? 0x200000 : column >= 0 ? 0x2000 : 0x208000));
	}

	/**
	 * A negative count becomes 0.
	 */
	public void setNumRows(int rows) { this.rows = Math.max(0, rows); setProperty(0x40); }
	public void setNumColumns(int columns) { this.columns = Math.max(0, columns); setProperty(0x40); }

	public void setFrozenRows(int rows) { frozen_rows = rows; setProperty(0x40); }
	public void setFrozenColumns(int columns) { frozen_columns = columns; setProperty(0x40); }

	public void setColumnLabels(String[] labels)
	{
		column_labels = new JCVector(labels);
		setProperty(0x4080);
	}
	public void setRowLabels(String[] labels)
	{
		row_labels = new JCVector(labels);
		setProperty(0x200080);
	}

	/** Sets the number of rows and columns the preferred size shows (-999: all). */
	public void setVisibleRows(int rows) { visible_rows = rows; setProperty(0x80); }
	public void setVisibleColumns(int columns) { visible_columns = columns; setProperty(0x80); }

	public Component getComponent(int row, int column)
	{
		return Widget.getComponent(this, row, column, false);
	}

	public void setComponent(int row, int column, Component component)
	{
		// The old component is removed from its container before the series stops referring to it.
		Component old = getComponent(row, column);
		if (old != null && old.getParent() != null) old.getParent().remove(old);
		// null is stored as is; any other component is wrapped in a WidgetSeriesValue.
		component_series.setValue(row, column, component == null ? null : new WidgetSeriesValue(component));
		setProperty(0x40080);
	}

	/**
	 * The null check covers calls made before setSeriesDefaults has run.
	 */
	boolean hasComponents() { return component_series != null && component_series.size() > 0; }

	public JCCellPosition getPosition(Component component, JCCellPosition position)
	{
		JCCellPosition pos = Widget.getPosition(this, component);
		// position is filled only when pos is not null; pos is returned either way.
		if (pos != null && position != null) position.reshape(pos.row, pos.column);
		return pos;
	}

	public void setRowLabel(int row, Object label) { SetValue.label(this, row, -1, label); }
	public void setColumnLabel(int column, Object label) { SetValue.label(this, -1, column, label); }

	/** Inserts a row at the position (Integer.MAX_VALUE appends it) with its label and values. */
	public boolean addRow(int row, Object label, Vector values) { return AddRow.add(this, row, label, values); }

	/** Inserts a column at the position (Integer.MAX_VALUE appends it) with its label and values. */
	public boolean addColumn(int column, Object label, Vector values)
	{
		return AddColumn.add(this, column, label, values);
	}

	public boolean getEditable(int row, int column)
	{
		// Only an explicit Boolean.FALSE makes a cell read-only; null or any other value counts as
		// editable.
		return !Boolean.FALSE.equals(editable_series.getValue(row, column));
	}

	public boolean getMultiline(int row, int column)
	{
		// Only Boolean.TRUE turns multiline on.
		return Boolean.TRUE.equals(multiline_series.getValue(row, column));
	}

	public int getMaxLength(int row, int column)
	{
		Object value = maxlength_series.getValue(row, column);
		// A missing or non-numeric value means Integer.MAX_VALUE.
		return value instanceof Number ? ((Number)value).intValue() : Integer.MAX_VALUE;
	}

	public int getStringCase(int row, int column) { return stringcase_series.getIntValue(row, column); }

	/** True for a cell the user can move to: traversable, and not hidden inside a span. */
	public boolean isTraversable(int row, int column)
	{
		// An explicit Boolean.FALSE rules the cell out before spans are checked.
		if (Boolean.FALSE.equals(traversable_series.getValue(row, column))) return false;
		// Span.find fills anchor with the anchor cell of the span holding (row, column).
		JCCellPosition anchor = new JCCellPosition();
		// A span hides its other cells: for a span anchored at (2, 3), (2, 3) can be traversed and
		// (2, 4) inside it can't.
		return span_list.size() == 0 || Span.find(this, row, column, anchor) == -999
			|| (anchor.row == row && anchor.column == column);
	}

	boolean IS_TRAVERSABLE(int row, int column)
	{
		// Adds the table-wide traversable switch and the upper bounds, which isTraversable alone
		// doesn't check.
		return traversable && isCell(row, column) && row < rows && column < columns && isTraversable(row, column);
	}

	boolean hasText() { return text != null; }

	public boolean isSelected(int row, int column)
	{
		// An empty list means no cell is selected.
		for (int i = 0; i < selected_cells.size(); i++)
			if (((JCCellRange)selected_cells.elementAt(i)).inside(row, column)) return true;
		return false;
	}

	/**
	 * Makes (row, column) the current cell, opening its editor when edit is set and selecting it
	 * when select is set; false when the cell can't be traversed to.
	 */
	public boolean traverse(int row, int column, boolean edit, boolean select)
	{
		// Text.traverse takes select before edit, the reverse of this method's order.
		return Text.traverse(this, row, column, select, null, null, edit);
	}

	/** Drops the edit in progress and hides the editor; repaint draws the current cell again. */
	public void cancelEdit(boolean repaint)
	{
		if (text == null) return;
		text.hide();
		// text is null whenever no edit is in progress, as hasText reports.
		text = null;
		// edit_row and edit_column still name the cell, so it is drawn again without the editor.
		if (repaint && isCell(edit_row, edit_column)) paint(edit_row, edit_column);
	}

	public boolean mouseDown(Event evt, int x, int y)
	{
		// Table's handling runs first; resize_row and resize_column below read the state it
		// leaves.
		super.mouseDown(evt, x, y);
		// No selection while repaint is false, while url is set, or when the press landed in a
		// text component such as the open editor.
		if (!repaint || url != null || evt.target instanceof TextComponent) return false;
		// Only when no resize is in progress; with traversal on, selection starts only if moving
		// to the cell succeeded.
		if (resize_row == -999 && resize_column == -999 && (!traversable || TraverseAction.traverse(evt, "POINTER")))
			SelectAction.select(evt, "START");
		return false;
	}

	public boolean mouseDrag(Event evt, int x, int y)
	{
		// A drag during a resize doesn't extend the selection.
		if (resize_row == -999 && resize_column == -999) SelectAction.select(evt, "EXTEND");
		return super.mouseDrag(evt, x, y);
	}

	/** Keys on the cells: Tab, Enter and the arrows move the current cell, others start an edit. */
	public boolean keyDown(Event evt, int key)
	{
		super.keyDown(evt, key);
		if (evt.target instanceof TextComponent || !traversable) return false;
		// Tab (9) moves right and Shift+Tab left; Enter (10) moves down like the down arrow.
		String move = key == 9 ? (evt.shiftDown() ? "LEFT" : "RIGHT") : key == 10 || key == Event.DOWN ? "DOWN"
			: key == Event.UP ? "UP" : key == Event.LEFT ? "LEFT" : key == Event.RIGHT ? "RIGHT" : null;
		if (move != null) return TraverseAction.traverse(evt, move);
		// Only keys 0x20 to 0xFF start an edit, on KEY_PRESS only, and only when there is a
		// current cell.
		if (key < 0x20 || key > 0xFF || evt.id != Event.KEY_PRESS || !isCell(edit_row, edit_column)) return false;
		// Text.traverse opens the editor and checks the key (maximum length, string case) against it
		Text.traverse(this, evt);
		// The key is added only if the editor opened, is editable and is below the maximum length
		// kept on its parent, a Clip.
		if (hasText() && text.isEditable() && text.getText().length() < ((Clip)text.getParent()).max_length)
		{
			String str = text.getText() + (char)evt.key;
			text.setText(str);
			// setText may move the caret to the start; the keys that follow go to the field, after this one
			text.select(str.length(), str.length());
		}
		// The key's own KEY_TYPED comes next: used up here, since the field just opened would type it
		// again if it has the focus by then.
		final KeyboardFocusManager focus = KeyboardFocusManager.getCurrentKeyboardFocusManager();
		focus.addKeyEventDispatcher(new KeyEventDispatcher()
		{
			public boolean dispatchKeyEvent(KeyEvent e)
			{
				// It removes itself on the first key event it sees, whatever its type, so at most
				// one event is ever used up.
				focus.removeKeyEventDispatcher(this);
				return e.getID() == KeyEvent.KEY_TYPED;
			}
		});
		// true: the key was handled here.
		return true;
	}

	public boolean gotFocus(Event evt, Object what)
	{
		// edit_row -999 means no current cell yet, so an initial traversal is made.
		if (edit_row == -999) TraverseInitial.traverse(this, false);
		return false;
	}

	public void addDisplayComponentListener(JCDisplayComponentListener l) { displayComponentListeners.add(l); }
	public void removeDisplayComponentListener(JCDisplayComponentListener l) { displayComponentListeners.remove(l); }
	public void addEnterCellListener(JCEnterCellListener l) { enterCellListeners.add(l); }
	public void removeEnterCellListener(JCEnterCellListener l) { enterCellListeners.remove(l); }
	public void addResizeCellListener(JCResizeCellListener l) { resizeCellListeners.add(l); }
	public void removeResizeCellListener(JCResizeCellListener l) { resizeCellListeners.remove(l); }
	public void addSelectListener(JCSelectListener l) { selectListeners.add(l); }
	public void removeSelectListener(JCSelectListener l) { selectListeners.remove(l); }
	public void addSortListener(JCSortListener l) { sortListeners.add(l); }
	public void removeSortListener(JCSortListener l) { sortListeners.remove(l); }
	public void addTraverseCellListener(JCTraverseCellListener l) { traverseCellListeners.add(l); }
	public void removeTraverseCellListener(JCTraverseCellListener l) { traverseCellListeners.remove(l); }
	public void addValidateCellListener(JCValidateCellListener l) { validateCellListeners.add(l); }
	public void removeValidateCellListener(JCValidateCellListener l) { validateCellListeners.remove(l); }

	JCValueEvent callGetCellValueCB(int row, int column)
	{
		// Listeners run in order on one event, so each sees the value the ones before it set.
		JCValueEvent event = new JCValueEvent(this, row, column, cellValue(row, column));
		for (int i = 0; i < cellValueListeners.size(); i++)
			((JCCellValueListener)cellValueListeners.elementAt(i)).cellValue(event);
		return event;
	}

	JCValueEvent callGetLabelValueCB(int row, int column)
	{
		// Row -1 addresses a column label; any other row, a row label.
		JCValueEvent event = new JCValueEvent(this, row, column, row == -1 ? getColumnLabel(column) : getRowLabel(row));
		for (int i = 0; i < labelValueListeners.size(); i++)
			if (row == -1) ((JCLabelValueListener)labelValueListeners.elementAt(i)).columnLabelValue(event);
			else ((JCLabelValueListener)labelValueListeners.elementAt(i)).rowLabelValue(event);
		return event;
	}

	public void addCellValueListener(JCCellValueListener l) { cellValueListeners.add(l); }
	public void removeCellValueListener(JCCellValueListener l) { cellValueListeners.remove(l); }
	public void addCreateComponentListener(JCCreateComponentListener l) { createComponentListeners.add(l); }
	public void removeCreateComponentListener(JCCreateComponentListener l) { createComponentListeners.remove(l); }
	public void addLabelValueListener(JCLabelValueListener l) { labelValueListeners.add(l); }
	public void removeLabelValueListener(JCLabelValueListener l) { labelValueListeners.remove(l); }
	public void addPaintListener(JCPaintListener l) { paintListeners.add(l); }
	public void removePaintListener(JCPaintListener l) { paintListeners.remove(l); }
	public void addScrollListener(JCScrollListener l) { scrollListeners.add(l); }
	public void removeScrollListener(JCScrollListener l) { scrollListeners.remove(l); }

	// Bean properties: the setters of properties that change sizes or places lay the table out again.

	public int getNumRows() { return rows; }
	public int getNumColumns() { return columns; }
	public int getFrozenRows() { return frozen_rows; }
	public int getFrozenColumns() { return frozen_columns; }
	public String[] getColumnLabels() { return labels(column_labels); }
	public String[] getRowLabels() { return labels(row_labels); }

	private static String[] labels(JCVector list)
	{
		String[] labels = new String[list.size()];
		// null labels stay null; others become their toString().
		for (int i = 0; i < labels.length; i++) labels[i] = list.elementAt(i) == null ? null : list.elementAt(i).toString();
		return labels;
	}

	public int getAllowCellResize() { return allow_cell_resize; }
	public void setAllowCellResize(int value) { allow_cell_resize = value; }
	public int getColumnLabelOffset() { return column_label_offset; }
	public void setColumnLabelOffset(int value) { column_label_offset = value; setProperty(0x40); }
	public int getColumnLabelPlacement() { return column_label_placement; }
	public void setColumnLabelPlacement(int value) { column_label_placement = value; setProperty(0x40); }
	public boolean getColumnLabelSort() { return column_label_sort; }
	public void setColumnLabelSort(boolean value) { column_label_sort = value; }
	public boolean getDisplayClipArrows() { return display_clip_arrows; }
	public void setDisplayClipArrows(boolean value) { display_clip_arrows = value; repaint(); }
	public boolean getDoubleBuffer() { return double_buffer; }
	public void setDoubleBuffer(boolean value) { double_buffer = value; }
	public int getFrameBorderType() { return frame_bordertype; }
	public void setFrameBorderType(int value) { frame_bordertype = value; setProperty(0x40); }
	public int getFrameShadowThickness() { return frame_shadow; }
	public void setFrameShadowThickness(int value) { frame_shadow = value; setProperty(0x40); }
	public int getFrozenColumnPlacement() { return frozen_column_placement; }
	public void setFrozenColumnPlacement(int value) { frozen_column_placement = value; setProperty(0x40); }
	public int getFrozenRowPlacement() { return frozen_row_placement; }
	public void setFrozenRowPlacement(int value) { frozen_row_placement = value; setProperty(0x40); }
	public int getJumpScroll() { return jump; }
	public void setJumpScroll(int value) { jump = value; }
	public int getMarginHeight() { return margin_height; }
	public void setMarginHeight(int value) { margin_height = value; setProperty(0x40); }
	public int getMarginWidth() { return margin_width; }
	public void setMarginWidth(int value) { margin_width = value; setProperty(0x40); }
	public int getHorizSBAttachment() { return horizsb_attach; }
	public void setHorizSBAttachment(int value) { horizsb_attach = value; setProperty(0x40); }
	public int getHorizSBPosition() { return horizsb_position; }
	public void setHorizSBPosition(int value) { horizsb_position = value; setProperty(0x40); }
	public int getHorizSBOffset() { return horizsb_offset; }
	public void setHorizSBOffset(int value) { horizsb_offset = value; setProperty(0x40); }
	public int getHorizSBDisplay() { return horizsb_display; }
	public void setHorizSBDisplay(int value) { horizsb_display = value; setProperty(0x40); }
	public int getMinCellVisibility() { return min_cell_visibility; }
	public void setMinCellVisibility(int value) { min_cell_visibility = value; }
	public int getMode() { return mode; }
	public void setMode(int value) { mode = value; }
	public int getRowLabelOffset() { return row_label_offset; }
	public void setRowLabelOffset(int value) { row_label_offset = value; setProperty(0x40); }
	public int getRowLabelPlacement() { return row_label_placement; }
	public void setRowLabelPlacement(int value) { row_label_placement = value; setProperty(0x40); }
	public Color getSelectedBackground() { return selected_bg; }
	/**
	 * selected_bg_set records that the color was set, even when it is set to null.
	 */
	public void setSelectedBackground(Color value) { selected_bg = value; selected_bg_set = true; repaint(); }
	public Color getSelectedForeground() { return selected_fg; }
	/**
	 * selected_fg_set records that the color was set, even when it is set to null.
	 */
	public void setSelectedForeground(Color value) { selected_fg = value; selected_fg_set = true; repaint(); }
	public int getSelectionPolicy() { return selection_policy; }
	public void setSelectionPolicy(int value) { selection_policy = value; }
	public int getShadowThickness() { return shadow_thickness; }
	public void setShadowThickness(int value) { shadow_thickness = value; setProperty(0x40); }
	public boolean getTrackCursor() { return track_cursor; }
	public void setTrackCursor(boolean value) { track_cursor = value; }
	public int getValidatePolicy() { return validate_policy; }
	public void setValidatePolicy(int value) { validate_policy = value; }
	public int getVertSBAttachment() { return vertsb_attach; }
	public void setVertSBAttachment(int value) { vertsb_attach = value; setProperty(0x40); }
	public int getVertSBPosition() { return vertsb_position; }
	public void setVertSBPosition(int value) { vertsb_position = value; setProperty(0x40); }
	public int getVertSBOffset() { return vertsb_offset; }
	public void setVertSBOffset(int value) { vertsb_offset = value; setProperty(0x40); }
	public int getVertSBDisplay() { return vertsb_display; }
	public void setVertSBDisplay(int value) { vertsb_display = value; setProperty(0x40); }

	public int getTopRow() { return top_row; }
	/** Scrolls the row to the top of the cells. */
	public void setTopRow(int row)
	{
		top_row = row;
		// Frozen rows don't scroll, so a frozen row, a row past the end, or a table not yet
		// displayable only records top_row.
		if (isDisplayable() && row >= frozen_rows && row < rows)
			ScrollAction.origin(this, vert_sb, rowPosition(row) - clip.yOffset(), true);
	}

	public int getLeftColumn() { return left_column; }
	/** Scrolls the column to the left of the cells. */
	public void setLeftColumn(int column)
	{
		left_column = column;
		// Frozen columns don't scroll, so a frozen column, a column past the end, or a table not
		// yet displayable only records left_column.
		if (isDisplayable() && column >= frozen_columns && column < columns)
			ScrollAction.origin(this, horiz_sb, columnPosition(column) - clip.xOffset(), false);
	}
}
