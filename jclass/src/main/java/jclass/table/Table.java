package jclass.table;

import java.applet.Applet;
import java.applet.AppletContext;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.TextComponent;
import java.util.Vector;

import jclass.util.JCString;
import jclass.util.JCVector;

/**
Base class implementing the general table functionality
of the table components.
*/

public class Table extends Panel implements Runnable
{
	public static final String version = JCVersion.getVersionString();

	int rows = 10;
	int columns = 5;
	int allow_cell_resize = 0;
	JCVector cells = new JCVector();
	JCVector column_labels = new JCVector();
	int column_label_placement = 0;
	boolean column_label_sort = false;
	int column_label_offset = 0;
	boolean display_clip_arrows = true;
	boolean double_buffer = true;
	int frame_bordertype = 3;
	int frame_shadow = 0;
	int frozen_columns = 0;
	int frozen_rows = 0;
	int frozen_column_placement = 1;
	int frozen_row_placement = 0;
	TblHorizScrollbar horiz_sb;
	int horizsb_attach = 0;
	int horizsb_position = 0;
	int horizsb_offset = 6;
	int horizsb_display = 0;
	int jump = 0;
	int left_column = 0;
	int margin_width = 5;
	int margin_height = 2;
	int min_cell_visibility = 100;
	JCVector row_labels = new JCVector();
	int row_label_placement = 1;
	int row_label_offset = 0;
	boolean repaint = true;
	Color[] repeat_bg_colors;
	Color[] repeat_fg_colors;
	Color selected_bg;
	Color selected_fg;
	boolean selected_bg_set = false;
	boolean selected_fg_set = false;
	int shadow_thickness = 1;
	JCVector span_list = new JCVector();
	JCVector span_list_orig = new JCVector();
	int top_row = 0;
	boolean track_cursor = false;
	boolean traversable = false;
	TblVertScrollbar vert_sb;
	int vertsb_attach = 0;
	int vertsb_position = 0;
	int vertsb_offset = 6;
	int vertsb_display = 0;
	int visible_columns = -999;
	int visible_rows = -999;
	TextComponent text;
	JCVector series_list = new JCVector();
	Series alignment_series = new Series(this, 0);
	Series bg_series = new Series(this, null);
	Series bordersides_series = new Series(this, 15);
	Series bordertype_series = new Series(this, 3);
	Series charheight_series = new Series(this, 1);
	Series charwidth_series = new Series(this, 10);
	Series datatype_series = new Series(this, 5);
	Series font_series = new Series(this, null);
	Series fg_series = new Series(this, null);
	Series pixelheight_series = new Series(this, -999);
	Series pixelwidth_series = new Series(this, -999);
	protected JCVector cellValueListeners = new JCVector(0);
	protected JCVector createComponentListeners = new JCVector(0);
	protected JCVector displayComponentListeners = new JCVector(0);
	protected JCVector enterCellListeners = new JCVector(0);
	protected JCVector labelValueListeners = new JCVector(0);
	protected JCVector paintListeners = new JCVector(0);
	protected JCVector resizeCellListeners = new JCVector(0);
	protected JCVector scrollListeners = new JCVector(0);
	protected JCVector selectListeners = new JCVector(0);
	protected JCVector sortListeners = new JCVector(0);
	protected JCVector traverseCellListeners = new JCVector(0);
	protected JCVector validateCellListeners = new JCVector(0);
	boolean isJCTable = false;
	boolean in_setComponent = false;
	Chain column_widths = new Chain();
	Chain row_heights = new Chain();
	int column_label_height = -999;
	int row_label_width = -999;
	int cell_total_width;
	int cell_total_height;
	int cell_width;
	int cell_height;
	Rectangle cell_rect = new Rectangle();
	Rectangle rowlabel_rect = new Rectangle();
	Rectangle collabel_rect = new Rectangle();
	int edit_row = -999;
	int edit_column = -999;
	Clip[] clip_list = new Clip[0];
	Clip clip;
	int cursor = -999;
	boolean set_top_row = false;
	boolean set_left_column = false;
	JCCellRange draw_range = new JCCellRange();
	int desired_width;
	int desired_height;
	int resize_row = -999;
	int resize_column = -999;
	boolean scrolling = false;
	boolean in_cell_value_cb = false;
	boolean in_label_value_cb = false;
	boolean in_get_cell = false;
	boolean in_get_label = false;
	boolean needs_repaint = false;
	boolean needs_recalc = false;
	String name;
	transient Applet applet;
	transient AppletContext applet_context;
	transient String url;
	static boolean preloaded = false;
	static final boolean LITE = false;
	static final int LITE_BANNER_HEIGHT = 38;
	static final int LITE_BANNER_WIDTH = 440;
	static final int LITE_BUTTON_WIDTH = 112;

	/**
	Table constructor.
	*/
  Table () { this (null,null); }

  Table (Applet applet, String name)
  {
  	// A null layout leaves child positioning to Layout.doLayout.
  	setLayout (null);
	this.name = name;
	  
	// Determine whether this is (a subclass of) a JCTable
	Class c = getClass ();
	while (!(isJCTable = c.getName().indexOf("JCTable") != -1) && (c = c.getSuperclass()) != null);
	// Only JCTable classes turn on cursor tracking and cell resizing, and apply their own series
	// defaults.
	if (isJCTable)
	{
		track_cursor = true; 
		allow_cell_resize = 1; 
		
		setSeriesDefaults();
	}

	// The main clip is created after the series defaults are set.
	clip = Clip.Create (this, 0);
	if (applet != null) getParameters (applet);
  }
  
  protected void setSeriesDefaults()
  {
  	// for subclasses which want to specify Series-specific indeces.
  }

/**
Entry point for parsing parameter file variables.
@param applet the Java Applet in which this Component 
would appear.
*/
public void getParameters (Applet applet)
{
	this.applet = applet;
	applet_context = null;
	// Failures from getAppletContext are ignored. Parameters are read only when a context was
	// obtained.
	if (applet != null) try { applet_context = applet.getAppletContext ();
	} catch (Exception e) { }
		
	if (applet_context != null) Create.getParams (this, null);
}

boolean hasText()	{	return false;	}

// Returns true if the row and column indices specify a cell
// in the table, false otherwise.
public static final boolean isCell (int row, int column) {	return row >= 0 && column >= 0; }
public static final boolean isLabel (int row, int column) 
{
	// (-1, c >= 0) is a column label and (r >= 0, -1) is a row label. The corner (-1, -1) and any
	// other negatives are not labels.
	return row == -1 ? column >= 0 : column == -1 ? row >= 0 : false;
}
public static final boolean isColumnLabel (int row, int column) 
{	return isLabel (row, column) && row == -1;	}
public static final boolean isRowLabel (int row, int column) 
{	return isLabel (row, column) && column == -1;	}

public boolean isSelected (int row, int column)	{	return false;	}

public synchronized void paint (Graphics g) 
{	
	// Frames are drawn only with a positive shadow and while painting is enabled.
	if (frame_shadow > 0 && repaint) Clip.drawFrames (g, this, false);
	return;
}

// Force or cause a repaint of the entire Table, or just a range of cells.
// Public method used to force a repaint.
private static JCCellRange r = new JCCellRange();
public synchronized void paint (int row, int column)
{
	paint (r.reshape (row, column));
}
public synchronized void paint (JCCellRange range)
{
	// Nothing is painted before the peer exists or while the table is hidden.
	if (!isDisplayable() || !isShowing()) return;
	
	if (!repaint)
	{
		// While painting is off, the request is recorded so that a later repaint can catch up.
		needs_repaint = true;
		return;
	}
	
	// A null range repaints every clip.
	if (range == null) 
		for (int i=0; i<clip_list.length; i++) clip_list[i].repaint ();
	// Repaint a specified area, only in the Clips that contain the cells.
	else for (int r=range.start_row; r<=range.end_row; r++)
		for (int c=range.start_column; c<=range.end_column; c++)
		{
			// Only clips that contain each cell are repainted.
			Clip clip = Clip.find (this, r, c);
			if (clip != null) clip.paint (r, c);
		}
}

public void repaint()
{
	paint ((JCCellRange)null);
}

public boolean mouseMove (Event event, int x, int y)
{
	if (repaint && track_cursor) TrackCursorAction.track (event);
	return true; 
}
public boolean mouseExit (Event event, int x, int y)
{
	if (repaint && track_cursor) TrackCursorAction.track (event);
	return true; 
}
public boolean mouseDown (Event event, int x, int y)
{
	// Returning false lets the event reach other handlers. A set url disables resize and sort on
	// press.
	if (!repaint || url != null) return false;
	if (allow_cell_resize != 0) ResizeCellAction.resize (event, "START");
	if (column_label_sort) SortAction.sort (event);
	return false;
}
public boolean mouseDrag (Event event, int x, int y)
{
	if (allow_cell_resize != 0) ResizeCellAction.resize (event, "MOVE");
	return true;
}
public boolean mouseUp (Event event, int x, int y)
{
	if (allow_cell_resize != 0) ResizeCellAction.resize (event, "END");
	// Both paths return true, whether or not the URL could be shown.
	if (url != null && JCString.showURL (url, applet_context, applet)) return true;
	return true;
}
public boolean keyDown (Event event, int key)
{
	// Returns false so that the key event continues to propagate.
	if (key == Event.PGDN) ScrollAction.scroll (event, "PAGEDOWN");
	else if (key == Event.PGUP) ScrollAction.scroll (event, "PAGEUP");
	else if (key == Event.ESCAPE && allow_cell_resize != 0) ResizeCellAction.resize (event, "CANCEL");
	return false;
}


public synchronized Dimension preferredSize()
{
	// Size.compute initializes the desired_width and
	// desired_height instance variables.
	Size.compute (this, true, true);
	// Never reports a size below 1x1.
	return new Dimension (Math.max (1, desired_width), Math.max (1, desired_height));
}

public synchronized Dimension minimumSize ()
{
	// The minimum size always equals the preferred size.
	return preferredSize ();
}

/**
* Compute the amount by which the clip needs to be shifted to line up
* with its adjacent clip within the "entire table".
* @param clip in question.
* @return the offset of the clip relative to the "entire table".
*/
private final int xOffset (Clip clip)
{
	// Label clips (start < 0) have no horizontal offset.
	return clip.range.start_column >= 0 ? columnPosition (clip.range.start_column) : 0;
}
private final int yOffset (Clip clip)
{
	return clip.range.start_row >= 0 ? rowPosition (clip.range.start_row) : 0;
}

// -----------------------------------------------------------------------------------------------------------
// UTILITY

private Point temp_pos = new Point(0,0);
Frame frame;
final void getBoundsInternal (int row, int column, Rectangle rect)
{
	getPosition (row, column, temp_pos);
	rect.reshape (temp_pos.x, temp_pos.y, columnWidth (column), rowHeight (row));
}

// ----------------------------------------------------------------------------------------
// POSITIONING

public Point getPosition (int row, int column, Point pos)
{
	Clip clip = Clip.find (this, row, column);
	if (clip == null)
	{
		// When the cell lies in no clip and a Point was passed, x is set to Integer.MAX_VALUE to
		// mark it off-table. The method returns null in both cases.
		if (pos != null) pos.x = Integer.MAX_VALUE;
		return null;
	}
	int x = 0, y = 0;
	
	// Positions are made relative to the clip's first cell and its scroll origin. Label clips,
	// whose range starts below 0, get no offset.
	int xoffset = clip.range.start_column >= 0 ? columnPosition (clip.range.start_column) : 0;
	int yoffset = clip.range.start_row >= 0 ? rowPosition (clip.range.start_row) : 0;
	
	// COLUMN only
	if (column < 0) y = rowPosition (row) - yoffset - clip.vert_origin;
	// ROW only
	else if (row < 0) x = columnPosition (column) - xoffset - clip.horiz_origin;
	// ROW and COLUMN
	else 
	{
		x = columnPosition (column) - xoffset - clip.horiz_origin;
		y = rowPosition (row) - yoffset - clip.vert_origin;
	}
	
	if (pos != null) pos.move (x, y);
	// Fills and returns null when pos is given, and returns a new Point only when pos is null.
	return pos == null ? new Point (x, y) : null;
}

// Get the indices of the visible rows and columns.
boolean getVisibleRows (JCCellRange range) 	
{
	if (!isDisplayable()) return false;
	// Table-space coordinate of the first visible pixel row in the main clip.
	int top = clip.yOffset() + clip.vert_origin;
	range.start_row = YtoRow (top);
	range.end_row = YtoRow (top + clip.height - 1);
	return true;
}
boolean getVisibleColumns (JCCellRange range) 	
{
	if (!isDisplayable()) return false;
	int left = clip.xOffset() + clip.horiz_origin;
	range.start_column = XtoColumn (left);
	range.end_column = XtoColumn (left + clip.width - 1);
	return true;
}
JCCellRange getVisibleCells()
{
	if (!isDisplayable()) return null;
	JCCellRange range = new JCCellRange ();
	if (!getVisibleRows (range)) return null;
	int start_row = range.start_row, end_row = range.end_row;
	// The rows from the first call are kept before the same range object is reused for columns.
	if (!getVisibleColumns (range)) return null;
	return new JCCellRange (start_row, range.start_column, end_row, range.end_column);
}

// Returns the row at the pixel position y.
int YtoRow (int y)
{
	if (!isDisplayable()) return -999;
	if (rows == 0 || y < 0) return -999;
	// An unset or out-of-range top_row is first set to 0 and only then recomputed. getVisibleRows
	// calls YtoRow again, and the 0 keeps that inner call from landing back in this branch.
	if (top_row == -999 || top_row >= rows) 
	{
		top_row = 0;
		JCCellRange temp = new JCCellRange ();
		if (getVisibleRows (temp)) top_row = temp.start_row;
	}

	if (y < rowPosition (top_row)) 
	{
		// Scans upward for the first row starting at or before y. Row 0 is the fallback, because
		// the loop stops at r > 0.
		for (int r = top_row - 1; r > 0; r--) if (rowPosition(r) <= y) return r;  
		return 0;
	}
	if (y > rowPosition (top_row)) 
	{
		int r;
		// Returns the row whose start is at or before y and whose successor starts after it. Past
		// the last row it returns rows-1.
		for (r = top_row + 1; r < rows; r++)	if (rowPosition(r) > y) return r - 1; 
		return r - 1;
	}
	return top_row; 
}
// Returns the column at the pixel position x.
int XtoColumn (int x) // x in pixels
{
	if (!isDisplayable()) return -999;
	if (columns == 0 || x < 0) return -999;
	if (left_column == -999 || left_column >= columns) 
	{
		left_column = 0;
		JCCellRange temp = new JCCellRange ();
		if (getVisibleColumns (temp)) left_column = temp.start_column;
	}
	if (x < columnPosition (left_column)) 
	{ 
		for (int c = left_column - 1; c > 0; c--) if (columnPosition(c) <= x) return c; 
		return 0; 
	}
	if (x > columnPosition (left_column)) 
	{ 
		int c;
		for (c = left_column + 1; c < columns; c++) if (columnPosition(c) > x) return c - 1; 
		return c - 1; 
	}
	return left_column;
}

/**
Makes the specified cell visible if it isn't currently.  If only the row or column is specified,
and the other is -1 or -998, then the specified row or column is made visible.
@param row Row index of the specified cell.
@param column Column index of the specified cell.
@return true if visible
@see #isVisible
*/
public boolean makeVisible (int row, int column)
{
	if (!isDisplayable()) return false;
	// -1 or -998 in one index means that only the other axis is scrolled.
	if (row == -1 || row == -998) return makeColumnVisible (column);
	if (column == -1 || column == -998) return makeRowVisible (row);
	if (!makeRowVisible (row)) return false;
	return makeColumnVisible (column);
}

/*
Scrolls the specified column into view if needed.
*/
public boolean makeColumnVisible (int column)
{
	if (!isDisplayable()) return false;
	// Frozen columns are always on screen, and min_cell_visibility 0 turns scrolling off. Both
	// report success without moving anything.
	if (column < frozen_columns || min_cell_visibility == 0) return true;
	column = Math.max (0, Math.min (column, columns - 1));
	// Columns outside the main clip's range cannot be scrolled into view.
	if (!clip.range.inColumnRange (column)) return false;
	// This is the part of the cell that may stay hidden. For a column 80 pixels wide with
	// min_cell_visibility 75, it is 80*25/100 = 20 pixels.
	double repaint_allowance = columnWidth (column) * (100.0-min_cell_visibility)/100.0;
	double new_origin = -1;
	int xoffset = columnPosition (column) - clip.xOffset ();
	// The column starts left of the view. Scroll left, but only until at most repaint_allowance of
	// it is hidden, and never to the right of the current origin.
	if (xoffset < clip.horiz_origin) new_origin = Math.min (clip.horiz_origin, xoffset + repaint_allowance);
	else if (xoffset + columnWidth (column) > clip.size().width + clip.horiz_origin)
	{
		// Pixels by which the column runs past the right edge of the view.
		int repaint = xoffset + columnWidth (column) - (clip.size().width + clip.horiz_origin);
		// If moving right by the overflow would push the column's left edge out of view, the
		// column is wider than the view. Its left edge is aligned to the view instead.
		if (xoffset - repaint < clip.horiz_origin) new_origin = xoffset;
		else if (repaint > repaint_allowance) new_origin = clip.horiz_origin + repaint - repaint_allowance;
		else return true;
	}
	else return true;
	// A negative origin, one past the total width, or an unchanged origin leaves the view as it
	// is. The column still counts as visible.
	if (new_origin < 0 || new_origin > cell_total_width || clip.horiz_origin == new_origin) return true;
	
	// When painting is on, scrolling goes through the scrollbar. Otherwise only the origin is
	// stored, and a repaint is flagged for later.
	if (repaint) TblHorizScrollbar.scroll (horiz_sb, this, null, (int)new_origin);
	else
	{
		needs_repaint = true;
		clip.horiz_origin = (int)new_origin;
	}
	return true;
}
public boolean makeRowVisible (int row)
{
	if (!isDisplayable()) return false;
	// Mirrors makeColumnVisible for the vertical direction.
	if (row < frozen_rows || min_cell_visibility == 0) return true;
	row = Math.max (0, Math.min (row, rows - 1));
	if (!clip.range.inRowRange (row)) return false;
	double new_origin = -1;
	double repaint_allowance = rowHeight (row) * (100.0-min_cell_visibility)/100.0;
	int yoffset = rowPosition (row) - clip.yOffset ();
	if (yoffset < clip.vert_origin) new_origin = Math.min (clip.vert_origin, yoffset + repaint_allowance);
	else if (yoffset + rowHeight (row) > clip.size().height + clip.vert_origin)
	{
		int repaint = yoffset + rowHeight (row) - (clip.size().height + clip.vert_origin);
		if (yoffset - repaint < clip.vert_origin) new_origin = yoffset;
		else if (repaint > repaint_allowance) new_origin = clip.vert_origin + repaint - repaint_allowance;
		else return true;
	}
	else return true;
	if (new_origin < 0 || new_origin > cell_total_height || clip.vert_origin == new_origin) return true;

	if (repaint) TblVertScrollbar.scroll (vert_sb, this, null, (int)new_origin);
	else
	{
		needs_repaint = true;
		clip.vert_origin = (int)new_origin;
	}
	return true;
}

/**
Returns <code>true</code> if a row or column is at least partly visible.
@param index The row or column index to be checked.
*/
boolean isVisible(JCVector index_vector, int index) 
{
	if (index_vector == row_labels) return isRowVisible (index);
	else return isColumnVisible (index);
}
public boolean isVisible(int row, int column) 
{																								 
	return isRowVisible (row) && isColumnVisible (column);
}

boolean isColumnVisible(int column) 
{
	if (!isDisplayable()) return false;
	// Column -1 is the row-label column. It is visible only if row labels have a positive
	// width.
	if (column == -1) return row_label_width > 0 && columnWidth (column) > 0;
	if (column < 0 || column >= columns || columnWidth (column) <= 0) 
		return false;

	// Columns inside the clip of type 2 count as visible whatever the scroll position.
	Clip frozen_column_clip = Clip.find_by_type (this, 2);
	if (frozen_column_clip != null && frozen_column_clip.range.inColumnRange (column)) return true;

	if (!clip.range.inColumnRange (column)) return false;
	
	int offset = columnPosition (column) - clip.xOffset();
	// A partial overlap with the visible window counts as visible.
	if (offset + columnWidth (column) > clip.horiz_origin && offset < clip.width + clip.horiz_origin) return true;
	return false;
}

boolean isRowVisible(int row) 
{
	if (!isDisplayable()) return false;
	// Row -1 is the column-label row. It is visible only if column labels have a positive height.
	if (row == -1) return column_label_height > 0 && rowHeight (row) > 0;
	if (row < 0 || row >= rows || rowHeight (row) <= 0) 
		return false;

	Clip frozen_row_clip = Clip.find_by_type (this, 3);
	if (frozen_row_clip != null && frozen_row_clip.range.inRowRange (row)) return true;

	if (!clip.range.inRowRange (row)) return false;
	
	int offset = rowPosition (row) - clip.yOffset();
	if (offset + rowHeight (row) > clip.vert_origin && offset < clip.height + clip.vert_origin) return true;
	return false;
}

boolean IS_TRAVERSABLE (int row, int column) { return false; }

boolean hasVertSB () { return vert_sb != null && vert_sb.isVisible(); }
boolean hasHorizSB () { return horiz_sb != null && horiz_sb.isVisible(); }
public TblVertScrollbar getVertSB () { return vert_sb; }
public TblHorizScrollbar getHorizSB () { return horiz_sb; }

Object cellValue (int row, int column)
{
	// Missing cells yield null.
	return cellExists (row, column) ? ((Vector)cells.elementAt(row)).elementAt(column) : null;
}
void setCellValue (int row, int column, Object value)
{
	if (value instanceof Component) setComponent (row, column, (Component)value);
	else if (isLabel (row, column)) SetValue.label (this, row, column, value);
	else if (isCell (row, column)) SetValue.cell (this, row, column, value, true);
}
/**
* Returns the column label, or null if it does not exist.
* @param column column index.
*/
public Object getColumnLabel (int column)
{
	return labelExists (-1, column) ? column_labels.elementAt(column) : null;
}
public Object getRowLabel (int row)
{
	return labelExists (row, -1) ? row_labels.elementAt(row) : null;
}
/**
* Public method used to get cell and label values.
* @param row row index.
* @param column column index.
*/
public Object getCell (int row, int column)
{
	if (isLabel (row, column)) return GetValue.label (this, row, column);
	else if (isCell (row, column)) return GetValue.cell (this, row, column);
	return null;
}
JCValueEvent callGetCellValueCB (int row, int column)
{ 
	return null;
}

JCValueEvent callGetLabelValueCB (int row, int column) 
{ 
	return null;
}

final boolean cellExists (int row, int column)
{
	// cells holds one Vector per row. Rows can be null or shorter than columns, so each level is
	// bounds-checked.
	return row >= 0 && row < cells.size() 
		&& cells.elementAt(row) != null 
		&& column >= 0 && column < ((Vector)cells.elementAt(row)).size();
}
final boolean labelExists (int row, int column)
{
	// Only the column -1 (row labels) or the row -1 (column labels) can name an existing label.
	return column == -1 ? row < row_labels.size() : row == -1 ? column < column_labels.size() : false; 
}

// ---------------------------------------------------------------------------------------------------------------------
// UTILITY

// Pixel position of the row.
final int rowPosition (int row)
{
	return row == -1 ? rowLabelPosition() : row_heights.getPosition (row);
}
final int columnPosition (int col) 
{
	return col == -1 ? columnLabelPosition() : column_widths.getPosition (col); 
}
final int textWidthOffset ()
{
	return margin_width + shadow_thickness;
}
final int textHeightOffset ()
{
	return margin_height + shadow_thickness;
}

final int rowHeight (int row)
{
	// Row -1 is the column-label row, with margin and shadow on both sides. With label height 20,
	// margin_height 2 and shadow_thickness 1 it is 20 + 3*2 = 26.
	return row < -1 ? 0 :
		row == -1 ? column_label_height + textHeightOffset() * 2 :
		rows > 0 ? row_heights.getValue (row) : 0; 
}
final int rowLabelWidth()
{
	// Zero when there are no rows or the label width is still the -999 unset marker.
	return rows > 0 && row_label_width > 0 ? row_label_width + textWidthOffset() * 2 : 0;
}
final int columnLabelHeight()
{
	return columns > 0 && column_label_height > 0 ? column_label_height + textHeightOffset() * 2 : 0;
}

final int rowLabelExtraWidth()
{
	return rows > 0 && row_label_width > 0 ? row_label_offset + 2 * frame_shadow : 0;
}
final int colLabelExtraHeight()
{
	return columns == 0 || column_label_height == 0 ? 0 : column_label_offset + 2 * frame_shadow;
}
 
final int columnWidth (int col)
{
	return col < -1 ? 0 :
		col == -1 ? row_label_width + textWidthOffset() * 2 :
		columns > 0 ? column_widths.getValue (col) : 0;
}

final int frozenColumnWidth()
{
	// The position of the first unfrozen column equals the combined width of the frozen columns.
	return columns > 0 ? column_widths.getPosition (frozen_columns) : 0;
}
final int columnLabelOffset()
{
	return row_label_placement == 1 ? rowLabelWidth() + rowLabelExtraWidth() : 0;
}

/**
Get the height of the frozen rows.
*/
final int frozenRowHeight()
{
	return rows > 0 ? row_heights.getPosition (frozen_rows) : 0;
}
/**
Get the vertical offset below the column labels.
*/
final int rowLabelOffset()
{	
	return column_label_placement == 0 ? columnLabelHeight() + colLabelExtraHeight() : 0;
}
final int frozenRowLabelOffset()
{
	return rowLabelOffset() + (frozen_row_placement == 0 ? frozenRowHeight() : 0);
}
/**
Get the top for the frozen row clip.
*/
final int frozenRowPosition()
{
	// Placement 0 puts the frozen rows above the cell area. Otherwise they sit below it.
	return frozen_row_placement == 0 ? rowLabelOffset() : rowLabelOffset() + cell_height;
}
/**
Get the left for the frozen column clip.
*/
final int frozenColumnPosition()
{
	return frozen_column_placement == 1 ? columnLabelOffset() : columnLabelOffset() + cell_width;
}
/**
Get the horizontal position of the row labels.
*/
final int rowLabelPosition()
{
	// Placement 0 puts the row labels after the frozen columns and the cells, plus the label
	// offset and both frame shadows.
	return row_label_placement == 0 ? frozenColumnWidth() + cell_width + row_label_offset + 2 * frame_shadow : 0;
}
/**
Get the vertical position of the column labels.
*/
final int columnLabelPosition()
{
	// Placement 1 puts the column labels below the frozen rows and the cells, in the same way.
	return column_label_placement == 1 ? frozenRowHeight() + cell_height + column_label_offset + 2 * frame_shadow : 0;
}
int frozenColumnLabelOffset()
{
	return columnLabelOffset() + (frozen_column_placement == 1 ? frozenColumnWidth() : 0);
}

int vertSBwidth()
{
	// A 16-pixel scrollbar plus its offset. With the default offset of 6 this gives 22.
	return 16 + vertsb_offset;
}
int horizSBheight()
{
	return 16 + horizsb_offset;
}

public synchronized void reshape (int x, int y, int width, int height)
{
	// An unchanged bounds request returns early and skips a relayout.
	if (x == location().x && y == location().y && width == size().width && height == size().height) return;
	if (width < 0 || height < 0) return;

	// Limit the size to the screen size.
	Dimension d = getToolkit().getScreenSize ();
	// The size is clamped to between 1 pixel and the screen size in each direction.
	super.reshape (x, y, Math.max (1, Math.min(width, d.width)), Math.max (1, Math.min(height, d.height)));

	// Invalidating first makes validate actually run a new layout.
	invalidate();
	validate();
}

public synchronized void layout()
{
	// A layout can't be done on a Component which has no peer.
	if (repaint && isDisplayable()) Layout.doLayout (this);
	else
	{
		needs_recalc = true;
		needs_repaint = true;
	}
}

public void validate()
{
	// If this Component has already been validated, then doing
	// it a second time would be wasteful and unnecessary.
	if (isValid()) return;

   	// A layout can't be done on a Component which has no peer.
	if (!isDisplayable()) return;
		
	// validateTree runs under the AWT tree lock.
	synchronized (getTreeLock()) { validateTree(); }
}

/**
Clamp frozen rows and columns, top_row and left_column
to the table's dimensions.
*/
void validateRes ()
{
	// Clamps to rows-1, so that at least one row stays unfrozen.
	if (frozen_rows > 0 && frozen_rows >= rows)
	{
		System.out.println ("Too many frozen rows: "+frozen_rows);
		frozen_rows = rows - 1;
	}
	if (frozen_columns > 0 && frozen_columns >= columns)
	{
		System.out.println ("Too many frozen columns: "+frozen_columns);
		frozen_columns = columns - 1;
	}
	// A top_row that is still nonzero after clamping is marked as chosen. It is then not replaced
	// by the first visible row below.
	if (top_row != 0) 
	{
		top_row = Math.max (0, Math.min (top_row, rows-1));
		if (top_row != 0) set_top_row = true;
	}
	if (left_column != 0) 
	{
		left_column = Math.max (0, Math.min (left_column, columns-1));
		if (left_column != 0)  set_left_column = true;
	}
	JCCellRange temp = new JCCellRange ();
	// Without an explicit choice, left_column and top_row follow what the main clip currently
	// shows.
	if (!set_left_column && getVisibleColumns (temp)) left_column = temp.start_column;
	if (!set_top_row && getVisibleRows (temp)) top_row = temp.start_row;
}

public void addNotify ()
{
	// The peer must exist first, because validateRes and the size code call peer-dependent
	// methods.
	if (!isDisplayable()) super.addNotify ();
	validateRes ();
	
	// Series defaults are taken from the component's own colors and font only when none were set.
	if (bg_series.getDefault () == null) bg_series.setDefault (getBackground ());
	if (fg_series.getDefault () == null) fg_series.setDefault (getForeground ());
	if (font_series.getDefault () == null) font_series.setDefault (getFont ());
	
	// Label sizes are measured before Size.setDimensions lays out rows and columns.
	column_label_height = Size.getColumnLabelMaxHeight (this, -998, 0);
	row_label_width = Size.getRowLabelMaxWidth (this, -998, 0);
	Size.setDimensions (this, 7, 
		rows, columns, -998, 0, -998, 0, true);

	// Spans are copied from the original list and adjusted only when some were defined.
	if (span_list_orig.size() > 0)
	{
		Span.copy (this);
		Span.adjust (this);
	}
}

public void convert (JCVector pos, int row, int column)
{
	// Conversion is skipped when the datatype series holds the single value 5.
	if (!new Integer(5).equals(datatype_series.getSingleValue())) 	TblConvertUtil.convert (this, pos, row, column);
}

// ----------------------------------------------------------------------------------------
// Series Accessors

/**
Gets the cell's alignment.
@param row Row index.
@param column Column index.
@return The cell's horizontal alignment.
@see #getDatatype
@see #getPixelHeight
*/
public int getAlignment (int row, int column)
{
	return alignment_series.getIntValue (row, column);
}

// Get the Row/Column repeating color at row-column, using value to determine
// row/column.
private Color getRepeatColor (Object value, int row, int column, boolean isbg)
{
	Color[] colors = isbg ? repeat_bg_colors : repeat_fg_colors;
	if (colors == null) return isbg ? getBackground () : getForeground ();
	
	// A non-Color series value must be an Integer here, or the cast throws.
	int ival = ((Integer)value).intValue ();
	// -995 picks the color by row. Any other Integer picks it by column.
	int orient = ival == -995 ? row : column;
	
	// A negative index wraps from the end of the array. With 3 colors, -1 gives (3-1)%3 = 2 and -3
	// gives (3-0)%3 = 0, so the index stays in 0..length-1.
	return colors[(orient < 0) ? (colors.length - ((-1*orient)%colors.length))%colors.length : 
		orient % colors.length];
}

/**
Gets the cell's background color.
@param row Row index.
@param column Column index.
@return The cell's background color.
@see #getDatatype
@see #getPixelHeight
*/
public Color getBackground (int row, int column)
{
	Object cell_bg = bg_series.getValue (row, column);
	if (cell_bg instanceof Color) return (Color)cell_bg;
	return getRepeatColor (cell_bg, row, column, true);
}

/**
Gets the cell's border side specification.
@param row Row index.
@param column Column index.
@return The border sides.
@see #getBorderType
@see #getPixelWidth
*/
public int getBorderSides (int row, int column)
{
	return bordersides_series.getIntValue (row, column);
}

/**
Gets the cell's border type.
@param row Row index.
@param column Column index.
@return The border type.
@see #getPixelWidth
@see #getBorderSides
*/
public int getBorderType (int row, int column)
{
	return bordertype_series.getIntValue (row, column);
}

/**
Gets the cell's height in characters.
*/
public int getCharHeight (int row)
{
	return charheight_series.getIntValue (row, -998);
}

/**
Gets the cell component.
@param row Row index.
@param column Column index.
@return The cell component.
@see #getDatatype
@see #getPixelHeight
*/
public Component getComponent (int row, int column) { return null; }

/**
Gets the cell's width in characters.
*/
public int getCharWidth (int column)
{
	return charwidth_series.getIntValue (-998, column);
}

/**
Gets the cell's datatype.
@param row Row index.
@param column Column index.
@return The cell's datatype.
@see #getPixelHeight
@see #getAlignment
*/
public int getDatatype (int row, int column)
{
	return datatype_series.getIntValue (row, column);
}

/**
Gets the cell's font.
@param row Row index.
@param column Column index.
@return The cell's font.
@see #getDatatype
@see #getPixelHeight
*/
public Font getFont (int row, int column)
{	
	return (Font)font_series.getValue (row, column);
}

/**
Gets the cell's foreground color.
@param row Row index.
@param column Column index.
@return The cell's foreground color.
@see #getDatatype
@see #getPixelHeight
*/
public Color getForeground (int row, int column)
{
	Object cell_fg = fg_series.getValue (row, column);
	if (cell_fg instanceof Color) return (Color)cell_fg;
	return getRepeatColor (cell_fg, row, column, false);
}

/**
Gets the row's height.
@param row Row index.
@return The row's height in pixels.
@see #getDatatype
@see #getAlignment
*/
public int getPixelHeight (int row)
{
	return pixelheight_series.getIntValue (row, -998);
}

/**
Gets the column's width.
@param column Column index.
@return The column's width in pixels.
@see #getDatatype
@see #getPixelHeight
@see #getAlignment
*/
public int getPixelWidth (int column)
{
	return pixelwidth_series.getIntValue (-998, column);
}

/**
Sets the component value in the specified cell.
@param row Row index.
@param column Column index.
@param component to be set.
@see #getDatatype
@see #getPixelHeight
@see #getAlignment
*/
public void setComponent (int row, int column, Component component)
{
}

boolean hasComponents () { return false; }

public void run ()
{
}

// Returns the row and column from the specified component
public JCCellPosition getPosition (Component value, JCCellPosition position)
{ 
	return null; 
}


Frame lite_dialog = null;

/**
	Paint the entire table to the graphics object,
	with double buffering turned off.
*/
    public void printAll(Graphics g) {
	// Double buffering is turned off only while printing and restored afterwards.
	boolean tmp = double_buffer;
	double_buffer = false;
	super.printAll(g);
	double_buffer = tmp;
    }
}
