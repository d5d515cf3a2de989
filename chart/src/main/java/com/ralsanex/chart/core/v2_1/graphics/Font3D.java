package com.ralsanex.chart.core.v2_1.graphics;

import java.awt.Graphics;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;
import java.util.Vector;

/**
 * <B>Font3D</B> is a stroke font whose glyphs
 * are made of line segments. Text can be drawn
 * directly in 2D or turned into lines placed
 * in 3D space.
 */
public class Font3D implements Serializable {

    /**
     * True when loading failed or fewer than 66 glyphs were read. All metric and drawing methods
     * check this and return 0, nothing or an empty Vector.
     */
    boolean loadError_;

    /**
     * These four values bound the whole font in glyph coordinates, and they are set by loadFont.
     */
    int minX_;
    int minY_;
    int maxX_;
    int maxY_;
    int baseline_;
    Font3DChar chars_[];
    String name_;

    /**
     * Create a new Font from the file fontname.
     */
    public Font3D(String fontname) {
        this.name_ = fontname;
        try {
            // If loadFont throws, this stream is left open because close is skipped.
            InputStream in = new FileInputStream(fontname);
            loadError_ = loadFont(in);
            in.close();
        } catch (IOException e) {
            loadError_ = true;
            System.err.println(new StringBuffer()
                    .append("Font3D: WARNING: loading font from file ")
                    .append(fontname)
                    .append(" failed").toString());
        }
    }

    /**
     * Create a new Font from fontname resolved against the URL base.
     */
    public Font3D(URL base, String fontname) {
        this.name_ = fontname;
        try {
            URL url = new URL(base, fontname);
            InputStream in = url.openStream();
            loadError_ = loadFont(in);
            in.close();
        } catch (IOException e) {
            loadError_ = true;
            System.err.println(new StringBuffer()
                    .append("Font3D: loading font from URL ")
                    .append(base)
                    .append("/")
                    .append(fontname)
                    .append(" failed").toString());
        }
    }

    /**
     * Create a new Font from an input stream, for example one
     * obtained from DefaultFont3DStream. The stream is closed
     * after loading.
     */
    public Font3D(InputStream instr) {
        try {
            loadError_ = loadFont(instr);
            instr.close();
        } catch (IOException e) {
            loadError_ = true;
            System.err.println(
                    new StringBuffer()
                            .append("Font3D: loading font from input stream failed").toString());
        }
    }

    /**
     * If you don't specify a font file, then you'll get the
     * default Font3D.
     */
    public Font3D() {
        // Each default font parses its own stream from the shared bytes.
        this(DefaultFont3DStream.getInputStream());
    }

    /**
     * This returns the error flag and does not throw on short data. An empty stream gives a
     * zero-length chars_ array, and the length check then sets the error flag.
     */
    boolean loadFont(InputStream in) {
        int numChars = 0;
        Vector v = new Vector();
        Font3DChar dc = null;
        for (;;) {
            dc = Font3DChar.loadChar(in);
            if (dc == null) break;
            numChars++;
            if (numChars == 1) {
                minX_ = dc.minX_;
                minY_ = dc.minY_;
                maxX_ = dc.maxX_;
                maxY_ = dc.maxY_;
            } else {
                // Each bound is checked on its own, so a glyph that is both narrower on the left
                // and wider on the right than the current bounds updates both minX_ and maxX_.
                // The same holds for the Y bounds.
                if (dc.minX_ < minX_) minX_ = dc.minX_;
                if (dc.maxX_ > maxX_) maxX_ = dc.maxX_;
                if (dc.minY_ < minY_) minY_ = dc.minY_;
                if (dc.maxY_ > maxY_) maxY_ = dc.maxY_;
            }
            v.addElement(dc);
        }
        // Put all the chars found in the file into an Array.
        chars_ = new Font3DChar[numChars];
        for (int i = 0; i < numChars; i++) {
            chars_[i] = (Font3DChar) v.elementAt(i);
        }

        // Slot 0 (the space) takes its bounds from slot 65.
        final int char_A = 'A';

        // Slot 65 must exist, because the baseline and the bounds of the space are both read from
        // it. With 65 or fewer glyphs the font is marked as failed.
        if (char_A >= chars_.length) {
            System.err.println(new StringBuffer()
                    .append("Font3D: full font not loaded, only ")
                    .append(chars_.length)
                    .append(" chars successfully loaded.").toString());
            loadError_ = true;
        } else {
            // The space glyph has no strokes, so it borrows the size of slot 65 to give it a width
            // when text advances.
            chars_[0].minX_ = chars_[char_A].minX_;
            chars_[0].maxX_ = chars_[char_A].maxX_;
            chars_[0].minY_ = chars_[char_A].minY_;
            chars_[0].maxY_ = chars_[char_A].maxY_;
        }
        return loadError_;
    }

    /**
     * Returns the baseline of the font, taken as the bottom
     * of the glyph in slot 65.
     */
    int getBaseline() {
        if (loadError_) return (0);
        // Slot 65 is char 97 minus 32, which is 'a'. Y grows downward, so its maxY_ is the bottom
        // of the glyph.
        return (chars_[65].maxY_);
    }

    /**
     * Returns the maximum font descent (below the baseline).
     */
    int getMaxDescent() {
        if (loadError_) return (0);
        return (maxY_ - getBaseline());
    }

    /**
     * Returns the maximum font ascent, the largest distance
     * of any glyph above the baseline.
     */
    int getMaxAscent() {
        if (loadError_) return (0);
        return (getBaseline() - minY_);
    }

    /**
     * Returns the maximum font height.
     */
    int getHeight() {
        if (loadError_) return (0);
        return (maxY_ - minY_);
    }

    /**
     * Draws the string with its baseline at gy, starting at gx.
     * Characters outside the font are skipped.
     */
    public void drawString(Graphics g, String s, int gx, int gy) {
        if (loadError_) return;
        // This shifts the glyph origin so that the baseline lands on gy. For example, with a
        // baseline of 21 and gy of 100, glyphs are drawn from y = 78.
        int g_gy = gy - getBaseline() - 1;
        for (int i = 0; i < s.length(); i++) {
            // Slots are indexed by the char value minus 32, so ' ' is slot 0. Control characters
            // and chars beyond the loaded slots are skipped.
            int c = s.charAt(i) - 32;
            if (c < 0 || c >= chars_.length)
                continue;
            Font3DChar dc = chars_[c];
            dc.draw(g, gx, g_gy);
            // The advance here has no +1, unlike stringWidth and stringLines, so text drawn by
            // this method is narrower than the value stringWidth reports.
            gx += (dc.maxX_ - dc.minX_);
        }
    }

    /**
     * Return the width of a string of text as if if was
     * rendered using this font.
     */
    public int stringWidth(String s) {
        // Unlike the other methods, this one does not check loadError_. It relies only on the
        // bounds check against chars_.length.
        int width = 0;
        for (int i = 0; i < s.length(); i++) {
            int c = s.charAt(i) - 32;
            if (c < 0 || c >= chars_.length)
                continue;
            Font3DChar dc = chars_[c];
            width += (dc.maxX_ - dc.minX_) + 1;
        }
        return (width);
    }

    /**
     * The default line rendering method.
     */
    public Vector stringLines(String s,
                              Point3D gp,
                              Transform3D localTran) {
        Vector r = new Vector();

        if (loadError_) return (r);

        int b = getBaseline();
        int cx = 0;
        for (int i = 0; i < s.length(); i++) {
            int c = s.charAt(i) - 32;
            if (c < 0 || c >= chars_.length) continue;
            Font3DChar dc = chars_[c];
            // Lines are built at the running offset cx in glyph units, and localTran places them
            // in space.
            Vector cv = dc.lines(gp, cx, b, localTran);
            for (int line = 0; line < cv.size(); line++) {
                r.addElement(cv.elementAt(line));
            }
            cx += (dc.maxX_ - dc.minX_) + 1;
        }

        return (r);
    }

    /**
     * Returns a set of lines for this string with respect to this font.
     * The character width and height scales can be independently
     * specified; negative values mirror the glyphs.
     */
    public Vector stringLines(String s,
                              double gx,
                              double gy,
                              double gz,
                              double char_width,
                              double char_height) {
        Vector r = new Vector();

        if (loadError_) return (r);

        int b = getBaseline();
        for (int i = 0; i < s.length(); i++) {
            int c = s.charAt(i) - 32;
            if (c < 0 || c >= chars_.length) continue;
            Font3DChar dc = chars_[c];
            Vector cv = dc.lines(gx, gy, gz, b, char_width, char_height);
            for (int line = 0; line < cv.size(); line++) {
                r.addElement(cv.elementAt(line));
            }
            // The advance is scaled by char_width. For example, with a glyph span of 10 and a
            // char_width of 0.5, gx moves by 5.5.
            gx += (char_width * (dc.maxX_ - dc.minX_ + 1));
        }

        return (r);
    }

    /**
     * Returns a set of lines for this string with respect to this font.
     * The string rendering is left to right.
     *
     * @param s  the string to render.
     * @param gx the glyph starting X location (at the baseline)
     * @param gy the glyph starting Y location (at the baseline)
     * @param gz the glyph starting Z location (at the baseline)
     */
    public Vector stringLines(String s,
                              double gx,
                              double gy,
                              double gz,
                              double char_height) {
        // The scale maps the ascent of the font to char_height. For example, with a baseline of
        // 21, minY_ of 5 and char_height of 8, the scale is 0.5. On a load error the baseline is
        // 0, and a minY_ of 0 would make the divisor zero.
        double scale = char_height / (getBaseline() - minY_);
        return (stringLines(s, gx, gy, gz, scale, scale));
    }

    /**
     * Returns a set of lines for this string with respect to this font.
     * The character height can be specified and the characters can
     * be flipped vertically. The text runs left to right.
     *
     * @param s            the string to render.
     * @param gx           the glyph starting X location (at the baseline)
     * @param gy           the glyph starting Y location (at the baseline)
     * @param gz           the glyph starting Z location (at the baseline)
     * @param flipOnXAxis  true negates the vertical scale, mirroring
     *                     the glyphs about the baseline.
     */
    public Vector stringLines(String s,
                              double gx,
                              double gy,
                              double gz,
                              double char_height,
                              boolean flipOnXAxis) {
        // Only the vertical scale is negated, so the glyphs mirror about the baseline while the
        // text still runs left to right.
        double scale = char_height / (getBaseline() - minY_);
        return (stringLines(s, gx, gy, gz, scale,
                flipOnXAxis ? (-scale) : scale));
    }

    /**
     * Return a string representation of this font.
     */
    public String toString() {
        // When the font was built from a stream, name_ is null and is printed as "null".
        return new StringBuffer()
                .append(name_)
                .append("(baseline=")
                .append(getBaseline())
                .append(", maxAscent=")
                .append(getMaxAscent())
                .append(", maxDescent=")
                .append(getMaxDescent())
                .append(", height()=")
                .append(getHeight())
                .append(")")
                .toString();
    }

}
