package jclass.table;

import jclass.bwt.JCSerializable;

/**
 * A rectangle of cells from (start_row, start_column) to (end_row, end_column), both corners
 * included. The default constructor sets every index to -999, meaning no range. Label rows and
 * columns are -1.
 */
public class JCCellRange
implements JCSerializable {
	public int start_row;
	public int start_column;
	public int end_row;
	public int end_column;

	/** Default constructor. */
	public JCCellRange() {
		// -999 in every field marks no range: inside() is then false for every real cell and for
		// the labels (-1).
		start_row = start_column = end_row = end_column = -999;
	}

	/** Constructor for a range between two corner cells. */
	public JCCellRange(int start_row, int start_column, int end_row, int end_column) {
		this.start_row = start_row;
		this.start_column = start_column;
		this.end_row = end_row;
		this.end_column = end_column;
	}

	/** Makes the range the one cell (rw, col) and returns it. */
	public JCCellRange reshape(int rw, int col) {
		start_row = end_row = rw;
		start_column = end_column = col;
		return this;
	}

	/** Returns true if the row lies between the range's rows, in either order of the corners. */
	public boolean inRowRange(int row) {
		// Corners may come in either order: with start_row 5 and end_row 2, rows 2 to 5 are
		// inside.
		return row >= Math.min(start_row, end_row) && row <= Math.max(start_row, end_row);
	}

	/** Returns true if the column lies between the range's columns, in either order of the corners. */
	public boolean inColumnRange(int column) {
		return column >= Math.min(start_column, end_column) && column <= Math.max(start_column, end_column);
	}

	/** Returns true if the cell lies within the range. */
	public boolean inside(int row, int column) {
		return inRowRange(row) && inColumnRange(column);
	}
}
