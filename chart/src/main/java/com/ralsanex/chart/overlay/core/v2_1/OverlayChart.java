package com.ralsanex.chart.overlay.core.v2_1;

import com.ralsanex.chart.core.v2_1.ChartBuilder;
import com.ralsanex.chart.core.v2_1.ChartGraphics;
import com.ralsanex.chart.core.v2_1.ChartProperties;
import com.ralsanex.chart.core.v2_1.DataModel;
import com.ralsanex.chart.core.v2_1.graphics.Drawable;
import com.ralsanex.chart.richtext.v2_1.AlignedBlock;
import com.ralsanex.chart.richtext.v2_1.ColorBlock;
import com.ralsanex.chart.richtext.v2_1.FontBlock;
import com.ralsanex.chart.richtext.v2_1.HTMLStyleParser;
import com.ralsanex.chart.richtext.v2_1.TextBlock;
import com.ralsanex.chart.richtext.v2_1.TextBlockDrawable;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.util.Vector;

/*
OverlayChart is an object to add ChartOverlay objects together and render them
in a consistent manner with axis labels and grid lines.
<p>
* Clients may add overlay objects of any type, and may correct inconsistencies
* regarding text fonts, justification, and so forth. Methods are provided
* for many common formatting customization issues. For more
* detailed formatting, Clients may assume near total formatting control
* of this object.
*
* <h2>ChartOverlay Requirements</h2>
*
* In plotting, OverlayChart must choose a scale for the primary (left)
* and secondary (right) scale parameters, a method which will is
* discussed in detail for that object.
* <p>
* However, once the primary and secondary scale parameters are chosen,
* Overlay Chart will use these scales along with the column width and plot start
* and offset parameters to draw the ChartOverlay object generating desired data
* to overlay, regardless of it's own parameter calculations. Also, if this
* object is set to "ignorePrimaryAxis" or "ignoreSecondaryAxis", then
* OverlayChart will force the primary or secondary scale based on the parameters
* chosen for the remaining axis. Consequently, clients should not expect the axis
* parameters you desire from ChartOverlay to remain once you have overlayed it onto
* another chart.
* <p>
* In the same manner, clients should always plot their overlay object using
* all the aspects desired for the final chart. In particular, clients should
* set the column width and item width, keeping both if possible,
* after which OverlayChart may change column widths, but will always set the item width
* to the maximum width of any overlay.
*
* <h2>Constants</h2>
*
* OverlayChart defines boolean constants <code>PRIMARY</code> for true,
* and <code>SECONDARY</code> for false to help distinguish these two axis.
*
* <h2>Usage</h2>
*
* Only the most unusual formatting issues
* require direct control over the ParameterCalculator objects
* -- typically the smaller issues of fonts, margins, offsets,
* and prop. there are methods. Use ParameterCalculator directly only if these
* tools are not sufficient.
*/

public class OverlayChart implements ChartBuilder, ScaleConstants {
    
    /**
     * Overlays are drawn in this order, so later ones paint over earlier ones.
     */
    private Vector overlays_ = new Vector();
    private DataRange dataRange1_ = null;
    private DataRange dataRange2_ = null;
    private Color color1_ = Color.blue;
    private Color color2_ = Color.green.darker();
    private ChartProperties internalProperties_ = new ChartProperties();
    private int itemWidth_ = 1;
    private int spaceWidth_ = 1;
    /**
     * Kept equal to itemWidth_ + spaceWidth_; every setter of either width recomputes it.
     */
    private int columnWidth_ = itemWidth_ + spaceWidth_;
    private Font titleFont_ = new Font("TimesRoman", Font.BOLD, 18);
    private Font scaleFont_ = new Font("TimesRoman", Font.PLAIN, 10);
    private boolean scale1IsLinear_ = true;
    private boolean scale2IsLinear_ = true;
    // at most one axis is ignored: setting either ignore flag clears the other
    private boolean ignorePrimaryAxis_ = false;
    private boolean ignoreSecondaryAxis_ = false;
    
    private int drawHeight_ = 0;
    
    private static final int titleHeight = 25;
    private static final int bottomMargin = 25;
    private static final int scaleWidth = 50;
    
    /**
     * Margins around the plot: the title above, scale labels at both sides.
     */
    private Insets insets_ =
    new Insets(titleHeight, scaleWidth, bottomMargin, scaleWidth);
    
    /**
     * Only view mode 0 is supported.
     */
    public boolean supports(int viewMode) {
        if (viewMode == 0) {
            return true;
        } else {
            return false;
        }
    }
    
    public void addOverlay(ChartOverlay overlay) {
        overlays_.addElement(overlay);
        // Item width only grows here; a removed or replaced overlay can leave it wider, see
        // recalculateItemWidth.
        if (overlay.getItemWidth() > itemWidth_) {
            itemWidth_ = overlay.getItemWidth();
            columnWidth_ = itemWidth_ + spaceWidth_;
        }
    }
    
    /**
     * scale picks the axis with PRIMARY or SECONDARY; value true selects the log scale for that
     * axis.
     */
    public void setLog10Scale(boolean scale, boolean value) {
        if (scale == PRIMARY) {
            scale1IsLinear_ = !value;
        } else {
            scale2IsLinear_ = !value;
        }
    }
    
    public int getSpaceWidth() {
        return spaceWidth_;
    }
    
    public void setSpaceWidth(int width) {
        spaceWidth_ = width;
        columnWidth_ = itemWidth_ + spaceWidth_;
    }
    
    public ChartGraphics build(
        ChartProperties properties,
        DataModel data
    ){
        
        
        ChartGraphics chartGraphics = new ChartGraphics();
        
        // prepare to draw chart, get basic parameters
        int dataPoints = data.getColumnCount();
        
        // set options
        //
        // set fonts and colors
        Font labelFont = new Font("TimesRoman", Font.PLAIN, 10);
        labelFont = (Font) properties.getProperty("scale2DFont", labelFont);
        
        Color labelColor =
        (Color) properties.getProperty("scaleColor", Color.black);
        
        // Draw the title
        String titleText = (String) properties.getProperty("title", data.getName());
        TextBlock titleBlock = HTMLStyleParser.parse(titleText, null);
        titleBlock = new FontBlock(titleBlock, titleFont_);
        titleBlock = new AlignedBlock(titleBlock, 1);
        titleBlock = new ColorBlock(titleBlock, Color.black);
        
        // baseline will be the bottommost data value
        // left and right are the left and right edge of the drawn area
        // offset is the left offset from the edge of a column to first item
        int left = insets_.left;
        // Spans every column but drops the trailing gap after the last one, e.g. 4 columns of
        // width 3 with gap 1 give left+12.
        int right = left + dataPoints * columnWidth_ - spaceWidth_ + 1;
        // Centres the item in its column, e.g. item width 5 gives an offset of 3.
        int offset = itemWidth_ / 2 + 1;
        
        int pixelHeight = (int) (properties.getChartHeight() + 0.5);
        
        // A set draw height wins only if it leaves more than 10 pixels between the margins;
        // otherwise the chart height is used.
        if (drawHeight_ - insets_.top - insets_.bottom > 10) {
            pixelHeight = drawHeight_ - insets_.top - insets_.bottom;
        }
        
        Drawable title = new TextBlockDrawable(
        titleBlock,
        (left+right) / 2,
        2,
        0
        );
        
        // Pixel y of the lowest value; overlays draw upward from here.
        int base = insets_.top + pixelHeight;
        
        chartGraphics.add2DDrawable(title);
        
        ParameterCalculator params1;
        if (scale1IsLinear_) {
            params1 = new ParameterCalculator(
                getDataRangeLow1(data),
                getDataRangeHigh1(data),
                getScaleIncrement1(data),
                pixelHeight
            );
        } else {
            params1 = new ParameterCalculator(
                getDataRangeLow1(data),
                getDataRangeHigh1(data),
                pixelHeight
            );
        }
        
        ParameterCalculator params2;
        if (scale2IsLinear_) {
            params2 = new ParameterCalculator(
                getDataRangeLow2(data),
                getDataRangeHigh2(data),
                getScaleIncrement2(data),
                pixelHeight
            );
        } else {
            params2 = new ParameterCalculator(
                getDataRangeLow2(data),
                getDataRangeHigh2(data),
                pixelHeight
            );
        }
        
        // An ignored axis reuses the other one's calculator, so both axes share the same scale
        // object.
        if (ignorePrimaryAxis_) {
            params1 = params2;
        }
        if (ignoreSecondaryAxis_) {
            params2 = params1;
        }
        if (!ignorePrimaryAxis_ && !ignoreSecondaryAxis_) {
            // harmonize the parameter calculator scales
            int chart1Intervals =
            params1.getHighIncrement() - params1.getLowIncrement();
            int chart2Intervals =
            params2.getHighIncrement() - params2.getLowIncrement();
            if (chart1Intervals > chart2Intervals) {
                int multiple = chart1Intervals / chart2Intervals;
                params2.recalculateWith(
                params1.getPixelsPerIncrement() * multiple
                );
            } else {
                int multiple = chart2Intervals / chart1Intervals;
                params1.recalculateWith(
                params2.getPixelsPerIncrement() * multiple
                );
            }
        }
        
        // now add overlays with calculations
        
        for (int i=0; i < overlays_.size(); i++) {
            ChartOverlay overlay = (ChartOverlay) overlays_.elementAt(
            i
            );
            overlay.addTo(
            chartGraphics,
            data,
            base,
            left,
            right,
            offset,
            columnWidth_,
            params1, 
            params2
            );
        }
        return chartGraphics;
    }
    
    public Color getPrimaryColor() {
        return color1_;
    }
    public void setPrimaryColor(Color color) {
        color1_ = color;
    }
    
    public Color getSecondaryColor() {
        return color2_;
    }
    
    public void setSecondaryColor(Color color) {
        color2_ = color;
    }
    
    public void setDataRange1(DataRange dataRange) {
        dataRange1_ = dataRange;
    }
    
    public void setDataRange2(DataRange dataRange) {
        dataRange2_ = dataRange;
    }
    
    public int column(int x) {
        // Maps a pixel x back to a column index; x left of the margin gives 0 or a negative index.
        return (x - insets_.left) / columnWidth_;
    }
    
    public int getColumnWidth() {
        return columnWidth_;
    }
    
    /**
     * Replaces overlay i, or appends it when i is past the end.
     */
    public void setOverlay(int i, ChartOverlay overlay) {
        ChartOverlay replaced = null;
        if (i >= overlays_.size()) {
            addOverlay(overlay);
        } else {
            replaced = (ChartOverlay) overlays_.elementAt(i);
            overlays_.setElementAt(overlay, i);
        }
        
        // The replaced overlay's flag goes to the secondary axis and the new one's to the primary,
        // so a new overlay's choice overrides.
        if (replaced instanceof Log10Scale) {
            setLog10Scale(
            ((Log10Scale) replaced).getScale(),
            SECONDARY
            );
        }
        if (overlay instanceof Log10Scale) {
            setLog10Scale(((Log10Scale) overlay).getScale(), PRIMARY);
        }
        
        int width = overlay.getItemWidth();
        if (width > itemWidth_) {
            itemWidth_ = width;
            columnWidth_ = itemWidth_ + spaceWidth_;
        }
        else if (replaced != null && replaced.getItemWidth() == itemWidth_) {
            recalculateItemWidth();
        }
    }
    
    public void recalculateItemWidth() {
        // Resets to 1, the smallest width, before taking the maximum.
        itemWidth_ = 1;
        for (int j=0; j < overlays_.size(); j++) {
            int width = ((ChartOverlay) overlays_.elementAt(j)).getItemWidth();
            if (width > itemWidth_) itemWidth_ = width;
        }
        columnWidth_ = itemWidth_ + spaceWidth_;
    }
    
    public boolean getIgnorePrimaryAxis() {
        return ignorePrimaryAxis_;
    }
    
    public void setIgnorePrimaryAxis(boolean ignore) {
        ignorePrimaryAxis_ = ignore;
        if (ignorePrimaryAxis_) ignoreSecondaryAxis_ = false;
    }
    
    public boolean getIgnoreSecondaryAxis() {
        return ignoreSecondaryAxis_;
    }
    
    public void setIgnoreSecondaryAxis(boolean ignore) {
        ignoreSecondaryAxis_ = ignore;
        if (ignoreSecondaryAxis_) ignorePrimaryAxis_ = false;
    }
    
    public Font getScaleFont() {
        return scaleFont_;
    }
    
    public void setScaleFont(Font font) {
        scaleFont_ = font;
    }
    
    public Font getTitleFont() {
        return titleFont_;
    }
    
    public void setTitleFont(Font font) {
        titleFont_ = font;
    }
    
    public int getTitleMargin() {
        return insets_.top;
    }
    
    public void setTitleMargin(int margin) {
        insets_.top = margin;
    }
    
    public int getBottomMargin() {
        return insets_.bottom;
    }
    
    public void setBottomMargin(int margin) {
        insets_.bottom = margin;
    }
    
    public int getLeftMargin() {
        return insets_.left;
    }
    
    public void setLeftMargin(int margin) {
        insets_.left = margin;
    }
    
    public double getScaleIncrement1(DataModel data) {
        double scaleIncrement = ParameterCalculator.calculateScaleIncrement(
            getDataRangeLow1(data),
            getDataRangeHigh1(data)
        );
        // A positive increment set with setScaleIncrement1 overrides the computed one.
        scaleIncrement = internalProperties_.getProperty(
            "scaleIncrement1",
            scaleIncrement
        );
        return scaleIncrement;
    }
    
    public void setScaleIncrement1(double increment) {
        // Zero or negative increments are ignored, since the calculator divides by the increment.
        if (increment <= 0) return;
        internalProperties_.addProperty(
            "scaleIncrement1",
            new Double(increment)
        );
    }
    
    public double getScaleIncrement2(DataModel data) {
        double scaleIncrement = ParameterCalculator.calculateScaleIncrement(
            getDataRangeLow2(data),
            getDataRangeHigh2(data)
        );
        scaleIncrement = internalProperties_.getProperty(
            "scaleIncrement2",
            scaleIncrement
        );
        return scaleIncrement;
    }
    
    public void setScaleIncrement2(double increment) {
        if (increment <= 0) return;
        internalProperties_.addProperty(
            "scaleIncrement2",
            new Double(increment)
        );
    }
    
    public double getDataRangeLow1(DataModel data) {
        DataRange dataRange;
        // Falls back to the other axis's range, then to the plain minimum over all cells.
        if (dataRange1_ != null) {
            dataRange = dataRange1_;
        } else if (dataRange2_ != null) {
            dataRange = dataRange2_;
        } else {
            dataRange = new AllRowsDataRange(DataRange.MIN_FOR_LOW);
        }
        double dataLow = dataRange.low(data);
        double low = internalProperties_.getProperty(
            "dataRangeLow1",
            dataLow
        );
        // A stored low can only widen the range: it is used only when below the data low, so no
        // data falls below the axis.
        if (low > dataLow) low = dataLow;
        return low;
    }
    
    public void setDataRangeLow1(double low) {
        internalProperties_.addProperty(
            "dataRangeLow1",
            new Double(low)
        );
    }
    
    public double getDataRangeLow2(DataModel data) {
        DataRange dataRange;
        if (dataRange2_ != null) {
            dataRange = dataRange2_;
        } else if (dataRange1_ != null) {
            dataRange = dataRange1_;
        } else {
            dataRange = new AllRowsDataRange(DataRange.MIN_FOR_LOW);
        }
        double dataLow = dataRange.low(data);
        double low = internalProperties_.getProperty(
            "dataRangeLow2",
            dataLow
        );
        // Same widen-only rule as the primary low.
        if (low > dataLow) low = dataLow;
        return low;
    }
    
    public void setDataRangeLow2(double low) {
        internalProperties_.addProperty(
            "dataRangeLow2",
            new Double(low)
        );
    }
    
    
    
    public double getDataRangeHigh1(DataModel data) {
        DataRange dataRange;
        if (dataRange1_ != null) {
            dataRange = dataRange1_;
        } else if (dataRange2_ != null) {
            dataRange = dataRange2_;
        } else {
            dataRange = new AllRowsDataRange(DataRange.MIN_FOR_LOW);
        }
        double dataHigh = dataRange.high(data);
        double high = internalProperties_.getProperty(
            "dataRangeHigh1",
            dataHigh
        );
        // A stored high is used only when above the data high, so the axis always covers every
        // value.
        if (high < dataHigh) high = dataHigh;
        return high;
    }
    
    public void setDataRangeHigh1(double high) {
        internalProperties_.addProperty(
            "dataRangeHigh1",
            new Double(high)
        );
    }
    
    public double getDataRangeHigh2(DataModel data) {
        DataRange dataRange;
        if (dataRange2_ != null) {
            dataRange = dataRange2_;
        } else if (dataRange1_ != null) {
            dataRange = dataRange1_;
        } else {
            dataRange = new AllRowsDataRange(DataRange.MIN_FOR_LOW);
        }
        double dataHigh = dataRange.high(data);
        double high = internalProperties_.getProperty(
            "dataRangeHigh2",
            dataHigh
        );
        // Same widen-only rule as the primary high.
        if (high < dataHigh) high = dataHigh;
        return high;
    }
    
    public void setDataRangeHigh2(double high) {
        internalProperties_.addProperty(
            "dataRangeHigh2",
            new Double(high)
        );
    }
    
    /**
     * A height above 10 pixels after margins replaces the chart height in build.
     */
    public void setDrawHeight(int height) {
        drawHeight_ = height;
    }
}
