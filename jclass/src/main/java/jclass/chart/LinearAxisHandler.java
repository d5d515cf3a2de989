/*
 * Chooses the bounds, origin, precision and tick and label spacing for a linear chart axis, and
 * maps data values to pixels along it. calcParams reads the data limits and the owning axis's
 * settings, and fills in every property whose isDefault flag is set. calcTransformation then turns
 * the axis min, max, pixel start and pixel length into the inherited scale and shift fields.
 * toPixel and toData use those two fields as a straight-line map, flipped against the region
 * height on vertical axes so that larger values sit higher. Because calcTransformation reads the
 * min and max that calcParams writes, it picks up new bounds only when called after calcParams.
 */
package jclass.chart;

import java.awt.Dimension;
import java.awt.Graphics;

class LinearAxisHandler extends AxisHandler
{
    LinearAxisHandler(JCAxis parent_)
    {
        super(parent_);
    }

    /**
     * Inverse of toPixel: subtract shift and divide by scale, after measuring a vertical pixel
     * from the bottom; with scale 2, shift 10 and height 200, pixel 150 gives (200-150-10)/2 = 20.
     */
    double toData(int x)
    {
        if(parent.isVertical)
            return (((ChartRegion)parent).getHeight() - x - shift)/scale;
        else
            return (x - shift)/scale;
    }

    int toPixel(double v)
    {
        // Adding 0.5 and then flooring rounds to the nearest pixel; the cast truncates toward
        // zero, so negatives need Math.floor, e.g. -1.8 becomes -1.3 and floors to -2.
        double x = v*scale + shift + 0.5;
        int ix;
        if(x >= 0)
            ix = (int)x;
        else
            ix = (int)Math.floor(x);
        return parent.isVertical ? ((ChartRegion)parent).getHeight() - ix : ix;
    }

    void calcParams()
    {
        // step 1: calculate min and max data value
        double dataMin = parent.dataLimits == null ? 0 : parent.dataLimits.min;
        // With no data limits the axis falls back to the range 0 to 100.
        double dataMax = parent.dataLimits == null ? 100 : parent.dataLimits.max;

        double dataAxisMin = dataMin;
        double dataAxisMax = dataMax;

        double rmin, rmax, origin;
        double numSpacing = parent.numSpacing.value;
        double tickSpacing = parent.tickSpacing.value;

        // step 2: represents charts with various properties
        boolean chartOriginZero = parent.chartType == 9 ||
                        parent.chartType == 10;
        boolean chartStarting = parent.chartType == 5 ||
            parent.chartType == 6;
        boolean chartLeftOrigin = parent.chartType == 7;
        // only the x axis of a polar or radar chart is angular; its y axis
        // is the radius, ranged and spaced like any other
        boolean chartOriginalOrientation = !parent.isVertical &&
            (parent.chartType == 2 ||
            parent.chartType == 3 ||
            parent.chartType == 4);

        // step 3: angular axes span a full circle
        if(chartOriginalOrientation && !parent.isVertical) {
            // Pins min at 0 and max at one full circle in the chart's angle unit.
            parent.min.value = 0;
            parent.max.value = JCChartUtil.convertAngle(1, parent.chartArea.angleUnit, 360);
        }
        int pass = 0;
        // Precision is recomputed until fixBounds reports no change, because resetting a bound can
        // change the range that precision is derived from.
        do
            calcPrecision();
        while(fixBounds());

        // step 4: round the data limits to the precision
        int p = parent.precision.value;
        rmin = JCChartUtil.precFloor(p, dataMin);
        rmax = JCChartUtil.precCeil(p, dataMax);
        // Rounding collapsed the range, so it is widened by pow10(-p); each pass decrements p to
        // enlarge the step, raising max when max is default and otherwise lowering min.
        if(rmax <= rmin) {
            p = parent.precision.value;
            if(parent.max.isDefault)
                do {
                    rmax = rmin + JCChartUtil.pow10(-p);
                    --p;
                } while (rmax <= rmin);
            else
                do {
                    rmin = rmax - JCChartUtil.pow10(-p);
                    --p;
                } while(rmax <= rmin);
        }
        if(chartOriginalOrientation)
            rmax = parent.max.value;
        if(!parent.min.isDefault)
            rmin = parent.min.value;
        if(!parent.max.isDefault)
            rmax = parent.max.value;
        origin = calcOrigin(rmin, rmax);
        double unrestrictedMin = rmin;
        double unrestrictedMax = rmax;
        // The unrestricted limits stretch to include the origin, but only at ends the user has not
        // fixed.
        if(parent.min.isDefault)
            unrestrictedMin = JCChartUtil.min(rmin, origin);
        if(parent.max.isDefault)
            unrestrictedMax = JCChartUtil.max(rmax, origin);

        // step 5: calculate min, max, origin, spacing (tick and number), gridspacing
        double startNumSpacing = 0;
        boolean done = false;

        // At most two passes: the second reruns spacing with the bounds produced by snapping in
        // the first.
        for(int pass1 = 0; pass1 < 2 && !done; pass1++) {
            // find min and max numbers to correct rounding error
            rmin = JCChartUtil.precFloor(parent.precision.value, rmin);
            rmax = JCChartUtil.precCeil(parent.precision.value, rmax);

            if(chartOriginalOrientation)
                rmax = parent.max.value;
            if(!parent.min.isDefault)
                rmin = parent.min.value;
            if(!parent.max.isDefault)
                rmax = parent.max.value;
            if(parent.min.isDefault)
                rmin = JCChartUtil.min(rmin, origin);
            if(parent.max.isDefault)
                rmax = JCChartUtil.max(rmax, origin);
            double prevMin = rmin;
            double prevMax = rmax;

            // calculate space needed to draw linear axis annotation
            double epsilon = 0.5*JCChartUtil.pow10(-parent.precision.value-1);

            int pl = parent.pixelLength();
            numSpacing = parent.numSpacing.value;
            tickSpacing = parent.tickSpacing.value;

            int numTicks;
            // If the user sets only numSpacing, ticks fall at half of it; if only tickSpacing,
            // numbers fall at twice it.
            if(!parent.numSpacing.isDefault || !parent.tickSpacing.isDefault) {
                if(parent.tickSpacing.isDefault) {
                    numSpacing = JCChartUtil.precCorrect(parent.precision.value, numSpacing);
                    tickSpacing = parent.numSpacing.value/2.0;
                } else
				if(parent.numSpacing.isDefault) {
                    numSpacing = JCChartUtil.precCorrect(parent.precision.value, 2.0*tickSpacing);
                }
            } else {
                // calcMaxAnnoSize also resizes the region as a side effect; dividing the pixel
                // length by the label size gives the label count, e.g. 400 px over 40 px labels
                // gives 10.
                int labelLen = calcMaxAnnoSize(rmin, rmax);
                numTicks = labelLen != 0 ? parent.pixelLength()/labelLen : 0;
                double labelRange = JCChartUtil.abs(rmax - rmin);

                // A zero label size or no room leaves both spacings at zero, meaning no ticks or
                // numbers.
                if(numTicks <= 0) {
                    numSpacing = 0;
                    tickSpacing = 0;
                } else
				if(chartOriginalOrientation) {
                    // With angleUnit 2, numTicks drops until it divides 90, e.g. 7 becomes 6.
                    if(parent.chartArea.angleUnit == 2)
                        while(90%numTicks != 0 && numTicks > 1)
                            numTicks--;
                    // Four ticks per label slot: a 360 range with 6 slots gives ticks every 15.
                    tickSpacing = labelRange/(4*numTicks);

                    int tik = (int)tickSpacing;
                    // For other units numTicks drops until the tick spacing is a whole multiple of
                    // 5 that divides the range; 360 with 7 slots gives 12.857..., so it falls to 6
                    // and spacing 15.
                    if(parent.chartArea.angleUnit != 2)
                        while(!(tickSpacing - tik == 0 && labelRange%tickSpacing == 0 && (tik%5 == 0 || tik%10 == 0)) && numTicks > 1){
                            --numTicks;
                            tickSpacing = labelRange/(4*numTicks);
                            tik = (int)tickSpacing;
                        }

                    // Numbers go on every 1, 2, 3 or 4 ticks: 1 below four ticks, 3 for odd counts
                    // divisible by 3, 1 for other odd counts, 4 for counts above 4 divisible by 4,
                    // else 2; six ticks of 15 give numbers every 30.
                    int numSpacingMultiplier;
                    if(numTicks < 4)
                        numSpacingMultiplier = 1;
                    else
                    if(numTicks%2 == 1)
                        if(numTicks%3 == 0)
                            numSpacingMultiplier = 3;
                        else
                            numSpacingMultiplier = 1;
                    else
                    if (numTicks > 4 && numTicks%4 == 0)
                        numSpacingMultiplier = 4;
                    else
                        numSpacingMultiplier = 2;
                    numSpacing = numSpacingMultiplier*tickSpacing;
                } else {
                    // calcTik returns the tick spacing in x and the number spacing in y.
                    DoubleCoord tmp = JCChartUtil.calcTik(labelRange/numTicks,parent.precision.value);
                    tickSpacing = tmp.x;
                    numSpacing  = tmp.y;
                }
            }

            // Bounds snap to multiples of numSpacing measured from origin; with origin 0 and
            // spacing 10, rmin 23 gives floor(1.3) = 1, so 10, and rmax 87 gives floor(9.7) = 9,
            // so 90, while exact multiples stay put.
            if(numSpacing != 0) {
                double tmp = (rmin-origin)/numSpacing;
                if(tmp != Math.floor(tmp))
                    rmin = origin + Math.floor(tmp-1.0)*numSpacing;
                else
                    rmin = origin + Math.floor(tmp)*numSpacing;

                tmp = (rmax-origin)/numSpacing;
                if(tmp != Math.floor(tmp))
                    rmax = origin + Math.floor(tmp+1.0)*numSpacing;
                else
                    rmax = origin + Math.floor(tmp)*numSpacing;
                // A range still too small to see gets one full number spacing, or width 1 when
                // there is no spacing.
                if(JCChartUtil.abs(rmax-rmin) < epsilon)
                    rmax = rmin + numSpacing;
            } else
			if(JCChartUtil.abs(rmax-rmin) < epsilon)
                rmax = rmin + 1;

            // If snapping moved a bound, one spacing is trimmed from each end that still covers
            // the unrestricted limit, e.g. rmax 100 drops to 90 when that limit is 87; the loop
            // ends early only if both ends were trimmed.
            if(JCChartUtil.abs(rmin - prevMin) > epsilon || JCChartUtil.abs(rmax - prevMax) > epsilon) {
                done = true;
                if(rmax-numSpacing >= unrestrictedMax)
                    rmax -= numSpacing;
                else
                    done = false;
                if(rmin+numSpacing <= unrestrictedMin)
                    rmin += numSpacing;
                else
                    done = false;
            }
        }


        if(!parent.isVertical &&
            (parent.annotationMethod == 2 ||
            chartOriginalOrientation
            )
           ) {
            // step 6: horizontal axis spans the raw data range
            rmin = dataAxisMin;
            rmax = dataAxisMax;
            // Equal data min and max are spread around the value, so 5 and 5 become 4 to 6.
            if(rmax <= rmin) {
                int xpow = 0;
                do {
                    rmax    = rmin + JCChartUtil.pow10(xpow);
                    rmin    -= rmax - rmin;
                    xpow++;
                } while(rmax <= rmin);
            }
            unrestrictedMin = rmin;
            unrestrictedMax = rmax;
        }

        // These axes get half a step of padding on each default end, so data 1 to 5 with step 1
        // spans 0.5 to 5.5.
        if(parent.dataLimits != null &&
			(parent.annotationMethod == 3 ||
             parent.isPrimary && (chartOriginZero || chartStarting || chartLeftOrigin)
            )
          ) {
            double origAxisMin = dataMin;
            double origAxisMax = dataMax;
            if(parent.min.isDefault)
                origAxisMin = dataMin - parent.step/2.0;
            if(parent.max.isDefault)
                origAxisMax = dataMax + parent.step/2.0;
            origAxisMin = JCChartUtil.min(dataAxisMin, origAxisMin);
            origAxisMax = JCChartUtil.max(dataAxisMax, origAxisMax);
            rmin = origAxisMin;
            rmax = origAxisMax;
            unrestrictedMin = origAxisMin;
            unrestrictedMax = origAxisMax;
        }
        // A showing region keeps the snapped bounds; otherwise the unsnapped unrestricted limits
        // are stored.
        if (((ChartRegion)parent).isShowing) {
            if(parent.min.isDefault)
                parent.min.value = rmin;
            if(parent.max.isDefault)
                parent.max.value = rmax;
        } else {
            if(parent.min.isDefault)
                parent.min.value = unrestrictedMin;
            if(parent.max.isDefault)
                parent.max.value = unrestrictedMax;
        }
        // The origin is recomputed from the final bounds, since snapping may have moved them.
        origin = calcOrigin(parent.min.value, parent.max.value);
        if(parent.origin.isDefault)
            parent.origin.value = origin;
        if(parent.tickSpacing.isDefault)
            parent.tickSpacing.value = tickSpacing;
        if(parent.numSpacing.isDefault)
            parent.numSpacing.value = numSpacing;
        if(parent.gridSpacing.isDefault)
            parent.gridSpacing.value = parent.numSpacing.value;
    }

    /**
     * scale is pixels per data unit; with pixel length 400, start 50 and range 0 to 100, scale is
     * 4, shift is 50, and 25 maps to 150.
     */
    void calcTransformation()
    {
        int pl = parent.pixelLength();
        int ps = parent.pixelStart();
        double min = parent.min.value;
        double max = parent.max.value;
        double e = JCChartUtil.calcError(parent.precision.value);
        // Reversing negates the length, and shift is then anchored at max, so 100 maps to pixel 50
        // and 0 to 450.
        if (parent.isReversed)
            pl = -pl;
        // A near-zero range falls back to an identity map instead of dividing by almost zero.
        if(Math.abs(max-min) < e) {
            scale = 1;
            shift = 0;
            return;
        }
        scale = pl/(max-min);
        if(pl < 0)
            shift = ps - max*scale;
        else
            shift = ps - min*scale;
    }

    boolean fixBounds()
    {
        return super.fixBounds();
    }

    void drawTicks(Graphics g)
    {
        // When annotationMethod is nonzero and tickSpacing is default, the base class draws the
        // ticks.
        if(parent.annotationMethod != 0 && parent.tickSpacing.isDefault) {
            super.drawTicks(g);
            return;
        }
        double e = JCChartUtil.calcError(parent.precision.value);
        if(parent.tickSpacing.value <= e)
            return;
        int const_ = parent.linePosition();
        double inc = JCChartUtil.abs(parent.tickSpacing.value);
        if(inc < e)
            inc = 2*e;
        double first = parent.firstInc(inc);
        // The +e margin keeps a tick that lands on max despite floating-point drift.
        for(double v = first; v <= parent.max.value+e; v += inc) {
            int x = parent.toPixel(v);
            drawTick(g, const_, x);
        }
    }

    String format(double v, int p)
    {
        return JCChartUtil.format(v, p);
    }

    void calcPrecision()
    {
        // Default precision comes from the range width, or from max alone when the range is empty
        // or inverted; annotationMethod 2 or missing data limits give 0.
        if(parent.precision.isDefault) {
            if(parent.annotationMethod != 2 && parent.dataLimits != null) {
                double min = parent.min.isDefault ? parent.dataLimits.min : parent.min.value;
                double max = parent.max.isDefault ? parent.dataLimits.max : parent.max.value;
                if(max <= min)
                    parent.precision.value = JCChartUtil.nicePrecision(max);
                else
                    parent.precision.value = JCChartUtil.nicePrecision(max-min);
            } else {
                parent.precision.value = 0;
            }
        }
        // Clamping applies even to a user-set precision.
        parent.precision.value = JCChartUtil.clamp(parent.precision.value, -6, 6);
    }

    double range()
    {
        return parent.max.value - parent.min.value;
    }

    /**
     * Shifts both bounds by the same amount of data units; on a reversed axis the direction is
     * negated.
     */
    void translate(double value)
    {
        if (parent.isReversed)
            value = - value;
        parent.min.value += value;
        parent.max.value += value;
    }

    /**
     * Calc max anno text size and resize plot area.
     */
    private int calcMaxAnnoSize(double min, double max)
    {
        // Both end labels are measured into the same Dimension, which then sets the region's
        // thickness to the label size plus 1 plus half the tick length.
        Dimension empty = new Dimension();

        getAnnoExtent(empty, max, parent.precision.value);
        getAnnoExtent(empty, min, parent.precision.value);

        if(parent.isVertical)
            ((ChartRegion)parent).resize(empty.width + 1 + parent.tickLength/2, ((ChartRegion)parent).getHeight());
        else
            ((ChartRegion)parent).resize(((ChartRegion)parent).getWidth(), empty.height + 1 + parent.tickLength/2);

        // The label extent along the axis is returned, which is what limits how many labels fit.
        return parent.isVertical ? empty.height : empty.width;
    }

    /**
     * Set the origin based on origin.placement.
     */
    private double calcOrigin(double min, double max)
    {
        // Placement is applied only when the origin is default; placement 0 chooses 0 if it lies
        // in the range, so 5 to 50 gives 5, while an unknown placement gives 0.
        double origin = 0.0;
        if(parent.origin.isDefault)
        switch(parent.originPlacement.value) {
        case 0:
            origin = (min <= 0 && max >= 0)
                     ? 0 :
                     min;
            break;
        case 1:
            origin = min;
            break;
        case 2:
            origin = max;
            break;
        case 3:
            origin = 0.0;
            break;
        }
        return origin;
    }

}
