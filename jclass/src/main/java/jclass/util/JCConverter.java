package jclass.util;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Image;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Turns applet parameter strings into values. Each conversion returns the given default when
 * the string is null, and also (after an error message) when it can't be read.
 */
public class JCConverter {

    /**
     * DateFormat.parse accepts a leading match and ignores the rest, so the longest pattern is
     * tried first; otherwise "yyyy-MM-dd" would drop the time.
     */
    static final String[] date_formats = { "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd" };

    /**
     * The applet's parameter for key, first as "name.key" when the component has a name, then
     * as key alone; null without an applet.
     */
    public String getParam(Applet applet, Component comp, String name, String key) {
        if (applet == null)
            return null;
        // Any RuntimeException from getParameter reads as no parameter.
        try {
            String value = null;
            // The named key wins. With name "grid" and key "rows", "grid.rows" is read before
            // "rows", and an empty name goes straight to "rows".
            if (name != null && name.length() > 0)
                value = applet.getParameter(name + "." + key);
            return (value != null) ? value : applet.getParameter(key);
        }
        catch (RuntimeException e) {
            return null;
        }
    }

    public boolean toBoolean(String s, boolean def) {
        if (s == null)
            return def;
        s = s.trim();
        // Only "true" and "false" in any case are read; "yes" or "1" prints an error and gives
        // def.
        if (s.equalsIgnoreCase("true"))
            return true;
        if (s.equalsIgnoreCase("false"))
            return false;
        JCUtilConverter.error("boolean", s);
        return def;
    }

    public int toInt(String s, int def) {
        if (s == null)
            return def;
        try {
            // "+5" and "-5" are read, but "0x10" or "1.5" give def.
            return Integer.parseInt(s.trim());
        }
        catch (NumberFormatException e) {
            JCUtilConverter.error("integer", s);
            return def;
        }
    }

    public double toDouble(String s, double def) {
        if (s == null)
            return def;
        try {
            // Also accepts forms such as "1e3", "NaN" and "Infinity".
            return Double.parseDouble(s.trim());
        }
        catch (NumberFormatException e) {
            JCUtilConverter.error("number", s);
            return def;
        }
    }

    /**
     * The value whose tag matches s, ignoring case; see JCUtilConverter.toEnum.
     */
    public int toEnum(String s, String name, String[] tags, int[] values, int def) {
        // Widened for the shared lookup. The cast back is exact because the result is one of
        // values or def, all ints.
        long[] longs = new long[values.length];
        for (int i = 0; i < values.length; i++)
            longs[i] = values[i];
        return (int) JCUtilConverter.toEnum(s, name, tags, longs, def);
    }

    public long toEnum(String s, String name, String[] tags, long[] values, long def) {
        return JCUtilConverter.toEnum(s, name, tags, values, def);
    }

    public Color toColor(String s, Color def) {
        return JCUtilConverter.toColor(s, def);
    }

    /**
     * A font written as "name-style-size", e.g. "Helvetica-bold-12".
     */
    public Font toFont(String s, Font def) {
        // Only null gives def. A string Font.decode cannot fully read still yields a font, with no
        // error printed.
        return (s == null) ? def : Font.decode(s.trim());
    }

    /**
     * A date written as "yyyy-MM-dd", optionally followed by "HH:mm" or "HH:mm:ss".
     */
    public Date toDate(String s, Date def) {
        if (s == null)
            return def;
        for (int i = 0; i < date_formats.length; i++) {
            SimpleDateFormat format = new SimpleDateFormat(date_formats[i]);
            // Out-of-range fields such as month 13 fail instead of rolling over into the next
            // year.
            format.setLenient(false);
            try {
                return format.parse(s.trim());
            }
            catch (ParseException e) {
            }
        }
        JCUtilConverter.error("date", s);
        return def;
    }

    public String[] toStringList(String s) {
        return JCUtilConverter.toStringList(s);
    }

    /**
     * The image at s, relative to the document of the component's applet, or else a file name
     * or URL.
     */
    public Image toImage(Component comp, String s, Image def) {
        if (s == null)
            return def;
        s = s.trim();
        try {
            Applet applet = JCEnvironment.getApplet(comp);
            if (applet != null)
                return applet.getImage(applet.getDocumentBase(), s);
            if (s.indexOf(":/") != -1)
                return comp.getToolkit().getImage(new URL(s));
            return comp.getToolkit().getImage(s);
        }
        catch (Exception e) {
            JCUtilConverter.error("image", s);
            return def;
        }
    }
}
