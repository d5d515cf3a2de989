/*
 * Checks that a chart row's sort tree hands its polygons to a canvas farthest first. A one-row
 * data set is turned upright. For each of two tilts, an area row and a line row are built and
 * their sort tree is added to a canvas that only records the polygons it receives. The draw order
 * of the leading polygons of the first two segments is then compared with their depth under a view
 * transform built to match the canvas's view.
 */
package com.ralsanex.chart.standard.v2_1.parts;

import static org.junit.Assert.*;

import com.ralsanex.chart.core.v2_1.ChartPart;
import com.ralsanex.chart.core.v2_1.ChartProperties;
import com.ralsanex.chart.core.v2_1.graphics.Canvas3D;
import com.ralsanex.chart.core.v2_1.graphics.Polygon3D;
import com.ralsanex.chart.core.v2_1.graphics.StandardColors;
import com.ralsanex.chart.core.v2_1.graphics.Transform3D;
import com.ralsanex.chart.datamodels.v2_1.DataAdaptor;

import java.util.Vector;

import org.junit.Test;

public class RowSortTest
{
    /**
     * A row of two segments turned upright, seen from above and from below: the segment farther
     * from the eye is drawn first.
     */
    @Test
    public void theFartherSegmentOfATurnedRowIsDrawnFirst()
    {
        // One row holding the values 10, 11 and 12 in columns 0 to 2.
        DataAdaptor data = new DataAdaptor(1, 3);
        for (int column = 0; column < 3; column++)
            data.setValue(10 + column, 0, column);
        Transform3D upright = Transform3D.rotateZNeg90Degrees();
        // Steps of 60 give only the tilts -30 and 30.
        for (int tilt = -30; tilt <= 30; tilt += 60)
        {
            ChartPart[] rows = {
                new AreaChartRow(new ChartProperties(), data, 0, upright, new StandardColors()),
                new LineChartRow(new ChartProperties(), data, 0, upright, new StandardColors()) };
            for (int r = 0; r < rows.length; r++)
            {
                // The overriding addPolygon fills this in arrival order, so an element's index is
                // its draw position.
                final Vector drawn = new Vector();
                Canvas3D canvas = new Canvas3D() {
                    public void addPolygon(Polygon3D p) { drawn.addElement(p); }
                };
                canvas.setView(0, tilt, 3);
                rows[r].getSortTree().addTo(canvas);
                // the eye looks along z from the canvas's view of the chart
                Transform3D view = Transform3D.product(Transform3D.translate(0, 0, 3),
                    Transform3D.product(Transform3D.rotateX(-tilt), Transform3D.rotateY(0)));
                Polygon3D[] first = (Polygon3D[]) rows[r].get2DPolygons().elementAt(0);
                Polygon3D[] second = (Polygon3D[]) rows[r].get2DPolygons().elementAt(1);
                // A larger z after the view transform counts as farther. The assertion holds when
                // the drawing order agrees with this, whichever segment turns out farther.
                boolean firstFarther = view.transform(first[0].getPoint(0)).Z()
                    > view.transform(second[0].getPoint(0)).Z();
                String what = rows[r].getClass().getSimpleName() + " tilt " + tilt;
                assertEquals(what, firstFarther,
                    drawn.indexOf(first[0]) < drawn.indexOf(second[0]));
            }
        }
    }
}
