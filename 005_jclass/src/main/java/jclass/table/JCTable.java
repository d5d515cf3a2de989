package jclass.table;

import java.applet.Applet;
import java.awt.Component;

import jclass.util.JCVector;

/**
 * A table of cells with row and column labels, frozen rows and columns, repeating colors,
 * scrollbars, spanned cells, and rows and columns resized with the mouse.
 */
public class JCTable extends Table
{
	// Table's constructor calls setSeriesDefaults before the fields below would be initialised,
	// so they are created there and must have no initialiser here.
	Series component_series;
	Series editable_series;
	Series maxlength_series;
	Series multiline_series;
	Series stringcase_series;
	Series traversable_series;
	Series userdata_series;

	int selection_policy;
	int validate_policy;

	/** While false, setProperty only gathers its flags in property_flags. */
	boolean set_property;
	int property_flags;

	public JCTable() { this(null, null); }

	public JCTable(Applet applet, String name)
	{
		super(applet, name);
		set_property = true;
	}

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
	}

	/**
	Applies a property change to the whole table, or gathers it while set_property is false.
	*/
	public void setProperty(int flags) { setProperty(flags, -998, -998); }

	public void setProperty(int flags, int row, int column)
	{
		if (!set_property) property_flags |= flags;
		else Property.set(this, flags | property_flags, row, column);
		if (set_property) property_flags = 0;
	}

	/** Sets the height in pixels of a row (-1: the column labels). */
	public void setPixelHeight(int row, int height)
	{
		pixelheight_series.setValue(row, -998, height);
		if (row >= 0) Size.getRowHeights(this, row, row, -998, 0, null);
		setProperty(0x40080 | (row == -1 ? 0x4000 : row >= 0 ? 0x1000 : 0x104000));
	}

	/** Sets the width in pixels of a column (-1: the row labels). */
	public void setPixelWidth(int column, int width)
	{
		pixelwidth_series.setValue(-998, column, width);
		if (column >= 0) Size.getColumnWidths(this, -998, 0, column, column, null);
		setProperty(0x40080 | (column == -1 ? 0x200000 : column >= 0 ? 0x2000 : 0x208000));
	}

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
}
