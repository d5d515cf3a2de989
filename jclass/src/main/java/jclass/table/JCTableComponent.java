package jclass.table;

import java.awt.Color;
import java.awt.Font;
import java.util.Vector;

import jclass.util.JCUtilConverter;
import jclass.util.JCVector;

/**
 *  A JCTable whose per-cell series, cell values, repeat colors and
 *  spanning cells can also be set and read as strings, for use as a bean.
 */
public class JCTableComponent extends JCTable {

    
    /**
     * VARIABLE sits one above AS_IS; both are far outside the row, column and enum ranges below,
     * so they cannot collide with an index or an enum value.
     */
    public static final int VARIABLE = 33001;

    /**
     * AS_IS
     * Constant value: 33000
     */
    public static final int AS_IS = 33000;

    /**
     * ALL
     * Constant value: -998
     */
    public static final int ALL = -998;

    /**
     * ALLCELLS
     * Constant value: -997
     */
    public static final int ALLCELLS = -997;

    /**
     * LABEL
     * Constant value: -1
     */
    public static final int LABEL = -1;

    /**
     * MAXINT
     * Constant value: 2147483647
     */
    public static final int MAXINT = 2147483647;

    /**
     * NOTFOUND
     * Constant value: -999
     */
    public static final int NOTFOUND = -999;

    /**
     * NOVALUE
     * Constant value: -999
     */
    public static final int NOVALUE = -999;

    /**
     * REMOVE
     * Constant value: -996
     */
    public static final int REMOVE = -996;

    /**
     * REPEAT_ROW
     * Constant value: -995
     */
    public static final int REPEAT_ROW = -995;

    /**
     * REPEAT_COLUMN
     * Constant value: -994
     */
    public static final int REPEAT_COLUMN = -994;

    /**
     * MAXDIMENSION.
     */
    public static final int MAXDIMENSION = 65534;

    /**
     * SB_SIZE.
     */
    public static final int SB_SIZE = 16;

    /**
     * TOPLEFT
     * Constant value: 0
     */
    public static final int TOPLEFT = 0;

    /**
     * LEFT
     * Constant value: 0
     */
    public static final int LEFT = 0;

    /**
     * TOPCENTER
     * Constant value: 1
     */
    public static final int TOPCENTER = 1;

    /**
     * CENTER
     * Constant value: 1
     */
    public static final int CENTER = 1;

    /**
     * TOPRIGHT
     * Constant value: 2
     */
    public static final int TOPRIGHT = 2;

    /**
     * RIGHT
     * Constant value: 2
     */
    public static final int RIGHT = 2;

    /**
     * MIDDLELEFT
     * Constant value: 3
     */
    public static final int MIDDLELEFT = 3;

    /**
     * MIDDLECENTER
     * Constant value: 4
     */
    public static final int MIDDLECENTER = 4;

    /**
     * MIDDLERIGHT
     * Constant value: 5
     */
    public static final int MIDDLERIGHT = 5;

    /**
     * BOTTOMLEFT
     * Constant value: 6
     */
    public static final int BOTTOMLEFT = 6;

    /**
     * BOTTOMCENTER
     * Constant value: 7
     */
    public static final int BOTTOMCENTER = 7;

    /**
     * BOTTOMRIGHT
     * Constant value: 8
     */
    public static final int BOTTOMRIGHT = 8;

    /**
     * ATTACH_CELLS
     * Constant value: 0
     */
    public static final int ATTACH_CELLS = 0;

    /**
     * ATTACH_SIDE
     * Constant value: 1
     */
    public static final int ATTACH_SIDE = 1;

    /**
     * BORDERSIDE_NONE
     * Constant value: 0
     */
    public static final int BORDERSIDE_NONE = 0;

    /**
     * BORDERSIDE_LEFT
     * Constant value: 1
     */
    public static final int BORDERSIDE_LEFT = 1;

    /**
     * BORDERSIDE_TOP
     * Constant value: 2
     */
    public static final int BORDERSIDE_TOP = 2;

    /**
     * BORDERSIDE_BOTTOM
     * Constant value: 4
     */
    public static final int BORDERSIDE_BOTTOM = 4;

    /**
     * BORDERSIDE_RIGHT
     * Constant value: 8
     */
    public static final int BORDERSIDE_RIGHT = 8;

    /**
     * BORDERSIDE_ALL
     * Constant value: 15
     */
    public static final int BORDERSIDE_ALL = 15;

    /**
     * BORDER_NONE
     * Constant value: 0
     */
    public static final int BORDER_NONE = 0;

    /**
     * BORDER_ETCHED_IN
     * Constant value: 1
     */
    public static final int BORDER_ETCHED_IN = 1;

    /**
     * BORDER_ETCHED_OUT
     * Constant value: 2
     */
    public static final int BORDER_ETCHED_OUT = 2;

    /**
     * BORDER_IN
     * Constant value: 3
     */
    public static final int BORDER_IN = 3;

    /**
     * BORDER_OUT
     * Constant value: 4
     */
    public static final int BORDER_OUT = 4;

    /**
     * BORDER_PLAIN
     * Constant value: 5
     */
    public static final int BORDER_PLAIN = 5;

    /**
     * BORDER_FRAME_IN
     * Constant value: 6
     */
    public static final int BORDER_FRAME_IN = 6;

    /**
     * BORDER_FRAME_OUT
     * Constant value: 7
     */
    public static final int BORDER_FRAME_OUT = 7;

    /**
     * CASE_AS_IS
     * Constant value: 0
     */
    public static final int CASE_AS_IS = 0;

    /**
     * CASE_LOWER
     * Constant value: 1
     */
    public static final int CASE_LOWER = 1;

    /**
     * CASE_UPPER
     * Constant value: 2
     */
    public static final int CASE_UPPER = 2;

    /**
     * SBDISPLAY_AS_NEEDED
     * Constant value: 0
     */
    public static final int SBDISPLAY_AS_NEEDED = 0;

    /**
     * SBDISPLAY_ALWAYS
     * Constant value: 1
     */
    public static final int SBDISPLAY_ALWAYS = 1;

    /**
     * SBDISPLAY_NEVER
     * Constant value: 2
     */
    public static final int SBDISPLAY_NEVER = 2;

    /**
     * JUMP_NONE
     * Constant value: 0
     */
    public static final int JUMP_NONE = 0;

    /**
     * JUMP_HORIZONTAL
     * Constant value: 1
     */
    public static final int JUMP_HORIZONTAL = 1;

    /**
     * JUMP_VERTICAL
     * Constant value: 2
     */
    public static final int JUMP_VERTICAL = 2;

    /**
     * JUMP_ALL
     * Constant value: 3
     */
    public static final int JUMP_ALL = 3;

    /**
     * MODE_LIST
     * Constant value: 1
     */
    public static final int MODE_LIST = 1;

    /**
     * MODE_TABLE
     * Constant value: 0
     */
    public static final int MODE_TABLE = 0;

    /**
     * PLACE_RIGHT
     * Constant value: 0
     */
    public static final int PLACE_RIGHT = 0;

    /**
     * PLACE_LEFT
     * Constant value: 1
     */
    public static final int PLACE_LEFT = 1;

    /**
     * PLACE_TOP
     * Constant value: 0
     */
    public static final int PLACE_TOP = 0;

    /**
     * PLACE_BOTTOM
     * Constant value: 1
     */
    public static final int PLACE_BOTTOM = 1;

    /**
     * RESIZE_NONE
     * Constant value: 0
     */
    public static final int RESIZE_NONE = 0;

    /**
     * RESIZE_ALL
     * Constant value: 1
     */
    public static final int RESIZE_ALL = 1;

    /**
     * RESIZE_COLUMN
     * Constant value: 2
     */
    public static final int RESIZE_COLUMN = 2;

    /**
     * RESIZE_ROW
     * Constant value: 4
     */
    public static final int RESIZE_ROW = 4;

    /**
     * SELECT_NONE
     * Constant value: 0
     */
    public static final int SELECT_NONE = 0;

    /**
     * SELECT_SINGLE
     * Constant value: 1
     */
    public static final int SELECT_SINGLE = 1;

    /**
     * SELECT_RANGE
     * Constant value: 2
     */
    public static final int SELECT_RANGE = 2;

    /**
     * SELECT_MULTIRANGE
     * Constant value: 3
     */
    public static final int SELECT_MULTIRANGE = 3;

    /**
     * STYLE_BUTTON
     * Constant value: 1
     */
    public static final int STYLE_BUTTON = 1;

    /**
     * STYLE_SORT
     * Constant value: 2
     */
    public static final int STYLE_SORT = 2;

    /**
     * TYPE_BOOLEAN
     * Constant value: 0
     */
    public static final int TYPE_BOOLEAN = 0;

    /**
     * TYPE_DATE
     * Constant value: 1
     */
    public static final int TYPE_DATE = 1;

    /**
     * TYPE_DOUBLE
     * Constant value: 2
     */
    public static final int TYPE_DOUBLE = 2;

    /**
     * TYPE_FLOAT
     * Constant value: 3
     */
    public static final int TYPE_FLOAT = 3;

    /**
     * TYPE_INTEGER
     * Constant value: 4
     */
    public static final int TYPE_INTEGER = 4;

    /**
     * TYPE_STRING
     * Constant value: 5
     */
    public static final int TYPE_STRING = 5;

    /**
     * SBPOSITION_CELLS
     * Constant value: 0
     */
    public static final int SBPOSITION_CELLS = 0;

    /**
     * SBPOSITION_SIDE
     * Constant value: 1
     */
    public static final int SBPOSITION_SIDE = 1;

    /**
     * VALIDATE_NEVER
     * Constant value: 0
     */
    public static final int VALIDATE_NEVER = 0;

    /**
     * VALIDATE_USER_EDIT
     * Constant value: 1
     */
    public static final int VALIDATE_USER_EDIT = 1;

    /**
     * VALIDATE_SET
     * Constant value: 2
     */
    public static final int VALIDATE_SET = 2;

    /**
     * VALIDATE_ALWAYS
     * Constant value: 3
     */
    public static final int VALIDATE_ALWAYS = 3;

    /**
     * Series type selectors for fromSeries and resourceToString, numbered 0 to 17. They are not
     * the converter codes passed to JCTblConverter.toSeries, which follow their own numbering:
     * background and foreground both use 7, and editable, multiline and traversable all use 2.
     */
    static final int ALIGNMENT = 0;
    static final int BACKGROUND = 1;
    static final int BORDERSIDES = 2;
    static final int BORDERTYPE = 3;
    static final int CHARHEIGHT = 4;
    static final int CHARWIDTH = 5;
    static final int COMPONENT = 6;
    static final int DATATYPE = 7;
    static final int EDITABLE = 8;
    static final int FONT = 9;
    static final int FOREGROUND = 10;
    static final int MAXLENGTH = 11;
    static final int MULTILINE = 12;
    static final int PIXELHEIGHT = 13;
    static final int PIXELWIDTH = 14;
    static final int STRINGCASE = 15;
    static final int TRAVERSABLE = 16;
    static final int USERDATA = 17;

    /**
     * Sets the alignment series.
     * @see jclass.table.JCTableComponent#getAlignmentSeries
     */
    public void setAlignmentSeries(String s) {
	// The parsed series replaces the previous one as a whole; nothing is merged with older
	// entries.
	alignment_series = JCTblConverter.toSeries(applet, this, 1, s);
	setProperty(65536, ALL, ALL);
    }

    /**
     * Returns the alignment series.
     * @see jclass.table.JCTableComponent#setAlignmentSeries
     */
    public String getAlignmentSeries() {
	return fromSeries(ALIGNMENT);
    }

    /**
     * Sets the background color series.
     * @see jclass.table.JCTableComponent#getBackgroundSeries
     * @see jclass.table.JCTableComponent#getForegroundSeries
     * @see jclass.table.JCTableComponent#setForegroundSeries
     */
    public void setBackgroundSeries(String s) {
	bg_series = JCTblConverter.toSeries(applet, this, 7, s);
	setProperty(65536, ALL, ALL);
    }

    /**
     * Returns the background color series.
     * @see jclass.table.JCTableComponent#getForegroundSeries
     * @see jclass.table.JCTableComponent#setForegroundSeries
     * @see jclass.table.JCTableComponent#setBackgroundSeries
     */
    public String getBackgroundSeries() {
	return fromSeries(BACKGROUND);
    }

    /**
     * Sets the border sides series.
     * @see jclass.table.JCTableComponent#getBorderSidesSeries
     * @see jclass.table.JCTableComponent#getBorderTypeSeries
     * @see jclass.table.JCTableComponent#setBorderTypeSeries
     */
    public void setBorderSidesSeries(String s) {
	bordersides_series = JCTblConverter.toSeries(applet, this, 3, s);
	setProperty(65536, ALL, ALL);
    }

    /**
     * Returns the border sides series.
     * @see jclass.table.JCTableComponent#setBorderSidesSeries
     * @see jclass.table.JCTableComponent#getBorderTypeSeries
     * @see jclass.table.JCTableComponent#setBorderTypeSeries
     */
    public String getBorderSidesSeries() {
	return fromSeries(BORDERSIDES);
    }

    /**
     * Sets the border type series.
     * @see jclass.table.JCTableComponent#getBorderTypeSeries
     * @see jclass.table.JCTableComponent#getBorderSidesSeries
     * @see jclass.table.JCTableComponent#setBorderSidesSeries
     */
    public void setBorderTypeSeries(String s) {
	bordertype_series = JCTblConverter.toSeries(applet, this, 4, s);
	setProperty(65536, ALL, ALL);
    }
    /**
     * Returns the border type series.
     * @see jclass.table.JCTableComponent#setBorderTypeSeries
     * @see jclass.table.JCTableComponent#getBorderSidesSeries
     * @see jclass.table.JCTableComponent#setBorderSidesSeries
     */
    public String getBorderTypeSeries() {
	return fromSeries(BORDERTYPE);
    }

    /**
     * Sets the character heights series.
     * @see jclass.table.JCTableComponent#getCharHeightSeries
     * @see jclass.table.JCTableComponent#getPixelHeightSeries
     * @see jclass.table.JCTableComponent#setPixelHeightSeries
     * @see jclass.table.JCTableComponent#getCharWidthSeries
     * @see jclass.table.JCTableComponent#setCharWidthSeries
     */
    public void setCharHeightSeries(String s) {
	charheight_series = JCTblConverter.toSeries(applet, this, 5, s);
	// Row heights are recomputed from the new series before setProperty runs, so whatever
	// setProperty triggers sees the new heights.
	Size.getRowHeights(this, ALL, ALL, ALL, 0, null);	
	setProperty(1331328);
    }
    /**
     * Returns the character heights series.
     * @see jclass.table.JCTableComponent#getPixelHeightSeries
     * @see jclass.table.JCTableComponent#setPixelHeightSeries
     * @see jclass.table.JCTableComponent#getCharWidthSeries
     * @see jclass.table.JCTableComponent#setCharWidthSeries
     */
    public String getCharHeightSeries() {
	return fromSeries(CHARHEIGHT);
    }

    /**
     * Sets the character widths series.
     * @see jclass.table.JCTableComponent#getCharWidthSeries
     * @see jclass.table.JCTableComponent#getPixelWidthSeries
     * @see jclass.table.JCTableComponent#setPixelWidthSeries
     * @see jclass.table.JCTableComponent#getCharHeightSeries
     * @see jclass.table.JCTableComponent#setCharHeightSeries
     */
    public void setCharWidthSeries(String s) {
	charwidth_series = JCTblConverter.toSeries(applet, this, 6, s);
	// Column widths are recomputed before setProperty, as in setCharHeightSeries.
	Size.getColumnWidths(this, ALL, 0, ALL, ALL, null);	
	setProperty(2400384);
    }

    /**
     * Returns the character widths series.
     * @see jclass.table.JCTableComponent#getPixelWidthSeries
     * @see jclass.table.JCTableComponent#setPixelWidthSeries
     * @see jclass.table.JCTableComponent#getCharHeightSeries
     * @see jclass.table.JCTableComponent#setCharHeightSeries
     */
    public String getCharWidthSeries() {
	return fromSeries(CHARWIDTH);
    }

    /**
     * Sets the component series.
     * @see jclass.table.JCTableComponent#getComponentSeries
     */
    public void setComponentSeries(String s) {
	component_series = JCTblConverter.toSeries(applet, this, 8, s);
	setProperty(262272);
    }
    /**
     * Returns the component series.
     * @see jclass.table.JCTableComponent#setComponentSeries
     */
    public String getComponentSeries() {
	return fromSeries(COMPONENT);
    }

    /**
     * Sets the data type series.
     * @see jclass.table.JCTableComponent#getDataTypeSeries
     */
    public void setDataTypeSeries(String s) {
	datatype_series = JCTblConverter.toSeries(applet, this, 9, s);
	setProperty(65536, ALL, ALL);
    }
    /**
     * Returns the data type series.
     * @see jclass.table.JCTableComponent#setDataTypeSeries
     */
    public String getDataTypeSeries() {
	return fromSeries(DATATYPE);
    }

    /**
     * Sets the editable series.
     * @see jclass.table.JCTableComponent#getEditableSeries
     */
    public void setEditableSeries(String s) {
	editable_series = JCTblConverter.toSeries(applet, this, 2, s);
	setProperty(65536, ALL, ALL);
    }
    /**
     * Returns the editable series.
     * @see jclass.table.JCTableComponent#setEditableSeries
     */
    public String getEditableSeries() {
	return fromSeries(EDITABLE);
    }

    /**
     * Sets the font series.
     * @see jclass.table.JCTableComponent#getFontSeries
     */
    public void setFontSeries(String s) {
	font_series = JCTblConverter.toSeries(applet, this, 10, s);
	setProperty(3600512);
    }
    /**
     * Returns the font series.
     * @see jclass.table.JCTableComponent#setFontSeries
     */
    public String getFontSeries() {
	return fromSeries(FONT);
    }

    /**
     * Sets the foreground color series.
     * @see jclass.table.JCTableComponent#getForegroundSeries
     * @see jclass.table.JCTableComponent#getBackgroundSeries
     * @see jclass.table.JCTableComponent#setBackgroundSeries
     */
    public void setForegroundSeries(String s) {
	fg_series = JCTblConverter.toSeries(applet, this, 7, s);
	setProperty(65536, ALL, ALL);
    }
    /**
     * Returns the foreground color series.
     * @see jclass.table.JCTableComponent#getBackgroundSeries
     * @see jclass.table.JCTableComponent#setBackgroundSeries
     * @see jclass.table.JCTableComponent#setForegroundSeries
     */
    public String getForegroundSeries() {
	return fromSeries(FOREGROUND);
    }

    /**
     * Sets the maximum length series.
     * @see jclass.table.JCTableComponent#getMaxLengthSeries
     */
    public void setMaxLengthSeries(String s) {
	maxlength_series = JCTblConverter.toSeries(applet, this, 11, s);
    }
    /**
     * Returns the maximum length series.
     * @see jclass.table.JCTableComponent#setMaxLengthSeries
     */
    public String getMaxLengthSeries() {
	return fromSeries(MAXLENGTH);
    }

    /**
     * Sets the multiline series.
     * @see jclass.table.JCTableComponent#getMultiLineSeries
     */
    public void setMultiLineSeries(String s) {
	multiline_series = JCTblConverter.toSeries(applet, this, 2, s);
	setProperty(65536, ALL, ALL);
    }
    /**
     * Returns the multiline series.
     * @see jclass.table.JCTableComponent#setMultiLineSeries
     */
    public String getMultiLineSeries() {
	return fromSeries(MULTILINE);
    }

    /**
     * Sets the row heights series.
     * @see jclass.table.JCTableComponent#getPixelHeightSeries
     * @see jclass.table.JCTableComponent#getCharHeightSeries
     * @see jclass.table.JCTableComponent#setCharHeightSeries
     */
    public void setPixelHeightSeries(String s) {
	pixelheight_series = JCTblConverter.toSeries(applet, this, 12, s);
	// Shares setCharHeightSeries' recompute-then-setProperty sequence; both series feed the same
	// row height calculation.
	Size.getRowHeights(this, ALL, ALL, ALL, 0, null);	
	setProperty(1331328);
    }
    /**
     * Returns the row heights series.
     * @see jclass.table.JCTableComponent#setPixelHeightSeries
     * @see jclass.table.JCTableComponent#getCharHeightSeries
     * @see jclass.table.JCTableComponent#setCharHeightSeries
     */
    public String getPixelHeightSeries() {
	return fromSeries(PIXELHEIGHT);
    }

    /**
     * Sets the column widths series.
     * @see jclass.table.JCTableComponent#getPixelWidthSeries
     * @see jclass.table.JCTableComponent#getCharWidthSeries
     * @see jclass.table.JCTableComponent#setCharWidthSeries
     */
    public void setPixelWidthSeries(String s) {
	pixelwidth_series = JCTblConverter.toSeries(applet, this, 13, s);
	// Shares setCharWidthSeries' recompute-then-setProperty sequence.
	Size.getColumnWidths(this, ALL, 0, ALL, ALL, null);	
	setProperty(2400384);
    }
    /**
     * Returns the column widths series.
     * @see jclass.table.JCTableComponent#getCharWidthSeries
     * @see jclass.table.JCTableComponent#setCharWidthSeries
     * @see jclass.table.JCTableComponent#setPixelWidthSeries
     */
    public String getPixelWidthSeries() {
	return fromSeries(PIXELWIDTH);
    }

    /**
     * Sets the string case series.
     * @see jclass.table.JCTableComponent#getStringCaseSeries
     */
    public void setStringCaseSeries(String s) {
	stringcase_series = JCTblConverter.toSeries(applet, this, 14, s);
    }
    /**
     * Returns the string case series.
     * @see jclass.table.JCTableComponent#setStringCaseSeries
     */
    public String getStringCaseSeries() {
	return fromSeries(STRINGCASE);
    }

    /**
     * Sets the traversable series.
     * @see jclass.table.JCTableComponent#getTraversableSeries
     */
    public void setTraversableSeries(String s) {
	traversable_series = JCTblConverter.toSeries(applet, this, 2, s);
    }
    /** 
     * Returns the traversable series.
     * @see jclass.table.JCTableComponent#setTraversableSeries
     */
    public String getTraversableSeries() {
	return fromSeries(TRAVERSABLE);
    }

    /**
     * Sets the cell values; cells are separated by a |
     * @see jclass.table.JCTableComponent#getCellValues
     */
    public void setCellValues(String s) {
	// '|' separates cells, and getCellValues writes the same separator, so the two round-trip.
	cells = JCTblConverter.toCellValues(applet, s, '|', true);
	setProperty(65536, ALL, ALL);
    }

    /**
     * Returns the cell values; cells are separated by a |
     * @see jclass.table.JCTableComponent#setCellValues
     */
    public String getCellValues() {
	String s = JCTblRevConverter.fromCellValues(cells, '|');
	// A null result from the converter becomes an empty string, so bean getters never return null.
	return (s != null) ? s : new String("");
    }

    /**
     * Sets the repeat fg colors.
     * @see jclass.table.JCTableComponent#getRepeatFGColors
     * @see jclass.table.JCTableComponent#getRepeatBGColors
     * @see jclass.table.JCTableComponent#setRepeatBGColors
     */
    public void setRepeatFGColors(String s) {
	// Both repeat color lists go through the same setProperty flag.
	repeat_fg_colors = JCUtilConverter.toColorList(s);
	setProperty(262144);
    }
    /**
     * Returns the repeat fg colors.
     * @see jclass.table.JCTableComponent#setRepeatFGColors
     * @see jclass.table.JCTableComponent#setRepeatBGColors
     * @see jclass.table.JCTableComponent#getRepeatBGColors
     */
    public String getRepeatFGColors() {
	String s = JCTblRevConverter.fromColorList(repeat_fg_colors);
	return (s != null) ? s : new String("");
    }

    /**
     * Sets the repeat bg colors.
     * @see jclass.table.JCTableComponent#setRepeatFGColors
     * @see jclass.table.JCTableComponent#getRepeatFGColors
     * @see jclass.table.JCTableComponent#getRepeatBGColors
     */
    public void setRepeatBGColors(String s) {
	repeat_bg_colors = JCUtilConverter.toColorList(s);
	setProperty(262144);
    }
    /**
     * Returns the repeat bg colors.
     * @see jclass.table.JCTableComponent#setRepeatFGColors
     * @see jclass.table.JCTableComponent#getRepeatFGColors
     * @see jclass.table.JCTableComponent#setRepeatBGColors
     */
    public String getRepeatBGColors() {
	String s = JCTblRevConverter.fromColorList(repeat_bg_colors);
	return (s != null) ? s : new String("");
    }

    /**
     * Sets the spanning cells.
     * @see jclass.table.JCTableComponent#getSpanningCells
     */
    public void setSpanningCells(String s) {
	// The string is kept as span_list_orig, and getSpanningCells reads that same field back.
	span_list_orig = JCTblConverter.toRangeList(s);
	setProperty(3194880);
    }
    /**
     * Returns the spanning cells.
     * @see jclass.table.JCTableComponent#setSpanningCells
     */
    public String getSpanningCells() {
	String s = JCTblRevConverter.fromRangeList(span_list_orig);
	return (s != null) ? s : new String("");
    }
    
    /*
     * Builds a string of "(range value)" entries for the series type.
     */
    private String fromSeries(int type) {
	JCVector ranges = new JCVector();
	JCVector range_values = new JCVector();
	StringBuffer s = new StringBuffer();
	
	// The boolean result is ignored. On failure the lists may be empty or partly filled, so the
	// string may be empty or cover only the entries collected before the failure.
	resourceToString(type, ranges, range_values);
	// The loop stops at the shorter of the two lists, so an unmatched range or value is never
	// read.
	for (int i = 0; i < ranges.size() && i < range_values.size(); i++) {
	    JCCellRange cr = (JCCellRange)ranges.elementAt(i);
	    Object rv = range_values.elementAt(i);
	    // Non-numeric values become 0. For Color, Font, Boolean and other object types, ival is
	    // unused, and the case reads rv directly.
	    int  ival = (rv instanceof Number) ? ((Number)rv).intValue() : 0;
	    
	    s.append("(");
	    // first field should be a cell range
	    switch (type) {
	    // Height series print a row range and width series a column range, because their entries
	    // describe whole rows or columns.
	    case CHARHEIGHT:
	    case PIXELHEIGHT:
		s.append(JCTblRevConverter.fromRowRange(cr)); break;
	    case CHARWIDTH:
	    case PIXELWIDTH:
		s.append(JCTblRevConverter.fromColumnRange(cr)); break;
	    default:
		s.append(JCTblRevConverter.fromRange(cr)); break;	
	    }
	    s.append(" ");
	    
	    // second field depends on the type
	    switch (type) {
	    case ALIGNMENT:
		s.append(JCTblConverter.fromEnum("Alignment", ival)); break; 
	    case BACKGROUND:
		// If the value is not a Color, nothing is appended and the group reads "(range )"; FONT
		// and FOREGROUND behave the same way.
		if (rv instanceof Color) {
		    s.append(JCTblRevConverter.fromColor((Color)rv));
		}
		break; 
	    case BORDERSIDES:
		s.append(JCTblRevConverter.fromBorderSides(ival, "BorderSides", "")); break; 
	    case BORDERTYPE:
		s.append(JCTblConverter.fromEnum("Bordertype", ival)); break; 
	    case CHARHEIGHT:
		s.append(JCTblRevConverter.fromInt(ival)); break; 
	    case CHARWIDTH:
		s.append(JCTblRevConverter.fromInt(ival)); break; 
	    case COMPONENT:
		// Plain toString output for component, boolean and user data values; a null value here
		// throws NullPointerException.
		s.append(rv.toString()); break;
	    case DATATYPE:
		s.append(JCTblConverter.fromEnum("Datatype", ival)); break; 
	    case EDITABLE:
		s.append(rv.toString()); break;
	    case FONT:
		if (rv instanceof Font) {
		    s.append(JCTblRevConverter.fromFont((Font)rv));
		}
		break; 
	    case FOREGROUND:
		if (rv instanceof Color) {
		    s.append(JCTblRevConverter.fromColor((Color)rv));
		}
		break;
	    case MAXLENGTH:
		s.append(JCTblRevConverter.fromInt(ival)); break; 
	    case MULTILINE:
		s.append(rv.toString()); break;
	    case PIXELHEIGHT:
		s.append(JCTblRevConverter.fromCellSize(ival)); break; 
	    case PIXELWIDTH:
		s.append(JCTblRevConverter.fromCellSize(ival)); break; 
	    case STRINGCASE:
		s.append(JCTblConverter.fromEnum("Stringcase", ival)); break; 
	    case TRAVERSABLE:
		s.append(rv.toString()); break;
	    case USERDATA:
		s.append(rv.toString()); break;
	    }
	    s.append(")");
	}
	
	return new String(s);
    }
    
    /*
     * Returns the list of cell ranges and the parallel list 
     * of values for the series type, merging adjacent cells
     * with the same value into one range.
     * Returns false if something goes wrong.
     */
    private boolean resourceToString(int type, JCVector ranges, JCVector range_values) {
	if (ranges == null || range_values == null) {
	    return false;
	}
	try {
	    Vector v = null;
	    
	    switch (type) {
	    case ALIGNMENT:
		v = alignment_series; break;
	    case BACKGROUND:
		v = bg_series; break;
	    case BORDERSIDES:
		v = bordersides_series; break;
	    case BORDERTYPE:
		v = bordertype_series; break;
	    case CHARHEIGHT:
		v = charheight_series; break;
	    case CHARWIDTH:
		v = charwidth_series; break;
	    case COMPONENT:
		v = component_series; break;
	    case DATATYPE:
		v = datatype_series; break;
	    case EDITABLE:
		v = editable_series; break;
	    case FONT:
		v = font_series; break;
	    case FOREGROUND:
		v = fg_series; break;
	    case MAXLENGTH:
		v = maxlength_series; break;
	    case MULTILINE:
		v = multiline_series; break;
	    case PIXELHEIGHT:
		v = pixelheight_series; break;
	    case PIXELWIDTH:
		v = pixelwidth_series; break;
	    case STRINGCASE:
		v = stringcase_series; break;
	    case TRAVERSABLE:
		v = traversable_series; break;
	    case USERDATA:
		v = userdata_series; break;
	    }
	    // Returns false for an unset series, or for a type that has no case above.
	    if (v == null) {
		return false;
	    }
	    for (int i = 0; i < v.size(); i++) {
		SeriesValue cv = (SeriesValue)v.elementAt(i);
		boolean   found = true;
		
		// label and repeat entries are never merged
		if (cv.row >= 0 && cv.column >= 0) {
		    for (int j = 0; j < ranges.size() && found; j++) {
			JCCellRange cr = (JCCellRange)ranges.elementAt(j);
			Object      rv = range_values.elementAt(j);

			// Values are compared by identity, not by equals, so equal but distinct objects (for
			// example two separate Integer 5 instances) stay in separate ranges.
			if (rv != cv.value) {
			    continue;
			}
			// A cell already inside a range with the same value adds nothing.
			if (cr.inside(cv.row, cv.column)) {
			    found = false;
			} else if (cr.start_column == cr.end_column && 
				   cv.column == cr.start_column) {
			    found = false;
			    if (cv.row == cr.start_row-1) {
				cr.start_row = cr.start_row - 1;
			    } else if (cv.row == cr.end_row+1) {
				cr.end_row = cr.end_row + 1;
			    } else {
				// Same column but not adjacent: the entry is still unplaced, so the search
				// continues with later ranges.
				found = true;
			    }
			} else if (cr.start_row == cr.end_row && 
				   cv.row == cr.start_row) {
			    found = false;
			    if (cv.column == cr.start_column-1) {
				cr.start_column = cr.start_column - 1;
			    } else if (cv.column == cr.end_column+1) {
				cr.end_column = cr.end_column + 1;
			    } else {
				found = true;
			    }
			}
		    }
		}
		// Each new range is paired with its value at the same index, which keeps both lists
		// parallel.
		if (found == true) {
		    ranges.addElement(new JCCellRange(cv.row, cv.column,
		        			      cv.row, cv.column));
		    range_values.addElement(cv.value);
		}
	    }
	}
	catch (Exception e) {
	    return false;
	}    
	
	return true;
    }
    
    /**
     * Case-insensitive substring test against search_string, which is already upper-cased. On a
     * match it also records the cell in find_cell as a side effect; empty cells never match.
     */
    private boolean matches(int row, int column) {
        Object obj = getCell(row, column);
 
        if (obj == null) {
            return false;
        }
        if (obj.toString().toUpperCase().indexOf(search_string) != -1) {
	    find_cell.row = row;
	    find_cell.column = column;
	    return true;
    	}
    	return false;
    }

    private JCCellPosition find_cell = new JCCellPosition();
    private String search_string;
    /**
     * Searches from the cell after the edit cell, going row by row and wrapping from the last cell
     * to (0,0). The start cell is tested last. Null or empty input returns false without
     * searching.
     */
    private boolean findInternal(String s) {
    	if (s == null || s.length() == 0) {
    	    return false;
	}
	search_string = s.toUpperCase();

  	int row = edit_row;
  	int column = edit_column;

      	// With no current edit cell, (0,0) is tested first, and the walk then starts from it,
      	// beginning at (0,1).
      	if (edit_row == NOTFOUND) {
              if (matches(0,0)) {
            	  return true;
	      }
	      row = 0; column = 0;
      	}

 	int st_row = row;
	// st_column keeps the column before the increment, so the loop ends when it comes back to the
	// start cell rather than the next one.
	int st_column = column++;
	
	// walk the cells row by row, wrapping around to the start cell
      	while (true) {
            // Wraps the column into the next row, and wraps the row back to 0 past the last row.
            if (column >= columns) {
           	column = 0; row++;
            }
            if (row >= rows) {
           	row = 0; 
            }
            // The start cell is the last one tested. If it is the only match, it is still found,
            // after the full lap.
            if (row == st_row && column == st_column) {
            	return matches(row,column);
            }
            if (matches(row,column)) {
            	return true;
            }
            column++;
      	}
    }
    
    /**
     * Searches the table, starting after the current cell, for a cell
     * whose text contains the string, ignoring case.
     *
     * @param s   the string to search for
     * @return true if the given string was found (and made visible), false otherwise.
     */
    public boolean findString(String s) {
        // Unlike findInternal, this moves edit_row and edit_column to the match, then brings the
        // match into view or repaints it.
        if (findInternal(s) == false) {
            return false;
        }
        int row = edit_row;
        int column = edit_column;
        edit_row = find_cell.row;
        edit_column = find_cell.column;

        if (isVisible(find_cell.row,find_cell.column) == false) {
            makeVisible(find_cell.row,find_cell.column);
        } else {
            paint(find_cell.row,find_cell.column);
        }
	// edit_row is NOVALUE only while the old cell repaints, so it is not drawn as the current
	// cell; edit_row is then restored to the match.
	if (find_cell.row != row || (find_cell.column != column && isVisible(row,column))) {
            edit_row = NOVALUE;
            paint(row,column);
            edit_row = find_cell.row;
	}
        return true;
    }
}
