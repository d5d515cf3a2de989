/*
 * Draws a numeric axis: a scale line from origin_ up to the highest spaced value, plus one text
 * label per value. Everything passes through trans_ and is gathered into a CompoundDrawable. The
 * constructors fix the origin, alignment and transform. getDrawable then reads any overriding
 * chart properties, picks a 2-D or 3-D label generator, and records the label strings when
 * alignment is 1. getStrings and getFont reflect the latest getDrawable call, so read them after
 * it.
 */
package com.ralsanex.chart.standard.v2_1.parts;

import com.ralsanex.chart.core.v2_1.ChartProperties;
import com.ralsanex.chart.core.v2_1.Customizer;
import com.ralsanex.chart.core.v2_1.DataModel;
import com.ralsanex.chart.core.v2_1.graphics.Drawable;
import com.ralsanex.chart.core.v2_1.graphics.Line3D;
import com.ralsanex.chart.core.v2_1.graphics.Line3DDrawable;
import com.ralsanex.chart.core.v2_1.graphics.Point3D;
import com.ralsanex.chart.core.v2_1.graphics.Transform3D;
import com.ralsanex.chart.overlay.core.v2_1.NumericFormatter;

import java.awt.Color;
import java.awt.Font;

/**
 * A Customizer that provides a numbered scale and label generator.  These
 * may be customized.
 */
public class NumericScale implements Customizer, Scale
{

    /**
     * A horizontal scale uses the negative 90 degree Z rotation and alignment 0. A vertical one
     * sits at -width/2 with alignment 1, the only alignment whose labels getStrings returns.
     */
    public NumericScale(double width, double low, double increment,
                        boolean vertical)
    {
        if (vertical) {
            origin_ = new Point3D(-width/2, 0.0, 0.0);
            alignment_ = 1;
            trans_ = new Transform3D();
        } else {
            origin_ = new Point3D(width/2, 0.0, 0.0);
            alignment_ = 0;
            trans_ = Transform3D.rotateZNeg90Degrees();
        }
        low_ = low;
        increment_ = increment;
        use3DFont_ = false;
    }

    /**
     * Unlike the first constructor, a vertical scale here sits at +width/2 with alignment 2, so
     * getStrings stays null for it.
     */
    public NumericScale(double width, double low, double increment, double z,
                        boolean use3DFont, boolean vertical)
    {
        if (vertical) {
            origin_ = new Point3D(width/2, 0.0, z);
            alignment_ = 2;
            trans_ = new Transform3D();
        } else {
            origin_ = new Point3D(width/2, 0.0, z);
            alignment_ = 0;
            trans_ = Transform3D.rotateZNeg90Degrees();
        }
        low_ = low;
        increment_ = increment;
        use3DFont_ = use3DFont;
    }

    public NumericScale(Point3D origin, double low,
                        double increment, int alignment,
                        boolean use3DFont,
                        Transform3D transform)
    {
        origin_ = origin;
        low_ = low;
        increment_ = increment;
        alignment_ = alignment;
        use3DFont_ = use3DFont;
        trans_ = transform;
    }

    public String[] getStrings() {
        return leftStrings_;
    }

    public Font getFont() {
        return font_;
    }

    public Drawable getDrawable(ChartProperties properties, DataModel data) {
        // Get configuration
        Boolean use3DFont = new Boolean(use3DFont_);
        // The True3DLabels property overrides the constructor's choice. Scale2DFont replaces font_
        // and stays in the field for later getFont calls.
        use3DFont = (Boolean)properties.getProperty("True3DLabels", use3DFont);
        Color scaleColor =
            (Color)properties.getProperty("ScaleColor", Color.black);
        font_ = (Font)properties.getProperty("Scale2DFont", font_);

        // Get suitable label generator
        LabelGenerator labelGenerator;
        if (use3DFont) {
            double fontHeight =
                properties.getProperty("Scale3DFontSize", 0.4);
            labelGenerator = new LabelGenerator3D(fontHeight);
        } else {
            labelGenerator = new LabelGenerator2D(font_);
        }
        // A NumericLabelGenerator property replaces whichever generator was chosen above.
        labelGenerator = (LabelGenerator)
            properties.getProperty("NumericLabelGenerator", labelGenerator);

        // Compute label spacing and scale line extent
        double increment = properties.getProperty("ScaleIncrement",
                                                  increment_);
        Spacer spacer = new Spacer(properties, low_, increment);
        int numLabels = spacer.valueCount();
        // The scale line rises from origin_ by the scaled y of the last value the Spacer yields.
        double top = properties.scaleY(spacer.getValue(numLabels-1));
        Line3D scaleLine = new Line3D(origin_,
                                      origin_.plus(new Point3D(0.0,top,0.0)));

        // Generate scale line and labels
        java.util.Vector drawables = new java.util.Vector();
        drawables.addElement(new Line3DDrawable(scaleLine.transform(trans_),
                                                scaleColor));
        String[] strings = new String[numLabels];
        // Label text counts up from low_ by the possibly overridden increment, while positions
        // come from the scaled spacer values. For example, low 0 and increment 5 give 0, 5, 10.
        double yUnscaled = low_;
        for (int i = 0; i < numLabels; i++) {
            double y = properties.scaleY(spacer.getValue(i));
            NumericFormatter nf = properties.getScale();
            if (nf != null) {
                strings[i] = nf.format(yUnscaled);
            } else {
                strings[i] = new Double(yUnscaled).toString();
            }
            // Each label is anchored at the transformed point that lies that scaled height above
            // origin_.
            Point3D placement = trans_.transform(origin_.plus(new Point3D(0.0,y,0.0)));
            drawables.addElement(labelGenerator.getLabel(strings[i],
                                                         placement,
                                                         alignment_,
                                                         scaleColor));
            yUnscaled += increment;

        }
        if (alignment_ == 1) {
            leftStrings_ = strings;
        }

        return new CompoundDrawable(drawables, font_);
    }

    private static final double defaultTopOverrunTolerance = 0.25;

    private static java.awt.Font defaultScaleFont =
        new java.awt.Font("TimesRoman", java.awt.Font.PLAIN, 14);
    String[] leftStrings_ = null;
    Point3D origin_;
    double low_;
    double increment_;
    int alignment_;
    boolean use3DFont_;
    java.awt.Font font_ = defaultScaleFont;
    Transform3D trans_;
}
