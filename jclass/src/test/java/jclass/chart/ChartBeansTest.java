/*
 * Tests the chart beans two ways: through JavaBeans introspection, and through the property sheet
 * that a popup trigger opens at run time. Each test runs under the event-thread rule from
 * JCChartTest. Afterwards, close disposes every frame, so a sheet frame opened by a test goes too.
 * The static helpers load the shared data into a chart, find a descriptor by name, find the
 * component that follows a label in the sheet, and pick a Choice item while delivering its item
 * event by hand.
 */
package jclass.chart;

import static org.junit.Assert.*;

import java.awt.Choice;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.beans.BeanInfo;
import java.io.ByteArrayInputStream;
import java.beans.EventSetDescriptor;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;

/**
 * The chart beans as a bean builder and the run-time property sheet use them.
 */
public class ChartBeansTest
{
    JCChartTest window = new JCChartTest();

    @Rule
    public TestRule eventThread = JCChartTest.onEventThread();

    @After
    public void close()
    {
        // Disposing every frame also removes any PropertyFrame that the popup test opened.
        for (Frame f : Frame.getFrames()) f.dispose();
    }

    static JCChart withData(JCChart c) throws Exception
    {
        // Data view 0 reads the shared DATA text through an input-stream data source, with the
        // bytes taken in the platform default charset.
        c.getDataView(0).setDataSource(new InputStreamDataSource(new ByteArrayInputStream(JCChartTest.DATA.getBytes())));
        return c;
    }

    /**
     * Searches the introspected descriptors in order and returns null when none has the name;
     * callers turn that null into an assertion failure that names the property.
     */
    static PropertyDescriptor find(BeanInfo bi, String name)
    {
        for (PropertyDescriptor pd : bi.getPropertyDescriptors())
            if (pd.getName().equals(name)) return pd;
        return null;
    }

    @Test
    public void everyNamedPropertyHasItsGetterSetterAndEditor() throws Exception
    {
        // Each row pairs a bean class with its BeanInfo names table, whose entries are a property
        // name followed by an editor class name, empty when the property has no editor.
        Object[][] beans = {
            { JCChart.class, JCChartBeanInfo.names },
            { JCChartComponent.class, JCChartComponentBeanInfo.names } };
        for (Object[] b : beans) {
            BeanInfo bi = Introspector.getBeanInfo((Class)b[0]);
            for (String[] row : (String[][])b[1]) {
                PropertyDescriptor pd = find(bi, row[0]);
                assertNotNull(row[0], pd);
                assertNotNull(row[0], pd.getReadMethod());
                assertNotNull(row[0], pd.getWriteMethod());
                // An empty editor name skips the editor checks. Otherwise the descriptor must
                // report exactly that class, and the class must build through a no-argument
                // constructor as a bean builder would.
                if (row[1].length() > 0) {
                    assertEquals(row[0], row[1], pd.getPropertyEditorClass().getName());
                    pd.getPropertyEditorClass().getDeclaredConstructor().newInstance();
                }
            }
            EventSetDescriptor[] es = bi.getEventSetDescriptors();
            // Each bean exposes a single event set, and its listener type is JCChartListener.
            assertEquals(1, es.length);
            assertEquals(JCChartListener.class, es[0].getListenerType());
        }
    }

    @Test
    public void editorTagsAndInitializationStringsWriteAndReadTheProperties() throws Exception
    {
        JCChartComponent c = new JCChartComponent();
        int n = 0;
        // Round trip for every property with an editor: one editor turns each tag into a value
        // that goes through the setter, and a second editor fed the getter's result must give the
        // same tag back.
        for (PropertyDescriptor pd : Introspector.getBeanInfo(JCChartComponent.class).getPropertyDescriptors()) {
            if (pd.getPropertyEditorClass() == null) continue;
            PropertyEditor in = (PropertyEditor)pd.getPropertyEditorClass().getDeclaredConstructor().newInstance();
            PropertyEditor out = (PropertyEditor)pd.getPropertyEditorClass().getDeclaredConstructor().newInstance();
            for (String tag : in.getTags()) {
                in.setAsText(tag);
                pd.getWriteMethod().invoke(c, in.getValue());
                out.setValue(pd.getReadMethod().invoke(c));
                assertEquals(pd.getName(), tag, out.getAsText());
                // The initialization string is either a JCAxis constant, looked up by reflection
                // after the seven characters of the "JCAxis." prefix, or an integer literal; both
                // must equal the editor's numeric value.
                String init = out.getJavaInitializationString();
                Object value = init.startsWith("JCAxis.")
                    ? JCAxis.class.getField(init.substring(7)).get(null) : Integer.valueOf(init);
                assertEquals(init, ((Number)out.getValue()).longValue(), ((Number)value).longValue());
                n++;
            }
        }
        // Each tag counts once, so the total of 66 pins down how many tags the editor properties
        // offer together.
        assertEquals(2 * (5 + 3 + 5 + 4 + 7 + 4) + 8 + 2, n);
        // After the loop, each property holds the value of its last tag, and these two check that
        // the values reached the chart's parts.
        assertEquals(JCChart.PIE, c.getDataView(1).getChartType());
        assertEquals(3, c.getChartArea().getYAxis(0).getAnnotationRotation());
    }

    @Test
    public void anAxisBoundSetByHandIsGivenBackToTheDataByItsIsDefault() throws Exception
    {
        // Setting the bound by hand clears its IsDefault flag. Setting the flag again hands the
        // bound back to the data, which gives 500 for the shared data.
        JCChartComponent c = (JCChartComponent)window.show(withData(new JCChartComponent()));
        c.setY1AxisMax(1000);
        c.validate();
        assertFalse(c.getY1AxisMaxIsDefault());
        assertEquals(1000, c.getY1AxisMax(), 0);
        c.setY1AxisMaxIsDefault(true);
        c.validate();
        assertEquals(500, c.getY1AxisMax(), 0);
    }

    /** The field beside the label named name, in the container or one within it. */
    static Component field(Container in, String name)
    {
        // Depth-first over the children in order. A Label whose text equals name yields its next
        // sibling, since each sheet row is a label followed by its field. Containers that are not
        // visible are not searched, and the method returns null when nothing matches.
        Component[] cs = in.getComponents();
        for (int i = 0; i < cs.length; i++) {
            // The bounds check covers a matching label that is the last child; the search then
            // carries on instead of reading past the end.
            if (cs[i] instanceof Label && ((Label)cs[i]).getText().equals(name) && i + 1 < cs.length)
                return cs[i + 1];
            if (cs[i] instanceof Container && cs[i].isVisible()) {
                Component f = field((Container)cs[i], name);
                if (f != null) return f;
            }
        }
        return null;
    }

    static void pick(Choice ch, String item)
    {
        // Choice.select changes the selection without firing, so the first item listener gets a
        // SELECTED event for the item, as a user's pick would send.
        ch.select(item);
        ch.getItemListeners()[0].itemStateChanged(new ItemEvent(ch, ItemEvent.ITEM_STATE_CHANGED, item, ItemEvent.SELECTED));
    }

    @Test
    public void theSheetOpensOnThePopupTriggerAndItsChangesReachTheChart() throws Exception
    {
        JCChart c = window.show(withData(new JCChart()));
        // User changes must be allowed before the press; the event's last argument marks it as the
        // popup trigger.
        c.setAllowUserChanges(true);
        c.processMouseEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, 0, 0, 20, 20, 1, true));
        PropertyFrame sheet = null;
        for (Frame f : Frame.getFrames())
            if (f instanceof PropertyFrame) sheet = (PropertyFrame)f;
        assertTrue(sheet.isVisible());
        assertEquals("JCChart", sheet.pageChoice.getItem(0));

        TextField top = (TextField)field(sheet, "TopMargin");
        top.setText("30");
        // Setting the text fires nothing, so the action listener is called the way pressing Enter
        // would call it.
        top.getActionListeners()[0].actionPerformed(new ActionEvent(top, ActionEvent.ACTION_PERFORMED, "30"));
        assertEquals(30, c.getTopMargin());

        // Each lookup follows a page switch, and field searches only visible containers.
        pick(sheet.pageChoice, "Legend");
        pick((Choice)field(sheet, "isShowing"), "True");
        assertTrue(c.getLegend().getIsShowing());
        // Validation lays out the legend that was just switched on, so its width can be checked.
        c.validate();
        assertTrue(c.getLegend().getWidth() > 0);

        pick(sheet.pageChoice, "DataView");
        pick((Choice)field(sheet, "isInverted"), "True");
        // Inverting the data view turns its x axis vertical, and the XAxis field still names the
        // view's axis as x1.
        assertTrue(c.getDataView(0).getXAxis().getIsVertical());
        assertEquals("x1", ((Choice)field(sheet, "XAxis")).getSelectedItem());
    }
}
