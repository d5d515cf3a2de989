package jclass.util;

import java.applet.Applet;
import java.applet.AppletContext;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.net.URL;
import java.util.Vector;

import jclass.bwt.JCSerializable;

/**
 * Text of several lines that may hold links. parse reads "\n" and "[NEWLINE]" as line breaks
 * and "[HREF=url]text[/HREF]" as a link; draw records where each link was drawn, so getURL can
 * find the link under a point given in the same coordinates (shifted by setURLoffset).
 */
public class JCString implements JCSerializable {

    /** One Vector of Run per line. */
    Vector lines = new Vector();
    /** Link areas of the last draw: Rectangle and url String, in turn. */
    transient Vector areas = new Vector();
    int url_x, url_y;

    /** A piece of a line, with the url of its link or null. */
    static class Run implements JCSerializable {
        String text, url;
        Run(String text, String url) {
            this.text = text;
            this.url = url;
        }
    }

    public static JCString parse(Component comp, String s) {
        JCString js = new JCString();
        Vector line = new Vector();
        // There is always at least one line, even for null or empty text, so the height is never
        // zero.
        js.lines.addElement(line);
        if (s == null)
            return js;
        String url = null;
        StringBuffer text = new StringBuffer();
        int i = 0;
        while (i < s.length()) {
            char c = s.charAt(i);
            String tag = null;
            if (c == '[') {
                // A '[' without a later ']', or with an unknown tag, is kept as plain text one
                // character at a time.
                int end = s.indexOf(']', i);
                if (end != -1)
                    tag = s.substring(i + 1, end);
            }
            boolean newline = c == '\n' || "NEWLINE".equalsIgnoreCase(tag);
            boolean href = tag != null && tag.regionMatches(true, 0, "HREF=", 0, 5);
            boolean href_end = "/HREF".equalsIgnoreCase(tag);
            if (!newline && !href && !href_end) {
                text.append(c);
                i++;
                continue;
            }
            // A run ends at every mark, so runs change exactly where a link starts or stops.
            if (text.length() > 0)
                line.addElement(new Run(text.toString(), url));
            text.setLength(0);
            if (newline) {
                line = new Vector();
                js.lines.addElement(line);
            }
            // A new HREF replaces the open url without nesting. A line break does not end a link,
            // so its url carries on to the next line.
            if (href)
                url = tag.substring(5).trim();
            else if (href_end)
                url = null;
            // Skips the mark: one character for '\n', or the tag plus both brackets, so "[/HREF]"
            // skips 7.
            i = (c == '\n') ? i + 1 : i + tag.length() + 2;
        }
        if (text.length() > 0)
            line.addElement(new Run(text.toString(), url));
        return js;
    }

    /**
     * The text without marks, lines separated by "\n".
     */
    public String getString() {
        StringBuffer sb = new StringBuffer();
        for (int l = 0; l < lines.size(); l++) {
            if (l > 0)
                sb.append('\n');
            Vector line = (Vector) lines.elementAt(l);
            for (int r = 0; r < line.size(); r++)
                sb.append(((Run) line.elementAt(r)).text);
        }
        return sb.toString();
    }

    public String toString() {
        return getString();
    }

    static FontMetrics metrics(Component comp, Font font) {
        // Without a font, the component's font is used, else Dialog plain 12.
        if (font == null)
            font = (comp != null && comp.getFont() != null) ? comp.getFont()
                : new Font("Dialog", Font.PLAIN, 12);
        return (comp != null) ? comp.getFontMetrics(font)
            : Toolkit.getDefaultToolkit().getFontMetrics(font);
    }

    int lineWidth(FontMetrics fm, int l) {
        Vector line = (Vector) lines.elementAt(l);
        int w = 0;
        for (int r = 0; r < line.size(); r++)
            w += fm.stringWidth(((Run) line.elementAt(r)).text);
        return w;
    }

    /**
     * The width of the longest line.
     */
    public int getWidth(Component comp, Font font) {
        FontMetrics fm = metrics(comp, font);
        int w = 0;
        for (int l = 0; l < lines.size(); l++)
            w = Math.max(w, lineWidth(fm, l));
        return w;
    }

    public int getHeight(Component comp, Font font) {
        return lines.size() * metrics(comp, font).getHeight();
    }

    /**
     * Link areas recorded by draw are shifted by this offset, for text drawn in a scrolled view.
     */
    public void setURLoffset(int x, int y) {
        url_x = x;
        url_y = y;
    }

    /**
     * Draws the lines from the top of the rectangle, each aligned 0 left, 1 centre or 2 right
     * in it, in the Graphics' font. Links are drawn blue and underlined.
     */
    public void draw(Component comp, Graphics g, Rectangle r, int align) {
        // Draws in the Graphics' font, while getWidth and getHeight measure the given font; they
        // agree only when the fonts are the same.
        FontMetrics fm = g.getFontMetrics();
        Color color = g.getColor();
        // Areas are replaced on every draw, so getURL answers only for the last one.
        areas = new Vector();
        int y = r.y + fm.getAscent();
        for (int l = 0; l < lines.size(); l++, y += fm.getHeight()) {
            int x = r.x;
            // A line wider than r gets a negative offset and starts left of r.x.
            if (align == 1)
                x += (r.width - lineWidth(fm, l)) / 2;
            else if (align == 2)
                x += r.width - lineWidth(fm, l);
            Vector line = (Vector) lines.elementAt(l);
            for (int i = 0; i < line.size(); i++) {
                Run run = (Run) line.elementAt(i);
                int w = fm.stringWidth(run.text);
                g.setColor(run.url != null ? Color.blue : color);
                g.drawString(run.text, x, y);
                if (run.url != null) {
                    g.drawLine(x, y + 1, x + w - 1, y + 1);
                    // The offset is applied when recording, so setURLoffset must come before draw.
                    // Each area is stored as a rectangle followed by its url.
                    areas.addElement(new Rectangle(x + url_x, y - fm.getAscent() + url_y,
                                                   w, fm.getHeight()));
                    areas.addElement(run.url);
                }
                x += w;
            }
        }
        g.setColor(color);
    }

    /**
     * The url of the link drawn under the point, or null.
     */
    public static String getURL(Applet applet, Object jcstring, int x, int y) {
        if (!(jcstring instanceof JCString))
            return null;
        Vector areas = ((JCString) jcstring).areas;
        // Stepping by two reads rectangle and url pairs, and the first drawn area containing the
        // point wins. areas is null after deserialization until the next draw.
        for (int i = 0; areas != null && i < areas.size(); i += 2)
            if (((Rectangle) areas.elementAt(i)).contains(x, y))
                return (String) areas.elementAt(i + 1);
        return null;
    }

    /**
     * Shows the url, taken relative to the applet's document, through the applet context.
     * @return true when it was handed to the context
     */
    public static boolean showURL(String url, AppletContext context, Applet applet) {
        if (url == null || context == null)
            return false;
        try {
            // Without an applet, the url must be absolute. A malformed one gives false.
            URL u = (applet != null) ? new URL(applet.getDocumentBase(), url) : new URL(url);
            context.showDocument(u);
            return true;
        }
        catch (Exception e) {
            return false;
        }
    }
}
