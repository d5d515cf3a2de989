package jclass.table;

import jclass.bwt.JCSerializable;

/**
 * A row and column pair. The default constructor sets both to -999, meaning no position.
 */
public class JCCellPosition
implements JCSerializable {
	/**
	 * The row of this cell's position relative to
	 * the origin (0, 0).
	 */
	public int      row;
	/**
	 * The column of this cell's position relative to
	 * the origin (0, 0).
	 */
	public int      column;

	/** Default constructor. */
	public JCCellPosition() {
		row = -999;
		column = -999;
	}

	/** Constructor for specific row and column. */
	public JCCellPosition(int rw, int col) {
		row = rw;
		column = col;
	}

	/** Compares two JCCellPosition objects for equality. */
	public boolean equals(JCCellPosition p) {
		return (p.row == row && p.column == column);
	}

	/** Compares a JCCellPosition object with row and column numbers. */
	public boolean equals(int rw, int col) {
		return(rw == row && col == column);
	}
	/** Assigns a JCCellPosition object a new row number and column number. */
	public void reshape(int rw, int col) {
		row     = rw;
		column = col;
	}
}
