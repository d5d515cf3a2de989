/*
 * Shows a String[] property as comma-joined text, parses text back through
 * JCUtilConverter.toStringList, and writes the array as Java source.
 */
package jclass.beans;

import java.beans.PropertyEditorSupport;

import jclass.util.JCUtilConverter;

/**
 * Editor for a String[] property, as text: the items separated by commas.
 */
public class StringListEditor extends PropertyEditorSupport {

    public String getAsText() {
        String[] list = (String[]) getValue();
        if (list == null)
            return "";
        StringBuffer s = new StringBuffer();
        for (int i = 0; i < list.length; i++)
            s.append(i > 0 ? "," : "").append(list[i] == null ? "" : list[i]);
        return s.toString();
    }

    public void setAsText(String s) throws IllegalArgumentException {
        setValue(JCUtilConverter.toStringList(s));
    }

    public String getJavaInitializationString() {
        String[] list = (String[]) getValue();
        if (list == null)
            return "null";
        StringBuffer s = new StringBuffer("new String[] {");
        for (int i = 0; i < list.length; i++)
            s.append(i > 0 ? ", " : " ").append(list[i] == null ? "null"
                : "\"" + list[i].replace("\\", "\\\\").replace("\"", "\\\"") + "\"");
        return s.append(" }").toString();
    }
}
