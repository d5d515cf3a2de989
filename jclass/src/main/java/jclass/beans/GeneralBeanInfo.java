/*
 * Builds property and event descriptors on demand from string tables, loading the bean class by
 * name on each request and dropping any row whose descriptor cannot be made. Returning null where
 * the class or a table is missing lets the Introspector fall back to reflection for that part, and
 * the superclass's BeanInfo is supplied as additional info unless useSuperBeanInfo is cleared.
 */
package jclass.beans;

import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.util.Vector;

/**
 * A BeanInfo read from tables. Each property row is { name, editor class name or "" }; each
 * event row is { event set name, listener interface (in the bean's package), add method,
 * remove method }, and the listener row of the same index lists the listener's methods.
 * Properties, events and listeners that can't be found are left out.
 */
public class GeneralBeanInfo extends SimpleBeanInfo {

    String bean_name;
    String[][] names, events, listeners;
    /** Whether the superclass's BeanInfo is added to this one. */
    protected boolean useSuperBeanInfo = true;

    public GeneralBeanInfo(String beanClassName, String[][] names) {
        this(beanClassName, names, null, null);
    }

    public GeneralBeanInfo(String beanClassName, String[][] names, String[][] events,
                           String[][] listeners) {
        bean_name = beanClassName;
        this.names = names;
        this.events = events;
        this.listeners = listeners;
    }

    /**
     * Any failure, including errors thrown while loading, yields null, which each getter treats as
     * no information.
     */
    Class beanClass() {
        try {
            return Class.forName(bean_name);
        }
        catch (Throwable t) {
            return null;
        }
    }

    public PropertyDescriptor[] getPropertyDescriptors() {
        Class bean = beanClass();
        if (bean == null || names == null)
            return null;
        Vector list = new Vector();
        for (int i = 0; i < names.length; i++) {
            PropertyDescriptor pd;
            try {
                // First tries the standard getter and setter pair; when that fails a read-only
                // descriptor is tried, with the getter name built from the property, e.g. "color"
                // gives "getColor" and no setter.
                pd = new PropertyDescriptor(names[i][0], bean);
            }
            catch (Exception e) {
                try {
                    pd = new PropertyDescriptor(names[i][0], bean, "get"
                            + Character.toUpperCase(names[i][0].charAt(0))
                            + names[i][0].substring(1), null);
                }
                catch (Exception e2) {
                    continue;
                }
            }
            // An empty second entry means no editor; an editor class that cannot be loaded is
            // ignored and no editor class is set.
            if (names[i].length > 1 && names[i][1].length() > 0) {
                try {
                    pd.setPropertyEditorClass(Class.forName(names[i][1]));
                }
                catch (Throwable t) {
                }
            }
            list.addElement(pd);
        }
        PropertyDescriptor[] pds = new PropertyDescriptor[list.size()];
        list.copyInto(pds);
        return pds;
    }

    public EventSetDescriptor[] getEventSetDescriptors() {
        Class bean = beanClass();
        if (bean == null || events == null)
            return null;
        // Listener interfaces are named relative to the bean's package, e.g. "JCPickListener" for
        // jclass.chart.JCChart resolves to jclass.chart.JCPickListener.
        String pkg = bean.getPackage().getName() + ".";
        Vector list = new Vector();
        for (int i = 0; i < events.length; i++) {
            try {
                // listeners[i] gives the method names for events[i]; any failure, including a
                // missing listener table, drops that row.
                list.addElement(new EventSetDescriptor(bean, events[i][0],
                                                       Class.forName(pkg + events[i][1]),
                                                       listeners[i], events[i][2], events[i][3]));
            }
            catch (Throwable t) {
            }
        }
        EventSetDescriptor[] esds = new EventSetDescriptor[list.size()];
        list.copyInto(esds);
        return esds;
    }

    public BeanInfo[] getAdditionalBeanInfo() {
        Class bean = beanClass();
        if (!useSuperBeanInfo || bean == null || bean.getSuperclass() == null)
            return null;
        try {
            return new BeanInfo[] { Introspector.getBeanInfo(bean.getSuperclass()) };
        }
        catch (Exception e) {
            return null;
        }
    }
}
