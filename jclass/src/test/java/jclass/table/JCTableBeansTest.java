/*
 * Tests the table's bean support and applet setup. Every property listed in
 * JCTableComponentBeanInfo must be found by the Introspector with a getter, a setter and the named
 * editor, and each event set must have its listed listener type and method count. Each property
 * editor must turn the table's current value into text and back into an equal value. A JCTable
 * built from applet parameters must show the given cells, labels and styles.
 */
package jclass.table;

import static org.junit.Assert.*;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import jclass.beans.StringListEditor;

import org.junit.Test;

public class JCTableBeansTest
{
    @Test
    public void everyPropertyEventSetAndEditorResolves() throws Exception
    {
        BeanInfo info = Introspector.getBeanInfo(JCTableComponent.class);
        Map found = new HashMap();
        PropertyDescriptor[] pds = info.getPropertyDescriptors();
        // Properties are keyed by name so the BeanInfo lists can look them up; event sets go into
        // the same map afterwards.
        for (int i = 0; i < pds.length; i++) found.put(pds[i].getName(), pds[i]);
        String[][] names = JCTableComponentBeanInfo.names;
        for (int i = 0; i < names.length; i++)
        {
            PropertyDescriptor pd = (PropertyDescriptor)found.get(names[i][0]);
            assertNotNull(names[i][0], pd);
            assertNotNull(names[i][0], pd.getReadMethod());
            assertNotNull(names[i][0], pd.getWriteMethod());
            // An empty second entry means no editor is checked for that property.
            if (names[i][1].length() > 0) assertEquals(names[i][0], names[i][1], pd.getPropertyEditorClass().getName());
        }
        EventSetDescriptor[] esds = info.getEventSetDescriptors();
        for (int i = 0; i < esds.length; i++) found.put(esds[i].getName(), esds[i]);
        String[][] events = JCTableComponentBeanInfo.events;
        for (int i = 0; i < events.length; i++)
        {
            EventSetDescriptor esd = (EventSetDescriptor)found.get(events[i][0]);
            // Listener types are listed without their package.
            assertEquals(events[i][0], "jclass.table." + events[i][1], esd.getListenerType().getName());
            // Method counts are matched by position, so events and listener_list must stay in the
            // same order.
            assertEquals(events[i][0], JCTableComponentBeanInfo.listener_list[i].length, esd.getListenerMethods().length);
        }
    }

    @Test
    public void editorsTurnValuesToTextAndBack() throws Exception
    {
        JCTableComponent table = new JCTableComponent();
        table.setSelectionPolicy(JCTableComponent.SELECT_MULTIRANGE);
        table.setValidatePolicy(JCTableComponent.VALIDATE_SET);
        table.setRowLabelPlacement(JCTableComponent.PLACE_LEFT);
        table.setColumnLabels(new String[] { "a", "b c" });
        PropertyDescriptor[] pds = Introspector.getBeanInfo(JCTableComponent.class).getPropertyDescriptors();
        int editors = 0;
        for (int i = 0; i < pds.length; i++)
        {
            if (pds[i].getPropertyEditorClass() == null) continue;
            PropertyEditor editor = (PropertyEditor)pds[i].getPropertyEditorClass().getDeclaredConstructor().newInstance();
            Object value = pds[i].getReadMethod().invoke(table);
            editor.setValue(value);
            String text = editor.getAsText();
            // Clearing the value first means the value read back can only come from setAsText.
            editor.setValue(null);
            editor.setAsText(text);
            // Arrays are compared element by element, because array equals compares identity.
            if (value instanceof String[]) assertArrayEquals(pds[i].getName(), (String[])value, (String[])editor.getValue());
            else assertEquals(pds[i].getName(), value, editor.getValue());
            editors++;
        }
        // Exactly 16 properties must have an editor.
        assertEquals(16, editors);
        PropertyEditor policy = new SelectionPolicyEditor();
        policy.setValue(JCTableComponent.SELECT_MULTIRANGE);
        assertEquals("SELECT_MULTIRANGE", policy.getAsText());
        PropertyEditor placement = new ColumnPlacementEditor();
        placement.setAsText("PLACE_LEFT");
        assertEquals(JCTableComponent.PLACE_LEFT, placement.getValue());
        PropertyEditor validate = new ValidatePolicyEditor();
        validate.setValue(JCTableComponent.VALIDATE_USER_EDIT);
        assertEquals("VALIDATE_USER_EDIT", validate.getAsText());
        StringListEditor list = new StringListEditor();
        // Items are split at commas and trimmed, then written back joined by bare commas.
        list.setAsText("a, b c ,d");
        assertArrayEquals(new String[] { "a", "b c", "d" }, (String[])list.getValue());
        assertEquals("a,b c,d", list.getAsText());
        assertEquals("new String[] { \"a\", \"b c\", \"d\" }", list.getJavaInitializationString());
    }

    /** An applet whose browser gives the parameters. */
    static Applet applet(final Map params)
    {
        // The context answers every call with null.
        final AppletContext context = (AppletContext)Proxy.newProxyInstance(Applet.class.getClassLoader(),
            new Class[] { AppletContext.class }, (proxy, method, args) -> null);
        // The stub serves getParameter from the map, returns the context for getAppletContext,
        // reports the applet active and returns null for anything else.
        AppletStub stub = (AppletStub)Proxy.newProxyInstance(Applet.class.getClassLoader(), new Class[] { AppletStub.class },
            (proxy, method, args) -> method.getName().equals("getParameter") ? params.get(args[0])
                : method.getName().equals("getAppletContext") ? context
                : method.getName().equals("isActive") ? (Object)Boolean.TRUE : null);
        Applet applet = new Applet();
        applet.setStub(stub);
        return applet;
    }

    @Test
    public void aTableBuiltFromAppletParametersShowsTheirCellsAndLabels() throws Throwable
    {
        JCTableEditTest.edt(() -> {
            Map params = new HashMap();
            // a bad value, read before the others: it costs only its own property
            params.put("AllowCellResize", "RESIZE_BOGUS");
            params.put("NumRows", "3");
            params.put("NumColumns", "2");
            // Newlines separate rows and bars separate cells, giving 3 rows of 2.
            params.put("CellValues", "a|b\nc|d\ne|f");
            params.put("ColumnLabels", "Name, Value");
            params.put("RowLabels", "one,two,three");
            params.put("FrozenRows", "1");
            params.put("SelectionPolicy", "SELECT_RANGE");
            params.put("ColumnLabelSort", "true");
            params.put("SelectedBackground", "red");
            // Row 1, in all columns, gets a yellow background, which is checked at cell (1, 0).
            params.put("BackgroundSeries", "(1 ALL yellow)");
            Applet applet = applet(params);
            JCTable table = new JCTable(applet, "table");
            applet.add(table);
            Frame frame = new Frame();
            try
            {
                // The window does not take focus when it is shown.
                frame.setFocusableWindowState(false);
                frame.add(applet);
                frame.pack();
                frame.setVisible(true);
                assertEquals(3, table.getNumRows());
                assertEquals(2, table.getNumColumns());
                assertEquals("d", table.getCell(1, 1));
                // Index -1 reads labels: row -1 gives a column label and column -1 a row label.
                assertEquals("Value", table.getCell(-1, 1));
                assertEquals("three", table.getCell(2, -1));
                assertEquals(1, table.getFrozenRows());
                assertEquals(JCTableComponent.SELECT_RANGE, table.getSelectionPolicy());
                assertTrue(table.getColumnLabelSort());
                assertEquals(java.awt.Color.red, table.getSelectedBackground());
                assertEquals(java.awt.Color.yellow, table.getBackground(1, 0));
                // The cell at row 2, column 1 and the label of column 1 must both be showing in
                // the packed frame.
                assertTrue(Clip.find(table, 2, 1).isShowing() && Clip.find(table, -1, 1).isShowing());
                assertTrue(table.isVisible(2, 1));
            }
            finally
            {
                frame.dispose();
            }
        });
    }
}
