package jclass.util;

import java.awt.Color;
import java.util.StringTokenizer;

/**
 * Static conversions of strings to values.
 */
public class JCUtilConverter {

    /**
     * Name i stands for colour i in colors, so both arrays keep the same order and length.
     */
    public static final String[] color_names = {
        "black", "blue", "cyan", "darkGray", "gray", "green", "lightGray",
        "magenta", "orange", "pink", "red", "white", "yellow"
    };
    public static final Color[] colors = {
        Color.black, Color.blue, Color.cyan, Color.darkGray, Color.gray, Color.green,
        Color.lightGray, Color.magenta, Color.orange, Color.pink, Color.red, Color.white,
        Color.yellow
    };

    /**
     * The value whose tag matches s, ignoring case; def when s is null. When nothing matches,
     * an error names the property (when name is given) and def is returned.
     */
    public static long toEnum(String s, String name, String[] tags, long[] values, long def) {
        if (s == null)
            return def;
        s = s.trim();
        // Stops at the shorter of tags and values, and the first matching tag wins.
        for (int i = 0; i < tags.length && i < values.length; i++)
            if (tags[i].equalsIgnoreCase(s))
                return values[i];
        error(name, s);
        return def;
    }

    /**
     * A colour named as in java.awt.Color (e.g. "lightGray", any case) or a number such as
     * "#FF8000" or "0xFF8000"; def when s is null or not a colour.
     */
    public static Color toColor(String s, Color def) {
        if (s == null)
            return def;
        s = s.trim();
        // Names are tried before numbers. Color.decode follows Integer.decode, so "255" is blue
        // and a leading 0 reads as octal.
        for (int i = 0; i < color_names.length; i++)
            if (color_names[i].equalsIgnoreCase(s))
                return colors[i];
        try {
            return Color.decode(s);
        }
        catch (NumberFormatException e) {
            error("color", s);
            return def;
        }
    }

    /**
     * Colours separated by commas; null when s is null.
     */
    public static Color[] toColorList(String s) {
        if (s == null)
            return null;
        String[] items = toStringList(s);
        Color[] list = new Color[items.length];
        for (int i = 0; i < items.length; i++)
            list[i] = toColor(items[i], null);
        return list;
    }

    /**
     * Items separated by commas, without surrounding blanks; null when s is null.
     */
    public static String[] toStringList(String s) {
        if (s == null)
            return null;
        // Empty items are skipped: "a,,b" gives two items and "" gives none. An item of blanks
        // only becomes "".
        StringTokenizer st = new StringTokenizer(s, ",");
        String[] list = new String[st.countTokens()];
        for (int i = 0; i < list.length; i++)
            list[i] = st.nextToken().trim();
        return list;
    }

    /**
     * The object's text without surrounding blanks; "" for null.
     */
    public static String trim(Object obj) {
        return (obj == null) ? "" : obj.toString().trim();
    }

    static void error(String name, String s) {
        // With a null name, nothing is printed.
        if (name != null)
            System.err.println("Invalid " + name + ": \"" + s + "\"");
    }
}
