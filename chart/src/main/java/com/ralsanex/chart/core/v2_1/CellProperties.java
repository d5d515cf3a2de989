package com.ralsanex.chart.core.v2_1;

import java.awt.Color;
import java.io.Serializable;
import java.util.Vector;

/**
 * Keeps a list of properties stored as (keyword, value) pairs where
 * value is the proper type (integer, double, color, string...) that
 * pertains to the keyword.
 *
 */
public class CellProperties implements Serializable {
    
    /**
     * Entries are kept in insertion order and never replaced, so adding a name twice keeps both;
     * the first match wins on lookup.
     */
    private Vector properties_ = null;
    Color color_ = null;
    
    
    public CellProperties() {
	properties_ = new Vector();
    }
    
    
    /** Add a property for this cell.  The value is usually of type
     * color, string...
     * @param name the type of property such as color
     * @param propertyValue the property itself
     */
    public void addProperty(String name,Object propertyValue) {
	properties_.addElement(new CellProperty(name,propertyValue));
    }
    
    /** get a property; names are compared ignoring case.
     * @param name the name of the property such as color or font.
     * @return the property, of some type (color, integer, string...), or null if none
     */
    public Object getProperty(String name) {
        // Linear scan from the front: the earliest entry with a matching name is returned, so
        // later additions of the same name are shadowed.
        for (int i=0;i<properties_.size();i++) {
            CellProperty cp = (CellProperty)properties_.elementAt(i);
            if (cp.getName().equalsIgnoreCase(name)) {
                return cp.getProperty();
            }
        }
        return null;
    }
    
    /** Convenience method */
    public void setForegroundColor(Color color) {
        // Appends rather than replaces, so after a first call, later calls do not change what
        // getForegroundColor returns.
        properties_.addElement(new CellProperty("ForegroundColor",color));
    }
    
    /** convenience method */
    public Color getForegroundColor() {
        return (Color)getProperty("ForegroundColor");
    }
    
    /** Convenience method */
    public void setFontStyle(int style) {
        // Same as the color setter: a second call is shadowed by the first stored value.
        properties_.addElement(new CellProperty("fontStyle",new Integer(style)));
    }
    
    /** Convenience method */    
    public int getFontStyle() {
        // Throws NullPointerException if no font style was ever set, since the null lookup result
        // is unboxed.
        return ((Integer)getProperty("fontStyle")).intValue();
    }
    
}
