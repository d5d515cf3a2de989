/*
 * Configures a title plate and turns it into a TextPlateDrawable when the chart asks for one. The
 * title, padding, border width and transparency held on the bean act as defaults. getDrawable
 * reads chart properties named by prefix_ plus a suffix, such as TitleFont or TitleColor, and
 * these override the defaults. Changing the prefix lets several plates on one chart read separate
 * property sets. Every setter fires an unnamed property change to the registered listeners.
 */
package com.ralsanex.chart.standard.v2_1.parts;

import com.ralsanex.chart.core.v2_1.ChartProperties;
import com.ralsanex.chart.core.v2_1.Customizer;
import com.ralsanex.chart.core.v2_1.DataModel;
import com.ralsanex.chart.core.v2_1.graphics.RelativePosition;

import java.awt.Color;
import java.awt.Font;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class TitlePlate implements Customizer {
    private Font defaultTitleFont = new Font("TimesRoman", Font.BOLD, 18);
    private Color defaultTitleColor = Color.black;
    private PropertyChangeSupport support = new PropertyChangeSupport (this);


    private String title_;
    private String prefix_;

    private int pad_;
    private int borderWidth_;
    private boolean isTransparent_;

    public TitlePlate() {
        title_ = "";
        prefix_ = "Title";

        pad_ = 5;
        borderWidth_ = 2;
        isTransparent_ = false;
    }

    public TitlePlate(String title) {
        title_ = title;
        prefix_ = "Title";

        pad_ = 5;
        borderWidth_ = 2;
        isTransparent_ = false;
    }

    public com.ralsanex.chart.core.v2_1.graphics.Drawable getDrawable(ChartProperties props, DataModel model) {
        // A local copy is used so a title taken from the properties is never stored back. An empty
        // bean title falls back to the property named by the prefix alone, for example Title.
        String title_ = this.title_;

        if (title_.equals("")) {
            title_ = (String) props.getProperty(prefix_, "");
        }

        Font titleFont_ = (Font) props.getProperty(prefix_ + "Font",
            defaultTitleFont);

        Color titleColor_ = (Color) props.getProperty(prefix_ + "Color",
            defaultTitleColor);

        Color titleBackgroundColor_ = (Color) props.getProperty(prefix_ + "BackgroundColor",
            Color.lightGray);

        // The defaults are boxed from the bean fields and unboxed when passed to
        // TextPlateDrawable. The casts therefore need the properties to hold Integer and Boolean
        // values.
        Integer tempBorderWidth_ = (Integer) props.getProperty(prefix_ + "BorderWidth",
            new Integer(this.borderWidth_));

        Integer pad_ = (Integer) props.getProperty(prefix_ + "PlatePad",
            new Integer(this.pad_));

        Boolean isTransparent_ = (Boolean) props.getProperty(prefix_ + "PlateIsTransparent",
            new Boolean(this.isTransparent_));

        RelativePosition position_;
        // Fallback placement, replaced by the prefix + Position property whenever that is set.
        position_ = new RelativePosition(0.5, 0.0, 0, 12,
            0);

        position_ = (RelativePosition) props.getProperty(prefix_ + "Position",
            position_);

        return new TextPlateDrawable(title_, position_, titleColor_,
            titleFont_, titleBackgroundColor_, pad_, isTransparent_,
            tempBorderWidth_);
    }

    public int getBorderWidth() {
        return this.borderWidth_;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth_ = borderWidth;
        // The event has an empty name and null old and new values, so listeners learn only that
        // something changed, not what.
        support.firePropertyChange ("", null, null);
    }

    public boolean getIsTransparent() {
        return this.isTransparent_;
    }

    public void setIsTransparent(boolean isTransparent) {
        this.isTransparent_ = isTransparent;
        support.firePropertyChange ("", null, null);
    }

    public int getPadding() {
        return this.pad_;
    }

    public void setPadding(int padding) {
        this.pad_ = padding;
        support.firePropertyChange ("", null, null);
    }

    public String getPropertyPrefix() {
        return this.prefix_;
    }

    /**
     * Changes which property names getDrawable reads: a prefix of Subtitle makes it read Subtitle,
     * SubtitleFont, SubtitleColor and so on.
     */
    public void setPropertyPrefix(String prefix) {
        this.prefix_ = prefix;
        support.firePropertyChange ("", null, null);
    }

    public String getTitle() {
        return this.title_;
    }

    public void setTitle(String title_) {
        this.title_ = title_;
        support.firePropertyChange("", null, null);
    }

    public Customizer getTitlePlate() {
        return this;
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        support.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        support.removePropertyChangeListener(listener);
    }


}
