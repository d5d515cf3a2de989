/*
 * Describes the JCChartComponent bean to builder tools through the same kind of tables as
 * JCChartBeanInfo: a flat property list, the chart event set, listener methods, a customizer and
 * icons. The properties cover two data views, the first x and y axes, the header, the footer and
 * the legend. Enumerated properties name their editor class directly in the table.
 */
package jclass.chart;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;

import jclass.beans.GeneralBeanInfo;

public class JCChartComponentBeanInfo extends GeneralBeanInfo
{
    /**
     * The X1 and Y1 axis rows follow the same sequence. Precision, the three spacings, TimeFormat,
     * Min, Max and Origin are each followed by their IsDefault entry. Rows that carry a class name
     * attach that editor; for example, both data view chart types use ChartTypeEditor, and both
     * axes use PlacementEditor for placement.
     */
    static final String[][] names = {
            { "About",             "" },
            { "IsBatched",         "" },
            { "AllowUserChanges",  "" },
            { "Foreground",        "" },
            { "Background",        "" },
            { "Font",              "" },
            { "TopMargin",         "" },
            { "LeftMargin",        "" },
            { "RightMargin",       "" },
            { "BottomMargin",      "" },
            { "DataView1",         "" },
            { "DataView1ChartType", "jclass.chart.ChartTypeEditor" },
            { "DataView2",         "" },
            { "DataView2ChartType", "jclass.chart.ChartTypeEditor" },
            { "DataViewIsInverted", "" },
            { "AxisBoundingBox",   "" },
            { "FastAction",        "" },
            { "Depth",             "" },
            { "Elevation",         "" },
            { "Rotation",          "" },
            { "X1AxisIsLogarithmic", "" },
            { "X1AxisIsReversed",  "" },
            { "X1AxisIsShowing",   "" },
            { "X1AxisAnnotationRotation", "jclass.chart.AnnotationRotationEditor" },
            { "X1AxisPlacement",   "jclass.chart.PlacementEditor" },
            { "X1AxisAnnotationMethod", "jclass.chart.AnnotationMethodEditor" },
            { "X1AxisPrecision",   "" },
            { "X1AxisPrecisionIsDefault", "" },
            { "X1AxisNumSpacing",  "" },
            { "X1AxisNumSpacingIsDefault", "" },
            { "X1AxisTickSpacing", "" },
            { "X1AxisTickSpacingIsDefault", "" },
            { "X1AxisGridSpacing", "" },
            { "X1AxisGridSpacingIsDefault", "" },
            { "X1AxisGridIsShowing", "" },
            { "X1AxisTimeUnit", "jclass.chart.CompTimeUnitEditor" },
            { "X1AxisTimeFormat",  "" },
            { "X1AxisTimeFormatIsDefault", "" },
            { "X1AxisMin",         "" },
            { "X1AxisMinIsDefault", "" },
            { "X1AxisMax",         "" },
            { "X1AxisMaxIsDefault", "" },
            { "X1AxisOrigin",      "" },
            { "X1AxisOriginIsDefault", "" },
            { "X1AxisOriginPlacement", "jclass.chart.OriginPlacementEditor" },
            { "X1AxisTitleText",   "" },
            { "X1AxisTitleIsShowing", "" },
            { "Y1AxisIsLogarithmic", "" },
            { "Y1AxisIsReversed",  "" },
            { "Y1AxisIsShowing",   "" },
            { "Y1AxisAnnotationRotation", "jclass.chart.AnnotationRotationEditor" },
            { "Y1AxisPlacement",   "jclass.chart.PlacementEditor" },
            { "Y1AxisAnnotationMethod", "jclass.chart.AnnotationMethodEditor" },
            { "Y1AxisPrecision",   "" },
            { "Y1AxisPrecisionIsDefault", "" },
            { "Y1AxisNumSpacing",  "" },
            { "Y1AxisNumSpacingIsDefault", "" },
            { "Y1AxisTickSpacing", "" },
            { "Y1AxisTickSpacingIsDefault", "" },
            { "Y1AxisGridSpacing", "" },
            { "Y1AxisGridSpacingIsDefault", "" },
            { "Y1AxisGridIsShowing", "" },
            { "Y1AxisTimeUnit", "jclass.chart.CompTimeUnitEditor" },
            { "Y1AxisTimeFormat",  "" },
            { "Y1AxisTimeFormatIsDefault", "" },
            { "Y1AxisMin",         "" },
            { "Y1AxisMinIsDefault", "" },
            { "Y1AxisMax",         "" },
            { "Y1AxisMaxIsDefault", "" },
            { "Y1AxisOrigin",      "" },
            { "Y1AxisOriginIsDefault", "" },
            { "Y1AxisOriginPlacement", "jclass.chart.OriginPlacementEditor" },
            { "Y1AxisTitleText",   "" },
            { "Y1AxisTitleIsShowing", "" },
            { "HeaderText",       "" },
            { "HeaderIsShowing",  "" },
            { "FooterText",       "" },
            { "FooterIsShowing",  "" },
            { "LegendIsShowing",   "" },
            { "LegendAnchor",     "jclass.chart.AnchorEditor" },
            { "LegendOrientation", "jclass.chart.OrientationEditor" }
        };

    /**
     * This is the same single event set as in JCChartBeanInfo, naming the JCChartListener
     * interface and its add and remove methods.
     */
    static final String[][] events = {
	{ "chart",   "JCChartListener",
		     "addChartListener",    "removeChartListener" }
        };

    /**
     * These listener method names are passed to GeneralBeanInfo; they are the same pair as in
     * JCChartBeanInfo.
     */
    static final String[][] listeners = {
            { "changeChart", "paintChart" }
        };

    private static final Class beanClass;
    private static final Class customizerClass;

    static {
        // Class objects are looked up by name when this class loads. Any failure propagates from
        // the static initializer as the original throwable, which the JVM wraps in
        // ExceptionInInitializerError.
        try {
            beanClass       = Class.forName ("jclass.chart.JCChartComponent");
            customizerClass = Class.forName ("jclass.beans.JCPropertyEditor");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Passes the tables to GeneralBeanInfo and turns off useSuperBeanInfo. Unlike JCChartBeanInfo,
     * it registers no editors with PropertyEditorManager.
     */
    public JCChartComponentBeanInfo ()
    {
        super ("jclass.chart.JCChartComponent", names, events, listeners);
        useSuperBeanInfo = false;
    }

    /**
     * Builds a new descriptor on every call, with JCPropertyEditor as the customizer for
     * JCChartComponent.
     */
    public BeanDescriptor getBeanDescriptor ()
    {
        return new BeanDescriptor (beanClass, customizerClass);
    }

    /**
     * Returns the 16 or 32 pixel image, which the mono and color variants share; any other icon
     * kind returns null.
     */
    public Image getIcon (int type)
    {
        if (type == BeanInfo.ICON_MONO_16x16 ||
            type == BeanInfo.ICON_COLOR_16x16) {
            return loadImage ("JCChartIcon16.gif");
        }
        if (type == BeanInfo.ICON_MONO_32x32 ||
            type == BeanInfo.ICON_COLOR_32x32) {
            return loadImage ("JCChartIcon32.gif");
        }

        return null;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow (Throwable t) throws T
    {
        // The cast is unchecked and erased, and T is inferred as RuntimeException at each call
        // site. This lets the static initializer rethrow a checked lookup failure as is, and the
        // declared return type lets the caller write throw so the compiler sees the branch end.
        throw (T) t;
    }

}
