package jclass.beans;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Choice;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;

/**
 * Edits a property that holds an array: a Choice picks an element by its index, and the
 * element is shown in the editor registered for its class, or in a JCPropertyEditor when there
 * is none. Changes are written to the elements themselves.
 */
public class IndexedPropertyEditor extends JCPropertyEditor {

    public void setValue(Object value) {
        // The target is stored and the panel cleared first, so a value that is not an object array
        // leaves an empty editor; primitive arrays are not Object[] and get none.
        target = value;
        removeAll();
        if (!(value instanceof Object[]))
            return;
        Object[] items = (Object[]) value;
        final CardLayout cards = new CardLayout();
        final Panel pages = new Panel(cards);
        final Choice index = new Choice();
        for (int i = 0; i < items.length; i++) {
            // Null elements get no page, but card names and Choice items keep the element's own
            // index, so the Choice can skip numbers, e.g. 0, 2.
            if (items[i] == null)
                continue;
            PropertyEditor editor = PropertyEditorManager.findEditor(items[i].getClass());
            // An element with no registered editor, or with one that has no custom editor, is
            // edited property by property in a JCPropertyEditor.
            if (editor == null || !editor.supportsCustomEditor())
                editor = new JCPropertyEditor();
            editor.setValue(items[i]);
            pages.add(editor.getCustomEditor(), String.valueOf(i));
            index.add(String.valueOf(i));
        }
        index.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                // Card names equal the Choice items, so picking an index shows that element's
                // page; until then the first page added shows, matching the Choice's first item.
                cards.show(pages, index.getSelectedItem());
            }
        });
        setLayout(new BorderLayout());
        add(index, BorderLayout.NORTH);
        add(pages, BorderLayout.CENTER);
        validate();
    }
}
