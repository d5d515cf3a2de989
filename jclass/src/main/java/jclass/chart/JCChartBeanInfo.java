/*
 * Describes the JCChart bean to builder tools: the properties shown and their editors, the chart
 * event set, the listener methods, the customizer class and the icons. The constructor passes the
 * tables to GeneralBeanInfo and also registers the data-view and axis editors globally.
 */
package jclass.chart;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.PropertyEditorManager;

import jclass.beans.GeneralBeanInfo;

public class JCChartBeanInfo extends GeneralBeanInfo
{
    /**
     * Each row pairs a property name with an editor class name. Among these rows, only DataView,
     * ChartArea, Legend, Header and Footer name an editor.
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
            { "DataView",          "jclass.beans.IndexedPropertyEditor" },
            { "ChartArea",         "jclass.chart.JCChartAreaEditor" },
            { "Legend",            "jclass.beans.JCPropertyEditor" },
            { "Header",            "jclass.beans.JCPropertyEditor" },
            { "Footer",            "jclass.beans.JCPropertyEditor" }
        };

    /**
     * Holds one event set: its name, the listener interface, and the add and remove method names.
     */
    static final String[][] events = {
	{ "chart",   "JCChartListener",
		     "addChartListener",    "removeChartListener" }
        };

    static final String[][] listeners = {
            { "changeChart", "paintChart" }
        };

    private static final Class beanClass;
    private static final Class customizerClass;

    static {
        // Both classes are resolved once, when this class loads. A failure is rethrown unchanged
        // through sneakyThrow, and the JVM wraps it in ExceptionInInitializerError.
        try {
            beanClass       = Class.forName ("jclass.chart.JCChart");
            customizerClass = Class.forName ("jclass.beans.JCPropertyEditor");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public JCChartBeanInfo ()
    {
        super ("jclass.chart.JCChart", names, events, listeners);
        try {
            useSuperBeanInfo = false;
            // Registers the data-view editor, and the axis selector it and the chart area editor
            // fill, globally with the PropertyEditorManager each time this bean info is built.
            PropertyEditorManager.registerEditor (
		Class.forName ("jclass.chart.ChartDataView"),
		Class.forName ("jclass.chart.ChartDataViewEditor")
	    );
            PropertyEditorManager.registerEditor (
		Class.forName ("jclass.chart.JCAxis"),
		Class.forName ("jclass.chart.AxisSelector")
	    );
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public BeanDescriptor getBeanDescriptor ()
    {
        return new BeanDescriptor (beanClass, customizerClass);
    }

    /**
     * The mono and color variants of a size share one image; any other icon kind yields null.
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
        // The unchecked cast is erased at run time, and T is inferred as RuntimeException at each
        // call, so a checked throwable passes through without a throws clause. The return type
        // lets callers write throw, so the compiler treats the branch as ending.
        throw (T) t;
    }

}
