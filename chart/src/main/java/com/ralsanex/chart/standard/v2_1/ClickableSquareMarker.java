/*
 * Square marker that reports whether a screen point falls on its projected square and, when
 * clicked, runs the Callback it was given.
 */
package com.ralsanex.chart.standard.v2_1;

import com.ralsanex.chart.core.v2_1.graphics.Callback;
import com.ralsanex.chart.core.v2_1.graphics.Canvas3D;
import com.ralsanex.chart.core.v2_1.graphics.ClickableDrawable;
import com.ralsanex.chart.core.v2_1.graphics.Point3D;

import java.awt.Color;

class ClickableSquareMarker extends SquareMarkerDrawable implements
        ClickableDrawable
{

    public ClickableSquareMarker (
            Point3D location,
            int size,
            Color color,
            Callback callback)
    {
        super(location, size, color);
        callback_ = callback;
    }


    public boolean isOn (Canvas3D canvas, int x, int y)
    {
        // Projects the 3D location to screen space and truncates it to ints. The hit box is
        // inclusive and 2*size_+1 pixels wide. For example, a projection of (100.7, 50.2) with
        // size_ 3 accepts x from 97 to 103 and y from 47 to 53.
        Point3D result = canvas.project(point_);

        int px = (int) result.X(); // double->int conversion
        int py = (int) result.Y();

        if (x >= px - size_ && x <= px + size_ && y >= py - size_
                && y <= py + size_)
            return true;
        else
            return false;
    }


    public void clicked (int x, int y)
    {
        // The click coordinates are ignored; only the stored callback runs.
        callback_.callback();
    }

    Callback callback_;

}
