package jclass.chart;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Date;
import java.util.Vector;

import jclass.bwt.JCSerializable;
import jclass.util.JCVector;

/**
 * Holds one axis's value labels and works out their extents, anchor edge, visibility and layout.
 */
class AnnotationHandler implements JCSerializable {

    //-----------------------------------------------------------------------
    // Annotation handling
    //-----------------------------------------------------------------------

    // The annotations
    JCVector valueLabels = new JCVector();	// Holds all the valuelabels.
    Extents extents = new Extents();		// Annotation extents

    int realPlacement = 1;	// Calculated internal placement
    int anchor = 16;

    JCAxis parent = null;

    AnnotationHandler(JCAxis p) { parent = p; }

    // Calculate the extents the annotations act against.
    void calcAnnotationExtents() {
	// Reset first, so a hidden axis reports zero extents.
	extents.major = extents.minor = extents.ortho = 0;
	
	if (!parent.isShowing) return;  // we're done unless showing

	int first = firstVisibleLabel();
	int last = lastVisibleLabel();

	// Both bounds fail when nothing is visible, since first is then size() and last is -1.
	if (first >= 0 && first < valueLabels.size() && last >= 0
	    && last < valueLabels.size()) {

	    JCValueLabel f = (JCValueLabel) valueLabels.elementAt(first);
	    JCValueLabel l = (JCValueLabel) valueLabels.elementAt(last);

	    f.label.recalc();
	    l.label.recalc();

	    // End labels are centred on the axis ends, so half their length plus one pixel overhangs.
	    // A 13-pixel label gives 7.
	    if (parent.isVertical) {
		extents.minor = l.label.getHeight()/2 + 1;
		extents.major = f.label.getHeight()/2 + 1;
	    }
	    else {
		extents.minor = f.label.getWidth()/2 + 1;
		extents.major = l.label.getWidth()/2 + 1;
	    }	
	
	    // Now go through all of the annotations and calculate the
	    // orthogonal (annotation) extent
	    for (int i = first; i <= last; i++) {
		JCValueLabel vl = (JCValueLabel) valueLabels.elementAt(i);

		vl.label.recalc();

		// ortho is the thickest label across the axis plus half the tick plus one. A 40-pixel
		// label with tickLength 10 gives 46.
		int extent = (parent.isVertical ? 
		    vl.label.getWidth() :
		    vl.label.getHeight()) + (parent.tickLength/2 + 1);
		if (extent > extents.ortho) extents.ortho = extent;
	    }
	}

	// Now, adjust them for a title
	if (((ChartRegion)parent.title).isShowing) {
	    if (parent.isVertical) {
		// Placements 1 and 2 add the title width across the axis. Placements 17/18 and 33/34 add
		// its height at one end and keep ortho at least the title width.
		switch (parent.title.placement.value) {
		    case 1 :
		    case 2 :
			extents.ortho += ((ChartRegion) parent.title).getWidth()
				+ 1; 
			break;
		    case 17 :
		    case 18 :
			extents.minor += ((ChartRegion)parent.title).getHeight()
				+ 1; 
			extents.ortho = Math.max(
				((ChartRegion) parent.title).getWidth() + 1,
				extents.ortho); 
			break;
		    case 33 :
		    case 34 :
			extents.major += ((ChartRegion)parent.title).getHeight()
				+ 1; 
			extents.ortho = Math.max(
				((ChartRegion) parent.title).getWidth() + 1,
				extents.ortho); 
			break;
		}
	    }
	    else switch (parent.title.placement.value) {
		// For horizontal axes only placements 16 and 32 count, each adding the title height.
		case 16 :
		case 32 :
		    extents.ortho += ((ChartRegion)parent.title).getHeight() + 1;
		    break;
	    }
	}
    }

    // Calculate the anchor for the annotations
    void calcAnchor() {
    
	boolean remap = false;                  // remap for reversed axes

	realPlacement = parent.placement.value;  
	if (parent.getPlacementIsDefault()) {
	    if (!parent.origin.isDefault) realPlacement = 5;
	    else realPlacement = 1;
	}

	// under certain conditions, the annotations will be below the axis
	boolean upper = false;

	// upper is true when the other axis's origin is nearer its max than its min. Min 0, max 10 and
	// origin 7 gives 7 > 3.
	if(parent.otherAxis != null)
	    upper = parent.otherAxis.origin.value - parent.otherAxis.min.value >
		parent.otherAxis.max.value - parent.otherAxis.origin.value;

	// Vertical axes use anchors 1 and 2, horizontal ones 16 and 32. Placement 2, or 5 with upper,
	// takes the first of each pair.
	if (parent.isVertical) {
	    anchor = ((realPlacement == 2) || 
		( realPlacement == 5 && upper )) ?
		1 : 2;

	    // Reverse the annotation closing edge if axis is reversed
	    remap = (parent.otherAxis != null) &&
		parent.otherAxis.isReversed;

	    if (remap) switch (anchor) {			
		case 1:
		    anchor = 2;
		    break;
		case 2:
		    anchor = 1;	
		    break;
	    }
	}
	else {
	    anchor = ((realPlacement == 2) ||
		( realPlacement == 5 && upper )) ?
			16 : 32;

	    // Reverse the annotation closing edge if axis is reversed
	    remap = (parent.otherAxis != null) &&
		parent.otherAxis.isReversed;

	    if (remap) switch (anchor) {			
		case 16:
		    anchor = 32;
		    break;
		case 32:
		    anchor = 16;	
		    break;
	    }
	}
    }
	
    // Go through the annotations and see if they fit.
    void checkAnnotations() {
	// Calculate the annotations
	if (valueLabels == null) return;
	if (valueLabels.size() < 1) return;

	// Method 0 is numeric and 2 is time. Every other method goes through the user-provided check.
	if (parent.annotationMethod == 0)
	    checkValueAnnotations();
	else if (parent.annotationMethod == 2)
	    checkTimeAnnotations();
	else checkUserProvidedAnnotations();
    }
			
    // Layout the annotations
    void layout() {
	for (int i = 0; i<valueLabels.size(); i++ ) {
	    JCValueLabel vl = (JCValueLabel) valueLabels.elementAt(i);
	    int loc = parent.toPixel(vl.value);
	    layout(vl.label, loc);
	}
    }

    /**
     * Converts data units to a date, with interval in milliseconds per unit. Sub-day intervals are
     * plain millisecond offsets; longer ones add whole calendar units and interpolate the
     * fraction.
     */
    Date dataToTime(double data, long interval) {

	Date base = parent.timeBase;

	// We can handle all of the sub-1 day increments with milliseconds.
	if (interval < 24 * 3600 * 1000L)
	    return new Date(base.getTime() + (long) (data * interval));

	// interpolate between nice times

	Date date = new Date(base.getTime());

	// Intervals from 7 up to 31 days step seven units per data unit.
	boolean isWeekly = interval >= 7 * 24 * 3600 * 1000L &&
		interval < 31 * 24 * 3600 * 1000L;

	long idata = (long) data;
	double fdata = data - idata;

	Date date2;

	JCChartTimeUtil.addToUnit(date, interval,
		isWeekly ? idata * 7 : idata);

	// If adding whole units moved the date against the sign of data, the calendar arithmetic left
	// its range. Null tells callers that this value has no date.
	try {
	    if (data < 0 && date.after(base)) return null;
	    if (data > 0 && date.before(base)) return null;
	} catch (Exception e) { return null; }
		
	// The test is true only when fdata is big enough to change 10.0 in double arithmetic, so a
	// negligible fraction skips interpolation. For data -2.5 the whole part lands at -2 units,
	// date2 at -3 units, and the result lies halfway between.
	if (10.0 + fdata != 10.0) {

	    // Work out how much we need
	    date2 = new Date(base.getTime());

	    if (data < 0) {
		idata--;
		fdata = -fdata;
	    }
	    else idata++;

	    JCChartTimeUtil.addToUnit(date2, interval,
		    isWeekly ? idata * 7 : idata);

	    date = new Date(date.getTime() + (long)
		    (fdata * (date2.getTime() - date.getTime())));
	}

	return date;
    }

    /**
     * Inverse of dataToTime. A null date yields 0.
     */
    double timeToData(Date date, long interval) {

	if (date == null) return 0.0;

	long base = parent.timeBase.getTime();

	Date mint = JCChartTimeUtil.getMinTime();
	Date maxt = JCChartTimeUtil.getMaxTime();

	// Dates past the representable limits map to the data value of that limit.
	if (date.before(mint)) return
	    ((double)mint.getTime() - base) / (double) interval;
	else if (date.after(maxt)) return
	    ((double)maxt.getTime() - base) / (double) interval;

	double linear = ((double) date.getTime() - base) / (double) interval;

	// If sub-day interval, just use linear
	if (interval < 24 * 3600 * 1000L) return linear;

	// Okay, first get some minimum and maximum values
	double min = linear - 2;
	// Bracket two units either side of the linear estimate. If a side misses the date, it widens
	// to the limit of representable time.
	double max = linear + 2;
	Date mind = dataToTime(min, interval);
	Date maxd = dataToTime(max, interval);

	if (mind == null || mind.after(date)) {
	    min = ((double)mint.getTime() - base) / (double) interval;
	    mind = dataToTime(min, interval);
	}

	if (maxd == null || maxd.before(date)) {
	    max = ((double)maxt.getTime() - base) / (double) interval;
	    maxd = dataToTime(max, interval);
	}

	// Binary search for the data value matching the date
	double guess = linear;
	// Bisect until the bracket is under 1e-6 data units. An exact date match returns at once; a
	// null date mid-search falls back to the linear estimate.
	while (max - min > 1e-6) {
	    guess = (min + max) / 2.0;
	    Date guessd = dataToTime(guess, interval);

	    if (guessd == null) return linear;
	    if (guessd.before(date) || mind == null) {
		min = guess;
		mind = guessd;
	    }
	    else if (!guessd.after(date) && maxd != null) {
		return guess;
	    }
	    else {
		max = guess;
		maxd = guessd;
	    }
	}

	return guess;
    }

    // Check the annotations if they are numerics
    private void checkValueAnnotations() {

	int Apixel = parent.toPixel(parent.min.value);
	int Bpixel = parent.toPixel(parent.max.value);
	int area = JCChartUtil.abs(Bpixel - Apixel);
	int guess = area;

	// Now, the area always goes in the positive direction
	int loc = Apixel;

	if (valueLabels.size() > guess) {	// here we double check it
	    guess = area;
	    valueLabels = new JCVector();

	    int prec = parent.precision.value;	// Use the user's wishes
	    for (int i = 0; i < guess; i++) {
		double v = JCChartUtil.precCorrect(prec,
		    parent.toData(loc + i));
		JCValueLabel vl = new JCValueLabel(parent, v, prec);
		valueLabels.addElement(vl);
	    }
	    layout();
	}
    }

    private void checkTimeAnnotations() {

	double areasize = parent.max.value - parent.min.value;

	int len = valueLabels.size(); // total number
	int lv = firstVisibleLabel();
	int uv = lastVisibleLabel();

	int guess = 1;

	// First, get the size of the biggest annotation
	Dimension dim = new Dimension(0, 0);
	timeLabelExtents(dim);

	int asize = parent.isVertical ? parent.getHeight() : parent.getWidth();

	if (len < 2) guess = 1;
	else {
	    JCValueLabel v1 = (JCValueLabel) valueLabels.elementAt(0);
	    JCValueLabel v2 = (JCValueLabel) valueLabels.elementAt(1);
	    // incsize is the pixel spacing of adjacent labels. A 400-pixel axis with range 100 and
	    // labels 5 apart gives 20.
	    double incsize = asize * (Math.abs(v2.value - v1.value)
			/ areasize);
	    // incsize holds the approximate size of a symmetrical inc
	    guess = (int) JCChartUtil.precCorrect(0, incsize);
	    guess = Math.max(guess, 1);
	}

	int anno_s = parent.isVertical ? dim.height : dim.width;
	anno_s += parent.gap * 2;
	// guess is how many spacings one padded label covers. A 50-pixel label with gap 5 is 60
	// pixels, and 60/20 = 3. After the increment, every fourth visible label counted from lv
	// shows.
	guess = anno_s / guess;

	// When a label fits within one spacing, show is false and only the location check applies.
	boolean show = (guess >= 1);
	guess++;

	if (lv >= 0) {

	    // assume: if lv and uv have values, all mid ones will.
	    for (int i = lv; i <= uv; i++) {
		JCValueLabel jlabel=(JCValueLabel)valueLabels.elementAt(i);	
		ChartText label = jlabel.getChartText();
		label.isShowing = checkLocation(jlabel);
		if (label.isShowing && show) {
		    label = jlabel.getChartText();
		    label.isShowing = ((i-lv)%guess) == 0;
		}
	    }
	}
    }

    private boolean checkLocation(JCValueLabel vl) {
	boolean inside = false;

	if (vl == null) return(false);

	ChartText label = vl.getChartText();

	// A label shows only when its centre lies within the axis span, ends included.
	if( parent.isVertical ) {
	    int top = label.getTop()+(label.getHeight()/2);
	    inside = (top >= parent.getTop() &&
		    top <= parent.getTop()+parent.getHeight());
	}
	else {
	    int left = label.getLeft()+(label.getWidth()/2);
	    inside = (left >= parent.getLeft() &&
		    left <= parent.getLeft()+parent.getWidth());
	}
	return(inside);
    }

    // Check the annotations if they are are user provided
    private void checkUserProvidedAnnotations() {
	// User provided

	if (valueLabels == null) return;
	if (valueLabels.size() < 1) return;

	int start;
	Rectangle rect = null;

	// Labels below min are hidden. The first one at or above min is shown and seeds the overlap
	// rectangle.
	for (start = 0; start < valueLabels.size(); start++) {

	    JCValueLabel vl = (JCValueLabel) valueLabels.elementAt(start);
	    ChartText label = vl.getChartText();

	    if (vl.value < parent.min.value) 
                label.isShowing = false;
	    else {
		label.isShowing = true;
		rect = new Rectangle(label.getLeft(), label.getTop(),
			label.getWidth() + parent.gap,
			label.getHeight() + parent.gap);
		break;
	    }
	}

	if (rect == null || start >= valueLabels.size()) return;

	start++;	// current one is done		

	// Each later label is compared only with the last shown one, padded by gap, so the pass is
	// greedy in list order.
	for (int i = start; i < valueLabels.size(); i++) {
	    JCValueLabel vl = (JCValueLabel) valueLabels.elementAt(i);
	    ChartText label = vl.getChartText();

	    if (vl.value > parent.max.value) {
		label.isShowing = false;
		continue;
	    }

	    // Add the buffer
	    Rectangle trect = new Rectangle(label.getLeft(), label.getTop(),
		label.getWidth() + parent.gap,
		label.getHeight() + parent.gap);

	    if (trect.intersects(rect))	label.isShowing = false;
	    else {
		// Reset the label, and the previous rectangle
		label.isShowing = true;
		rect = trect;
	    }
	}
    }

    // Artificial placement of all other labels.
    private void layout(ChartText tc, int loc) {
	// Labels are centred on their pixel and inset from the anchor edge by half the tick plus one.
	// On a vertical axis any other anchor leaves the label where it was.
	tc.recalc();

	if (parent.isVertical)
	    switch (anchor) {
		case 1:
		    tc.move(parent.getLeft() + parent.tickLength/2 + 1,
			    loc - tc.getHeight()/2);
		    break;
		case 2:
		    tc.move(parent.getLeft() + parent.getWidth() - 
			    tc.getWidth() - parent.tickLength/2 - 1,
			    loc - tc.getHeight()/2);
		    break;
	    }
	else 
	    switch (anchor) {
		case 16:
		    tc.move(loc - tc.getWidth()/2,
			    parent.getTop() + parent.getHeight() - 
				tc.getHeight() - parent.tickLength/2 - 1);
		    break;
		default:
		    tc.move(loc - tc.getWidth()/2,
			    parent.getTop() + parent.tickLength/2 + 1);
	    }
    }

    // Draw routine. Just go through the annotations and ask them to draw
    // themselves. No real magic here.
    void draw(Graphics g) {

	int first = firstVisibleLabel();
	int last = lastVisibleLabel();

	if (first >= 0 && first <= valueLabels.size() && last >= 0 &&
		last <= valueLabels.size()) {

	    for (int i = first; i <= last; i++) {
		// A failing label is printed and skipped, so the rest still draw.
		try {
		    JCValueLabel vl = (JCValueLabel) valueLabels.elementAt(i);
		    vl.label.draw(g);
		} catch (Exception e) {
		    e.printStackTrace(System.out);
		}
	    }
	}
    }

    // Make the annotations. Nothing is made if the increment is too low.
    void makeAnnotations() {

	// Calculate all annotations between min and max
	if (parent.annotationMethod == 1)
	    sortValueLabels();
	else if (parent.annotationMethod == 2)
	    makeTimeLabels();
	else if (parent.annotationMethod == 3) {

	    ChartDataView view = parent.chartArea.chart.findData(parent);
	    if (view == null) return;

	    ChartDataViewSeries cdvs = null;
	    try {
		cdvs = view.getSeries(0);
	    } catch (IllegalArgumentException e) { }
	    if (cdvs == null) return;

	    // Only named points become labels, placed at the x value from series 0. The count is
	    // bounded by both the names and the series length.
	    valueLabels = new JCVector();

	    // now make a vector of valueLabels based on point names.
	    for (int i = 0; i < view.pointLabels.size() &&
		    i < cdvs.maxXIndex(); i++) {
		String pointLabel = (String) view.pointLabels.elementAt(i);
		if (pointLabel == null) continue;
		JCValueLabel vl = new JCValueLabel(
			cdvs.getX(i), pointLabel, true);
		vl.label.setRotation(parent.annotationRotation);
		vl.setParent(parent);
		valueLabels.addElement(vl);
	    }
	}
	else if (parent.annotationMethod == 0) {
	    valueLabels = new JCVector();

	    int prec = parent.precision.value;
	    if (parent.isLogarithmic) {			// Log data
		int first = JCChartUtil.intLog10(parent.min.value);
		int last = JCChartUtil.intLog10(parent.max.value);
		int count = last - first + 1;	// Total number

		if (parent.logIncrement > 1) {

		    boolean mod = (count % parent.logIncrement) != 0;
		    int outof = count/parent.logIncrement;
		    if (mod) outof++;
		}

		// One label per exponent from min to max. logIncrement must be positive or this loop never
		// ends.
		int i = first;
		int k = 0;
		while (i <= last) {
		    JCValueLabel vl = new JCValueLabel(parent, i, prec);
		    valueLabels.addElement(vl);
		    k++;
		    i += parent.logIncrement;
		}
	    }

	    else {					// Linear
		double incr = parent.numSpacing.value;
		double error = JCChartUtil.calcError(prec);

		// Protect against infinite loops
		if (incr < error) return;

		double i = parent.firstInc(incr);
		// The error margin keeps a label at max that rounding pushed just past it.
		while (i <= parent.max.value + error) {
		    JCValueLabel vl = new JCValueLabel(parent, i, prec);
		    valueLabels.addElement(vl);
		    i += incr;
		}
	    }
	}
    }

    // Convenience routines for close-to-user, identical in both horizontal
    // and vertical configurations

    // Return the first visible label on this axis
    int firstVisibleLabel() {
	// Returns size() when no label is showing.
	int first = 0;
	while (first < valueLabels.size()) {
	    JCValueLabel jlabel = (JCValueLabel)valueLabels.elementAt(first);
	    ChartText label = jlabel.getChartText();
	    if (label.isShowing) break;
	    else first++;
	}

	return first;
    }

    // Return the last visible label on this axis
    int lastVisibleLabel() {
	// Returns -1 when no label is showing.
	int last = valueLabels.size() - 1;
	while (last >= 0) {
	    JCValueLabel jlabel =(JCValueLabel)valueLabels.elementAt(last);
	    ChartText label = jlabel.getChartText();
	    if (label.isShowing) break;
	    else last--;
	}

	return last;
    }

    // Insertion sort of the value labels by ascending value.
    private void sortValueLabels() {

	Vector temp = valueLabels;
	valueLabels = new JCVector();
	JCValueLabel vl;

	try {
	    for (int i = 0; i < temp.size(); i++) {
		vl = (JCValueLabel) temp.elementAt(i);
		int j = 0;
		for (j = 0; j < valueLabels.size(); j++) {
		    JCValueLabel vl2 = (JCValueLabel)
			    valueLabels.elementAt(j);
		    // Strict less-than places equal values after earlier ones, keeping their input order.
		    if (vl.value < vl2.value)
			break;
		}
		valueLabels.insertElementAt(vl, j);
	    }
	} catch (Exception e) { e.printStackTrace(System.out); }

    }

    private void makeTimeLabels() {

	valueLabels = new JCVector();

	if (parent.timeBase == null) parent.timeBase = new Date();

	// timeUnit: milliseconds / data unit

	long tu = parent.timeUnit;

	// timeSpan: milliseconds in plot
	double timeSpan = (parent.max.value - parent.min.value) * tu;

	// First step 1: get and set the correct time format.
	String format = parent.timeFormat.value;

	// An unset or empty format is replaced by one chosen for the span and stored back on the axis;
	// timeLabelExtents reads it later.
	if (parent.timeFormat.isDefault ||
		parent.timeFormat.value == null ||
		parent.timeFormat.value.equals("")) {
	    format = JCChartTimeUtil.getDefaultTimeFormat(timeSpan);
	    parent.timeFormat.value = format;
	}

	// Deal with newlines
	boolean mult = (format.indexOf("%n") >= 0) ? true : false;

	// Rotations other than 0 and 2 swap the measured width and height of the sample label.
	int dir = parent.annotationRotation;

	// Next, find the label that will take up the most space
	final String hint = JCChartTimeUtil.getLargestTimeLabel(format);

	// Make the largest label
	JCValueLabel vl = new JCValueLabel(0.0, hint, mult);
	vl.label.setRotation(dir);
	vl.setParent(parent);

	// Next, get the size
	Dimension dim = vl.label.calcSize();

	// Swap the dimensions for rotated text
	if (dir != 0 && dir != 2)
	    dim = new Dimension(dim.height, dim.width);
	else
	    dim = new Dimension(dim.width, dim.height);

	// Number of labels that fit along the axis, at least 2
	int ainc = Math.max(parent.isVertical ?
		(parent.getHeight() / (dim.height + 2 * parent.gap)) :
		(parent.getWidth() / (dim.width + 2 * parent.gap)), 2);

	// Convert the time span and format to a nice increment

	long timeIncUnit = JCChartTimeUtil.niceInc(
	    (long) (timeSpan / ainc) / 2, format);

	// timeIncUnit is now "nicely" set to the nearest interval.

	int numIncs = (int) (timeSpan / (double) timeIncUnit) + 2;

	// Clamp the base into the representable time range before rounding from it.
	parent.timeBase.setTime(JCChartUtil.clamp(parent.timeBase.getTime(),
		JCChartTimeUtil.getMinTime().getTime(),
		JCChartTimeUtil.getMaxTime().getTime()));

	Date date = new Date(parent.timeBase.getTime());

	// Rounding a copy of the base to the increment gives the offset held in extra.
	JCChartTimeUtil.roundTime(date, timeIncUnit, false);

	// Gets the DST difference. Assume timezones have had constant
	// daylight savings over the range: 1 hour.
	long dstr = 3600 * 1000L;

	// Get milliseconds difference between the time base and the rounded date
	long extra = parent.timeBase.getTime() - date.getTime();

	// A rounded date later than the base gives a negative offset, which is folded into a one-hour
	// shift.
	if (extra < 0) extra = dstr + extra;

	// now Calendar'ize it. We can assume fields for increments.
	long cinc = JCChartTimeUtil.timeIncUnits(timeIncUnit);

	// And the data inc unit per one calendar unit
	double dinc = (double) timeIncUnit / (double) cinc;

	// realdata below is truncated to a whole multiple of dinc, so labels fall on calendar-unit
	// boundaries.
	date = dataToTime(parent.min.value, tu);

	// Now time dinc to figure out what calendar units will line up...
	double realdata = dinc * (long) (timeToData(date, cinc) / dinc);

	// Set range code
	long TMin = JCChartTimeUtil.getMinTime().getTime();
	long TMax = JCChartTimeUtil.getMaxTime().getTime();

	long timeMin = TMin;
	long timeMax = TMax;

	// Get closest multiple inc
	try {
	    // Labels outside the rounded min and max are skipped. If either end has no date or throws,
	    // the Java time limit stays in use.
	    date = dataToTime(parent.min.value, tu);
	    JCChartTimeUtil.roundTime(date, timeIncUnit, false);
	    timeMin = (date == null ? TMin : date.getTime());
	} catch (Exception e) { }

	try {
	    date = dataToTime(parent.max.value, tu);
	    JCChartTimeUtil.roundTime(date, timeIncUnit, true);
	    timeMax = (date == null ? TMax : date.getTime());
	} catch (Exception e) { }

	double inc = realdata;
	boolean reflect = false;

	for (int i = 0; i < numIncs; inc += dinc, i++) {

	    String str = null;

	    try {
		date = dataToTime(inc, cinc);
		if (date == null) continue;
		long res = date.getTime() - extra;

		// Outside the range of Java time
		if (TMin > res || TMax < res) {
		    reflect = true;
		    // i-- undoes the loop's i++, so i stays put while numIncs shrinks. Each skipped step
		    // still counts toward ending the loop.
		    numIncs--; i--;
		    continue;
		}

		// Deal with the max and min range
		if (timeMin > res || timeMax < res) {
		    numIncs--; i--;
		    continue;
		}

		date.setTime(res);
		str = JCChartTimeUtil.timeLabel(format, date);
	    } catch (Exception e) {
		e.printStackTrace(System.out);
		// A label that fails to format is still added, with the text Error.
		str = new String("Error");
	    }

	    // Each label's position is its time converted back to axis data units.
	    double data = this.timeToData(date, tu);
	    JCValueLabel tl = new JCValueLabel(data, str, mult);
	    tl.label.setRotation(dir);
	    tl.setParent(parent);
	    valueLabels.addElement(tl);
	}

	// One dialog after the loop, however many labels fell outside.
	if (reflect) ErrorDialog.raise("One or more time labels was out of the range of Java time");
    }

    private void timeLabelExtents(Dimension size) {
	
	// timeFormat.value must be non-null here; makeTimeLabels fills in a default.
	boolean mult = (parent.timeFormat.value.indexOf("%n") >= 0)
		? true : false;

	JCValueLabel valueLabel = null;

	// Rotations 1 and 3 swap width and height
	int dir = parent.annotationRotation;
	boolean isDir = (dir == 1 || dir == 3);

	// Now we need the extents of the maximum value
	// This is routine, and more or less identical to the one above,
	// but as it is called less often, I just code it in directly.

	int maximum = 0;
	size.height = size.width = 0;

	// Multi-line labels are measured one by one. Single-line ones pick the longest text by
	// character count and measure only that.
	if (mult) {
	    for (int i = 0; i < valueLabels.size(); i++) {
		JCValueLabel value = (JCValueLabel) valueLabels.elementAt(i);
		Dimension dim2 = value.getChartText().calcSize();
		if (isDir) {
		    if (dim2.height > maximum) {
			maximum = dim2.height;
			valueLabel = value;
		    }
		}
		else if (dim2.width > maximum) {
		    maximum = dim2.width;
		    valueLabel = value;
		}
	    }
	}
	else {
	    for (int i = 0; i < valueLabels.size(); i++) {
		JCValueLabel value = (JCValueLabel) valueLabels.elementAt(i);
		int len = value.getChartText().getText().length();
		if (len > maximum) {
		    maximum = len;
		    valueLabel = value;
		}
	    }
	}

	// With no labels, size stays 0 by 0.
	if (valueLabel == null) return;

	Dimension dimension2 = valueLabel.getChartText().calcSize();
	if (isDir) {
	    size.width = dimension2.height;
	    size.height = dimension2.width;
	}
	else {
	    size.width = dimension2.width;
	    size.height = dimension2.height;
	}
    }
}
