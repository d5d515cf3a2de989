/*
 * Maps an int property to and from display names by parallel arrays, holding the value through
 * PropertyEditorSupport.
 */
package jclass.beans;

import java.beans.PropertyEditorSupport;

/**
 * Editor for an int property that takes one of a set of named values: tags[i] names
 * values[i].
 */
public class EnumEditor extends PropertyEditorSupport {

    String[] tags;
    int[] values;

    public EnumEditor(String[] tags, int[] values) {
        this.tags = tags;
        this.values = values;
    }

    public String[] getTags() {
        return tags;
    }

    public String getAsText() {
        if (!(getValue() instanceof Number))
            return null;
        int value = ((Number) getValue()).intValue();
        // Only indices present in both arrays are searched; a value with no tag is shown as its
        // number.
        for (int i = 0; i < values.length && i < tags.length; i++)
            if (values[i] == value)
                return tags[i];
        return String.valueOf(value);
    }

    public void setAsText(String s) throws IllegalArgumentException {
        for (int i = 0; i < values.length && i < tags.length; i++) {
            // Matching ignores case and surrounding blanks, so " Bar " selects the tag "bar"; no
            // match throws.
            if (tags[i].equalsIgnoreCase(s.trim())) {
                setValue(Integer.valueOf(values[i]));
                return;
            }
        }
        throw new IllegalArgumentException(s);
    }

    public String getJavaInitializationString() {
        // A null value yields "0".
        return (getValue() == null) ? "0" : String.valueOf(((Number) getValue()).intValue());
    }
}
