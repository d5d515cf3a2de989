package com.ralsanex.chart.standard.v2_1.parts;

import com.ralsanex.chart.core.v2_1.ChartProperties;
import com.ralsanex.chart.core.v2_1.Customizer;
import com.ralsanex.chart.core.v2_1.DataModel;
import com.ralsanex.chart.core.v2_1.graphics.Drawable;
import com.ralsanex.chart.standard.v2_1.StyleCustomizer;

import java.awt.Color;

/**
 * class DefaultStyleCustomizer.<P>
 *
 * This class is the default implementation of a StyleCustomizer.
 * Interface StyleCustomizer, a subinterface of Customizer,
 * allows for the initialization of legend information.<P>
 *
 * <pre>Element Name: com.ralsanex.chart.standard.v2_1.parts.DefaultStyleCustomizer</pre>
 * @see com.ralsanex.chart.standard.v2_1.StyleCustomizer
 * @see com.ralsanex.chart.core.v2_1.Customizer
 */
public class DefaultStyleCustomizer implements StyleCustomizer
    {
    /**
     * Both fields stay null until setLegendItems is called. While they are null, the default
     * SingleRowLegend is used.
     */
    String[] legendItems_ = null;
    Color[] colors_ = null;

    // Public Constructors
    /**
     * Create a new DefaultStyleCustomizer instance.
     */
    public DefaultStyleCustomizer ()
    	{}

    // Public methods
    /**
     * Gets a Drawable which represents a DefaultStyleCustomizer for the
     * chart.  The default style customizer includes Drawables for the
     * chart title(s), legend and background.
     *
     * @param properties the ChartProperties
     * @param data the data model that provides chart content
     * @return the Drawable representing the default chart style
     */
    public Drawable getDrawable (ChartProperties properties, DataModel data)
    	{
        Customizer title;
        Customizer legend;
        Drawable legend_ = null;
        Drawable title_ = null;
        // A "BackgroundDrawable" property replaces the default framed background.
        Drawable background_ = new DefaultBackgroundDrawable();
        background_ = (Drawable) properties.getProperty(
	    "BackgroundDrawable", background_);

        // The title and legend are each shown unless their property is FALSE. When hidden, the
        // matching drawable stays null, which DefaultStyleCustomizerDrawable skips.
        Boolean b = (Boolean) properties.getProperty(
            "TitleShown", new Boolean(true));
        if (b.booleanValue())
	    {
            title = new TitlePlate();
            // A "TitlePlate" property replaces the default TitlePlate customizer.
            title = (Customizer) properties.getProperty("TitlePlate", title);
            title_ = title.getDrawable(properties, data);
	    }

        b = (Boolean) properties.getProperty("LegendShown", new Boolean(true));
        if (b.booleanValue())
	    {
            // Legend items set through setLegendItems apply only when no "Legend" property
            // overrides them.
            if (legendItems_ == null)
                legend = new SingleRowLegend();
            else
                legend = new SingleRowLegend(legendItems_, colors_);
            legend = (Customizer) properties.getProperty("Legend", legend);
            legend_ = legend.getDrawable(properties, data);
	    }
        return new DefaultStyleCustomizerDrawable(title_, legend_, background_);
    	}

    /**
     * Sets information for a particular legend component of the
     * DefaultStyleCustomizer.
     *
     * @param legendItems an array of legend labels
     * @param colors an array of colors for legend items
     */
    public void setLegendItems (String[] legendItems, Color[] colors)
    	{
        // The arrays are kept by reference and read on the next getDrawable call.
        legendItems_ = legendItems;
        colors_ = colors;
    	}

}
