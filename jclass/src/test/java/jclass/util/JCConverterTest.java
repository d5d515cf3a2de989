/*
 * Tests JCConverter and JCUtilConverter, which turn property text into enums, numbers, booleans,
 * colours, fonts, dates and lists, and checks that each falls back to the given default when the
 * text is null or can't be read.
 */
package jclass.util;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Font;
import java.util.Calendar;
import java.util.Date;
import org.junit.Test;

public class JCConverterTest
{
    JCConverter conv = new JCConverter();

    @Test
    public void enumsMatchTagsIgnoringCaseElseKeepTheDefault()
    {
        String[] tags = {"NONE", "ETCHED_IN", "OUT"};
        // toEnum matches the trimmed text to the tags without regard to case and returns the value
        // at the same index: " out " is tag 2, value 4. Null or an unknown word gives the default
        // 2.
        assertEquals(4, conv.toEnum(" out ", "border", tags, new int[] {0, 1, 4}, 2));
        assertEquals(2, conv.toEnum(null, "border", tags, new int[] {0, 1, 4}, 2));
        assertEquals(2, conv.toEnum("sideways", "border", tags, new int[] {0, 1, 4}, 2));
        // The static long version works the same way: "Hours" matches HOURS at index 1, value
        // 3600.
        assertEquals(3600L, JCUtilConverter.toEnum("Hours", null, new String[] {"SECONDS", "HOURS"},
                                                   new long[] {1, 3600}, -999L));
        assertEquals(-999L, JCUtilConverter.toEnum("eons", null, new String[] {"SECONDS"},
                                                   new long[] {1}, -999L));
    }

    @Test
    public void numbersAndBooleansFallBackToTheDefaultWhenUnreadable()
    {
        // toInt accepts leading spaces; "twelve" and null give the default 5.
        assertEquals(12, conv.toInt(" 12", 5));
        assertEquals(5, conv.toInt("twelve", 5));
        assertEquals(5, conv.toInt(null, 5));
        assertEquals(-2.5, conv.toDouble("-2.5", 1.0), 0.0);
        assertEquals(1.0, conv.toDouble("x", 1.0), 0.0);
        assertTrue(conv.toBoolean("TRUE", false));
        assertFalse(conv.toBoolean("false", true));
        // toBoolean ignores case, and any word other than true or false keeps the default.
        assertTrue(conv.toBoolean("maybe", true));
    }

    @Test
    public void coloursFontsDatesAndLists()
    {
        // Colours are read as names in any case or as #RRGGBB. toColorList also accepts 0x hex and
        // trims around the commas.
        assertEquals(Color.lightGray, conv.toColor("LIGHTGRAY", null));
        assertEquals(new Color(0xFF8000), conv.toColor("#FF8000", null));
        assertEquals(Color.red, conv.toColor("no colour", Color.red));
        assertArrayEquals(new Color[] {Color.blue, new Color(0x102030)},
                          JCUtilConverter.toColorList("blue, 0x102030"));
        Font f = conv.toFont("Serif-bold-14", null);
        assertEquals(Font.BOLD, f.getStyle());
        assertEquals(14, f.getSize());
        assertArrayEquals(new String[] {"1", "one", "2"}, conv.toStringList("1, one ,2"));
        assertEquals("x", JCUtilConverter.trim(" x "));
        assertEquals("", JCUtilConverter.trim(null));
        Calendar c = Calendar.getInstance();
        c.setTime(conv.toDate("2005-03-04 10:20", null));
        assertEquals(2005, c.get(Calendar.YEAR));
        // toDate reads year-month-day hour:minute; Calendar months count from 0, so March is 2.
        assertEquals(2, c.get(Calendar.MONTH));
        assertEquals(20, c.get(Calendar.MINUTE));
        Date d = new Date(0);
        // A day.month.year form isn't read, so the same default object comes back.
        assertSame(d, conv.toDate("04.03.2005", d));
    }
}
