package jclass.chart;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;

import jclass.beans.JCPropertyEditor;

/**
 * The run-time property sheet of a chart, opened by the popup trigger when
 * user changes are allowed. Its first page edits the object's own properties;
 * each property that is a part with an editor of its own (data views, chart
 * area, legend, header, footer) gets a further page, picked in the Choice at
 * the top. A change is written to the chart at once.
 */
class PropertyFrame extends Frame {

    CardLayout cards = new CardLayout();
    Panel pages = new Panel(cards);
    Choice pageChoice = new Choice();

    PropertyFrame(String className) {
	super(className);
	setLayout(new BorderLayout());
	ScrollPane scroll = new ScrollPane();
	// Pages longer than the frame scroll.
	scroll.add(pages);
	add("North", pageChoice);
	add("Center", scroll);
	Button close = new Button("Close");
	add("South", close);
	close.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		// Closing only hides the frame, so setValue can fill and show it again.
		setVisible(false);
	    }
	});
	addWindowListener(new WindowAdapter() {
	    public void windowClosing(WindowEvent e) {
		setVisible(false);
	    }
	});
	pageChoice.addItemListener(new ItemListener() {
	    public void itemStateChanged(ItemEvent e) {
		// Cards and choice items carry the same name, given together in addPage.
		cards.show(pages, pageChoice.getSelectedItem());
	    }
	});
    }

    void addPage(String name, Component page) {
	// at the top, in its own height, however long the longest page is
	Panel top = new Panel(new BorderLayout());
	top.add("North", page);
	pages.add(top, name);
	pageChoice.add(name);
    }

    /**
     * Makes the pages for the object, from its BeanInfo, and shows the frame.
     */
    void setValue(Object o) {
	// Both are cleared so cards and choice items stay in step on reuse.
	pages.removeAll();
	pageChoice.removeAll();
	JCPropertyEditor main = new JCPropertyEditor();
	main.setValue(o);
	String name = o.getClass().getName();
	// The first page is named by the class name without its package.
	addPage(name.substring(name.lastIndexOf('.') + 1), main);
	PropertyDescriptor[] pds;
	try {
	    pds = Introspector.getBeanInfo(o.getClass()).getPropertyDescriptors();
	}
	catch (Exception e) {
	    // If introspection fails only the first page is made.
	    pds = new PropertyDescriptor[0];
	}
	for (int i = 0; i < pds.length; i++) {
	    // Write-only properties cannot be shown and are skipped.
	    if (pds[i].getReadMethod() == null)
		continue;
	    try {
		Object value = pds[i].getReadMethod().invoke(o);
		PropertyEditor editor = (pds[i].getPropertyEditorClass() != null)
		    ? (PropertyEditor)pds[i].getPropertyEditorClass().getDeclaredConstructor().newInstance()
		    : PropertyEditorManager.findEditor(pds[i].getPropertyType());
		// A property with no value or no editor gets no page; an exception skips only that
		// property.
		if (value == null || editor == null)
		    continue;
		editor.setValue(value);
		// parts without text; the first page has the others
		if (editor.supportsCustomEditor() && editor.getAsText() == null)
		    addPage(pds[i].getDisplayName(), editor.getCustomEditor());
	    }
	    catch (Exception e) {
	    }
	}
	// as wide as the widest page, as far as the screen allows
	addNotify();
	// The peer made just above lets the pages report real preferred sizes. Height is fixed at 520,
	// the scroll pane taking longer pages.
	int w = pages.getPreferredSize().width + 40;
	setSize(Math.min(w, getToolkit().getScreenSize().width), 520);
	validate();
	setVisible(true);
    }
}
