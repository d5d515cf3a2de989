/*
 * Builds a JCPropertyEditor over a small bean and checks that each writable property gets a label
 * and an input field, that committed edits go through the bean's setters and fire property change
 * events in order, and that text the property editor can't read leaves the bean as it was.
 * PartBeanInfo follows the Introspector's class-name-plus-BeanInfo naming for Part, which is how
 * the type property comes to use TypeEditor.
 */
package jclass.beans;

import static org.junit.Assert.*;

import java.awt.Choice;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.beans.SimpleBeanInfo;
import java.util.Vector;
import org.junit.Test;

public class JCPropertyEditorTest
{
    /**
     * Starts at width 2 and type 1; name has only a getter.
     */
    public static class Part
    {
        int width = 2, type = 1;
        public int getWidth() { return width; }
        public void setWidth(int w) { width = w; }
        public int getType() { return type; }
        public void setType(int t) { type = t; }
        public String getName() { return "part"; }
    }

    /**
     * IN stands for 1 and OUT for 4, so type's starting value 1 shows as "IN" and choosing OUT
     * writes 4.
     */
    public static class TypeEditor extends EnumEditor
    {
        public TypeEditor() { super(new String[] {"IN", "OUT"}, new int[] {1, 4}); }
    }

    public static class PartBeanInfo extends SimpleBeanInfo
    {
        public PropertyDescriptor[] getPropertyDescriptors()
        {
            try {
                PropertyDescriptor type = new PropertyDescriptor("type", Part.class);
                type.setPropertyEditorClass(TypeEditor.class);
                // name is given a null write method, which makes it read-only even though Part has
                // a getter for it.
                return new PropertyDescriptor[] {
                    new PropertyDescriptor("width", Part.class), type,
                    new PropertyDescriptor("name", Part.class, "getName", null) };
            }
            catch (Exception e) {
                // A null result from a SimpleBeanInfo makes the Introspector fall back to
                // reflection on Part.
                return null;
            }
        }
    }

    @Test
    public void editsWriteToTheTargetAndReachTheListeners()
    {
        final Vector seen = new Vector();
        // Records, for each call, the property name, the editor's text and whether target is set;
        // the test expects one call per editable row, made after target is set.
        JCPropertyEditor editor = new JCPropertyEditor() {
            protected void handleCustomEditor(PropertyEditor pe, PropertyDescriptor pd) {
                seen.addElement(pd.getName() + "=" + pe.getAsText() + " " + (target != null));
            }
        };
        Vector changes = new Vector();
        // Each change is kept as name=newValue, so the final toString shows both the order and the
        // values fired.
        editor.addPropertyChangeListener(e -> changes.addElement(e.getPropertyName() + "=" + e.getNewValue()));
        Part part = new Part();
        editor.setObject(part);
        assertSame(part, editor.getValue());
        // the read-only name gets no row
        assertEquals(2, seen.size());
        assertTrue(seen.contains("width=2 true"));
        assertTrue(seen.contains("type=IN true"));
        // Each row adds a label and then its field, so the loop steps by two and takes the field
        // at i+1; rows are matched by label text rather than assumed order.
        assertEquals(4, editor.getComponentCount());
        TextField width = null;
        Choice type = null;
        for (int i = 0; i < 4; i += 2) {
            String name = ((Label) editor.getComponent(i)).getText();
            if (name.equals("width"))
                width = (TextField) editor.getComponent(i + 1);
            else
                type = (Choice) editor.getComponent(i + 1);
        }
        assertEquals("IN", type.getSelectedItem());
        width.setText("7");
        // setText alone does not write to the bean; the value is committed by the action event,
        // which dispatchEvent delivers at once.
        width.dispatchEvent(new ActionEvent(width, ActionEvent.ACTION_PERFORMED, "7"));
        assertEquals(7, part.width);
        type.select("OUT");
        // AWT's Choice.select fires no item event, so the event is dispatched by hand.
        type.dispatchEvent(new ItemEvent(type, ItemEvent.ITEM_STATE_CHANGED, "OUT", ItemEvent.SELECTED));
        assertEquals(4, part.type);
        // Exactly two changes, width then type, and type reports the int 4 rather than the tag
        // OUT.
        assertEquals("[width=7, type=4]", changes.toString());
        // text that the editor can't read leaves the target as it was
        width.setText("seven");
        width.dispatchEvent(new ActionEvent(width, ActionEvent.ACTION_PERFORMED, "seven"));
        assertEquals(7, part.width);
    }
}
