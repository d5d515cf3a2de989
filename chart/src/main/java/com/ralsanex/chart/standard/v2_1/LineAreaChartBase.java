package com.ralsanex.chart.standard.v2_1;

import com.ralsanex.chart.core.v2_1.ChartBuilder;
import com.ralsanex.chart.core.v2_1.ChartGraphics;
import com.ralsanex.chart.core.v2_1.ChartPart;
import com.ralsanex.chart.core.v2_1.ChartProperties;
import com.ralsanex.chart.core.v2_1.Customizer;
import com.ralsanex.chart.core.v2_1.DataModel;
import com.ralsanex.chart.core.v2_1.graphics.ColorArray;
import com.ralsanex.chart.core.v2_1.graphics.Drawable;
import com.ralsanex.chart.core.v2_1.graphics.Point3D;
import com.ralsanex.chart.core.v2_1.graphics.SortTreeInternal;
import com.ralsanex.chart.core.v2_1.graphics.SortTreeLeaf;
import com.ralsanex.chart.core.v2_1.graphics.SortTreeNode;
import com.ralsanex.chart.core.v2_1.graphics.StandardColors;
import com.ralsanex.chart.core.v2_1.graphics.Transform3D;
import com.ralsanex.chart.standard.v2_1.parts.BinScale;
import com.ralsanex.chart.standard.v2_1.parts.NumericGrid;
import com.ralsanex.chart.standard.v2_1.parts.NumericScale;
import com.ralsanex.chart.standard.v2_1.parts.Platform;
import com.ralsanex.chart.standard.v2_1.parts.RescalerDrawable;
import com.ralsanex.chart.standard.v2_1.parts.Spacer;

import java.awt.Font;

/**
 * 
 * Holds common features for Line and Area chart types.
 * 
 */
public abstract class LineAreaChartBase implements ChartBuilder
{
    public LineAreaChartBase()
    {
    }

    // abstract method
    protected abstract ChartPart makeRow (
            ChartProperties properties,
            DataModel data,
            int row,
            Transform3D t,
            ColorArray colors);

    // abstract method
    protected abstract int chartRows (int numRows);

    /**
     * Accepts view modes 0, 1 and 2. Any other mode is reported unsupported.
     */
    public boolean supports (int viewMode)
    {
        // supports all view modes
        switch (viewMode)
        {
        case 0:
            return true;
        case 1:
            return true;
        case 2:
            return true;
        }

        return false;
    }

    public ChartGraphics build (ChartProperties properties, DataModel data)
    {
        // BasePad is the depth padding in front of the first part and behind the last.
        double basePad = properties.getProperty(
                "BasePad",
                0.25);

        // 3D height of base
        properties.getProperty(
                "PlatformHeight",
                0.5);

        // 3D depth of parts
        properties.getProperty(
                "PartDepth",
                0.8);

        /*
         * Fetch customizers for the Graphics element
         */

        ChartGraphics graphics = new ChartGraphics();

        Customizer customizer = properties.get2DStyleCustomizer();
        // Either style customizer may be absent, in which case no style drawable is added.
        if (customizer != null)
        {
            graphics.add2DDrawable(customizer.getDrawable(properties, data));
        }

        customizer = properties.get3DStyleCustomizer();
        if (customizer != null)
        {
            graphics.add3DDrawable(customizer.getDrawable(properties, data));
        }

        int rows = data.getRowCount();
        int columns = data.getColumnCount();

        /*
         * Create the individual row plot elements
         * 
         */
        ChartPart[] plotRows = new ChartPart[chartRows(rows)];

        graphics.setParts(plotRows);

        // For 3 parts and pad 0.25: depth 3.5, front z -1.75, back z 1.75, first part at z -1.5.
        double baseDepth = plotRows.length + 2 * basePad;
        double baseFrontZ = -baseDepth / 2d;
        double baseBackZ = baseDepth / 2d;

        double rowZ = baseFrontZ + basePad;

        // produce standard colors
        ColorArray colors = new StandardColors();

        // When chartRows collapses several data rows into one part, that part is built once with
        // row index 0.
        if (plotRows.length == 1 && rows > 1)
        {
            // lines and areas plot in a single plane
            plotRows[0] = makeRow(
                    properties,
                    data,
                    0,
                    Transform3D.translate(0, 0, rowZ),
                    colors);
        }
        else
        {
            for (int i = 0; i < plotRows.length; i++)
            {
                plotRows[i] = makeRow(
                        properties,
                        data,
                        i,
                        Transform3D.translate(0, 0, rowZ),
                        colors);
                // Each further part sits one unit deeper along z.
                rowZ += 1;
            }
        }

        /*
         * Build the platform
         */

        // platform changes depending on number of parts in chart

        boolean multiPart = !(plotRows.length == 1);
        // The default platform depends on whether there are several parts. A "3DPlatform" property
        // replaces it.
        Customizer platformSizer = new Platform(multiPart);

        // platform override
        platformSizer = (Customizer) properties.getProperty(
                "3DPlatform",
                platformSizer);

        // allow it to define its 3D drawable
        Drawable platformDrawable = platformSizer.getDrawable(properties, data);
        SortTreeLeaf platformNode = new SortTreeLeaf();
        platformNode.addDrawable(platformDrawable);

        /*
         * Build the 2D bin scale along the bottom
         * 
         */

        // create scale
        BinScale bscale = new BinScale(columns, 0, true, true, false);

        // and build it
        Drawable bscaleDrawable = bscale.getDrawable(properties, data);

        // height of bar scale, used for y placement
        double scalableHeight = bscale.getScalableHeight();

        // add the bottom scale to the 2D graphics
        graphics.add2DDrawable(bscaleDrawable);

        /*
         * Figure out increment for numerical scale
         * 
         */
        double increment = 10d;
        // Start at 10, grow tenfold while there are more than 10 steps, then halve while there are
        // fewer than 5. Range 730 gives 100 (7.3 steps). Range 30 gives 5 (6 steps).
        double range = (properties.getDataRangeHigh() - properties
                .getDataRangeLow());
        while (range / increment > 10)
            increment *= 10d;
        while (range > 0 && range / increment < 5)
            increment /= 2d;

        // A "ScaleIncrement" property overrides the computed step.
        increment = properties.getProperty("ScaleIncrement", increment);

        // lowest grid line, rounded to a multiple of the increment
        double bottom_y = (int) (properties.getDataRangeLow() / increment)
                * increment;
        /* prevent negative scale values always showing */
        if (properties.scaleY(bottom_y) < 0)
        {
            // The int cast truncates toward zero: low 25 with step 10 gives 20, and low -25 gives
            // -20. A line whose scaled position falls below zero moves up one step.
            bottom_y += increment;
        }

        /*
         * Build the grid for the single windowed backplane; it is shared by all
         * dataplots
         */
        Spacer spacer = new Spacer(properties, bottom_y, increment);

        /*
         * Build the backdrop elements (constructed on 3D z=baseBackZ plane)
         * 
         * place grid on window
         */
        SortTreeLeaf backDropNode = new SortTreeLeaf();

        // Backdrop items sit on the back face of the base, z = baseBackZ.
        Transform3D t = Transform3D.translate(0, 0, baseBackZ);

        /*
         * Grid on the backdrop plane, also drawn in 2D
         */
        Customizer gridSizer = new NumericGrid(bottom_y, increment, t);

        Drawable gridDrawable = gridSizer.getDrawable(properties, data);
        backDropNode.addDrawable(gridDrawable);
        // The same grid drawable is used both on the 3D backdrop and in the 2D graphics.
        graphics.add2DDrawable(gridDrawable);

        /*
         * Make a numeric scale for this grid, placed on the right of the
         * backdrop
         */
        double xscale = ((double) columns) / 2d;
        int scale_alignment = 2;
        Point3D scale_loc = new Point3D(xscale, 0, baseBackZ);
        Customizer grid3 = new NumericScale(
                columns,
                bottom_y,
                increment,
                baseBackZ,
                true,
                true);

        // axis overide
        grid3 = (Customizer) properties.getProperty("3DRightScale", grid3);

        // "3DRightScale" may replace the default right scale. A null result adds none.
        if (grid3 != null)
        {
            backDropNode.addDrawable(grid3.getDrawable(properties, data));
        }

        // axis overide
        grid3 = (Customizer) properties.getProperty("3DLeftScale", null);

        // A left 3D scale exists only if "3DLeftScale" supplies one.
        if (grid3 != null)
        {
            backDropNode.addDrawable(grid3.getDrawable(properties, data));
        }

        // now make a "2D" left scale placed outer left of actual chart

        // prep scales
        grid3 = new NumericScale(columns, bottom_y, increment, true);
        // end scale prep

        // axis override
        Customizer grid2 = (Customizer) properties.getProperty(
            "2DLeftScale", 
            grid3);        
        graphics.add2DDrawable(grid2.getDrawable(properties, data));

        // A 2D left scale that is not a NumericScale gets an extra half unit of left margin. A
        // NumericScale gets none and instead feeds the rescaler.
        double width2DLeftScale = 0.5;
        NumericScale leftScale = null;
        if (grid2 instanceof NumericScale)
        {
            width2DLeftScale = 0.0;
            leftScale = (NumericScale) grid2;
        }

        /*
         * Transform all dataplots into the SortTree
         */
        rowZ = baseFrontZ + basePad + 1f; // first plotRow
        // The tree starts from the first part, so chartRows must return at least 1.
        SortTreeNode dataTree = plotRows[0].getSortTree();

        // 3D face for proper position of all dataplots
        // join to all other dataplots again using their location
        for (int i = 1; i < plotRows.length; i++)
        {
            // Part i joins the tree through the plane parallel to xy at its own z (baseFrontZ +
            // basePad + i), which orders it against all earlier parts.
            Point3D face3D[] = {
                    new Point3D(0, 0, rowZ),
                    new Point3D(0, 1, rowZ),
                    new Point3D(1, 0, rowZ)};
            dataTree = new SortTreeInternal(
                    dataTree,
                    plotRows[i].getSortTree(),
                    face3D);
            rowZ += 1;
        }

        // platform first, making the data depend on it
        Point3D platformFace3D[] = {
                new Point3D(0, 0, 0),
                new Point3D(1, 0, 0),
                new Point3D(0, 0, 1)};

        // The platform is split from the data by the y = 0 plane.
        SortTreeInternal stn = new SortTreeInternal(
                platformNode,
                dataTree,
                platformFace3D);

        // attach tree to backdrop and set tree on graphic element
        Point3D backdropFace3D[] = {
                new Point3D(0, 0, baseBackZ),
                new Point3D(0, 1, baseBackZ),
                new Point3D(1, 0, baseBackZ)};

        // The backdrop is split from everything else by the back plane z = baseBackZ.
        SortTreeInternal g3d = new SortTreeInternal(
                stn,
                backDropNode,
                backdropFace3D);

        graphics.setSortTree(g3d);

        /*
         * Set bounding boxes
         * 
         */

        graphics.setBounds3D(get3DBoundingBox(properties, data, spacer));
        Point3D[] points2d = get2DBoundingBox(
            properties, 
            data,
            spacer, 
            width2DLeftScale, 
            scalableHeight);
        graphics.setBounds2D(points2d);

        /*
         * Set rescaler for the chart...
         * 
         * if there is a 2D numeric scale use it else use the bin scale
         */
        if (leftScale != null)
        {
            String [] scaleStrings = leftScale.getStrings();
            Font scaleFont = leftScale.getFont();
            // The rescaler takes the left scale's strings and font when a NumericScale is present,
            // and otherwise only the bin scale font.
            graphics.setRescaler(
                new RescalerDrawable(scaleStrings, scaleFont, points2d));            
        }
        else
        {
            Font scaleFont = bscale.getFont();
            graphics.setRescaler(new RescalerDrawable(scaleFont, points2d));
        }

        return graphics;
    }

    public Point3D[] get3DBoundingBox (
            ChartProperties properties,
            DataModel data,
            Spacer spacer)
    {
        // FIGURE OUT 3D BOUNDING BOX...

        // profile
        int rows = data.getRowCount();
        int columns = data.getColumnCount();

        double basePad = properties.getProperty(
                "BasePad",
                0.25);
        double chartHeight = properties.getProperty(
            "PlatformHeight",
            0.5);

        double baseDepth = chartRows(rows) + 2 * basePad;
        double baseFrontZ = -baseDepth / 2d;
        double baseBackZ = baseDepth / 2d;

        // top grid line
        int values = spacer.valueCount();
        // Value of the topmost grid line, which may lie above the chart height.
        double endPoint = properties.scaleY(spacer.getValue(values - 1));

        // create certesian-like points to do transforms from
        double chartLeft = -columns / 2d;
        double chartRight = columns / 2d;
        double chartBottom = -chartHeight;
        double lengthOfChart = properties.getChartHeight();
        // A top grid line above the chart height stretches the box to include it.
        if (endPoint > lengthOfChart)
        {
            lengthOfChart = endPoint;
        }
        // 0.2 units of headroom above the top line in 3D.
        double chartTop = lengthOfChart + 0.2;
        double chartFront = baseFrontZ;
        double chartBack = baseBackZ;
        // The right back corners reach one unit further so the right-hand scale on the backdrop
        // stays inside the box.
        double extend2Dscales = 1.0;

        // set up final
        Point3D result[] = new Point3D[8];

        // Corners 0-3 form the left face and 4-7 the right face, each listed bottom-front,
        // bottom-back, top-back, top-front.
        result[0] = new Point3D(chartLeft, chartBottom, chartFront);

        result[1] = new Point3D(chartLeft, chartBottom, chartBack);

        result[2] = new Point3D(chartLeft, chartTop, chartBack);

        result[3] = new Point3D(chartLeft, chartTop, chartFront);

        result[4] = new Point3D(chartRight, chartBottom, chartFront);

        result[5] = new Point3D(chartRight + extend2Dscales, chartBottom, chartBack);

        result[6] = new Point3D(chartRight + extend2Dscales, chartTop, chartBack);

        result[7] = new Point3D(chartRight, chartTop, chartFront);

        return result;
    }

    /*
     * Easily create the four corners of the 2D image
     */
    Point3D[] get2DBoundingBox (
            ChartProperties properties,
            DataModel data,
            Spacer spacer, double scale2DWidth, double scalableHeight)
    {
        // FIGURE OUT 2D BOUNDING BOX...

        // profile
        int rows = data.getRowCount();
        int columns = data.getColumnCount();

        // create certesian-like points to do transforms from
        double chartLeft = -columns / 2d - scale2DWidth;
        double chartRight = columns / 2d;
        // The bottom drops by the bin scale height so its labels fit inside the box.
        double chartBottom = -scalableHeight;
        double chartHeight = properties.getChartHeight();

        // top grid line
        int values = spacer.valueCount();
        double endPoint = properties.scaleY(spacer.getValue(values - 1));

        double lengthOfChart = chartHeight;
        if (endPoint > lengthOfChart)
        {
            lengthOfChart = endPoint;
        }
        double chartTop = lengthOfChart;
        double chartFront = 0;

        // set up final
        Point3D result[] = new Point3D[4];
        result[0] = new Point3D(chartLeft, chartBottom, chartFront);
        result[1] = new Point3D(chartLeft, chartTop, chartFront);
        result[2] = new Point3D(chartRight, chartBottom, chartFront);
        result[3] = new Point3D(chartRight, chartTop, chartFront);

        return result;
    }

}
