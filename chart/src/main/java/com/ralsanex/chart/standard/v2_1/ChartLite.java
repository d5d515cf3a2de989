/*
 * Shows a chart on a buffered 3D canvas and rebuilds it from a ChartProperties, a ChartBuilder and
 * a DataModel. It listens to the data model, so every data change, and every property or data swap
 * made through its setters, ends in update(). update() clears the canvas, asks the builder for new
 * ChartGraphics, attaches their 2D part and repaints. The busy_ and queued_ flags hold back
 * further rebuilds until the AWT update(Graphics) pass after that repaint, which then replays one
 * pending request. suspendUpdates lets callers batch changes, which are then recorded only as
 * queued.
 */
package com.ralsanex.chart.standard.v2_1;

import com.ralsanex.chart.core.v2_1.ChartBuilder;
import com.ralsanex.chart.core.v2_1.ChartGraphics;
import com.ralsanex.chart.core.v2_1.ChartProperties;
import com.ralsanex.chart.core.v2_1.DataModel;
import com.ralsanex.chart.core.v2_1.events.DataUpdateEvent;
import com.ralsanex.chart.core.v2_1.events.DataUpdateListener;
import com.ralsanex.chart.core.v2_1.graphics.BufferedCanvas3D;
import com.ralsanex.chart.datamodels.v2_1.SampleData;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Simple convenience wrapper for the Chart class.
 * Provides simple population and update operations.
 * 
 */
public class ChartLite extends BufferedCanvas3D
        implements
            DataUpdateListener
{

    protected ChartLite ()
    {
        super();

        // build reasonable defaults
        properties_ = new ChartProperties();
        // Goes through the overridden getPreferredSize, which falls back to 300x250 when the
        // component has no size yet, giving a chart height of 250 - 75 = 175.
        properties_.setChartHeight(getPreferredSize().height - 75);
        // builder_ stays null until setBuilder supplies one, and update() builds through builder_,
        // so setBuilder has to run before update().
        builder_ = null;
        data_ = new SampleData();

        // register for updates
        data_.addDataUpdateListener(this);

        setBackground(Color.white);
    }

    public ChartLite (ChartBuilder builder, DataModel data)
    {
        this(builder, data, new ChartProperties());
    }

    public ChartLite (
            ChartBuilder builder,
            DataModel data,
            ChartProperties properties)
    {

        // Builds at once, so builder and data must both be non-null here.
        properties_ = properties;
        builder_ = builder;
        data_ = data;

        // register for updates
        data_.addDataUpdateListener(this);

        // populate
        graphics_ = builder_.build(properties_, data_);
        graphics_.add2DTo(this);

        setBackground(Color.white);
    }

    /**
     * Builds and attaches graphics directly, without the busy_ and queued_ handling that update()
     * applies.
     */
    protected void setBuilder (ChartBuilder builder)
    {
        builder_ = builder;

        // populate
        graphics_ = builder_.build(properties_, data_);
        graphics_.add2DTo(this);
    }

    public DataModel getData ()
    {
        return data_;
    }

    public void setData (DataModel data)
    {
        // Detaches from the old model first, so that model's later changes no longer trigger
        // rebuilds of this chart.
        data_.removeDataUpdateListener(this);
        data_ = data;
        data_.addDataUpdateListener(this);

        update();
    }

    public void setChartHeight (double height)
    {
        properties_.setChartHeight(height);

        update();
    }

    /**
     * @param flag
     * @return the previous suspension state
     */
    public boolean suspendUpdates (boolean flag)
    {
        // While the flag is true, update() only marks a request as queued. Clearing the flag does
        // not rebuild by itself; the queued work runs at the next update() or update(Graphics)
        // call.
        boolean save = updatesSuspended_;
        updatesSuspended_ = flag;
        return save;
    }

    public synchronized void update ()
    {
        if (busy_ || updatesSuspended_)
        {
            queued_ = true;
        }
        else
        {
            // busy_ stays set until the paint pass in update(Graphics) clears it, so repeated data
            // events fold into one queued rebuild.
            busy_ = true;
            queued_ = false;
            clear();

            graphics_ = builder_.build(properties_, data_);
            graphics_.add2DTo(this);

            repaint();
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.awt.Component#update(java.awt.Graphics)
     */
    public synchronized void update (Graphics g)
    {
        // invoke super class method
        super.update(g);

        // Cleared only after the painting, so a queued rebuild never starts while the previous
        // graphics are still being drawn.
        busy_ = false;

        if (queued_)
        {
            update();
        }
    }

    public void dataUpdate (DataUpdateEvent updateEvent)
    {
        update();
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.awt.Component#getPreferredSize()
     */
    public Dimension getPreferredSize ()
    {
        Dimension size = super.getPreferredSize();
        if (size.width == 0 || size.height == 0)
        {
            // For example, a component that reports 0x0 before layout is given 300x250 instead.
            size = new Dimension(300, 250);
        }
        return size;
    }

    // serialization methods
    private void writeObject (ObjectOutputStream out) throws IOException
    {
        out.defaultWriteObject();
    }

    private void readObject (ObjectInputStream in)
            throws ClassNotFoundException, IOException
    {
        // read non-transient elements
        in.defaultReadObject();

        // Rebuilds the graphics from the restored properties, builder and data, and repaints.
        update();
    }

    /**
     * the properties
     */
    protected ChartProperties properties_;
    /**
     * the builder
     */
    private ChartBuilder builder_;
    /**
     * the data
     */
    private DataModel data_;
    /**
     * the graphics elements
     */
    private ChartGraphics graphics_;
    /**
     * single threading
     */
    private boolean busy_ = false;
    /**
     * single threading
     */
    private boolean queued_ = false;
    /**
     * holds off updates until done
     */
    protected boolean updatesSuspended_ = false;

}
