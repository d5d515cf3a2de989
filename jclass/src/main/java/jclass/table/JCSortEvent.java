package jclass.table;

import java.util.EventObject;

/**
 * Sent after the rows were sorted by column: row_map[old row] is the row's new index.
 */
public class JCSortEvent extends EventObject
{
	public int column;
	/**
	 * Indexed by old row: row_map[3] == 0 means old row 3 is now the first row.
	 */
	public int[] row_map;

	public JCSortEvent(Table source, int column, int[] row_map)
	{
		super(source);
		this.column = column;
		this.row_map = row_map;
	}
}
