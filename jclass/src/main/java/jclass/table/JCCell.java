package jclass.table;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;

import jclass.bwt.JCSerializable;
import jclass.util.JCString;

/**
 * JCCell is an internal data structure (for the Paint method) which
 * contains details about a particular cell.
 */
public class JCCell
    implements JCSerializable {
	Table       table;		// cross ref for convenience
	public int  row;		// row and column indices
	public int  column;
	Clip        clip;               // used for horiz_origin, vert_origin

	Graphics    gc;			// saved graphics context
	Color	    fg;			// the cell's foreground color
	Color	    bg;			// the cell's background color
	Color	    top_shadow;		// the cell's top drop shadow color
	Color	    bottom_shadow;	// the cell's bottom drop shadow color

	Object      value;			// the cell's contents (may be, a string,
					// a jclass.util.JCString,
					// an Image,or a Component)
	String      string;			// If value is a string, this will not be
					// null
	JCString    jcstring;		// If value is a JCString, this will not
					// be null
	Image	    image;		// If value is an Image, this will not be
					// null
	int	    str_width;		// the value's horizontal size in pixels
	int	    str_height;		// the value's vertical size in pixels
	int	    x;			// the cell's horizontal & vertical
	int	    y;			// position
	int	    width;		// the cell's horizontal & vertical
	int	    height;		// size

	boolean	    spanned;		// true if the current cell is part of
					// a spanned range
	int	    shadow_thickness;	// the drop shadow size in pixels
	boolean	    selected;		// true if the cell is currently selected

	Font        font;		// the cell's font
	FontMetrics fm;			// font metrics derived from font
	int	    border;		// the cell's border
	int	    sides;		// the sides of the cell to draw
	int	    alignment;		// the cell's alignment
	int	    overflow_row;	// the spanned range starting row
	int	    overflow_col;	// the spanned range starting column

	/*
	 * Constructors
	 */
	JCCell(Clip clip, int row, int column) {
		reset(clip, row, column);
	}

	final JCCell reset(Clip clip, int row, int column) {
		table = clip.table;
		this.clip = clip;
		this.row = row;
		this.column = column;

		fg = null;
		bg = null;
		value = null;
		return this;
	}

	static final JCCell create(Clip clip, int row, int column) {
		return new JCCell(clip, row, column);
	}

	/**
	 * Computes a cell's pixel bounds into rect. Returns true only when the cell lies in a spanned
	 * range; the rect then covers the whole range from its starting cell, and
	 * cell.overflow_row/overflow_col name that starting cell.
	 */
	static final boolean getBounds(Table table, JCCell cell, int row,
			int column, Rectangle rect) {
		/*
		 * if we're spanning cells, we need a separate bounds
		 */
		if (table.span_list.size() > 0) {
			Dimension dim = new Dimension();
			JCCellRange  cellRange = new JCCellRange();
			int start_row;

			start_row = Span.find (table, row, column, cellRange, dim);
			// Span.find returns -999 when the cell is in no span, so the ordinary single-cell
			// bounds below are used.
			if (start_row != -999) {
				if (cell != null) {
					cell.overflow_row = cellRange.start_row;
					cell.overflow_col = cellRange.start_column;
				}

				Point point = new Point(0, 0);
				table.getPosition(
					   cellRange.start_row,
					   cellRange.start_column, point);
				rect.reshape(point.x, point.y, dim.width,
					dim.height);
				return true;
			}
		}
		// -999 marks "not spanned", the same sentinel JCCellPosition uses for an unset row or
		// column.
		if (cell != null) {
			cell.overflow_col = -999;
			cell.overflow_row = -999;
		}
		table.getBoundsInternal(row, column, rect);
		return false;
	}

	static final boolean is_jcstring(Object obj) {
		// Matches on the class name rather than instanceof, so any class whose name contains
		// "JCString" passes, and the caller then casts it to JCString.
		return (obj != null && obj.getClass().getName().indexOf(
			      "JCString") != -1);
	}

	static final boolean has_jcstring(Table table, int row, int column) {
		return(is_jcstring(getValue(table, row, column)));
	}

	/*
	 * Gets the value of an object, be it a Component, JCString, String,
	 * or anything else that really falls in the "toString" category.
	 */
	static final Object getValue(Table table, int row, int column) {
		Object object = null;

		/*
		 * check if the cell contains a Component
		 */
		Component component = table.getComponent(row, column);
		if (component != null) {
			object = component;
		} else {
			object = table.getCell(row, column);
		}
		return object;
	}

	/*
	 * bounds reused by setValues
	 */
	private Rectangle bounds = new Rectangle();

	/**
	 * Order matters: bounds and the spanned flag must be set before value, font and border are
	 * read, because a spanned cell takes all of these from its range's starting cell, not from its
	 * own row and column.
	 */
	final void setValues() {
		int col, row;

		// first thing to do is initialize a couple of vals
		shadow_thickness = table.shadow_thickness;
		row = this.row;
		col = this.column;

		selected = table.isSelected(this.row, this.column);

		spanned = getBounds(table, this, row, col, bounds);
		x = bounds.x;
		y = bounds.y;
		width  = bounds.width;
		height = bounds.height;

		/*
		 * if part of a range, get values from generating row & col
		 */
		if (spanned) {
			row = overflow_row;
			col = overflow_col;
		}

		value = getValue(table, row, col);

		jcstring = null;
		string = null;
		image = null;

		font = table.getFont(row, col);
		// With no font, fm, border, alignment, sides and the string, image and size fields keep
		// their old values, except that string, jcstring and image were just cleared.
		if (font == null) {
			return;
		}

		/*
		 * initialize font metrics (if font didn't change
		 * from previous, then don't bother recalculating
		 * font metrics).
		 */
		if (font == last_font) {
			fm = last_fm;
		} else {
			last_fm = fm = table.getToolkit().getFontMetrics(
					    last_font = font);
		}
		border = table.getBorderType(row, col);
		alignment = table.getAlignment(row, col);
		sides = table.getBorderSides(row, col);
		// Border type 0 draws no sides whatever the per-cell sides setting.
		if (border == 0) {
			sides = 0;
		}

		// Image and String are tested before is_jcstring; anything else that is not a Component is
		// shown through toString().
		if (value != null) {
			if (value instanceof Image) {
				image = (Image) value;
			} else if (value instanceof String) {
				string = (String) value;
			} else if (value instanceof Component) {
				;	// Component cells have no string, JCString
					// or image
			} else if (is_jcstring(value)) {
				jcstring = (JCString) value;
			} else {
				string = value.toString();
			}
		}

		/*
		 * an empty string is treated as no string
		 */
		if (string != null && string.length() == 0) {
			string = null;
		}

		/*
		 * get value's width/height (in pixels)
		 */
		str_width = getWidth(table, fm, value, font);
		str_height = getHeight(table, fm, value, font);
	}

	/*
	 * convenience method to get current foreground color
	 */
	final void setForeground() {
		/*
		 * if part of a range, get values from generating row & col
		 */
		int row = spanned ? overflow_row : this.row;
		int col = spanned ? overflow_col : this.column;

		// When selected colors are flagged as set but null, the normal colors are used; when not
		// set at all, foreground and background are swapped to show selection.
		if (selected) {
			if (table.selected_fg_set) {
				if (table.selected_fg != null) {
					fg = table.selected_fg;
				} else {
					fg = table.getForeground(row, col);
				}
			} else {	// if selected is true, and
				// selected_fg is false, we make the
				// foreground the selected background
				fg = table.getBackground(row, col);
			}
		} else {
			fg = table.getForeground(row, col);
		}
	}

	/*
	 * convenience method to get current background color
	 */
	private static final Color WHITE_BRIGHTER  = new Color(200, 200, 200);
	private static final Color WHITE_DARKER  = new Color(140, 140, 140);
	private static final Color BLACK_BRIGHTER = new Color(125, 125, 125);
	private static final Color BLACK_DARKER = new Color(75, 75, 75);

	/**
	 * Depends on border having been set by setValues(). bg is only replaced when selected or when
	 * still null, so after reset() it is always fetched fresh.
	 */
	final void setBackground() {
		/*
		 * if part of a range, get values from generating row & col
		 */
		int row = spanned ? overflow_row : this.row;
		int col = spanned ? overflow_col : this.column;

		if (selected) {
			if (table.selected_bg_set) {
				if (table.selected_bg != null) {
					bg = table.selected_bg;
				} else {
					bg = table.getBackground(row, col);
				}
			} else {	// if selected is true, and
				// selected_bg is false, we make the
				// background the selected foreground
				bg = table.getForeground(row, col);
			}
		}
		if (bg == null) {
			bg = table.getBackground(row, col);
		}

		/*
		 * derive the drop shadow colors from the background;
		 * white and black backgrounds use fixed grey shades
		 */
		if (border != 5) {
			if (bg.equals(Color.white)) {
				top_shadow = WHITE_BRIGHTER;
				bottom_shadow = WHITE_DARKER;
			} else if (bg.equals(Color.black)) {
				top_shadow = BLACK_BRIGHTER;
				bottom_shadow = BLACK_DARKER;
			} else {
				top_shadow = bg.brighter();
				bottom_shadow = bg.darker();
			}
		} else {
			/*
			 * border type 5 draws both shadows in the
			 * foreground color
			 */
			setForeground();
			top_shadow = bottom_shadow = fg;
		}
	}

	/*
	 * following methods determine if textual alignment constant is left, right or
	 * centre
	 */
	static final int LEFT = 0;
	static final int CENTER = 1;
	static final int RIGHT = 2;
	/**
	 * Alignment codes run 0-8 as a 3x3 grid: code % 3 gives left, center or right, and code / 3
	 * gives top, middle or bottom. For example, 5 is right and middle.
	 */
	static final boolean isRight(int align) {
		return((align == 2)
		       || (align == 5)
		       || (align == 8));
	}
	static final boolean isCenter(int align) {
		return((align == 1)
		       || (align == 4)
		       || (align == 7));
	}
	static final boolean isMiddle(int align) {
		return((align == 3)
		       || (align == 4)
		       || (align == 5));
	}
	static final boolean isBottom(int align) {
		return((align == 6)
		       || (align == 7)
		       || (align == 8));
	}


	/*
	 * following methods retrieve the width & height of a specified
	 * cell (whether a string, component, or image)
	 */
	/*
	 * cache stuff for last font & fontmetrics info request
	 */
	private static FontMetrics  last_fm;
	private static Font	    last_font;

	static final int getHeight(Table table, int row, int column) {
		Object value;

		value = getValue(table, row, column);
		return getHeight(table, null, value, table.getFont(row, column));
	}

	/**
	 * Height grows with the line count: a string with two '\n' has 3 lines, so it is 3 *
	 * fm.getHeight().
	 */
	private static final int getHeight(FontMetrics fm, String str) {
		if (str == null || str.length() == 0) {
			return 0;
		}
		int rows = 1;

		for (int pos = 0;pos < str.length();pos++) {
			if (str.charAt(pos) == '\n') {
				rows++;
			}
		}
		return fm.getHeight() * rows;
	}

	/**
	 * When fm is null, metrics are fetched for font, but a JCString measures itself with font
	 * directly.
	 */
	static final int getHeight(Table table, FontMetrics fm, Object value, Font font) {
		if (fm == null) {
			fm = table.getToolkit().getFontMetrics(font);
		}
		if (value instanceof String) {
			return getHeight(fm, (String) value);
		}

		if (value == null) {
			return 0;
		}
		if (value instanceof Image) {
			return ((Image) value).getHeight(null);
		}
		if (value instanceof Component) {
			// Component sizes add one pixel to the preferred size; image sizes come from
			// getHeight(null) and getWidth(null), which give -1 while the image is still loading.
			return ((Component) value).preferredSize().height + 1;
		}
		if (is_jcstring(value)) {
			return ((JCString) value).getHeight(table, font);
		}
		return getHeight(fm, value.toString());
	}

	/*
	 * gets the string's width (searching for '\n', & returning the
	 * length of the longest line.
	 */
	private static final int getWidth(FontMetrics fm, String str) {
		if (str == null || str.length() == 0) {
			return 0;
		}

		/*
		 * if no linebreaks in the string
		 */
		if (str.indexOf('\n') == -1) {
			return fm.stringWidth(str);
		}

		/*
		 * extract each line & get the largest width
		 */
		int start = 0;
		int end;
		int max_width = 0;

		while ((end = str.indexOf('\n', start)) != -1) {
			max_width = Math.max(max_width,
				     fm.stringWidth(str.substring(start, end)));
			start = end + 1;
		}
		/*
		 * get the rest of the end string after last \n
		 */
		return Math.max(max_width, fm.stringWidth(str.substring(start,
					str.length())));
	}

	static final int getWidth(Table table, int row, int column) {
		Object val;

		val = getValue(table, row, column);
		return getWidth(table, null, val, table.getFont(row, column));
	}

	static final int getWidth(Table table, FontMetrics fm, Object value, Font font) {
		if (fm == null) {
			fm = table.getToolkit().getFontMetrics(font);
		}

		if (value instanceof String) {
			return getWidth(fm, (String) value);
		}

		if (value == null) {
			return 0;
		}
		if (value instanceof Image) {
			return ((Image) value).getWidth(null);
		}
		if (value instanceof Component) {
			return ((Component) value).preferredSize().width + 1;
		}
		if (is_jcstring(value)) {
			return ((JCString) value).getWidth(table, font);
		}
		return getWidth(fm, value.toString());
	}


	/*
	 * draws a string which may contain carriage returns
	 */
	final void draw(Graphics gc, Rectangle bnds, Rectangle noclip) {

		if (value == null) {
			return;
		}

		int align = LEFT;

		if (isCenter(alignment)) {
			align = CENTER;
		} else if (isRight(alignment)) {
			align = RIGHT;
		}

		if (jcstring != null) {
			// Origins are passed so that the JCString can relate its URL hit areas to the scrolled
			// view.
			jcstring.setURLoffset(clip.horiz_origin, clip.vert_origin);
			jcstring.draw(table, gc, bnds, align);
			return;
		}
		if (image != null) {
			gc.drawImage(image, bnds.x, bnds.y, null);
			return;
		}
		if (string == null) {
			return;
		}

		/*
		 * if no linebreaks in the string
		 */
		if (string.indexOf('\n') == -1) {
			// The baseline sits 4 pixels above the bottom of the text block. Single-line strings
			// ignore center and right alignment here.
			gc.drawString(string, bnds.x, bnds.y + str_height - 4);
			return;
		}

		/*
		 * extract each line & display it
		 */
		int start = 0;
		int end;
		FontMetrics fm = gc.getFontMetrics();
		int y = bnds.y;
		int h = fm.getHeight();
		int hrz_orig = 0;    /* horizontal origin correction */

		while ((end = string.indexOf('\n', start)) != -1) {
			String row = string.substring(start, end);

			if (align == CENTER) {
				// For example, if bnds.width is 100 and the line is 40 wide, the center offset is
				// 30 and the right offset is 60. The offset can go negative when the line is wider
				// than the cell.
				hrz_orig = (bnds.width - fm.stringWidth(row)) / 2;
			} else if (align == RIGHT) {
				hrz_orig = bnds.width - fm.stringWidth(row);
			}
			gc.drawString(row, bnds.x + hrz_orig, y + h - 4);
			start = end + 1;
			y += h;
		}
		/*
		 * get the rest of the end string after last \n
		 */
		String row = string.substring(start, string.length());

		if (align == CENTER) {
			hrz_orig = (bnds.width - fm.stringWidth(row)) / 2;
		} else if (align == RIGHT) {
			hrz_orig = bnds.width - fm.stringWidth(row);
		}
		gc.drawString(row, bnds.x + hrz_orig, y + h - 4);
	}
}
