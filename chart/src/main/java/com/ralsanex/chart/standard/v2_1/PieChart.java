package com.ralsanex.chart.standard.v2_1;

import com.ralsanex.chart.core.v2_1.ChartBuilder;
import com.ralsanex.chart.core.v2_1.ChartGraphics;
import com.ralsanex.chart.core.v2_1.ChartProperties;
import com.ralsanex.chart.core.v2_1.ClickCallbackGenerator;
import com.ralsanex.chart.core.v2_1.Customizer;
import com.ralsanex.chart.core.v2_1.DataModel;
import com.ralsanex.chart.core.v2_1.graphics.Callback;
import com.ralsanex.chart.core.v2_1.graphics.ClickablePolygon;
import com.ralsanex.chart.core.v2_1.graphics.ColorArray;
import com.ralsanex.chart.core.v2_1.graphics.Line3D;
import com.ralsanex.chart.core.v2_1.graphics.Markings3D;
import com.ralsanex.chart.core.v2_1.graphics.Markings3DDrawable;
import com.ralsanex.chart.core.v2_1.graphics.Point3D;
import com.ralsanex.chart.core.v2_1.graphics.Polygon3D;
import com.ralsanex.chart.core.v2_1.graphics.Polygon3DDrawable;
import com.ralsanex.chart.core.v2_1.graphics.SortTreeInternal;
import com.ralsanex.chart.core.v2_1.graphics.SortTreeLeaf;
import com.ralsanex.chart.core.v2_1.graphics.StandardColors;
import com.ralsanex.chart.core.v2_1.graphics.Transform3D;
import com.ralsanex.chart.standard.v2_1.parts.DefaultStyleCustomizer;
import com.ralsanex.chart.standard.v2_1.parts.PointerLabel;

import java.awt.Color;
import java.awt.Font;
import java.util.Vector;

/** 
 * A <code>com.ralsanex.chart.core.ChartBuilder</code> that builds pie charts. 
 * <p>
 * The following <code>ChartProperties</code> are supported:
 * <pre>
 * LabelColor		--> Color
 * LabelFont		--> Font
 * LabelsShown		--> Boolean
 * marginFactor		--> Double.
 *			    factor by which the pie radius is widened
 *			    for the chart bounds when labels are shown.
 *			    defaults to the value of getMarginFactor ()
 *			    (1.75) if not specified
 * PartDepth		--> Depth of the pie
 * PieRadius		--> Radius of the pie
 * </pre>
 * <p>
 * The constructors for this class are
 * <pre>
 * public PieChart (int row);
 * public PieChart (boolean axis, int index);
 * </pre>
 * <code>axis</code> determines if this class will
 * build a row or a column pie chart.
 * <code>index</code> is the relevant index.
 * <p>
 * If the number of columns in a row (or rows in a column) exceeds
 * the "overlapCriteria", the PieChart will repeatedly multiply the
 * overlapCriteria by 1.3 and the fanFactor (see below) by 0.8.
 * In certain extreme cases, this will still leave 
 * labels overlapping the pie slices.
 */
public class PieChart implements ChartBuilder {
  private static final double defaultRadius = .5;
  private static final double defaultDepth = .15;
  private static final double defaultMarginFactor = 1.75;

  /** Specifies that it should base on a row */
  public static final boolean ROW = true;

  /** Specifies that it should base on a column */
  public static final boolean COLUMN = false;

  private double fanFactor_ = .08;
  private double overlapCriteria_ = 24;
  private double stagFactor_ = 0.0;

  private int totalSegments_ = 36;
  private double marginFactor_ = defaultMarginFactor;

  private boolean axis_;
  private int index_;

  /**
   * The standard constructor.
   * Creates a PieChart based on the row or column
   * indicated.
   * @param axis ROW or COLUMN, indicating which row (column)
   * of the model should be displayed.
   * @param index the row (column) to be displayed.
   */
  public PieChart (boolean axis, int index) {
    axis_ = axis;
    index_ = index;
  }

  /**
   * Creates a PieChart based on the indexed row of the model.
   * @param row the row of the model to display.
   */
  public PieChart (int row) {
    this (ROW, row);
  }

  /**
   * returns true only for the view modes 0, 1 and 2.
   * @param viewMode the ViewMode in question.
   * @return true only for the view modes 0, 1 and 2.
   */
  public boolean supports (int viewMode) {
    switch (viewMode) {
      case 0:
      case 1:
      case 2:
        return true;
      default:
        return false;
    }
  }

  /**
   * Builds the ChartGraphics according to the rules in the class
   * documentation.
   * @param properties the ChartProperties specifying how to build the chart.
   * @param dataModel the data model being used to build the chart.
   * @return a ChartGraphics constructed according to the rules outlined
   * in the class documentation.
   */
  public ChartGraphics build (ChartProperties properties,
			      DataModel dataModel) 
  {
    double depth = properties.getProperty ("PartDepth", 
					    defaultDepth);
    double radius = properties.getProperty ("PieRadius",
					     defaultRadius);
  
    Color labelColor = (Color) properties.getProperty ("LabelColor", 
							 Color.black);
    Font labelFont = (Font) properties.getProperty ("LabelFont", 
						      null);
    Boolean includeLabels = (Boolean) 
			      properties.getProperty ("LabelsShown",
						       new Boolean (true));

    ColorArray colorArray = new StandardColors ();

    ClickCallbackGenerator ccg = properties.getClickCallbackGenerator ();

    ChartGraphics chartGraphics = new ChartGraphics ();

    Customizer styleCustomizer =
	    properties.get2DStyleCustomizer ();
    if (styleCustomizer != null) {
      // for a row pie, the default legend lists the columns of
      // that row with their slice colors
      if (axis_ == ROW && 
	  (styleCustomizer instanceof DefaultStyleCustomizer)) {
	DefaultStyleCustomizer sc = new DefaultStyleCustomizer ();
	String [] labels = new String [dataModel.getColumnCount ()];
	Color [] legendColorArray = new Color [dataModel.getColumnCount ()];
	for (int j = 0; j < labels.length; j++) {
	  labels [j] = dataModel.getColumnLabel (j);
	  legendColorArray [j] = properties.getColor (j, index_, 
					 colorArray.color (j), 0.0);
	}
	sc.setLegendItems (labels, legendColorArray);
	chartGraphics.add2DDrawable (sc.getDrawable (properties, dataModel));
      } else {
	chartGraphics.add2DDrawable 
	  (styleCustomizer.getDrawable (properties, dataModel));
      }
    }

    styleCustomizer = properties.get3DStyleCustomizer ();
    if (styleCustomizer != null) {
      // for a row pie, the default legend lists the columns of
      // that row with their slice colors
      if (axis_ == ROW && 
	  (styleCustomizer instanceof DefaultStyleCustomizer)) {
	DefaultStyleCustomizer sc = new DefaultStyleCustomizer ();
	String [] labels = new String [dataModel.getColumnCount ()];
	Color [] legendColorArray = new Color [dataModel.getColumnCount ()];
	for (int j = 0; j < labels.length; j++) {
	  labels [j] = dataModel.getColumnLabel (j);
	  legendColorArray [j] = properties.getColor (j, index_, 
					 colorArray.color (j), 0.0);
	}
	sc.setLegendItems (labels, legendColorArray);
	chartGraphics.add3DDrawable (sc.getDrawable (properties, dataModel));
      } else {
	chartGraphics.add3DDrawable 
	  (styleCustomizer.getDrawable (properties, dataModel));
      }
    }

    SortTreeLeaf stl = new SortTreeLeaf ();
    SortTreeLeaf labels = null;

    Point3D [] sideItems = new Point3D [3];
    if (includeLabels == true) {
      labels = new SortTreeLeaf ();
      sideItems [0] = new Point3D (0d, 0d, 0d);
      sideItems [1] = new Point3D (1d, 0d, 0d);
      sideItems [2] = new Point3D (1d, 0d, 1d);
      SortTreeInternal sti = new SortTreeInternal (stl, labels, sideItems);
      chartGraphics.setSortTree (sti);
    } else {
      chartGraphics.setSortTree (stl);
    }

    double bottom = -depth;
    double ang;

    Polygon3D v = null;
    Polygon3D u = null;

    Polygon3D [] edge;

    int n = axis_ ? dataModel.getColumnCount () : dataModel.getRowCount ();

    Vector edges = new Vector ();
    Vector edges2D = new Vector ();
    Vector edges2 = new Vector ();
    Transform3D t82a = Transform3D.rotateX (-90);

    ColorArray ca = new StandardColors ();

    double [] theta = calculateArcs (dataModel, n);
    double incr = 2*Math.PI / (double) totalSegments_;

    ang = 0;

    Markings3DDrawable [] on = new Markings3DDrawable [n];

    Point3D kP;
    double del = 0;

    boolean previouslyOverlapping = false;

    int numOverlaps = 0;
    int lastOverlap = 0;
    // per label group: its size, the group of each slice,
    // the position of the next label in the fan and the fan spacing
    int [] howMany = new int [n];
    int [] which = new int [n];
    double [] A = new double [n];
    double [] fan = new double [n];

    int i = 0;

    // A negative criterion is taken by its absolute value, and the field is overwritten so later
    // builds start from the normalized value.
    double Z = Math.abs (overlapCriteria_);
    overlapCriteria_ = Z;
    int M;
    M = 0;
    // Each pass widens the criterion by 1.3 and shrinks the fan by 0.8 until it reaches n, capped
    // at n passes; with n = 30 and 24, one pass gives 31.2. Both fields stay changed, so repeated
    // builds keep tightening the fan.
    for (M = 0; M < n && n > Z; M++) {
      fanFactor_ *= 0.8;
      Z *= 1.3;
      overlapCriteria_ = Z;
    }
    // From here Z is an angle: with the default 24, slices whose label angles are closer than
    // 2*PI/24, about 0.26 radians, are grouped.
    Z = 2 * Math.PI / Z;

    // group neighbouring slices whose label angles are closer than Z
    for (M = 0; M < n; M++) {

      double Want = ang + theta [M] / 2.0;

      int q;

      // A slice joins the current group if it is close to the previous label angle or to the next
      // slice's label angle; adding 2*PI before IEEEremainder keeps wrapped differences positive.
      if ((M > 0 &&
	   Math.IEEEremainder (Want - del + 2*Math.PI, 2*Math.PI) < Z)
	  || (M < n - 1 &&
	      Math.IEEEremainder (ang + theta [M] + theta [M + 1] / 2.0 - Want
				  + 2*Math.PI, 2*Math.PI) < Z)) {
	previouslyOverlapping = true;
	q = numOverlaps;
	which [M] = numOverlaps;

	lastOverlap = numOverlaps;
	howMany [q] ++;
      } else {
	// Leaving a run of close slices moves to a fresh group index before this isolated slice takes
	// its own.
	if (previouslyOverlapping) {
	  numOverlaps++;
	}
	previouslyOverlapping = false;
	which [M] = numOverlaps;

	q = numOverlaps;

	howMany [q] ++;
	lastOverlap = numOverlaps;

	numOverlaps++;
      }  
      del = Want;

      ang += theta [M];

    }
    double lastAngle = del;
    double nextAngle = theta [0] / 2.0;

    double stagger = 0;

    double fanE = .8 / overlapCriteria_;
    // If the last label and the first label are closer than Z, the last group absorbs the first
    // group's count, and group 0 continues that fan where the last group ends.
    if (Math.IEEEremainder (nextAngle - lastAngle + 4*Math.PI, 2*Math.PI) < Z) {
      // the last group wraps around into the first one
      howMany [lastOverlap] = howMany [lastOverlap] + (howMany [0]);
      for (i = 1; i <= lastOverlap; i++) {
	// A starts at the negative half-width so a group's labels are centred on their slices; three
	// labels get offsets -1, 0, 1.
	A [i] = -howMany [i] / 2.0 + 0.5;
	// Larger groups get a smaller fan spacing; fanE is 0.8/overlapCriteria, so with 24 and a group
	// of 3 the spacing is 0.08*(1-0.1).
	fan [i] = fanFactor_ * (1 - howMany [i] * fanE);
      }
      A [0] = A [lastOverlap] + howMany [lastOverlap] - howMany [0];
      fan [0] = fan [lastOverlap];
    } else {
      for (i = 0; i <= lastOverlap; i++) {
	A [i] = -howMany [i] / 2.0 + 0.5;
	fan [i] = fanFactor_ * (1 - howMany [i] * fanE);
      } 
    }
  
    double lastX = 0;
    double lastZ = 0;

    for (M = 0; M < n; M++) {
      PointerLabel pL = null;

      if (includeLabels == true) {
	// ang is 2*PI here after the grouping loop, so label angles run one full turn ahead, which
	// gives the same direction.
	double kT = ang + theta [M] / 2.0;
	double z = fan [which [M]] * A [which [M]] + kT;
	double homeRadius = .75 * radius;
	double targetRadius = 1.3 * radius;
	targetRadius = targetRadius + stagger * stagFactor_;
	// stagger alternates 0,1,0,1, so every other label is pushed out by stagFactor.
	stagger += 1.0;
	if (stagger == 2) {
	  stagger = 0;
	}

	kP = new Point3D (homeRadius * Math.cos (kT), 0,
			  homeRadius * Math.sin (kT));
	Point3D p2 = new Point3D (targetRadius * Math.cos (z), 0, 
				  targetRadius * Math.sin (z));
	// increment pointer on which
	A [which [M]] = A [which [M]] + 1.0;

	String label = (axis_ == ROW) ? 
	  dataModel.getColumnLabel (M) : dataModel.getRowLabel (M);
	pL = new PointerLabel (label, kP, p2, labelColor, labelColor, 
			       labelFont);

	labels.addDrawable (pL);
      }
      // Zero-sized slices still get a label above but no geometry, and their marking slot stays
      // null so it is skipped later.
      if (theta [M] <= 0) {
	on [M] = null;

      } else {	
	// The slice color is looked up like its legend entry: a row pie's legend uses index_, the
	// default legend of a column pie uses 0.
	Color color = properties.getColor (M, (axis_ == ROW) ? index_ : 0,
					   ca.color (M), 0.0);
	// Segment count scales with the arc, at least one for any positive arc; a quarter pie with 36
	// total segments gets 9.
	int segments = (int) Math.ceil (theta [M] / incr);
	double segmentAngle = (segments == 0) ? 0 : theta [M] / segments;

	v = new Polygon3D (segments + 2, color);
	v.setOutlines (false);
	Point3D [] vertices = new Point3D [segments + 2];
	v.addPoint (new Point3D (0, 0, 0));

	// Bottom vertices are filled in reverse order so the bottom face winds opposite to the top
	// face.
	vertices [segments + 1] = new Point3D (0, 
					       bottom, 0);
	double angle = ang + theta [M];
	double x = 0;
	double z = 0;
	edge = new Polygon3D [segments];
	for (int l = 0; l <= segments; l++) {
	  x = radius * Math.cos (angle - l * segmentAngle);
	  z = radius * Math.sin (angle - l * segmentAngle);

	  v.addPoint (new Point3D (x, 0, 
				   z));
	  vertices [segments - l] = new Point3D (x, 
						 bottom, z);
	  // adding edges
	  if (l == 0) {
	    Line3D side = new Line3D (new Point3D (0, 0, 0), 
				      new Point3D (x, 0, z));
	    edges.addElement (side);
	    edges2D.addElement (side.transform (t82a));
	    edges2.addElement (new Line3D 
			       (new Point3D (0, bottom, 0), 
				new Point3D (x, bottom, z)));
	  } else {
	    Polygon3D face = new Polygon3D (4, 
					    color.darker ());
	    face.setOutlines (false);
	    face.addPoint (new Point3D (lastX, 0, lastZ));
	    face.addPoint (new Point3D (lastX, bottom, lastZ));
	    face.addPoint (new Point3D (x, bottom, z));
	    face.addPoint (new Point3D (x, 0, z));
	    edge [l - 1] = face;
	    // The vertical outer line at the end of the slice's arc is drawn as a marking on its last
	    // side face.
	    if (l == segments) {
	      Vector vec = new Vector (1);

	      vec.addElement (new Line3D (new Point3D (x, 0, z), 
					  new Point3D (x, bottom, z)));
	      Markings3DDrawable drawable = 
		new Markings3DDrawable 
		(new Markings3D (face, vec), Color.black);
	      on [M] = drawable;
	    }
	  }
	  lastX = x;
	  lastZ = z;
	}

	Callback f = null;
	// Without a callback generator, slices are plain drawables; otherwise the top face and side
	// faces become clickable with the same callback for the cell.
	if (ccg == null) {
	  stl.addDrawable (new Polygon3DDrawable (v));
	} else {
	  int [] rows;
	  int [] cols;
	  if (axis_ == ROW) {
	    rows = new int [] {index_};
	    cols = new int [] {M};
	  } else {
	    rows = new int [] {M};
	    cols = new int [] {index_};
	  }
	  f = ccg.generateCallback (dataModel, rows, cols);
	  stl.addClickable (new ClickablePolygon (v, f));
	}

	// The 2D view is the top face rotated -90 degrees about X.
	Polygon3D back = v.transform (t82a);
	chartGraphics.add2DDrawable (new Polygon3DDrawable (back));

	u = new Polygon3D (segments + 2, color);
	u.setOutlines (false);
	for (int t = 0; t < vertices.length; t++) {
	  u.addPoint (vertices [t]);
	}
	stl.addDrawable (new Polygon3DDrawable (u));

	ang += theta [M];
	for (int t = 0; t < edge.length; t++) {
	  if (ccg == null) {
	    stl.addDrawable (new Polygon3DDrawable (edge [t]));
	  } else {
	    stl.addClickable (new ClickablePolygon (edge [t],f));
	  }
	}
      }
      if (pL != null) {
	chartGraphics.add2DDrawable (pL.transform (t82a));
      }
    }

    // Radial lines are drawn only with more than one slice; v and u are the last slice's faces, so
    // the markings are attached to them.
    if (n > 1) {
      Markings3D mk = new Markings3D (v, edges);
      Markings3DDrawable ad = new Markings3DDrawable (mk, Color.black);
      stl.addDrawable (ad);

      mk = new Markings3D (v, edges2D);
      ad = new Markings3DDrawable (mk, Color.black);
      chartGraphics.add2DDrawable (ad);

      mk = new Markings3D (u, edges2);
      ad = new Markings3DDrawable (mk, Color.black);
      stl.addDrawable (ad);

      for (int k = 0; k < n; k++) {
	if (on [k] != null) {
	  stl.addDrawable (on [k]);
	}
      }
    }

    double marginFactor = properties.getProperty 
                            ("marginFactor", marginFactor_);

    // need to widen radius if labels are present
    if (includeLabels) {
      // Bounds are widened so labels at 1.3 times the radius fit; the default 1.75 leaves margin
      // past them.
      radius *= marginFactor;
    } else {
      radius *= 1.05;
    }
    // A 16-point polygon, top and bottom, approximates the pie for bounding; 2D bounds use only
    // the top ring rotated.
    int points = 16;
    Point3D [] threeDimBounds = new Point3D [2*points];
    incr = 2*Math.PI/points;
    for (i = 0; i < points; i++) {
      double x = radius*Math.cos (i*incr);
      double z = radius*Math.sin (i*incr);
      threeDimBounds [i*2] = new Point3D (x, 0, z);
      threeDimBounds [i*2+1] = new Point3D (x, bottom, z);
    }
    chartGraphics.setBounds3D (threeDimBounds);
    Point3D [] twoDimBounds = new Point3D [points];
    for (i = 0; i < points; i++) {
      twoDimBounds [i] = t82a.transform (threeDimBounds [i*2]);
    }
    chartGraphics.setBounds2D (twoDimBounds);

    return chartGraphics;	
  }

  /**
   * Returns ROW or COLUMN, depending on the status of the axis.
   * @return ROW or COLUMN, according to the status of the axis.
   */
  public boolean getAxis () {
    return axis_;
  }

  /**
   * Sets the axis to the specified boolean value.
   * If this differs from the current value,
   * the index will be reset to 0.
   * @param axis the boolean value to be used to set the axis.
   */
  public void setAxis (boolean axis) {
    if (axis_ != axis) {
      axis_ = axis;
      index_ = 0;
    }
  }

  /**
   * Returns the currently set index.
   * @return the currently set index.
   */
  public int getIndex () {
    return index_;
  }

  /**
   * Set the index according to the specified value.
   * @param index the value to be used to set the index.
   */
  public void setIndex (int index) {
    index_ = index;
  }

  /**
   * Returns each slice's angle in radians, value*2*PI/total, summing to 2*PI. Walks the row index_
   * across columns, or the column index_ down rows. Negative values or an all-zero total throw
   * IllegalArgumentException.
   */
  private double [] calculateArcs (DataModel d, int n) {
    double t = 0;
    int r = axis_ ? index_ : 0;
    int c = !axis_ ? index_ : 0;
    int a = !axis_ ? 1 : 0;
    int b = axis_ ? 1 : 0;
    for (int i = 0; i < n; i++) {
      double value = d.getValue (r, c);
      if (value < 0) {
        throw new IllegalArgumentException 
	  ("values < 0 are illegal for pie charts");
      } else {
        t += value;
      }
      r += a;
      c += b;
    }
    // This resets the walking index back to 0 for the second pass, keeping the fixed row or
    // column.
    r = axis_ ? r : 0;
    c = axis_ ? 0 : c;
  
    if (t == 0) {
      throw new IllegalArgumentException ("data sets with no non-zero" +
					  " values are illegal for pie charts");
    }
    double [] o = new double [n];
    for (int i = 0; i < n; i++) {
      o [i] = d.getValue (r, c) * 2 * Math.PI / t;
      r += a;
      c += b;
    }
    return o;
  }

  /**
   * Fan out the labels by the indicated percentage.
   * Default is .08 (8%).
   * @param x fraction by which the labels are fanned out
   * if a fan is built.
   */
  public void setFanFactor (double x) {
    fanFactor_ = x;
  }

  /**
   * Extend every other label by the indicated amount.
   * Default for stagger is 0, for no stagger.
   * @param x amount by which every other label should be extended.
   */
  public void setStagFactor (double x) {
    stagFactor_ = x;
  }

  /**
   * Sets the overlapCriteria, which determines when labels are
   * fanned out: labels whose angles are closer than
   * 2*PI / overlapCriteria are grouped into a fan.
   * @param x the new overlapCriteria.
   */
  public void setOverlapCriteria (double x) {
    overlapCriteria_ = x;
  }

  /**
   * returns the the current value of fanFactor, as
   * specified by the <code>setFanFactor(double)</code> or
   * the default value (0.08) if it has not been specified.
   * @return the current value of fanFactor.
   */
  public double getFanFactor () {
    return fanFactor_;
  }

  /**
   * returns the the current value of stagFactor, as
   * specified by the <code>setStagFactor(double)</code> or
   * the default value (0.0) if it has not been specified.
   * @return the current value of stagFactor.
   */
  public double getStagFactor () {
    return stagFactor_;
  }

  /**
   * Returns the the current value of overlapCriteria, as
   * specified by the <code>setOverlapCriteria (double)</code> or
   * the default value (24) if it has not been specified.
   * @return the current value of overlapCriteria.
   */
  public double getOverlapCriteria () {
    return overlapCriteria_;
  }

  /**
   * Returns the totalSegments of the PieChart, as
   * specified by the <code>setTotalSegments (int)</code> or
   * the default value (36) if it has not been specified.
   * @return the the totalSegments of the PieChart.
   */
  public int getTotalSegments () {
    return totalSegments_;
  }

  /**
   * Sets the number of segments into which a full circle
   * of the pie is subdivided.
   * @param segments the new value of the totalSegments.
   */
  public void setTotalSegments (int segments) {
    totalSegments_ = segments;
  }

  /**
   * Returns the marginFactor, by which the pie radius
   * is widened for the chart bounds when labels are shown.
   * @return the marginFactor.
   */
  public double getMarginFactor () {
    return marginFactor_;
  }

  /**
   * Set the marginFactor according to the
   * specified value.
   * @param factor the new value of marginFactor.
   */
  public void setMarginFactor (double factor) {
    marginFactor_ = factor;
  }
} // PieChart
