/*
 * Maps data to pixels on a logarithmic axis, where scale and shift act on log10 of each value so
 * that every decade gets equal length. calcParams sets default bounds to whole powers of ten and
 * picks a decade step, logIncrement, small enough that the labels fit in the pixel length.
 * fixBounds turns user bounds that are non-positive or give no log range back into defaults, with
 * an error dialog, so the recalculation can settle. drawTicks marks 1 to 9 times each power of ten
 * inside the bounds, and toPixel and toData use the scale and shift that calcTransformation sets.
 */
package jclass.chart;

import java.awt.Dimension;
import java.awt.Graphics;

class LogAxisHandler extends AxisHandler
{
    LogAxisHandler(JCAxis parent_)
    {
        super(parent_);
    }

    double toData(int x)
    {
        if(parent.isVertical)
            x = ((ChartRegion)parent).getHeight() - x;
        // Inverse of toPixel: raise 10 to the linear position (x-shift)/scale.
        return Math.pow(10,(x-shift)/scale);
    }

    int toPixel(double v)
    {
        // A non-positive value has no logarithm, so it is drawn at the axis min.
        if (v <= 0)
            v = parent.min.value;
        double dt = JCChartUtil.log10(v);
        dt = dt*scale + shift + 0.5;
        // With scale 100 and shift 0, 1000 gives log 3, then 300.5, then pixel 300.
        int ix = JCChartUtil.ifloor(dt);
        return parent.isVertical ? ((ChartRegion)parent).getHeight() - ix : ix;
    }

    void calcParams()
    {
        // With no data limits the axis falls back to the range 1 to 100.
        double dataMin = parent.dataLimits == null ? 1 : parent.dataLimits.min;
        double dataMax = parent.dataLimits == null ? 100 : parent.dataLimits.max;

        int minPow, maxPow, finalMaxPow = 0, finalMinPow = 0, maxAnnoSize = 0, logIncrement;

        double minVal = parent.min.isDefault ? dataMin : parent.min.value;
        double maxVal = parent.max.isDefault ? dataMax : parent.max.value;

        // The floor and ceiling of the logs give whole decades, so 3 to 450 gives powers 0 and 3.
        minPow = JCChartUtil.ifloor(JCChartUtil.log10(minVal));
        maxPow = JCChartUtil.iceil(JCChartUtil.log10(maxVal));

        if(parent.isVertical) {
            if(parent.origin.isDefault || parent.origin.value <= 0) {
                // these chart types get one extra decade below the data
                if(parent.chartType==9 ||
                   parent.chartType==10 ||
                   parent.chartType==8)
                        minPow--;
            } else
            if(!parent.origin.isDefault && parent.origin.value > 0) {
                // A positive explicit origin extends a default bound to include the origin's
                // decade.
                int origPow = JCChartUtil.ifloor(JCChartUtil.log10(parent.origin.value));
                if(origPow < minPow && parent.min.isDefault)
                    minPow = origPow;
                if(origPow > maxPow && parent.max.isDefault)
                    maxPow = origPow;
            }
        } else
		if(!parent.origin.isDefault && parent.origin.value > 0) {
            int origPow = JCChartUtil.ifloor(JCChartUtil.log10(parent.origin.value));
            if(origPow < minPow && parent.min.isDefault)
                minPow = origPow;
            if(origPow > maxPow && parent.max.isDefault)
                maxPow = origPow;
        }
        int labelLen = 0;
        Dimension e = new Dimension();
        // Steps 1 to 5 are tried in turn, and the first whose labels fit is kept; with powers 0
        // and 3 and step 2, the span 3 is odd, so max grows to 4.
        for(logIncrement = 1; logIncrement <= 5; logIncrement++) {
            finalMinPow = minPow;
            finalMaxPow = maxPow;

            // widen the range alternately at either end until it divides evenly
            boolean incrMax = JCChartUtil.abs(maxPow) > JCChartUtil.abs(minPow);
            while( (finalMaxPow - finalMinPow)%logIncrement != 0 ) {
                if (incrMax) finalMaxPow++;
                else finalMinPow--;
                incrMax = !incrMax;
            }

            getAnnoExtent(e, finalMaxPow, parent.precision.value);
            getAnnoExtent(e, finalMinPow, parent.precision.value);
            // Each label is given twice its height or one and a half times its width, depending on
            // axis orientation and rotation, to leave spacing between labels.
            if( parent.isVertical)
                if( parent.annotationRotation == 0 )
                    labelLen = 2*e.height;
                else
                    labelLen = e.width + e.width/2;
            else
                if( parent.annotationRotation == 0 )
                    labelLen = e.width + e.width/2;
                else
                    labelLen = 2*e.height;

            if( (((finalMaxPow - finalMinPow)/logIncrement) * labelLen)   < parent.pixelLength() )  break;
        }
        // If no step up to 5 fits, one step covers the whole unwidened range, with a minimum of 1.
        if(logIncrement <= 5)
            parent.logIncrement = logIncrement;
        else {
            finalMinPow = minPow;
            finalMaxPow = maxPow;
            parent.logIncrement = Math.max(finalMaxPow - finalMinPow, 1);
        }
        if(parent.min.isDefault)
            parent.min.value = JCChartUtil.pow10(finalMinPow);
        if(parent.max.isDefault)
            parent.max.value = JCChartUtil.pow10(finalMaxPow);

        // set the origin
        if( parent.isVertical && (parent.chartType==2 ||
                parent.chartType==3 || parent.chartType==4) )
            parent.origin.value = parent.max.value;
        else
		if(parent.origin.isDefault || parent.origin.value <= 0)
            switch(parent.originPlacement.value) {
            case 0:
            case 1:
            case 3:
                parent.origin.value = parent.min.value;
                break;
            case 2:
                parent.origin.value = parent.max.value;
                break;
            }

        // Resizes the region's thickness to fit the labels plus 1 plus half the tick length.
        if(parent.isVertical)
            ((ChartRegion)parent).resize(labelLen + 1 + parent.tickLength/2, ((ChartRegion)parent).getHeight());
        else
            ((ChartRegion)parent).resize(((ChartRegion)parent).getWidth(), e.height + 1 + parent.tickLength/2);
    }

    /**
     * Same mapping as a linear axis but on log10 bounds: range 1 to 1000 over 300 pixels from 0
     * gives scale 100 and shift 0.
     */
    void calcTransformation()
    {
        int pl = parent.pixelLength();
        int ps = parent.pixelStart();
        double min = JCChartUtil.log10(parent.min.value);
        double max = JCChartUtil.log10(parent.max.value);
        double e = JCChartUtil.calcError(parent.precision.value);
        if (parent.isReversed)
            pl = -pl;
        if( Math.abs(max-min)<e ) {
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

        // Returns true when any bound was reset, which makes the calling loop recompute.
        boolean changed = super.fixBounds();
        // Non-positive min or max is reset to default so the bounds
        // recalculation can terminate.
        if(!parent.max.isDefault && parent.max.value <= 0) {
            ErrorDialog.raise("Max must be positive for log axis." + "[NEWLINE]" +
                    "Setting MaxIsDefault to true.");
            parent.max.isDefault = true;
            changed = true;
        }
        if(!parent.min.isDefault && parent.min.value <= 0) {
            ErrorDialog.raise("Min must be positive for log axis." +
                    "Setting MinIsDefault to true.");
            parent.min.isDefault = true;
            changed = true;
        }
        // ensure min and max represent a range on the log10 axis
        if(!parent.min.isDefault && !parent.max.isDefault) {
            double logMin = JCChartUtil.log10(parent.min.value);
            double logMax = JCChartUtil.log10(parent.max.value);
            // Catches a max that is not above min in log terms.
            if(logMax - logMin < Double.MIN_VALUE) {
                ErrorDialog.raise("Axis range is to small." +
                        "Setting MaxIsDefault to true");
                parent.max.isDefault = true;
                changed = true;
            }
        }
        return changed;
    }

    void drawTicks(Graphics g)
    {
        if(parent.annotationMethod != 0 && parent.tickSpacing.isDefault) {
            super.drawTicks(g);
            return;
        }
        int const_ = parent.linePosition();
        double maxval = parent.max.value;
        double minval = parent.min.value;
        // With a non-positive max, ticks fall back to the range 0.1 to 1; a non-positive min falls
        // back to max/10.
        if(maxval <= 0) {
            maxval = 1;
            minval = maxval/10;
        } else
            minval = parent.min.value > 0 ? parent.min.value : maxval/10;

        int minPow = JCChartUtil.ifloor(JCChartUtil.log10(minval));
        int maxPow = JCChartUtil.iceil(JCChartUtil.log10(maxval));

        // Ticks fall at i times 10^p for i from 1 to 9, skipping any outside the bounds; 1 to 100
        // gives 1..9, 10..90 and 100, which is 19 ticks.
        for(int p = minPow; p <= maxPow; p++) {
            double first = JCChartUtil.pow10(p);
            for(int i = 1; i < 10; i++) {
                double v = i*first;
                if(v < parent.min.value || v > parent.max.value)
                    continue;
                int x = parent.toPixel(v);
                drawTick(g, const_, x);
            }
        }
    }

    /**
     * Formats v as a power of ten using
     * <TT>JCChartUtil.logFormat(int)</TT>.
     */
    String format(double v, int p)
    {
        // v is cast to int, which truncates it to a whole power.
        return JCChartUtil.logFormat((int)v);
    }

    /**
     * Log range.
     */
    double range()
    {
        // Counts whole decades spanned, so 3 to 450 gives 3.
        int minPow = JCChartUtil.ifloor(JCChartUtil.log10(parent.min.value));
        int maxPow = JCChartUtil.iceil(JCChartUtil.log10(parent.max.value));
        return maxPow - minPow;
    }

    /**
     * Translate axis min and max by the value p.
     * <b>Note:</b> it is assumed p represents data units
     */
    void translate(double p)
    {
        // p is added to the log10 of each bound, so p = 1 multiplies both bounds by ten.
        double oldMin = JCChartUtil.log10(parent.min.value);
        double oldMax = JCChartUtil.log10(parent.max.value);
        if (parent.isReversed)
            p = -p;
        parent.min.value = Math.pow(10,oldMin + p);
        parent.max.value = Math.pow(10,oldMax + p);
    }
}
