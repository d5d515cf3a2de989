/*
 * Builds a two-column form for the bean passed to setValue or setObject. Introspection yields the
 * bean's property descriptors, and addRow turns each property into a label and a Choice or
 * TextField. write pushes an edit through that property's editor into the bean's setter and then
 * notifies listeners. The bean is changed in place, so getValue returns the same object, and the
 * panel serves as its own custom editor.
 */
package jclass.beans;

import java.awt.Choice;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.Customizer;
import java.beans.Introspector;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;

/**
 * Edits the properties of a nested bean (the target): one row per property that can be read,
 * written and edited as text, with a Choice when the editor has tags and a text field
 * otherwise. A change is written to the target at once and reported to the listeners.
 */
public class JCPropertyEditor extends Panel implements PropertyEditor, Customizer {

    /** The object edited. */
    protected Object target;
    /**
     * Created on the first addPropertyChangeListener; while it is null, write still changes the
     * bean but reports nothing.
     */
    private PropertyChangeSupport support;

    public JCPropertyEditor() {
        super();
    }

    /**
     * Hook called with each property's editor before its row is made, e.g. to fill an editor
     * with the choices the target offers.
     */
    protected void handleCustomEditor(PropertyEditor editor, PropertyDescriptor pd) {
    }

    public void setObject(Object bean) {
        setValue(bean);
    }

    public void setValue(Object value) {
        target = value;
        // Rows of any earlier bean are dropped first, so a null bean or a failed introspection
        // leaves an empty panel.
        removeAll();
        if (target == null)
            return;
        PropertyDescriptor[] pds;
        try {
            pds = Introspector.getBeanInfo(target.getClass()).getPropertyDescriptors();
        }
        catch (Exception e) {
            return;
        }
        // Any number of rows in two columns: each property adds its label and then its field,
        // which fill one row in that order.
        setLayout(new GridLayout(0, 2));
        for (int i = 0; pds != null && i < pds.length; i++)
            addRow(pds[i]);
        validate();
    }

    void addRow(final PropertyDescriptor pd) {
        // Without both a getter and a setter, the value can't be shown or stored, so the property
        // gets no row.
        if (pd.getReadMethod() == null || pd.getWriteMethod() == null)
            return;
        final PropertyEditor editor;
        try {
            // An editor class named by the descriptor wins over the one registered for the
            // property type; failing to create it or to read the value skips the property.
            editor = (pd.getPropertyEditorClass() != null)
                ? (PropertyEditor) pd.getPropertyEditorClass().getDeclaredConstructor().newInstance()
                : PropertyEditorManager.findEditor(pd.getPropertyType());
            if (editor == null)
                return;
            editor.setValue(pd.getReadMethod().invoke(target));
        }
        catch (Exception e) {
            return;
        }
        handleCustomEditor(editor, pd);
        // The hook runs before this check, so it can still make an editor produce text; an editor
        // that gives none gets no row.
        if (editor.getAsText() == null)
            return;
        final Component field;
        String[] tags = editor.getTags();
        if (tags != null) {
            final Choice choice = new Choice();
            for (int i = 0; i < tags.length; i++)
                choice.add(tags[i]);
            choice.select(editor.getAsText());
            choice.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    write(pd, editor, choice.getSelectedItem());
                }
            });
            field = choice;
        }
        else {
            final TextField text = new TextField(editor.getAsText());
            // A TextField fires its action on Enter, so an edit reaches the bean only then, not on
            // each keystroke.
            text.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    write(pd, editor, text.getText());
                }
            });
            field = text;
        }
        add(new Label(pd.getDisplayName()));
        add(field);
    }

    void write(PropertyDescriptor pd, PropertyEditor editor, String text) {
        try {
            // The editor parses the text, so the setter receives a value of the property's own
            // type; if parsing or the setter fails, a line goes to stderr, the bean keeps its
            // value and no event is fired.
            editor.setAsText(text);
            pd.getWriteMethod().invoke(target, editor.getValue());
        }
        catch (Exception e) {
            System.err.println("Invalid " + pd.getName() + ": \"" + text + "\"");
            return;
        }
        // Passing null as the old value makes PropertyChangeSupport fire even when the new value
        // equals the previous one.
        if (support != null)
            support.firePropertyChange(pd.getName(), null, editor.getValue());
    }

    public Object getValue() {
        return target;
    }

    public boolean isPaintable() {
        return false;
    }

    public void paintValue(Graphics g, Rectangle box) {
    }

    public String getJavaInitializationString() {
        return "null";
    }

    public String getAsText() {
        return null;
    }

    public void setAsText(String text) throws IllegalArgumentException {
        throw new IllegalArgumentException(text);
    }

    public String[] getTags() {
        return null;
    }

    public Component getCustomEditor() {
        return this;
    }

    public boolean supportsCustomEditor() {
        return true;
    }

    public synchronized void addPropertyChangeListener(PropertyChangeListener l) {
        if (support == null)
            support = new PropertyChangeSupport(this);
        support.addPropertyChangeListener(l);
    }

    public synchronized void removePropertyChangeListener(PropertyChangeListener l) {
        if (support != null)
            support.removePropertyChangeListener(l);
    }
}
