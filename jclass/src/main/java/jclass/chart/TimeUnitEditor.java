/*
 * A bean property editor for time units, mapping between the names and long values of the two
 * ChartConverter tables, which are matched by index.
 */
package jclass.chart;

import java.beans.PropertyEditorSupport;

import jclass.util.JCUtilConverter;

public class TimeUnitEditor extends PropertyEditorSupport
{
    String strings[] = ChartConverter.timeUnit_strings;
    long values[] = ChartConverter.timeUnit_values;
    
    public TimeUnitEditor()
    {
	super();
    }

    public void setAsText(String s) throws IllegalArgumentException {
	long l = JCUtilConverter.toEnum(s, null, strings, values, -999L);
	setValue(new Long(l));
    }

    public String getAsText() {
	if (getValue() == null)
	    return "";
	long val = ((Number)getValue()).longValue();
	// Returns the first name whose value matches, or "No value"; the index check guards a names
	// table shorter than the values table.
	for (int i=0; i < values.length; i++) {
	    if ((val == values[i]) && (i < strings.length)) {
		String tmp = strings[i];
		return (tmp);
	    }
	}
	return "No value";
    }

    public String[] getTags() {
	return(strings);
    }


    public String getJavaInitializationString()
    {
	// An unmatched value still gets the prefix, giving "JCAxis.No value".
	if (getValue() == null)
	    return "NULL";
	else
	    return "JCAxis." + getAsText();
    }

}
