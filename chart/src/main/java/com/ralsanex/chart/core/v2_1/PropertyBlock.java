package com.ralsanex.chart.core.v2_1;

import java.awt.Color;

/**
 * Describes styles that a block of cells needs.
 */

public class PropertyBlock implements PropertySet {

	/** Start row
	 */
	int row_;

	/** Start column
	 */
 	int column_;

	/** Width, data units
	 */
 	int width_;

	/** Height, data units
	 */
 	int height_;




	/** Properties for the block. */
	CellProperties properties_;


	/** Initialize the block with a starting row, column, size and
	 *  collection of properties such as "ForegroundColor".
	 */
	public PropertyBlock(int row,int column,int width,int height,
						 CellProperties properties)
	{
		row_ = row;
		column_ = column;
		width_ = width;
		height_ = height;
		properties_ = properties;
	}


	/** From the PropertySet interface
	 */
	public boolean isInSet(String name,int row,int column,Object current,double value) {
		// The block spans rows row_ to row_+height_-1 and columns column_ to column_+width_-1;
		// name, current and value are ignored.
		if (row>=row_ && row<row_+height_ && column>=column_ && column<column_+width_)
			return true;
		else return false;

	}

	/** From the PropertySet interface.
	 */
	public Object getProperty(String name,int row,int column,Object current,double value) {
		// Even inside the block, current is kept when this block does not define the named
		// property.
		if (isInSet(name,row,column,current,value)) {
			Object property = properties_.getProperty(name);
			if (property!=null)
				return property;
		}
		return current;
	}


	/** Get the block's foreground color if the cell is in the block,
	 *  otherwise the current value.
	 */
    public Color getForegroundColor(int row,int column,Object current,double value) {
        // Unlike getProperty, this returns null inside the block if no foreground color was set
        // there.
        if (row>=row_ && row<row_+height_ && column>=column_ && column<column_+width_)
	        return properties_.getForegroundColor();
        else
            return (Color)current;
    }


    /** Get the block's font style if the cell is in the block,
     *  otherwise the current value.
     */
    public int getFontStyle(int row,int column,Object current,Object value) {
        // Inside the block this throws NullPointerException if the block has no font style.
        if (row>=row_ && row<row_+height_ && column>=column_ && column<column_+width_)
            return properties_.getFontStyle();
        else
            return ((Integer)current).intValue();
    }

}
