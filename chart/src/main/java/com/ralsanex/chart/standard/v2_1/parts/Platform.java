package com.ralsanex.chart.standard.v2_1.parts;

import com.ralsanex.chart.core.v2_1.ChartProperties;
import com.ralsanex.chart.core.v2_1.Customizer;
import com.ralsanex.chart.core.v2_1.DataModel;
import com.ralsanex.chart.core.v2_1.graphics.Drawable;
import com.ralsanex.chart.core.v2_1.graphics.Font3D;
import com.ralsanex.chart.core.v2_1.graphics.Line3D;
import com.ralsanex.chart.core.v2_1.graphics.Markings3D;
import com.ralsanex.chart.core.v2_1.graphics.Markings3DDrawable;
import com.ralsanex.chart.core.v2_1.graphics.Point3D;
import com.ralsanex.chart.core.v2_1.graphics.Polygon3D;
import com.ralsanex.chart.core.v2_1.graphics.Polygon3DDrawable;
import com.ralsanex.chart.core.v2_1.graphics.ScaledFont3D;
import com.ralsanex.chart.core.v2_1.graphics.Transform3D;

import java.awt.Color;
import java.beans.PropertyChangeListener;
import java.util.Vector;

/**
 * A Customizer used as the base for a 3-D scene.  A platform may be customized
 * for single or multi-row data.
 */
public class Platform implements Customizer
{
    /**
     * Implement the Customizer interface.
     */
    public Drawable getDrawable(ChartProperties properties, DataModel data) {
        // A single-row platform always treats the data as one row, whatever the model holds.
        int rows = isMultiRow_ ? data.getRowCount() : 1;
        double platformPad = properties.getProperty("BasePad", defaultBasePad);
        double platformHeight = properties.getProperty("PlatformHeight",
                                                       defaultBaseHeight);
        Color baseColor = (Color)
            properties.getProperty("PlatformColor",
                                   defaultPlatformColor);
        Color labelColor = (Color)
            properties.getProperty("PlatformLabelColor",
                                   defaultPlatformLabelColor);
        int columns = data.getColumnCount();
        // Platform is centred on z = 0 with the pad added at front and back; 3 rows with pad 0.25
        // run from -1.75 to 1.75.
        double platformFrontZ = -rows/2.0 - platformPad;
        double platformBackZ  =  rows/2.0 + platformPad;
        java.util.Vector drawables = new java.util.Vector();

        // Put platform base into chart's list of drawables
        Polygon3D[] polyArray =
            new Bar(new Point3D(0.0, -platformHeight, 0.0),
                    columns, rows + platformPad*2,
                    platformHeight,
                    baseColor).polygons();
        for (int i = 0; i < polyArray.length; i++) {
            drawables.addElement(new Polygon3DDrawable(polyArray[i]));
        }

        // Put column labels in chart's list of drawables.
        double labelHeight = .8 * platformHeight;
        ScaledFont3D scaledFont = new ScaledFont3D(defaultFont3D,
                                                   labelHeight, true);
        double fontPad = .1;
        double labelX =  -(double)columns/2.0;
        // Lifts the baseline above the bottom of the platform by the descent plus a tenth of the
        // height. The font is scaled y-up, so its descent comes back negative.
        double labelY = -platformHeight - scaledFont.getMaxDescent() +
                         fontPad*platformHeight;
        Point3D[] textPlane = new Point3D[] {
                              new Point3D(0.0, 0.0, platformFrontZ),
                              new Point3D(0.0, 1.0, platformFrontZ),
                              new Point3D(1.0, 0.0, platformFrontZ)
                           };
        // Text is drawn at half width before any further fitting.
        double xScale = .5;
        Transform3D scaleX = Transform3D.scale(xScale, 1.0, 1.0);
        Vector topGridLines = new Vector();
        for (int i = 0; i < columns; i++) {
              String label = data.getColumnLabel(i);
              // Get the width of this label and scale it down
              // if it does not fit in the column width
              double stringWidth = scaledFont.stringWidth(label) * xScale;
              Transform3D strans = scaleX;
              // Labels wider than 0.9 of a one-unit cell are squeezed to exactly 0.9; a width of
              // 1.8 gives a scale of 0.25.
              if (stringWidth > .9) {
                  double scale = (1.0 / stringWidth) * xScale * 0.9;
                  strans = Transform3D.scale(scale, 1.0, 1.0);
                  stringWidth = scaledFont.stringWidth(label) * scale;
              }
              Point3D labelOrigin =
                 new Point3D(labelX + .5 - stringWidth/2.0, labelY, platformFrontZ);
              Vector lines = scaledFont.stringLines(label, labelOrigin, strans);
              // Each column gets a divider on its right-hand edge on the front face.
              lines.addElement(
                  new Line3D(new Point3D(labelX+1.0, 0.0, platformFrontZ),
                             new Point3D(labelX+1.0, -platformHeight, platformFrontZ)));
              Markings3D marks = new Markings3D(textPlane, lines);
              drawables.addElement(new Markings3DDrawable(marks, labelColor));
              Line3D topLine =
                  new Line3D(new Point3D(labelX + 1.0, 0.0, platformFrontZ),
                             new Point3D(labelX + 1.0, 0.0, platformBackZ));
              topGridLines.addElement(topLine);
              labelX += 1.0;
         }

         // Put labels on the side of the platform.
         Transform3D fontTrans = new Transform3D(Transform3D.rotateY(90.0),
                                                 Transform3D.scale(xScale, 1.0, 1.0));
         // Side labels go on the right end of the platform, rotated to face along x.
         labelX = columns/2.0;
         textPlane = new Point3D[] {
                       new Point3D(labelX, 0.0, 0.0),
                       new Point3D(labelX, 1.0, 0.0),
                       new Point3D(labelX, 0.0, 1.0)
                     };
         // A single row gets the column variable name, multiple
         // rows get one label per row.
         if (rows == 1) {
            String label = data.getColumnVariableName();
            double stringWidth = scaledFont.stringWidth(label) * xScale;
            Transform3D strans = fontTrans;
            if (stringWidth > .9) {
                double scale = (1.0 / stringWidth) * xScale * 0.9;
                strans = new Transform3D(Transform3D.rotateY(90.0),
                                         Transform3D.scale(scale, 1.0, 1.0));
                stringWidth = scaledFont.stringWidth(label) * scale;
            }
            // A single label is centred on the platform depth.
            Point3D labelOrigin = new Point3D(labelX, labelY, -stringWidth/2);
            Vector lines = scaledFont.stringLines(label, labelOrigin, strans);
            Markings3D marks = new Markings3D(textPlane, lines);
            drawables.addElement(new Markings3DDrawable(marks, labelColor));
         } else {
            // Skips the front pad so the first row cell starts at the first row.
            double cellZ = platformFrontZ + platformPad;
            for (int i = 0; i < rows; i++) {
              String label = data.getRowLabel(i);
              // Get the width of this label and scale it down
              // if it does not fit in the row width
              double stringWidth = scaledFont.stringWidth(label) * xScale;
              Transform3D strans = fontTrans;
              if (stringWidth > .9) {
                  double scale = (1.0 / stringWidth) * xScale * 0.9;
                  strans = new Transform3D(Transform3D.rotateY(90.0),
                                           Transform3D.scale(scale, 1.0, 1.0));
                  stringWidth = scaledFont.stringWidth(label) * scale;
              }
              Point3D labelOrigin =
                 new Point3D(labelX, labelY, cellZ + .5 - stringWidth/2);
              Vector lines = scaledFont.stringLines(label, labelOrigin, strans);
              // Row dividers are drawn only in front of rows after the first.
              if (i != 0) {
                  // Add divider lines between rows; the first
                  // row has no line in front of it.
                  lines.addElement(new Line3D(new Point3D(labelX, 0.0, cellZ),
                                              new Point3D(labelX, -platformHeight, cellZ)));
                  topGridLines.addElement(new Line3D(new Point3D(-labelX, 0.0, cellZ),
                                                     new Point3D(labelX, 0.0, cellZ)));
              }
              Markings3D marks = new Markings3D(textPlane, lines);
              drawables.addElement(new Markings3DDrawable(marks, labelColor));
              // Each row takes one unit of depth.
              cellZ += 1.0;
            }
         }
         // Add the top grid lines
         Point3D[] testPoints = new Point3D[] {
                            new Point3D(0.0, 0.0, 0.0),
                            new Point3D(0.0, 0.0, 1.0),
                            new Point3D(1.0, 0.0, 0.0)
                            };
         // The top grid is always drawn in black, ignoring the label color property.
         Markings3DDrawable topGrid = new Markings3DDrawable(
             new Markings3D(testPoints, topGridLines), Color.black);
         drawables.addElement(topGrid);
         return new CompoundDrawable(drawables);
    }

    /**
     * Returns the Customizer associated with this Customizer.
     *
     * @return this Customizer.
     */
    public Customizer getPlatform() { return this; }


    public boolean getIsMultiRow() { return isMultiRow_; }

    /**
     * Takes effect on the next getDrawable call.
     */
    public void setIsMultiRow(boolean isMultiRow) { isMultiRow_ = isMultiRow; }

    /**
     * No bound properties, so listeners are neither stored nor notified.
     */
    public void addPropertyChangeListener(PropertyChangeListener l) {
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
    }

    /**
     * Constructs a Platform for single or multi-row data.
     *
     * @param isMultiRow  true if the data has more than one row, indicating
     *                    that the chart should have an additional axis label.
     */
    public Platform(boolean isMultiRow) {
        isMultiRow_ = isMultiRow;
    }

    /**
     * Constructs a Platform for multi-row data.
     */
    public Platform() {
        this(true);
    }

    private static final double defaultBasePad = 0.25;
    private static final double defaultBaseHeight = 0.5;

    private static final Color defaultPlatformColor = Color.lightGray;
    private static final Color defaultPlatformLabelColor = Color.black;
    private static final Font3D defaultFont3D = new Font3D();

    boolean isMultiRow_;
}
