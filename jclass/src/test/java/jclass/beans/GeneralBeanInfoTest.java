/*
 * Checks that GeneralBeanInfo turns tables of names into bean descriptors for a class given by
 * name, keeping only the rows that resolve against that class, and that EnumEditor maps tag text
 * to int values both ways. Property rows pair a name with an editor class name, event rows give a
 * set name, listener type and add and remove method names, and a third table lists each set's
 * listener methods.
 */
package jclass.beans;

import static org.junit.Assert.*;

import java.beans.EventSetDescriptor;
import java.beans.PropertyDescriptor;
import java.util.EventListener;
import org.junit.Test;

public class GeneralBeanInfoTest
{
    public interface ProbeListener extends EventListener
    {
        void probeBegin(java.util.EventObject e);
        void probeEnd(java.util.EventObject e);
    }

    /**
     * Mode and IsBatched have a getter and a setter, About has only a getter, and the add and
     * remove methods form the "probe" event set; there is no getMissing or getStyle.
     */
    public static class Bean
    {
        public int getMode() { return 0; }
        public void setMode(int m) { }
        public boolean getIsBatched() { return false; }
        public void setIsBatched(boolean b) { }
        public String getAbout() { return ""; }
        public void addProbeListener(ProbeListener l) { }
        public void removeProbeListener(ProbeListener l) { }
    }

    /**
     * Each row is a property name and an editor class name, "" for none; the test expects the
     * Missing and Style rows to be dropped, leaving three descriptors.
     */
    static final String[][] names = {
        { "Mode", "jclass.beans.EnumEditor" }, { "IsBatched", "" }, { "About", "" },
        { "Missing", "" }, { "Style", "no.such.Editor" }
    };

    @Test
    public void tablesBecomeDescriptorsAndMissingOnesAreLeftOut()
    {
        // The listener-method table lines up with the event rows by index; the NoSuchListener row
        // is expected to be dropped, so one event set remains.
        GeneralBeanInfo info = new GeneralBeanInfo(Bean.class.getName(), names,
            new String[][] { { "probe", "GeneralBeanInfoTest$ProbeListener",
                               "addProbeListener", "removeProbeListener" },
                             { "other", "NoSuchListener", "addOther", "removeOther" } },
            new String[][] { { "probeBegin", "probeEnd" }, { "x" } });
        PropertyDescriptor[] pds = info.getPropertyDescriptors();
        assertEquals(3, pds.length);
        assertEquals("Mode", pds[0].getName());
        assertEquals(EnumEditor.class, pds[0].getPropertyEditorClass());
        assertEquals("IsBatched", pds[1].getName());
        assertNotNull(pds[1].getWriteMethod());
        // About has no setter, so its descriptor has no write method.
        assertNull(pds[2].getWriteMethod());
        EventSetDescriptor[] esds = info.getEventSetDescriptors();
        assertEquals(1, esds.length);
        assertEquals(ProbeListener.class, esds[0].getListenerType());
        assertEquals(2, esds[0].getListenerMethods().length);
        // With useSuperBeanInfo at its starting value one additional BeanInfo comes back; clearing
        // the field turns that into null.
        assertEquals(1, info.getAdditionalBeanInfo().length);
        info.useSuperBeanInfo = false;
        assertNull(info.getAdditionalBeanInfo());
        // a bean that does not exist gives no descriptors
        assertNull(new GeneralBeanInfo("jclass.bwt.JCSeparator", names).getPropertyDescriptors());
    }

    @Test
    public void enumEditorMapsTagsToValues()
    {
        // Tags and values pair by index, so MODE_LIST is 1 and MODE_TABLE is 0; the lower-case
        // "mode_table" is expected to match MODE_TABLE and give 0.
        EnumEditor ed = new EnumEditor(new String[] {"MODE_LIST", "MODE_TABLE"}, new int[] {1, 0});
        ed.setAsText("mode_table");
        assertEquals(Integer.valueOf(0), ed.getValue());
        ed.setValue(Integer.valueOf(1));
        assertEquals("MODE_LIST", ed.getAsText());
        // A tag outside the list must throw IllegalArgumentException; fail() is reached only when
        // nothing is thrown.
        try {
            ed.setAsText("MODE_TREE");
            fail();
        }
        catch (IllegalArgumentException e) {
        }
    }
}
