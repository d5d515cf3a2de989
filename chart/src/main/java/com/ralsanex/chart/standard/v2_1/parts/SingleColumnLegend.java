/*
 * Builds a vertical legend drawable from chart properties, with built-in defaults for font, box
 * size, colors and position. When no labels were given, getDrawable first fills the labels and
 * colors from the data model's rows. It then reads the styling properties and passes everything to
 * SingleColumnLegendDrawable, which does the drawing.
 */
package com.ralsanex.chart.standard.v2_1.parts;

import com.ralsanex.chart.core.v2_1.ChartProperties;
import com.ralsanex.chart.core.v2_1.Customizer;
import com.ralsanex.chart.core.v2_1.DataModel;
import com.ralsanex.chart.core.v2_1.graphics.RelativePosition;
import com.ralsanex.chart.core.v2_1.graphics.StandardColors;

import java.awt.Color;
import java.awt.Font;
import java.beans.PropertyChangeListener;

public class SingleColumnLegend implements Customizer {

    private final Font defaultLegendItemFont = new Font("TimesRoman",
        Font.BOLD, 14);

    private final double defaultLegendItemBoxSize = 14.0;

    String[] legendItems_;
    Color[] colors_;


    public SingleColumnLegend() {
        legendItems_ = null;
        colors_ = null;
    }


    public SingleColumnLegend(String[] legendItems, Color[] colors) {
        legendItems_ = legendItems;
        colors_ = colors;
    }


    public com.ralsanex.chart.core.v2_1.graphics.Drawable getDrawable(
        ChartProperties props, DataModel model) {

        Font legendFont_ = (Font) props.getProperty("LegendItemFont",
            defaultLegendItemFont);

        // The filled arrays are kept in the fields, so this branch runs once per instance and
        // later calls reuse the same labels and colors.
        if (legendItems_ == null) {
            StandardColors colors = new StandardColors();

            this.legendItems_ = new String[model.getRowCount()];
            this.colors_ = new Color[legendItems_.length];

            for (int i=0; i < legendItems_.length; ++i) {
                legendItems_[i] = model.getRowLabel(i);
                // Each row i gets the property color for (i, 0), with the i-th standard color as
                // the fallback.
                colors_[i] = props.getColor(i, 0, colors.color(i), 0.0);
            }
        }

        // Adding 0.5 before the int cast rounds to the nearest pixel: the default 14.0 gives 14,
        // and a setting of 9.6 gives 10.
        int boxSize_ = (int) (props.getProperty("LegendItemBoxSize",
            defaultLegendItemBoxSize) + 0.5);

        Color textColor_ = (Color)props.getProperty("LegendTextColor",
            Color.black);

        Color backgroundColor_ = (Color)props.getProperty(
            "LegendBackgroundColor", Color.lightGray);

        // Default placement, used only when no LegendPosition property is set; its arguments go to
        // RelativePosition as given.
        RelativePosition position_ = (RelativePosition)
            props.getProperty("LegendPosition",
            new RelativePosition(0.5, 1.0, 0, -20, 3));

        return new SingleColumnLegendDrawable(legendItems_, colors_,
            position_, legendFont_, boxSize_, textColor_,
            backgroundColor_);
    }


    public Customizer getLegend() {
        return this;
    }


    public void addPropertyChangeListener(PropertyChangeListener listener) {
    }


    public void removePropertyChangeListener(PropertyChangeListener listener) {
    }
}
