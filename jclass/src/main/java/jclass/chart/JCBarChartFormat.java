package jclass.chart;

import jclass.bwt.JCSerializable;

/**
 * JCBarChartFormat contains properties related to bar drawing on a bar-type
 * chart (bar, stacking bar, percentage bar and floating bars). You can change
 * how bars are clustered, whether stacked bars are drawn 100%, the width of
 * the bars and the overlap between bars.
 *
 * @see jclass.chart.JCChartArea
 */
public class JCBarChartFormat implements JCSerializable
{
    /**
     * Cluster width is a percentage in 0..100 and overlap a percentage in -100..100, as the
     * setters enforce.
     */
    int clusterWidth   = 80;
    int clusterOverlap = 0;
    boolean is100Percent = false;
    /**
     * With no parent, changes are stored but no change notification is sent.
     */
    Changeable parent = null;


    /**
     * Create a new JCBarChartFormat.
     */
    public JCBarChartFormat ()
    {
    }


    /**
     * For internal use only.
     */
    public JCBarChartFormat (Changeable parent)
    {
        this.parent = parent;
    }


    /**
     * Gets the cluster width. This is the width of the entire clustered unit
     * of bars. There is one cluster per category. When the bars are floating,
     * the cluster width defines the width of the category. For line-type
     * charts, this is a non-functional property.
     * @return the cluster width.
     */
    public int getClusterWidth ()
    {
        return clusterWidth;
    }


    /**
     * Sets the cluster width. A cluster is the width of the entire clustered
     * unit of bars. There is one cluster per category. When the bars are
     * floating, the cluster width defines the width of the category. Thus a
     * cluster width of 100 indicates the bars will not have any space between
     * them. For line-type charts, this is a non-functional property. A value
     * of 0 for cluster width means the bar has no physical width and will not
     * show on the screen.
     * <br>Default: 80
     * @param value a value from <b>0</b> to <b>100</b>, indicating the
     * percentage of available width to be used by each cluster.
     */
    public synchronized void setClusterWidth (int value)
    {
        // An unchanged value returns before validation, so setting the current value never throws.
        if (value == clusterWidth) return;

        // Out-of-range values throw and leave the old width in place.
        if (value < 0 || value > 100) {
	    throw new IllegalArgumentException ("ClusterWidth must be between 0 and 100");
        }

        clusterWidth = value;

        if (parent != null) {
            parent.setChanged (true);
        }
    }


    /**
     * Gets the cluster overlap. This is a non-functional property for
     * stacking-bar-type charts, and for line-type charts.
     * @return the cluster overlap.
     */
    public int getClusterOverlap ()
    {
        return clusterOverlap;
    }


    /**
     * Sets the cluster overlap. This value defines how much each bar overlaps
     * relative to its neighbors. A cluster overlap value of -100 means the
     * bars will be placed next to one another, with no space in-between. A
     * value of 0 will mean there is a space the size of a single bar between
     * the bars of a cluster. A value of 100 will mean all the bars will be on
     * the same place superimposed on one another. It is usually sensible to use
     * only positive values for this property. Negative values may be useful,
     * however, to force space in-between bars.
     * For line-type charts, this is a non-functional property.
     * <br>Default: 0
     * @param value the cluster overlap, specified in percentage. Valid values
     * are <b>-100</b> to <b>100</b>.
     */
    public synchronized void setClusterOverlap (int value)
    {
        // An unchanged value returns before the range check and without a change notification.
        if (value == clusterOverlap) return;

        // Out-of-range values throw and leave the previous overlap unchanged.
        if (value < -100 || value > 100) {
	    throw new IllegalArgumentException ("ClusterOverlap must be between -100 and 100");
        }

        clusterOverlap = value;

        if (parent != null) {
            parent.setChanged (true);
        }
    }


    /**
     * Get whether the platform has 100% requirement for stacked &amp; 'percent'
     * type of bar charts.
     * @return the '100% for stacked &amp; percent' bar charts status.
     */
    public boolean get100Percent ()
    {
        return is100Percent;
    }


    /**
     * Set the 100% requirement for a platform, remains true to the 100%
     * requirement even if the data doesn't completely sum up to 100%. This
     * property is only applicable to stacked and 'percent' type of bar charts.
     * <br>Default: false
     * @param value true if the stacked &amp; 'percent' type of bar charts totals
     * up to 100%.
     */
    public synchronized void set100Percent (boolean value)
    {
        if (is100Percent == value) {
            return;
        }

        // The parent is told of a change only when the flag actually flips.
        is100Percent = value;

        if (parent != null) {
            parent.setChanged (true);
        }
    }
}
