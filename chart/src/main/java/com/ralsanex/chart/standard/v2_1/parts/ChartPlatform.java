package com.ralsanex.chart.standard.v2_1.parts;

import com.ralsanex.chart.core.v2_1.ChartProperties;
import com.ralsanex.chart.core.v2_1.DataModel;
import com.ralsanex.chart.core.v2_1.graphics.Font3D;
import com.ralsanex.chart.core.v2_1.graphics.Line3D;
import com.ralsanex.chart.core.v2_1.graphics.Markings3D;
import com.ralsanex.chart.core.v2_1.graphics.Markings3DDrawable;
import com.ralsanex.chart.core.v2_1.graphics.Point3D;
import com.ralsanex.chart.core.v2_1.graphics.Polygon3D;
import com.ralsanex.chart.core.v2_1.graphics.ScaledFont3D;
import com.ralsanex.chart.core.v2_1.graphics.SortTreeLeaf;
import com.ralsanex.chart.core.v2_1.graphics.Transform3D;

import java.awt.Color;
import java.util.Vector;

/**
 * class ChartPlatform.<P>
 *
 * Builds the platform under a chart: a base bar carrying the column and
 * row labels and the grid lines.<P>
 *
 * <pre>Element Name: com.ralsanex.chart.standard.v2_1.parts.ChartPlatform</pre>
 */
public class ChartPlatform
    {
    private Color defaultBaseColor = Color.lightGray;
    private Vector twoDLines_ = new Vector();
    private Polygon3D[] front_;
    private SortTreeLeaf stlPlatform_;

    // Public constructors
    /**
     * Create a new ChartPlatform instance.
     *
     * <P>Uses the given information about the size, shape and contents
     * of the data model to produce a platform with grid lines and axis labels
     *
     * @param properties the properties of the chart
     * @param data the data model that provides content
     * @param nColumns the number of rows in the data model
     * @param graphHeight the height of the platform (in chart coordinates)
     * @param delta the gap added on each side of the rows
     */
    public ChartPlatform (ChartProperties properties,
        DataModel data, int nColumns, double graphHeight, double delta)
	{
        // agap is the same gap delta added on both z sides, so the platform's z depth is nColumns
        // + 2*delta; for example 4 rows and delta 0.25 give z from -2.25 to 2.25.
        double agap = delta;
        int columns = data.getColumnCount();
        // Columns are one unit wide and centred on x = 0; with 5 columns the first column starts
        // at x = -2.5.
        double columnShift = -columns/2.;
        // columnZ is the front edge of the platform, where the column labels and column dividers
        // are placed.
        double columnZ = -nColumns/2. - agap;
        double nColumnZ = nColumns/2. + agap;
        double rowZ;
        double rowLength;
        Color color = (Color) properties.getProperty("PlatformColor",
			defaultBaseColor);

        // pane around the chart
        Bar bar = new Bar (
	    new Point3D(0.0, -graphHeight, 0.0),
            columns,
            nColumns + (agap * 2.0),
            graphHeight,
            color);
        // The front faces are kept apart from the sort tree so that callers can use them through
        // front().
        front_ = bar.front();
        stlPlatform_ = new SortTreeLeaf(bar.polygons());

        // The font height is 80% of the platform height, so a label fits on the platform's side
        // face.
        Font3D font3d = new Font3D();
        ScaledFont3D font = new ScaledFont3D(font3d,
            0.8 * graphHeight, true);

        // put in column names
        rowLength = -graphHeight-font.getMaxDescent() + 0.1 * graphHeight;

        // The three points define the plane of the front face (z = columnZ), spanned by x and y,
        // on which the column labels are drawn.
        Point3D[] m = new Point3D[3];
        m[0] = new Point3D(0.0,0.0,columnZ);
        m[1] = new Point3D(0.0,1.0,columnZ);
        m[2] = new Point3D(1.0,0.0,columnZ);

        // Labels are squeezed to half width horizontally so more characters fit in a one-unit
        // column.
        Transform3D xScale = Transform3D.scale(0.5,1.0,1.0);
        Vector gridLines = new Vector();

        for (int i=0; i < columns; i++)
	    {
            Vector lines;
            Markings3D labels;
            String label = data.getColumnLabel(i);
            Transform3D t = xScale;

            // Width is measured after the 0.5 squeeze, and 0.9 leaves a tenth of the column free
            // as margin.
            double width = font.stringWidth(label) * 0.5;
            // too long
            if (width > 0.9)
	        {
                // The scale becomes (0.9/width)*0.5, so the squeezed label is exactly 0.9 wide.
                // For example, a width of 1.8 gives a scale of 0.25.
                t = Transform3D.scale((0.9/width)*0.5, 1.0, 1.0);
                width = font.stringWidth(label) * (0.9/width)*0.5;
	        }
            // The label is centred in the column: its left edge sits at columnShift + 0.5 -
            // width/2.
            lines = font.stringLines(label,
                new Point3D(
                    columnShift+0.5-width/2., rowLength, columnZ), t);

            // A vertical divider goes on the column's right edge, so the last divider lies on the
            // platform's right edge.
            lines.addElement(new Line3D(
                new Point3D(columnShift+1, 0.0,columnZ),
                new Point3D(columnShift+1, -graphHeight, columnZ)));
            // Each column's label and divider lines are also kept as one entry for flat 2D
            // drawing.
            add2DLines(lines);

            // The top grid line runs front to back along the column's right edge, across the whole
            // depth.
            gridLines.addElement(new Line3D(
                new Point3D(columnShift+1, 0.0,columnZ),
                new Point3D(columnShift+1, 0.0,nColumnZ)));

            labels = new Markings3D (m, lines);
            stlPlatform_.addDrawable (
                new Markings3DDrawable(labels, Color.black));
            // The next column starts one unit further along.
            columnShift += 1.0;
	    }

        // row names
        Transform3D zScale = new Transform3D(
            Transform3D.rotateY(90.0),
            Transform3D.scale(0.5,1.0,1.0));

        // x is the platform's right edge; the row labels and side dividers lie in the plane x =
        // columns/2.
        double x = (double) columns/2.;

        m = new Point3D[3];
        m[0] = new Point3D(x,0.0,0.0);
        m[1] = new Point3D(x,1.0,0.0);
        m[2] = new Point3D(x,0.0,1.0);

        // With exactly one row, the column variable name is shown on the side, centred at z = 0,
        // in place of row labels.
        if (nColumns != 1)
	    {
            // rowZ starts at the first row's edge, inside the front gap.
            rowZ = columnZ+agap;

            for (int i = 0; i < nColumns; i++)
	        {
                Vector lines;
                Markings3D labels;
                String label = data.getRowLabel(i);
                Transform3D t = zScale;

                double width = font.stringWidth(label) * 0.5;
                // too long
                if (width > 0.9)
	            {
                    t = new Transform3D(
                        Transform3D.rotateY(90.0),
                        Transform3D.scale((0.9/width)*0.5, 1.0, 1.0));
                    width = font.stringWidth(label) * (0.9/width)*0.5;
	            }
                lines = font.stringLines(label,
                    new Point3D(x, rowLength, rowZ+0.5-width/2.), t);

                // The first row has no divider at its leading edge, because that edge already
                // borders the front gap.
                if (i != 0)
		        {
                    lines.addElement(new Line3D(
                        new Point3D(x,0.0,rowZ),
                        new Point3D(x,-graphHeight,rowZ)));
                    // The horizontal grid line runs across the full width, from -x to x, at the
                    // row's boundary.
                    gridLines.addElement(new Line3D(
                        new Point3D(-x,0.0,rowZ),
                        new Point3D(x,0.0,rowZ)));
		        }

                labels = new Markings3D (m, lines);
                stlPlatform_.addDrawable (
                    new Markings3DDrawable(labels, Color.black));
                rowZ += 1.0;
	        }
	    }

        else
	    {
            Vector lines;
            Markings3D labels;
            String label;
            Transform3D t = zScale;

            label = data.getColumnVariableName();

            double width = font.stringWidth(label) * 0.5;
            // too long
            if (width > 0.9)
	        {
                t = new Transform3D(
                    Transform3D.rotateY(90.0),
                    Transform3D.scale((0.9/width)*0.5, 1.0, 1.0));
                width = font.stringWidth(label) * (0.9/width)*0.5;
	        }

            lines = font.stringLines(label,
                new Point3D(x, rowLength, -width/2.), t);

            labels = new Markings3D (m, lines);
            stlPlatform_.addDrawable (
                new Markings3DDrawable(labels, Color.black));
	    }

        // grid lines on top of the platform
        m = new Point3D[3];
        // This plane is the top face of the platform (y = 0), spanned by x and z, which holds the
        // grid lines.
        m[0] = new Point3D(0.0,0.0,0.0);
        m[1] = new Point3D(0.0,0.0,1.0);
        m[2] = new Point3D(1.0,0.0,0.0);

        Markings3D ms = new Markings3D (m, gridLines); 
        Markings3DDrawable msd = new Markings3DDrawable(
            ms, Color.black);
        stlPlatform_.addDrawable(msd);
	}

    /**
     * Gets the SortTreeLeaf for the entire platform.
     *
     * @return a SortTreeLeaf for the entire platform
     */
    public SortTreeLeaf sortTreeNode ()
	{
        return stlPlatform_;
	}

    /**
     * Gets the Polygon3D array for the front of the box.
     *
     * @return a Polygon3D array for the front of the box
     */
    public Polygon3D[] front ()
	{
        return front_;
	}

    /**
     * Gets the vector of 2D lines for the platform.
     *
     * @return a vector of 2D lines for the platform
     */
    public Vector get2DLineVectors ()
	{
        return twoDLines_;
	}

    // Utility Methods
    private void add2DLines (Vector lines)
	{
        twoDLines_.addElement(lines);
	}

}
