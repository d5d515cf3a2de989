package com.ralsanex.chart.core.v2_1;

import java.io.Serializable;

/**
 * Interface for a set of style properties,
 * such a named block of cells that should be shown
 * in red.
 */

public interface PropertySet extends Serializable {

	/** Determines whether the cell is in the set.  For example
	 *  this set might cover column 1,2 and 3 for rows 6-9.
	 *  @return True if the cell is in the set.
	 */
	public boolean isInSet(String name,int row,int column,Object current,double value);


	/** Get the property associated with the cell.  If the cell
	 *  is not in the set, the current property is returned instead.
	 *  @param name name of property to get
	 *  @param row row to access
	 *  @param column column to access
	 *  @param current current value of the property in the cell
	 *  @param value data value
	 *  @return The value if it's in the set, or current if not.
	 */
	public Object getProperty(String name,int row,int column,Object current,double value);

}
