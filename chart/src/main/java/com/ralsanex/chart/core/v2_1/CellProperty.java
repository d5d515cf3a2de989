package com.ralsanex.chart.core.v2_1;

import java.io.Serializable;

/**
 * Associates a property name with a property value (Color or Integer, for example),
 * so that cells can get unique visualization styles.
 *
 */
public class CellProperty implements Serializable {
    
    /** name of the property being set, such as "color", "font"
     */    
    String name_;
    
    /** value of the property; a type such as color or font.
     */    
    Object property_;
    
    /**
     * Initializes the property with a name and a value.
     */    
    public CellProperty(String name,Object propertyValue) {
	// Both fields are stored as given; a null name would make CellProperties.getProperty throw
	// when it compares names.
	name_ = name;
	property_ = propertyValue;
    }
    
    /** Get the property name such as "ForegroundColor";
     */
    public String getName() {
	return name_;
    }
    
    /** Get the value of the property, perhaps a Color or a Font
     */    
    public Object getProperty() {
	// Returned as stored; callers cast to the type they expect for this name.
	return property_;
    }
    
}
