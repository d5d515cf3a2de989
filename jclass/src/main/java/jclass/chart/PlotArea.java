package jclass.chart;

import java.awt.Color;

import jclass.bwt.JCSerializable;

/**
 *  The PlotArea class is responsible for determining the dimensions of the
 *  plot area which is part of the ChartCanvas.
 */
public
class PlotArea implements JCSerializable
{
    /**
     * Edges start default at 0; setting a value also clears its default flag.
     */
    DerivedInt left = new DerivedInt(0, true);
    DerivedInt top = new DerivedInt(0, true);
    DerivedInt bottom = new DerivedInt(0, true);
    DerivedInt right = new DerivedInt(0, true);
    // default foreground and background means that the value is
    // got from the canvas this plot area is attached to.
    private Color foreground = null;
    private Color background = null;
    ChartCanvas parent = null;

    public
    PlotArea (ChartCanvas canvas)
    {
        parent = canvas;
    }

    /**
     *  Get the foreground color.
     *  <p><b>Default</b> = same as the ChartCanvas foreground.
     */
    public
    Color getForeground()
    {
        // Returns null when the color is unset and there is no canvas.
        return foreground == null ? (parent == null ? null : parent.getForeground()) : foreground;
    }

    /**
     *  Set the foreground color.
     *  @param cr The new foreground color
     */
    public synchronized
    void setForeground(Color cr)
    {
        // Unchanged values return early to avoid marking the canvas changed and causing a
        // redundant relayout.
        if(cr == null || cr == foreground)
            return;
        foreground = cr;
        if(parent != null)
            parent.setChanged(true);
    }

    /**
     *  Get the background color.
     *  <p><b>Default</b> = same as the ChartCanvas background.
     *
     */
    public
    Color getBackground()
    {
        return background == null ? (parent == null ? null : parent.getBackground()) : background;
    }

    /**
     *  Set the background color.
     *  @param cr The new background color.
     */
    public synchronized
    void setBackground(Color cr)
    {
        if(cr == null || cr == background)
            return;
        background = cr;
        if(parent != null)
            parent.setChanged(true);
    }

    /**
     *  Set the location of the top of the plot area.
     *  @param val The new top location.
     */
    public synchronized
    void setTop(int val)
    {
        // Setting the current top explicitly still pins it.
        if(top.value == val && !top.isDefault)
            return;
        top.value = val;
        top.isDefault = false;
        if(parent != null)
            parent.setChanged(true);
    }

    /**
     *  Get the location of the top of the plot area.
     */
    public
    int getTop()
    {
        return top.value;
    }

    /**
     *  Set whether the top value of the PlotArea is default.  If you set
     *  this to false, then it will be the value you set using
     *  <b>setTop()</b>.
     * <P><b>Default</b> = <b>true</b>.
     */
    public synchronized
    void setTopIsDefault(boolean val)
    {
        if(top.isDefault == val)
            return;
        top.isDefault = val;
        if(parent != null)
            parent.setChanged(true);
    }

    /**
     *  Get whether the top value of the Plot area is default.
     */
    public
    boolean getTopIsDefault()
    {
        return top.isDefault;
    }

    /**
     *  Set the location of the left of the plot area.
     *  @param val The new left location.
     */
    public synchronized
    void setLeft(int val)
    {
        if(left.value == val && !left.isDefault)
            return;
        left.value = val;
        left.isDefault = false;
        if(parent != null)
            parent.setChanged(true);
    }

    /**
     *  Get the location of the left of the plot area.
     */
    public
    int getLeft()
    {
        return left.value;
    }

    /**
     *  Set whether the left value of the PlotArea is default.
     *  If you set this property to false, the PlotArea left
     *  property will be the value you set using <b>setLeft()</b>.
     * <P><b>Default</b> = <b>true</b>.
     */
    public synchronized
    void setLeftIsDefault(boolean val)
    {
        if(left.isDefault == val)
            return;
        left.isDefault = val;
        if(parent != null)
            parent.setChanged(true);
    }

    /**
     *  Get whether the left value of the Plot area is default.
     */
    public
    boolean getLeftIsDefault()
    {
        return left.isDefault;
    }

    /**
     *  Set the location of the bottom of the plot area.
     *  @param val The new bottom location.
     */
    public synchronized
    void setBottom(int val)
    {
        if(bottom.value == val && !bottom.isDefault)
            return;
        bottom.value = val;
        bottom.isDefault = false;
        if(parent != null)
            parent.setChanged(true);
    }

    /**
     *  Get the location of the bottom of the plot area.
     */
    public
    int getBottom()
    {
        return bottom.value;
    }

    /**
     *  Set whether the bottom value of the PlotArea is default.  If
     *  you set this to <b>false</b>, then the value will be what you set
     *  using the <b>setBottom()</b> method.
     * <P>
     * <b>Default</b> = <b>true</b>.
     */
    public synchronized
    void setBottomIsDefault(boolean val)
    {
        if(bottom.isDefault == val)
            return;
        bottom.isDefault = val;
        if(parent != null)
            parent.setChanged(true);
    }

    /**
     *  Get whether the bottom value of the Plot area is default.
     */
    public
    boolean getBottomIsDefault()
    {
        return bottom.isDefault;
    }

    /**
     *  Set the location of the right of the plot area.
     *  @param val The new right location.
     */
    public synchronized
    void setRight(int val)
    {
        if(right.value == val && !right.isDefault)
            return;
        right.value = val;
        right.isDefault = false;
        if(parent != null)
            parent.setChanged(true);
    }

    /**
     *  Get the location of the right of the plot area.
     */
    public
    int getRight()
    {
        return right.value;
    }

    /**
     *  Set whether the right value of the PlotArea is default.
     *  If you set this property to false, then the right value
     *  of the PlotArea will be what you set using the
     *  <b>setRight()</b> method.
     * <P><b>Default</b> = <b>true</b>.
     */
    public synchronized
    void setRightIsDefault(boolean val)
    {
        if(right.isDefault == val)
            return;
        right.isDefault = val;
        if(parent != null)
            parent.setChanged(true);
    }

    /**
     *  Get whether the right value of the Plot area is default.
     */
    public
    boolean getRightIsDefault()
    {
        return right.isDefault;
    }
}
