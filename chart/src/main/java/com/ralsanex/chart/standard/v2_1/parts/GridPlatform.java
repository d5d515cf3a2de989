package com.ralsanex.chart.standard.v2_1.parts;

import com.ralsanex.chart.core.v2_1.ChartProperties;
import com.ralsanex.chart.core.v2_1.Customizer;
import com.ralsanex.chart.core.v2_1.DataModel;
import com.ralsanex.chart.core.v2_1.graphics.Drawable;

import java.beans.PropertyChangeListener;
import java.util.Vector;

/**
 * class GridPlatform.<P>
 *
 * Paints a bin grid over the chart plotting space.<P>
 *
 * <pre>Element Name: com.ralsanex.chart.standard.v2_1.parts.GridPlatform</pre>
 * @see com.ralsanex.chart.core.v2_1.Customizer
 */
public class GridPlatform implements Customizer
    {
	/**
	 * All three customizers depend on isMultiRow_, so all three are rebuilt together whenever it
	 * changes.
	 */
	Customizer grid_;
	Customizer frontScale_;
	Customizer sideScale_;
	boolean         isMultiRow_;

    // Public constructors
    /**
     * Creates an instance of GridPlatform that represents a multi-row
     * grid with left and front scale labels.  Immediately hands off work to 
     * another GridPlatform constructor, passing "true".
     */
    public GridPlatform ()
        { this(true); }

    /**
     * Creates an instance of GridPlatform that represents either a multi-row
     * or single-row grid with left and front scale labels.
     * 
     * @param isMultiRow If true, labels are applied to the left of each row
     *               if false; a left scale is not drawn.
     */
    public GridPlatform (boolean isMultiRow)
        {
        isMultiRow_ = isMultiRow;
        grid_ = new BinGrid(isMultiRow_);
        // The front and side scales differ only in the second flag. The other flags are fixed in
        // both.
        frontScale_ = new BinScale(isMultiRow,true,false,true);
        sideScale_ = new BinScale(isMultiRow,false,false,true);
        }

    // Public methods
    /**
     * Gets a Drawable representing the current GridPlatform appearance for a
     * particular chart.  Returns a compound drawable made of the grid, front
     * scale and side scale.
     *
     * @param properties the ChartProperties
     * @param data the data model that provides the content of the chart
     * @return a Drawable representing the current GridPlatform appearance
     */
    public Drawable getDrawable (ChartProperties properties, DataModel data)
        {
        // The order grid, front scale, then side scale sets the paint order, so the scales draw
        // over the grid.
        Vector v = new Vector(3);
        v.addElement(grid_.getDrawable(properties,data));
        v.addElement(frontScale_.getDrawable(properties,data));
        v.addElement(sideScale_.getDrawable(properties,data));
        return new CompoundDrawable(v);
        }

    /**
     * Returns a Customizer associated with the GridPlatform.
     *
     * @return a Customizer associated with the GridPlatform
     */
    public Customizer getPlatform ()
        {
        // GridPlatform is its own platform customizer.
        return this;
        }

    /**
     * Gets the state of the GridPlatform (multi- or single-row).
     *
     * @return true if secondary axis labels are shown; false if not
     */
    public boolean getIsMultiRow ()
        {
        return isMultiRow_;
        }

    /**
     * Sets whether the GridPlatform is multi- or single-row.
     *
     * @param b flag indicating GridPlatform mode (multi- or single-row)
     */
    public void setIsMultiRow (boolean b)
        {
        // The parts are rebuilt only on an actual change, so setting the same value keeps the
        // existing customizers.
        if (b != isMultiRow_)
            {
	        isMultiRow_ = b;
			grid_ = new BinGrid(isMultiRow_);
			frontScale_ = new BinScale(isMultiRow_,true,false,true);
			sideScale_ = new BinScale(isMultiRow_,false,false,true);
            }
        }

    /**
     * Registers a PropertyChangeListener.
     *
     * @param l the PropertyChangeListener to register with the GridPlatform
     */
    public void addPropertyChangeListener(PropertyChangeListener l)
	{
	}

    /**
     * Removes a PropertyChangeListener.
     *
     * @param l the PropertyChangeListener to unregister from the GridPlatform
     */
    public void removePropertyChangeListener(PropertyChangeListener l)
	{
	}

    }
