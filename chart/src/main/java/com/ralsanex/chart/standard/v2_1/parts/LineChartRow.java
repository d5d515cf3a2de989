package com.ralsanex.chart.standard.v2_1.parts;

import com.ralsanex.chart.core.v2_1.ChartPart;
import com.ralsanex.chart.core.v2_1.ChartProperties;
import com.ralsanex.chart.core.v2_1.ClickCallbackGenerator;
import com.ralsanex.chart.core.v2_1.DataModel;
import com.ralsanex.chart.core.v2_1.graphics.Callback;
import com.ralsanex.chart.core.v2_1.graphics.ClickablePolygon;
import com.ralsanex.chart.core.v2_1.graphics.ColorArray;
import com.ralsanex.chart.core.v2_1.graphics.Point3D;
import com.ralsanex.chart.core.v2_1.graphics.Polygon3D;
import com.ralsanex.chart.core.v2_1.graphics.SortTreeInternal;
import com.ralsanex.chart.core.v2_1.graphics.SortTreeLeaf;
import com.ralsanex.chart.core.v2_1.graphics.SortTreeNode;
import com.ralsanex.chart.core.v2_1.graphics.Transform3D;

import java.awt.Color;

/**
 * class LineChartRow.<P>
 *
 * Objects of this class represent a row of data in a line chart, made of
 * the line segments between consecutive values.<P>
 *
 * <pre>Element Name: com.ralsanex.chart.standard.v2_1.parts.LineChartRow</pre>
 * @see com.ralsanex.chart.core.v2_1.ChartPart
 */
public class LineChartRow extends ChartPart
    {
    private static final double defaultDepth = 0.8;
    private static final double defaultThickness = 0.02;

    // Public constructors
    /**
     * Create a new LineChartRow instance.
     *
     * <P>Represents a series of line segments for a single "row" or series,
     * as a SortTree positioned at the given <b>Transform3D</b>.
     *
     * @param properties the properties of the chart
     * @param data the data model that provides content
     * @param row the row to represent in the line chart
     * @param position a Transform3D that positions the line series
     * @param colorArray an array of row colors
     */
    public LineChartRow (
	ChartProperties properties,
        DataModel data,
        int row,
        Transform3D position,
        ColorArray colorArray)
        {
        // Set up the color
        Color color = properties.getColor(
            row,0,colorArray.color(row),0.0);
        // Get line penetration depth, thickness of lines, segment outlines
        double dz = properties.getProperty("PartDepth", defaultDepth);
        // The thickness is a fraction of the chart height; it is converted to chart units below.
        double dy = properties.getProperty("LineThickness", defaultThickness);
        boolean outlines = properties.getProperty("LineSegmentOutlines", true);
        // Convert thickness to chart coordinates
        dy = dy*properties.getChartHeight();
        // Figure the clickcallback generator if any
        ClickCallbackGenerator ccg = 
            properties.getClickCallbackGenerator();

        // Set up for each segment of the line
        SortTreeNode stnPrevious = null;
        int ncols = data.getColumnCount();
        // Points sit at column centres, so n columns span from -(n-1)/2 to (n-1)/2. For 5 columns
        // this is -2 to 2.
        double xOffset = - (ncols-1.)/2.;
        Transform3D tp = new Transform3D(position,
            Transform3D.translate(xOffset,dy/2,0.0));
        // Segment i runs from column i to column i+1. Fewer than two columns gives no segments,
        // and the sort tree is then set to null.
        double yleft = properties.getScaledValue(data,row,0);
        double yright;

        // Loop through the line segments
        for (int i=0; i < ncols-1; i++)
	    {
            SortTreeLeaf stlNew;
            // yright holds the segment's start value and yleft its end value; the names are
            // swapped, but they are passed in this order.
            yright = yleft;
            yleft = properties.getScaledValue(data,row,i+1);

            // tp is rebuilt each pass so that it picks up the current xOffset.
            tp = new Transform3D(position,
                Transform3D.translate(xOffset,dy/2,0.0));
            LineSegment line = new LineSegment(
                yright,
                yleft,
                dy,
                dz,
                tp,
                color,
                outlines);

            // Without a callback generator the plain polygons are used; with one, every face is
            // wrapped so that a click reports this row and the two columns.
            if (ccg == null)
	        {
                stlNew = new SortTreeLeaf(line.polygons());
                // Keep track of the flat front face
                add2DPolygons(line.front());
	        }
            else
	        {
                stlNew = new SortTreeLeaf();
                int[] row_ = new int[2];
                int[] column_ = new int[2];
                row_[0] = row_[1] = row;
                column_[0] = i;
                column_[1] = i+1;
                Callback callback =
                    ccg.generateCallback(data,row_,column_);
                Polygon3D[] polys = line.polygons();
                for (int p=0; p<polys.length; p++)
                    stlNew.addClickable(
                        new ClickablePolygon(polys[p], callback));
                // The clickable 2D copy uses the front face flattened to z = 0.
                add2DClickable(new ClickablePolygon(
                    line.front()[0].zeroZ(), callback));
	        }

            // separating plane for sorting
            Point3D[] testPoints = new Point3D[3];
            // The plane x = xOffset is the start of the current segment. It separates every
            // earlier segment from this one for depth sorting, placed by position as the segments
            // are.
            testPoints[0] = position.transform(new Point3D(xOffset,0.0,0.0));
            testPoints[1] = position.transform(new Point3D(xOffset,0.0,1.0));
            testPoints[2] = position.transform(new Point3D(xOffset,1.0,1.0));

            // Connect with stnPrevious if there is one
            if (stnPrevious == null)
                stnPrevious = stlNew;
            else
                stnPrevious = new SortTreeInternal(
                    stnPrevious, stlNew, testPoints);

            // Bump to the next line segment
            xOffset += 1.0;
	    }
        // The whole line series is represented by the stnPrevious node.
        setSortTree(stnPrevious);
        }
}
