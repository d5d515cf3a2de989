package jclass.chart;

import java.applet.Applet;
import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import jclass.bwt.BWTUtil;
import jclass.bwt.JCContainer;
import jclass.bwt.JCSerializable;
import jclass.util.JCEnvironment;
import jclass.util.JCRectList;
import jclass.util.JCRectUtil;
import jclass.util.JCString;
import jclass.util.JCVector;

/** JCChart is the main chart component.
    It contains a header, a footer, a legend and a chart area, and holds
    the chart's data views, event triggers and listeners.

    <h3>Events Generated and Listeners Implemented</h3>

    <UL>
    <LI>JCChart listens to the key, mouse and mouse motion events of its
    subcomponents, and to timer events for dwell labels.
    </ul>
*/
public class JCChart extends JCContainer
implements     Changeable, JCSerializable, KeyListener, MouseListener,
	       MouseMotionListener, TimerListener {
    /** Chart area in JClass Chart. */
    JCChartArea chartArea = null;
    /** Legend of the Chart bean. */
    JCLegend legend = null;
    /** Footer of the Chart bean. */
    JCTitle footer = null;
    /** Header of the Chart bean. */
    JCTitle header = null;
    /** Specifies whether or not to update the graph immediately after
	an attribute is changed. */
    boolean isBatched = false;
    /** Specifies whether or not to use double buffering. */
    boolean doubleBuffer = true;
    /** Allows changes to be made with the JClass Chart
	PropertyFrames or Property Box. */
    boolean allowUserChanges = false;
    /** List of event triggers */
    JCVector triggers = new JCVector();
    /** List of attached chart listeners */
    JCVector listeners = new JCVector();
    /** List of pick event listeners */
    JCVector pickListeners = new JCVector();
    /** List of data views in JClass Chart (ChartDataView). */
    JCVector data = new JCVector();
    /** List of labels which can pop-up on dwell events */
    JCVector dwellLabels = null;
    /** The label which is currently popped up under a dwell event */
    JCChartLabel currentDwellLabel = null;
    /** Pointer (mouse) x position in the chart */
    int dwellPointerX;
    /** Pointer (mouse) y position in the chart */
    int dwellPointerY;
    /** For holding delay before pop-up event */
    Timer timer = null;
    
    Insets margins = new Insets(1, 1, 1, 1);

    /** @const JCChart types */
    public static final int NONE					= -1;
    public static final int PLOT				= 0;
    public static final int SCATTER_PLOT	= 1;
    public static final int POLAR			= 2;
    public static final int RADAR			= 3;
    public static final int FILLED_RADAR	= 4;
    public static final int HILO			= 5;
    public static final int HILO_OPEN_CLOSE	= 6;
    public static final int CANDLE		= 7;
    public static final int AREA			= 8;
    public static final int BAR			= 9;
    public static final int STACKING_BAR	= 10;
    public static final int PIE			= 11;

    /** Preferred size. */
    Dimension    prefSize = new Dimension(-1, -1);
    /** Offset space to insert between the chart areas and the legend. */
    int          offset = 5;

    /** Default key for reset, when in rotate, zoom, scale, or translate mode */
    int resetKey = 'r';

    /** Default key for cancel, when in rotate, zoom, scale, or translate mode */
    int cancelKey = 'c';

    /** Indicates if this component has been changed. */
    private boolean changed = false;
    /** Selection destination for data points */
    String url;

    /** 
     * If user tries to change properties at run time, the Property Frame will
     * appear within which one may edit all properties of the chart.
     */
    private PropertyFrame myPropertyFrame = null;

    /** Expiry date. */
    public static final Date expiry = new Date(97, 4, 1);
    /** Current Date. */
    public static final Date current = new Date();

    public static final boolean expired() {
        return false;
    }

    /**
     * Each child part reports its key and mouse events to this chart. In this way the old-style
     * mouseDown, mouseMove and similar handlers see events from every part.
     */
    private void init() {
	setLayout(null);

	// initialize sub-components
	header = new JCTitle();
	header.setParentChart(this);
	chartArea = new JCChartArea();
	chartArea.setParentChart(this);
	footer = new JCTitle();
	footer.setParentChart(this);
	legend = new JCLegend();
	legend.setParentChart(this);

	header.addKeyListener(this);
	header.addMouseListener(this);
	header.addMouseMotionListener(this);
	footer.addKeyListener(this);
	footer.addMouseListener(this);
	footer.addMouseMotionListener(this);
	legend.addKeyListener(this);
	legend.addMouseListener(this);
	legend.addMouseMotionListener(this);
	chartArea.addKeyListener(this);
	chartArea.addMouseListener(this);
	chartArea.addMouseMotionListener(this);

	// add a DataView
	addDataView(0);

	// initialize defaults
	JCChartStyle.resetDefaults();

	// track mouse events
	enableEvents(AWTEvent.MOUSE_EVENT_MASK);
    }

    /**
     * When user changes are allowed, the popup trigger opens the property frame instead of passing
     * the event on. The frame is created and placed once, and then only shown again on later
     * triggers.
     */
    public void processMouseEvent(MouseEvent e) {
	if (allowUserChanges == true && e.isPopupTrigger()){ 
		setCursor(Frame.WAIT_CURSOR);
		if (myPropertyFrame == null) {
			myPropertyFrame = new PropertyFrame(getClass().getName());
			myPropertyFrame.setValue(this);
			myPropertyFrame.move(e.getX(), e.getY());
		} else {
			myPropertyFrame.show();
		}
		setCursor(Frame.DEFAULT_CURSOR);
	} else {
		super.processMouseEvent(e);
	}
    }

    public void mousePressed(MouseEvent e) {
	// The coordinates are moved from the child part into chart coordinates by adding the child's
	// location, so that pick and locate work on the whole chart.
	Event ev = new Event(this, e.getWhen(), e.getID(),
		e.getX() + e.getComponent().location().x,
		e.getY() + e.getComponent().location().y,
		0, e.getModifiers());
	ev.clickCount = e.getClickCount();
	mouseDown(ev, ev.x, ev.y);
    }

    public void mouseClicked(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
    	Event ev = new Event(this, e.getWhen(), e.getID(),
		e.getX() + e.getComponent().location().x,
		e.getY() + e.getComponent().location().y,
		0, e.getModifiers());
	ev.clickCount = e.getClickCount();
	mouseUp(ev, ev.x, ev.y);
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    	Event ev = new Event(this, e.getWhen(), e.getID(),
		e.getX() + e.getComponent().location().x,
		e.getY() + e.getComponent().location().y,
		0, e.getModifiers());
	mouseExit(ev, ev.x, ev.y);
    }

    public void mouseDragged(MouseEvent e) {
    	Event ev = new Event(this, e.getWhen(), e.getID(),
		e.getX() + e.getComponent().location().x,
		e.getY() + e.getComponent().location().y,
		0, e.getModifiers());
	mouseDrag(ev, ev.x, ev.y);
    }

    public void mouseMoved(MouseEvent e) {
    	Event ev = new Event(this, e.getWhen(), e.getID(),
		e.getX() + e.getComponent().location().x,
		e.getY() + e.getComponent().location().y,
		0, e.getModifiers());
	ev.clickCount = e.getClickCount();
	mouseMove(ev, ev.x, ev.y);
    }

    public void keyTyped(KeyEvent e) {
    }

    public void keyPressed(KeyEvent e) {
    	// Key events carry only the location of the source part, not a pointer position.
    	keyDown(new Event(this, e.getWhen(), e.getID(),
		e.getComponent().location().x,
		e.getComponent().location().y,
		0, e.getModifiers()), (int)e.getKeyChar());
    }

    public void keyReleased(KeyEvent e) {
    }

    /**
     * Create an <A>JCChart</A> object with a given <B>chartType</B>.
     *
     * @param chartType  Specifies the type of the chart to be constructed.
     */
    public JCChart(int chartType) {
	init();
	((ChartDataView)data.elementAt(0)).setChartType(chartType);
    }

    /**
     * Create an <A>JCChart</A> object with no data.
     */
    public JCChart() {
        try {
	    init();
	    // the default chart type is PLOT
	    ((ChartDataView)data.elementAt(0)).setChartType(PLOT);
        } catch (Exception e) {
            e.printStackTrace(System.out);
	}
    }

    /**
     * Create an <A>JCChart</A> object with an applet and name.
     * @param applet The applet containing this component.
     * @param name  A String indicating the name of this component
     */
    public JCChart(Applet applet, String name) {
	super( applet, name );
	init();
	((ChartDataView)data.elementAt(0)).setChartType(PLOT);
	// Read the parameters.
	if (getClass().getName().equals("jclass.chart.JCChart")){
		getParameters( applet );
	}
    }

    /** @return the applet containing JCChart if any otherwise null. */
    Applet getApplet() { return applet; }

    /**
     * This is called when run in applet mode.  This method gets and sets the parameter values for JCChart
     * from <APPLET> tag such as <PARAM name="x" value="test">.
     */
    protected void getParameters() {
	super.getParameters();
	ChartConverter.getParams(this);
    }

    String getParam( String key ) {
	return getConverter().getParam( applet, this, getName(), key );
    }

    /** @return "true" if any of the children (header, footer, legend, chartarea) of JCChart has been changed. */
    public final boolean isChanged() { return getChanged(); }
    /**
     * Reports the state of the four child parts only. The private changed flag is not consulted.
     */
    public boolean getChanged() {
	return ( chartArea.isChanged() || legend.isChanged() ||
		 header.isChanged() || footer.isChanged() ) ;
    }
    /** Recalculates component attributes if they have been changed. e.g. New data has been added. */
    public void recalc() {
	// When nothing has changed, the canvases are not recalculated but the flag is still cleared.
	if ( !isChanged() ) {
	    setChanged ( false );
	    return;
	}
	// recalc chart canvases.
	Component[] comps = getComponents();
	for ( int i=0; i<comps.length; i++ ) {
	    if ( comps[i] instanceof ChartCanvas )
		((ChartCanvas)comps[i]).recalc();
	}
	setChanged ( false );
    }
    /**
     * Only a change from false to true triggers work. In batched mode the chart is only
     * invalidated; otherwise it is laid out and repainted at once.
     */
    public void setChanged( boolean newValue ) {
	if ( newValue == this.changed ) return;
	this.changed = newValue;
	if ( this.changed ) {
	    if ( getIsBatched() )
		invalidate();
	    else
		update();
	}
    }
    /**
     * With update false, the flag is stored without any invalidate or repaint.
     */
    public void setChanged( boolean newValue, boolean update ) {
	if ( update )
	    setChanged( newValue );
	else
	    this.changed = newValue;
    }

    /**
     * Draws the JCChart component.
     * @see jclass.bwt.JCContainer
     */
    public void paint( Graphics g ) {
	super.paint(g);

	// send paint chart events to currently registered listeners
	// This will allow the listener to do additional painting or
	// update its data source.
	Enumeration e = listeners.elements();
	while ( e.hasMoreElements() ) {
	    JCChartListener cl = (JCChartListener)e.nextElement();
	    cl.paintChart( this );
	}
    }

    public void printAll( Graphics g ) {
	super.printAll( g );
    }

    public void print( Graphics g ) {
	super.print( g );
	printComponents( g );
    }

    /**
     * Lays out the JCChart component.
     * @see jclass.bwt.JCContainer
     */
    public void layout() {
	// Instruct subelements to recalc themselves if necessary.
	recalc();

	// All placement is worked out in margin-free coordinates. The margins are added back only in
	// the reshape calls at the end.
	Dimension size = size();
	size.width -= margins.left + margins.right;
	size.height -= margins.top + margins.bottom;

	Dimension headerPS	= header.preferredSize();
	Dimension footerPS	= footer.preferredSize();
	Dimension legendPS	= legend.preferredSize();
	Dimension chartAreaPS	= new Dimension( chartArea.getWidth(),
						 chartArea.getHeight() );
	Point chartAreaP	= new Point( chartArea.getLeft(),
					     chartArea.getTop() );
	Point legendP		= new Point( legend.getLeft(),
					     legend.getTop() );
	Point headerP		= new Point( header.getLeft(),
					     header.getTop() );
	Point footerP		= new Point( footer.getLeft(),
					     footer.getTop() );

	// Every gap around the titles and the legend is three quarters of the height of the matching
	// font.
	double scale = 0.75;

	// Hidden parts keep a font height of 0, so they leave no gap in the layout.
	int legendFontHeight = 0;
	if ( legend.isShowing ) {
	    Font font = legend.getFont();
	    legendFontHeight = Toolkit.getDefaultToolkit().
				    getFontMetrics(font).getHeight();
	}

	int headerFontHeight = 0;
	if ( header.isShowing ) {
	    Font font = header.getFont();
	    headerFontHeight = Toolkit.getDefaultToolkit().
				    getFontMetrics(font).getHeight();
	}
	int footerFontHeight = 0;
	if ( footer.isShowing ) {
	    Font font = footer.getFont();
	    footerFontHeight = Toolkit.getDefaultToolkit().
				    getFontMetrics(font).getHeight();
	}

	Rectangle canvasBounds = new Rectangle( 0, 0, size.width, size.height );

	int anchor = legend.getAnchor();

	// JCLegend Layout
	if ( legend.getTopIsDefault() ) {
	    // The anchor packs two choices into one value: the high four bits pick the vertical band
	    // and the low four bits pick the horizontal side. For example, 17 is 16 plus 1, so the
	    // legend sits near the top and to the right.
	    switch ( anchor & 0xf0 ) {
	    case 16:
		int legend_y = 0;
		// With low-bits value 1 or 2 the legend sits beside the header rather than under it, so
		// only a gap of 0.75 of a legend line is left above it. Otherwise the legend is pushed
		// below the header and both of its gaps.
		switch ( anchor & 0x0f ) {
		case 1:
		case 2:
		    legend_y = (int)(scale * (double)legendFontHeight);
		    break;
		default:
		    // Worked numbers: with a header font height of 20, a legend font height of 16 and a
		    // header height of 30, legend_y = 0 + 30 + 12 + 30 = 72.
		    legend_y = (int)((double)canvasBounds.y + 2 * scale * headerFontHeight +
		    scale * legendFontHeight + headerPS.height);
		    break;
		}
		legendP.y = legend_y;
		break;
	    case 32:
		legend_y = 0;
		switch ( anchor & 0x0f ) {
		case 1:
		case 2:
		    // Measured up from the bottom of the canvas, so the legend's bottom edge ends one
		    // scaled legend line above the canvas bottom.
		    legend_y = canvasBounds.y + canvasBounds.height
			       - ( (int)(scale * legendFontHeight)
				 + legendPS.height );
		    break;
		default:
		    // When centred at the bottom, the legend must also clear the footer and the footer's
		    // two scaled gaps. If that total is larger than the canvas, the value goes negative
		    // and the clamp below brings it back to 0.
		    legend_y = canvasBounds.y + canvasBounds.height
				   - ( (int)(scale * legendFontHeight)
				   + (int)(2 * scale * footerFontHeight)
				   + legendPS.height + footerPS.height);
		    break;
		}
		legendP.y = legend_y;
		break;
	    default:
		// Any other vertical band centres the legend vertically.
		legendP.y = (canvasBounds.height - legendPS.height)/2;
		break;
	    }

	    // Ensure that legend does not overrun the Chart object.
	    legendP.y = JCChartUtil.clamp( legendP.y, 0, canvasBounds.height );
	}
	if ( legend.getLeftIsDefault() ) {
	    // Low-bits value 2 puts the legend on the left edge and 1 on the right edge; anything else
	    // centres it horizontally.
	    switch ( anchor & 0x0f ) {
	    case 2:
		legendP.x = 0 + 
			    (int)(scale * (double)legendFontHeight);
		break;
	    case 1:
		legendP.x = ( canvasBounds.x + canvasBounds.width) -
			    (int)(scale * legendFontHeight) - legendPS.width;
		break;
	    default:
		legendP.x = (canvasBounds.width - legendPS.width)/2;
		break;
	    }

	    // Ensure that legend does not overrun the Chart object.
	    legendP.x = JCChartUtil.clamp( legendP.x, 0, canvasBounds.width );
	}

	// JCTitle Layout
	Rectangle headerRect = new Rectangle( headerP, headerPS );
	if ( header.getLeftIsDefault() ) {
	    headerRect.x = ( canvasBounds.width - headerRect.width ) / 2;

	    // Ensure that header does not overrun the Chart object.
	    headerRect.x = JCChartUtil.clamp( headerRect.x, 0, canvasBounds.width );
	}
	if ( header.getTopIsDefault() ) {
	    headerRect.y = 0 + (int)(scale * headerFontHeight);
	    // Ensure that header does not overrun the Chart object.
	    headerRect.y = JCChartUtil.clamp( headerRect.y, 0, canvasBounds.height );
	}

	Rectangle footerRect = new Rectangle( footerP, footerPS );
	if ( footer.getLeftIsDefault() ) {
	    footerRect.x = ( canvasBounds.width - footerRect.width ) / 2;

	    // Ensure that footer does not overrun the Chart object.
	    footerRect.x = JCChartUtil.clamp( footerRect.x, 0, canvasBounds.width );
	}
	if ( footer.getTopIsDefault() ) {
	    footerRect.y = ( canvasBounds.y + canvasBounds.height ) -
			    footerRect.height - (int)(scale*footerFontHeight);

	    // Ensure that footer does not overrun the Chart object.
	    footerRect.y = JCChartUtil.clamp( footerRect.y, 0, canvasBounds.height );
	}

	// JCChartArea Layout
	Rectangle chartAreaRect = new Rectangle( chartAreaP, chartAreaPS );
	// If any of the four chart area bounds is still at its default, the area is fitted into the
	// largest rectangle left over after the legend and the titles are cut out of the canvas.
	if ( chartArea.getLeftIsDefault() ||
	     chartArea.getTopIsDefault() ||
	     chartArea.getWidthIsDefault() ||
	     chartArea.getHeightIsDefault() ) {
	    JCRectList lst = new JCRectList();
	    JCRectUtil.rl_init( canvasBounds, lst );
	    if ( legend.isShowing ) {
		Rectangle legendRect = new Rectangle( legendP, legendPS );
		JCRectUtil.rl_remove( legendRect, lst, lst );
	    }
	    if ( header.isShowing ) {
		Rectangle titleRect =
		    new Rectangle( headerRect.x, headerRect.y,
				   headerRect.width, headerRect.height );
		// A title whose left position is default is cut out across the full canvas width. This
		// keeps the chart area from running beside a centred title.
		if ( header.getLeftIsDefault() ) {
		    titleRect.x = 0;
		    titleRect.width = canvasBounds.width;
		}
		JCRectUtil.rl_remove( titleRect, lst, lst );
	    }
	    if ( footer.isShowing ) {
		Rectangle titleRect =
		    new Rectangle( footerRect.x, footerRect.y,
				   footerRect.width, footerRect.height );
		if ( footer.getLeftIsDefault() ) {
		    titleRect.x = 0;
		    titleRect.width = canvasBounds.width;
		}
		JCRectUtil.rl_remove( titleRect, lst, lst );
	    }
	    // If nothing is left over, the rectangle stays at zero size and the chart area collapses
	    // to 0 by 0.
	    Rectangle largest = new Rectangle(0,0,0,0);
	    if ( lst.head != null )
		largest = JCRectUtil.largest_rect( lst );
	    // Leaves a border of one fortieth on each side. For example, a 400 pixel wide space gives
	    // xdiv = 10, so the chart area is 380 wide starting at x + 10.
	    int xdiv = largest.width / 40;
	    int ydiv = largest.height / 40;
	    chartAreaP.x = largest.x + xdiv;
	    chartAreaPS.width = largest.width - 2 * xdiv;
	    chartAreaP.y = largest.y + ydiv;
	    chartAreaPS.height = largest.height - 2 * ydiv;
	}

	// An explicit left position overrides the fitted one. When the width is still default, the
	// width shrinks by the distance the left edge moved right, and never goes below 0.
	if ( !chartArea.getLeftIsDefault() ) {
	    if ( chartArea.getWidthIsDefault() ) {
		chartAreaPS.width -= chartAreaRect.x - chartAreaP.x;
		chartAreaPS.width = Math.max( 0, chartAreaPS.width );
	    }
	    chartAreaP.x = chartAreaRect.x;
	}
	// The same rule as the left edge, applied to the top edge and the height.
	if ( !chartArea.getTopIsDefault() ) {
	    if ( chartArea.getHeightIsDefault() ) {
		chartAreaPS.height -= chartAreaRect.y - chartAreaP.y;
		chartAreaPS.height = Math.max( 0, chartAreaPS.height );
	    }
	    chartAreaP.y = chartAreaRect.y;
	}
	if ( !chartArea.getHeightIsDefault() ) {
	    chartAreaPS.height = chartAreaRect.height;
	}
	if ( !chartArea.getWidthIsDefault() ) {
	    chartAreaPS.width = chartAreaRect.width;
	}
	if (chartAreaPS.width > Integer.MAX_VALUE)
		chartAreaPS.width = 0;
	if (chartAreaPS.height > Integer.MAX_VALUE)
		chartAreaPS.height = 0;

	//
	// Micro adjustments
	//
	if ( header.getLeftIsDefault() ) {
	    headerP.x = chartAreaP.x + (chartAreaPS.width - headerRect.width)/2;
	    headerP.x = Math.max( 0, headerP.x );
	}
	if ( header.getTopIsDefault() ) headerP.y = headerRect.y;

	if ( footer.getLeftIsDefault() ) {
	    footerP.x = chartAreaP.x + (chartAreaPS.width - footerRect.width)/2;
	    footerP.x = Math.max( 0, footerP.x );
	}
	if ( footer.getTopIsDefault() ) footerP.y = footerRect.y;

	// Each part is placed at its computed position, shifted by the chart margins.
	legend.reshape( legendP.x + margins.left, legendP.y + margins.top,
			legendPS.width, legendPS.height );
	header.reshape( headerP.x + margins.left, headerP.y + margins.top,
			headerPS.width, headerPS.height );
	chartArea.reshape( chartAreaP.x + margins.left,
			chartAreaP.y + margins.top,
			chartAreaPS.width, chartAreaPS.height );
	footer.reshape( footerP.x + margins.left, footerP.y + margins.top,
			footerPS.width, footerPS.height );
	// Chart labels follow their points to where the new layout puts them.
	updateChartLabels();
    }

    /**
     * Calculates and returns the preferred size of the JCChart component.
     * @see jclass.bwt.JCContainer
     */
    public Dimension preferredSize() {
	//recalc before getting preferred size, otherwise errors occur.
	recalc();

	// The result is cached. Once the cached width and height are non-negative, later changes to
	// the parts do not alter it until prefSize is reset to negative values.
	if ( prefSize.width >= 0 &&
	     prefSize.height >= 0 ) {
	    // return cached size if we've already done this
	    return prefSize;
	}

	// Start from the chart area's preferred size and add the space
	// taken by the header, footer and legend if they are showing.
	prefSize = chartArea.preferredSize();

	if ( header.getIsShowing() ) {
	    prefSize.width =
		Math.max( header.preferredSize().width, prefSize.width );
	    prefSize.height += header.preferredSize().height + offset;
	}
	if ( footer.getIsShowing() ) {
	    prefSize.width = 
		Math.max( footer.preferredSize().width, prefSize.width );
	    prefSize.height += footer.preferredSize().height + offset;
	}

	Dimension lps	= legend.preferredSize();

	// Side anchors 1 and 2 add the legend width. Top and bottom anchors 16 and 32 add its height.
	// The corner anchors (17, 18, 33, 34) add both. Any other anchor value adds nothing.
	if ( legend.getIsShowing() ) {
	    switch ( legend.anchor ) {
	    case 1:
	    case 2:
		prefSize.width += lps.width + offset;
		prefSize.height = Math.max( prefSize.height, lps.height );
		break;
	    case 16:
	    case 32:
		prefSize.width = Math.max( prefSize.width, lps.width );
		prefSize.height += lps.height + offset;
		break;
	    case 17:
	    case 18:
	    case 33:
	    case 34:
		prefSize.width += lps.width + offset;
		prefSize.height += lps.height + offset;
		break;
	    }
	}

	// The margins are added last so they are counted only once.
	prefSize.width += margins.left + margins.right;
	prefSize.height += margins.top + margins.bottom;

	return( prefSize );
    }

    /**
     * Get the minimum size of the chart canvas.
     * @return The minimum size of the chart.
     */
    public Dimension minimumSize() {
	// The minimum size is the same as the preferred size, so the chart always asks for its full
	// layout.
	return preferredSize();
    }

    /**
     * Set whether JClass Chart is to represent the batched mode.
     * @param newValue Set the value to "true" to batch attributes.
     * @see update()
     *
     */
    public synchronized void setIsBatched(boolean newValue) {
	// Turning batching off triggers the update that was held back while batching was on.
	if ( isBatched == newValue ) return;
	isBatched = newValue;
	if ( !isBatched ) update();
    }
    /**
     * Get the value of whether the Chart i batched or not.
     * @return Returns "true" if batched mode is used, "false" otherwise.
     */
    public boolean getIsBatched() { return isBatched; }

    /**
     * This method is called whenever the contents of JCChart needs to be updated.
     * The layout is only validated and repainted when the chart has a peer.
     * @see paint()
     */
    public void update() {
	// Changes are going to affect stuff in the layout, so mark the 
	// thing invalid.
	invalidate();
	// Without a peer there is nothing to validate or repaint yet, so only the invalid mark is
	// kept.
	if ( !isDisplayable() ) {
	    return;
	}
	// Validate the layout, then call repaint, so that Java will
	// do a repaint using the correct redraw rectangle.
	validate();
	repaint();
	// The parts are components of their own, which the chart's repaint does not reach; each one
	// repaints itself if its layout was worked out again.
	Component[] comps = getComponents();
	for ( int i=0; i<comps.length; i++ )
	    comps[i].repaint();
    }

    /** 
     * Sets whether double buffering is to be performed during a repaint.
     * It sets the double buffer setting for 4 subcomponents of JCChart
     * (ChartArea, Footer, Legend, and Header)
     * @param newValue A boolean indicating whether JCChart is to be double buffered.
     *                 Set it true for not flickering the screen on paint.
     */
    public synchronized void setDoubleBuffer(boolean newValue){
	doubleBuffer = newValue;
	header.setDoubleBuffer(doubleBuffer);
	footer.setDoubleBuffer(doubleBuffer);
	legend.setDoubleBuffer(doubleBuffer);
	chartArea.setDoubleBuffer(doubleBuffer);
    }

    /** @return the value of double buffering. */
    public boolean getDoubleBuffer(){ return doubleBuffer; }

    /** 
     * Sets whether appearance attributes can be modified at runtime
     * via mouse clicks. A PropertyFrame window will appear for the end
     * user to change attributes on a Chart when the popup trigger is clicked on the Chart.
     * This feature is useful during testing and debugging of applications.
     * @param newValue Set value to "true" for allowing user interactive changes.
     *                 Set it false (disable) when in production mode.
     */
    public synchronized void setAllowUserChanges(boolean newValue){
	allowUserChanges = newValue;
    }

    /** Gets whether appearance attributes can be modified at runtime via mouse clicks.
     * @return "true" if user interactive changes are allowed, "false" for production mode.
     */
    public boolean getAllowUserChanges(){ return allowUserChanges; }

    /** Get the header subcomponent of JCChart. */
    public JCTitle getHeader() { return header; }
    /** Set the header attributes. Not implemented. */
    public void setHeader(JCTitle header){
	if(header == null) return;
    }

    /** Get the footer subcomponent of JCChart. */
    public JCTitle getFooter() { return footer; }
    /** Set the footer attributes. Not implemented. */
    public void setFooter(JCTitle footer){
	if(footer == null) return;
    }

    /** Get the legend subcomponent of JCChart. */
    public JCLegend getLegend(){ return legend; }
    /** Set the legend attributes. Not implemented. */
    public void setLegend(JCLegend legend){
	if(legend == null) return;
    }

    /** Get the chartArea subcomponent of JCChart. */
    public JCChartArea getChartArea(){ return chartArea; }
    /** Set the chart area attributes. Not implemented. */
    public void setChartArea(JCChartArea chartArea){
	if(chartArea == null) return;
    }

    /**
     * Get the data view element inside JCChart at the specified index.
     * @param dviIndex Index to specify which data view is to be queried.
     * @return The ChartDataView at the specified index; null if given invalid index.
     */
    public ChartDataView getDataView(int dviIndex) {
	ChartDataView dview = null;
	try {
	    dview = (ChartDataView)data.elementAt(dviIndex);
	} catch (Exception e) {
	}
	return dview;
    }

    /**
     * Add a new <B>DataView</B> to the JCChart.
     * @param dviIndex Index to specify which data view is going to be added.
     * @return ChartDataView
     */
    public ChartDataView addDataView(int dviIndex) {
	ChartDataView dview = new ChartDataView();
	dview.setParent(this);
	setDataView(dviIndex, dview);
	return dview;
    }

    /**
     * Set the data view element inside JCChart at the specified index.
     * Sets the specified ChartDataView element within the JCChart data view vector.
     * This method can be called many times.
     * @param dviIndex Index specifying where to insert the passed ChartDataView
     * @param newPlotInfo ChartDataView to be inserted
     */
    public synchronized void setDataView(int dviIndex, ChartDataView newPlotInfo){
	// The index may be equal to the current size, which appends a view. Any larger or negative
	// index is rejected.
	if(dviIndex < 0 || dviIndex > data.size()) {
	    throw new IllegalArgumentException("Invalid ChartDataView index in JCChart.");
	}
	if (newPlotInfo != null) {
	    newPlotInfo.setParent(this);
	}
	if (dviIndex < data.size()) {
	    data.setElementAt(newPlotInfo, dviIndex);
	} else {
	    data.insertElementAt(newPlotInfo, dviIndex);
	}

	// Drawing order follows position in the list, so it is renumbered after every change.
	reorderDataViews();
	setChanged(true);
    }

    /**
     * Replace all data views inside JCChart with the given array.
     * @param newPlotInfo ChartDataView array to be inserted
     */
    public synchronized void setDataView(ChartDataView[] newPlotInfo){
	// make sure all prior data is cleared.
	data = new JCVector();

	// A null array leaves the chart with no data views.
	if ( newPlotInfo == null ) return;
	// Drawing order follows position in the array.
	for (int i= 0; i < newPlotInfo.length; i++) {
	    if (newPlotInfo[i] != null) {
		newPlotInfo[i].setParent(this);
		newPlotInfo[i].drawingOrder = i;
	    }
	    data.setElementAt(i, newPlotInfo[i]);
	}
	setChanged(true);
    }

    public ChartDataView findDataView(String sName) {

	if( sName == null || sName.length() == 0 ) {
	    return null;
	}
	if(data == null || data.size() == 0){
	    return null;
	}
	for(int i= 0; i < data.size(); i++) {
	    ChartDataView vwData = (ChartDataView)data.elementAt(i);
	    // The first view whose name matches exactly wins. A view with a null name would throw
	    // here.
	    if(vwData.getName().equals(sName)) {
		return vwData;
	    }
	}
	return null;
    }


    /**
     * Get all the data views inside JCChart.
     * Returns a vector array of ChartDataViews
     * @return ChartDataView[] the data views inside JCChart
     */
    public ChartDataView[] getDataView(){
	// An empty list gives null, not an empty array.
	if(data == null || data.size() == 0){
	    return null;
	}
	ChartDataView dataArray[] = new ChartDataView[data.size()];

	for(int i= 0; i < dataArray.length; i++){
	    dataArray[i] = (ChartDataView)data.elementAt(i);
	}
	return dataArray;
    }

    /**
     * Remove a data view element at the specified index from the vector.
     * @param dviIndex The index specifying which data view element is to be removed.
     */
    public void removeDataView(int dviIndex){
	// An invalid index is silently ignored, and nothing is then reordered or marked changed.
	try{
	    chartArea.removeDrawable(
			(ChartDataView)data.elementAt(dviIndex) );
	    data.removeElementAt(dviIndex);
	reorderDataViews();
	setChanged(true);
	}catch(Exception e){}
    }

    /**
     * Returns the number of data elements in a JCChart.
     * @return int number of data elements
     */
    public int getNumData(){
	int numData = 0;
	try{
	    if(data != null)
		numData = data.size();
	}catch(Exception e){
	}
	return numData;
    }

    /**
     * Returns the event trigger at the given index.
     * @param i Index specifying which trigger is to be queried.
     * @return EventTrigger null if given invalid index.
     */
    public EventTrigger getTrigger(int i) {
	    EventTrigger trigger = null;
	    try {
		    trigger = (EventTrigger)triggers.elementAt(i);
	    } catch(Exception e) {
	    }
	    return trigger;
    }

    /**
     * Returns the number of triggers in a JCChart.
     * @return int number of triggers
     */
    public int getNumTriggers(){
	int numTriggers = 0;
	try{
	    if(triggers != null)
		numTriggers = triggers.size();
	}catch(Exception e){
	}
	return numTriggers;
    }

    /**
     * Add a new trigger to the JCChart.
     * @return the new trigger, or null if it could not be added
     */
    public EventTrigger addTrigger(){
	EventTrigger trigger = null;
	try {
		EventTrigger newTrigger = new EventTrigger();
		triggers.addElement(newTrigger);
		trigger = newTrigger;
	} catch(Exception e) {
	}
	return trigger;
    }

    /**
     * Insert a trigger inside JCChart at the specified index.
     * Passing a null trigger removes the trigger at the specified index.
     *
     * @param index Index specifying where to insert the passed trigger.
     * @param newTrigger The trigger to insert, or null to remove
     */
    public synchronized void setTrigger(int index, EventTrigger newTrigger){
	if(triggers == null)
	    return;
	// A null trigger removes the entry, so the index must point at an existing one. A non-null
	// trigger is inserted, so the index may equal the size, which appends it.
	if(newTrigger == null) {
	    if (index < 0 || index >= triggers.size()) {
		throw new IllegalArgumentException("Invalid EventTrigger index.");
	    }
	    removeTrigger(index);
	} else {
	    if(index < 0 || index > triggers.size()) {
		throw new IllegalArgumentException("Invalid EventTrigger index.");
	    }
	   triggers.insertElementAt(newTrigger, index);
	}
    }

    /**
     * Remove the trigger at the specified index.
     *
     * @param i Index of the trigger to remove
     */
    public void removeTrigger(int i){
	try{
	    triggers.removeElementAt(i);
	}catch(Exception e){}
    }

    /**
     * Returns the first trigger whose modifiers equal the adjusted key, or null if none match.
     */
    EventTrigger findMatchingTrigger(int key) {
	key = EventTrigger.adjustModifier(key);
	if(triggers == null)
		return null;
	EventTrigger trigger = null;
	for(int i = 0; i < triggers.size(); i++) {
	    EventTrigger etmp = (EventTrigger)triggers.elementAt(i);
	    if(etmp.modifiers == key) {
		trigger = etmp;
		break;
	    }
	}
	return trigger;
    }

    /**
     * Sets the key which will be used to reset
     * during interactive rotate, zoom, scale and translate mode.
     * Default resetKey is 'r'.
     * @param newKey the key to use.
     */
    public synchronized void setResetKey(int newKey) {
	resetKey = newKey;
    }

    /** @return the reset key.
     */
    public int getResetKey() {
	return resetKey;
    }

    /**
     * Sets the key which will be used to cancel rotate, zoom, scale, and 
     * translate mode.
     * Default is 'c'.
     * @param newKey the key to use.
     */
    public synchronized void setCancelKey(int newKey) {
	cancelKey = newKey;
    }

    /** @return the cancel key.
     */
    public int getCancelKey() {
	return cancelKey;
    }

    /**
     * Start a start-rotation event.
     * If the chart does not support rotation, this method is not implemented.
     */
    public void rotateStart() {
    }

    /**
     * Rotate a chart to some new degree value.
     * If the chart does not support rotation, this method is not implemented.
     */
    public void rotate() {
    }

    /**
     * Stop or finish a rotation event.
     * If the chart does not support rotation, this method is not implemented.
     */
    public void rotateEnd() {
    }

    Point first = null;
    Point last = null;

    /**
     * Zoom into the given region, specified by start and end chart coordinates.
     * <p>
     * Only the given axis and its associated data are zoomed.
     *
     * @param from The starting value to zoom
     * @param to The end value to zoom
     * @param regionAxis The axis to zoom
     * @param updateRegion When multiple regions are zoomed, set updateRegion to
     * 	      true only on the last call, and to false otherwise.
     */
    public void zoom(double from, double to,
		     JCAxis regionAxis, boolean updateRegion) {
	if(regionAxis == null) {
	    return;
	}
	// in case the from/to is out of range. (usually out of less than
	// one pixel)
	double epsln = JCChartUtil.calcError(regionAxis.precision.value);
	if(Math.abs( from - to ) < epsln ) {
	    return;
	}
	// The bounds are swapped so the axis min is never above its max.
	if(from > to ) {
	    double tmp = from;
	    from = to;
	    to = tmp;
	}
	// Fixing both bounds stops the axis from picking its own range again.
	regionAxis.min.value = from;
	regionAxis.min.isDefault = false;
	regionAxis.max.value = to;
	regionAxis.max.isDefault = false;
    	((TrackChange)regionAxis).setChanged(true, false);
	sendEvent(regionAxis);
	if(updateRegion) {
	    chartArea.setChanged(true);
	}
    }
    /** Divides the axis min and max by the given factor. */
    public void scale( double pixelsPerUnit,
		       JCAxis regionAxis, boolean updateRegion ) {
	if(regionAxis == null) {
	    return;
	}
	// Both bounds are divided, so a factor of 2 turns a range of 10 to 20 into 5 to 10. A factor
	// of 0 gives infinite bounds.
	regionAxis.min.value /= pixelsPerUnit;
	regionAxis.min.isDefault = false;
	regionAxis.max.value /= pixelsPerUnit;
	regionAxis.max.isDefault = false;
    	((TrackChange)regionAxis).setChanged(true, false);
	sendEvent(regionAxis);
	if(updateRegion) {
	    chartArea.setChanged(true);
	}
    }

    /** Prepares the axis for translation by fixing its min and max. */
    public void translateStart(JCAxis regionAxis) {
	if(regionAxis == null) {
	    return;
	}
	// The current bounds are fixed so that later translate calls move them rather than letting the
	// axis recompute them.
	regionAxis.min.isDefault = false;
	regionAxis.max.isDefault = false;
	sendEvent(regionAxis);
    	((TrackChange)regionAxis).setChanged(true, false);
    }

    /** Translates the axis by the given number of units. */
    public void translate(double units, JCAxis regionAxis, boolean updateRegion){
	if(regionAxis == null) {
	    return;
	}
	regionAxis.translate(units);
	sendEvent(regionAxis);
	if(updateRegion) {
	    chartArea.setChanged(true);
	}
    }

    /**
     * Resets back to the initial non-zoomed chart.
     */
    public void reset(){
	chartArea.reset();
    }

    /**
     * Cancels the previous action.
     */
    public void cancel(){
	chartArea.cancel();
    }

    /** 
     * Reorder the DataViews of JCChart in increasing order of assignment, namely,
     * first added dataview is for the bottom most drawing.
     */
    void reorderDataViews() {
	for(int i= 0; i < data.size(); i++) {
	    ((ChartDataView)data.elementAt(i)).drawingOrder = i;
	}
    }

    /** @return the margins of JCChart. */
    public Insets insets() {return margins;}

    /** Sets the top margin of JCChart.
     * @param top An integer of the top margin in pixels */
    public synchronized void setTopMargin(int top){
	margins.top = top;
	setChanged(true);
    }
    /** Get the top margin of JCChart.
     * @return An integer of the top margin in pixels */
    public int getTopMargin(){ return margins.top; }

    /** Sets the left margin of JCChart.
     * @param left An integer of the left margin in pixels */
    public synchronized void setLeftMargin(int left){
	margins.left = left;
	setChanged(true);
    }
    /** Get the left margin of JCChart.
     * @return An integer of the left margin in pixels */
    public int getLeftMargin(){ return margins.left; }

    /** Sets the right margin of JCChart.
     * @param right An integer of the right margin in pixels */
    public synchronized void setRightMargin(int right){
	margins.right = right;
	setChanged(true);
    }
    /** Get the right margin of JCChart.
     * @return An integer of the right margin in pixels */
    public int getRightMargin(){ return margins.right; }

    /** Sets the bottom margin of JCChart.
     * @param bottom An integer of the bottom margin in pixels */
    public synchronized void setBottomMargin(int bottom){
	margins.bottom = bottom;
	setChanged(true);
    }
    /** Get the bottom margin of JCChart.
     * @return An integer of the bottom margin in pixels */
    public int getBottomMargin(){ return margins.bottom; }

    /** Get the offset space between chart areas and legend.
     * @return An integer of the offset space in pixels */
    private int getOffset(){ return offset; }
    /** Sets the offset space between chart areas and legend.
     * @param offset An integer of the offset space in pixels */
    private synchronized void setOffset(int offset){ this.offset = offset;
    setChanged(true); }

    /** @return the about string of JCChart. */
    public String getAbout() {return ("JClass Chart by Chart Vendor (http://www.chartvendor.example)");}
    /** Sets the about string of JCChart.
     * Not implemented. */
    public synchronized void setAbout(String newstring) {}

    /* 
     * Returns the first data view which uses the given axis.
     */
    ChartDataView findData( JCAxis ax ) {
	if ( ax == null ) return null;
	for ( int i=0; i<data.size(); i++ ) {
	    ChartDataView dv = (ChartDataView)data.elementAt(i);
	    if ( dv.xaxis == ax || dv.yaxis == ax ) return dv;
	}
	return null;
    }
    /** @return the dataIndex from given pick point
     *          "null" if non-data area is picked
     */
    public JCDataIndex pick( Point pickp, ChartDataView dview ) {
	// Works on a copy, so the caller's point is not shifted.
	Point p = new Point( pickp.x, pickp.y );
	Component c = locate( p.x, p.y );
	if ( c == null ) return null;
	// Converted to the located part's own coordinates before the part-specific pick.
	p.x -= c.location().x;
	p.y -= c.location().y;
	if ( c instanceof JCTitle ) {
	    // A hit on a title gives no data: -1 indexes, with the title itself stored in obj.
	    JCDataIndex dataIndex = new JCDataIndex( -1, null, -1 );
	    dataIndex.obj = c;
	    return dataIndex;
	}
	if ( c instanceof JCLegend ) {
	    // need point relative to legend
	    return legend.pick( p, dview );
	}
	if ( c instanceof JCChartArea ) {
	    //don't want drawable index, so -1 is passed
	    return chartArea.pick( p, dview, -1 );
	}

	return null;
    }
    /** @return the Point from given parameters and
     *          <U><B>Null</B></U> if non-data area is specified. */
    public Point unpick( ChartDataView dview, int iDataIndex, int iSeries ) {
	// Series -1 stands for no series, so no point exists.
	if ( iSeries == -1 ) return null;

	// check if iDataIndex is valid
	if ( iSeries >= 0 ) {
	    ChartDataViewSeries series = dview.getSeries( iSeries );
	    int first = series.getFirstPoint();
	    int last  = series.getLastPoint();
	    if ( iDataIndex < first || iDataIndex > last ) {
		return null;
	    }
	}
	// The point from the drawable is relative to the drawing area. It is shifted by the area
	// offset and the chart area location into chart coordinates.
	Point p = chartArea.getDrawable( dview ).unpick( iDataIndex, iSeries );
	if ( p != null ) {
	    Point p1 = chartArea.location();
	    p.x += p1.x;
	    p.y += p1.y;
	    Rectangle rect = chartArea.getDrawingArea();
	    p.x += rect.x;
	    p.y += rect.y;
	}
	return p;
    }
    /** @return the Point for data index specified with
     *          <U><B>Null</B></U> if specified wrong information. */
    public Point unpick( int iDataIndex, ChartDataViewSeries series ) {
	if ( series == null ) return null;
	return unpick( series.parent, 
		       iDataIndex,
		       series.parent.getSeriesIndex( series ) );
    }

    /** Add a listener which listens to Axis change in a Chart.
     * @param cl Listener to be added.
     * @see removeChartListener
     */
    public void addChartListener( JCChartListener cl ) {listeners.addElement(cl);}
    /** Remove the listener of Chart from the listener list.
     * @param cl Listener to be removed.
     * @see addChartListener
     */
    public void removeChartListener( JCChartListener cl ) {listeners.removeElement(cl);}
    /** Generate a JCChartEvent initiated by an Axis in a Chart.
        @see changeChart listener.
    */
    void sendEvent( JCAxis ax ) {
	JCChartEvent e = new JCChartEvent( this, ax );
	Enumeration l = listeners.elements();
	while ( l.hasMoreElements() ) {
	    JCChartListener cl = (JCChartListener)l.nextElement();
	    cl.changeChart(e);
	}
    }

    /** Add a listener which listens to pick events in a Chart.
     * @param cl Listener to be added.
     * @see removePickListener
     */
    public void addPickListener( JCPickListener cl ) {pickListeners.addElement(cl);}
    /** Remove the listener of Chart from the listener list.
     * @param cl Listener to be removed.
     * @see addPickListener
     */
    public void removePickListener( JCPickListener cl ) {
	pickListeners.removeElement(cl);
    }
    /** Send a JCPickEvent for the given data index to the pick listeners.
    */
    private void sendPickEvent( JCDataIndex dataIndex ) {
	JCPickEvent e = new JCPickEvent( this, dataIndex );
	Enumeration l = pickListeners.elements();
	while ( l.hasMoreElements() ) {
	    JCPickListener cl = (JCPickListener)l.nextElement();
	    cl.pick(e);
	}
    }

    boolean isNetscape() {
	if ( "Netscape Navigator".
			      equalsIgnoreCase(System.getProperty("browser")) ) return true;
	else return false;
    }
    
    // Computer and OS Constants
    /** Operating System. */
    public static int os = JCEnvironment.BROWSER_UNKNOWN;
    /** Browser. */
    public static int browser = JCEnvironment.BROWSER_UNKNOWN;
    
    /**
     * Listen to MOUSE_UP events and show the current link, if any.
     * @return Returns "true" if a link was shown, "false" otherwise. */
    public boolean mouseUp( Event evt, int x, int y ) {
	Applet thisApp = getApplet();
	try {
	if ( url != null && thisApp != null )
	{
	    if (JCString.showURL(url, thisApp.getAppletContext(),thisApp) )
		return true;
	}
	}catch(Exception e){}
	return false;
    }
    /**
     * Listen to MOUSE_DOWN events and fire a pick event if a matching
     * pick trigger exists.
     * @return Returns "false" always. */
    public boolean mouseDown( Event evt, int x, int y ) {
	// if the link is there, ignore the trigger
	if ( url != null ) return false;
	// Only action 4 fires a pick. Other matching triggers are ignored here.
	EventTrigger match = findMatchingTrigger( evt.modifiers );
	if ( match != null ) {
	    switch ( match.action ) {
	    case 4:
		sendPickEvent( pick( new Point(x,y) , null ) );
		break;
	    default:
	        break;
	    }
	}
	return false;
    }
    /**
     * Listen to MOUSE_DRAG events. Not implemented.
     * @return Returns "false" always. */
    public boolean mouseDrag( Event evt, int x, int y ) {
	return false;
    }

    /**
     * Listen to MOUSE_EXIT events and hide all dwell labels.
     * @return Returns "false" always. */
    public boolean mouseExit(Event evt, int x, int y) {
	if ( dwellLabels == null || dwellLabels.size() == 0 )
	    return false;
	// hide all labels
	Enumeration e = dwellLabels.elements();
	while ( e.hasMoreElements() ) {
	    JCChartLabel l = (JCChartLabel)e.nextElement();
	    l.hide();
	}
	currentDwellLabel = null;
	return false;
    }

    /**
     * The key 'a' always opens the about box and consumes the key.
     */
    public boolean keyDown( Event evt, int key ) {
	if ( key == 'a' ) {
	    new JCAboutBox( BWTUtil.getFrame(this),
			    BWTUtil.getApplet(this) ).show();
	    return true;
	}
	else return super.keyDown( evt, key );
    }

    /**
     * Chart parts are tested with their own showing flag. Other children use the AWT showing
     * state. The first child in list order that contains the point wins.
     */
    public Component locate( int x, int y ) {
	// locate the appropriate component.
	Component comps[] = getComponents();
	for ( int i=0; i<comps.length; i++ ) {
	    if ( comps[i] instanceof ChartCanvas ) {
		if ( ((ChartCanvas)comps[i]).getIsShowing() &&
		     new Rectangle( comps[i].location(), comps[i].size() ).
		     inside( x, y ) )
		    return comps[i];
	    }
	    else if ( comps[i].isShowing() &&
			new Rectangle( comps[i].location(), comps[i].size() ).
			inside( x, y ) )
		return comps[i];
	}
	return null;
    }
    int lastx = 0;
    int lasty = 0;
    /**
     * Listen to MOUSE_MOVED events: pops up dwell labels and tracks links.
     * @return Returns "true" always. */
    public boolean mouseMove( Event evt, int x, int y ) {
	Component c = locate(x, y);
	if ( c == null ) return true;
	// A repeated position is ignored, so dwell timers are not restarted for the same point.
	if ( x == lastx && y == lasty ) return true;
	else {
	    lastx = x;
	    lasty = y;
	}

	if ( c instanceof JCChartArea &&
	     dwellLabels != null && dwellLabels.size() != 0 ) {
	    Enumeration e = dwellLabels.elements();
	    while ( e.hasMoreElements() ) {
		JCChartLabel l = (JCChartLabel)e.nextElement();
		if ( l.shouldPopupHere( x, y ) ) {
		    int delay = l.getDwellDelay();
		    // A delay of 0 or less shows the label at once. Otherwise the label is made the
		    // pending one and the shared timer is restarted with that delay.
		    if ( delay <= 0 ) {
			l.show();
		    }
		    else {
			if ( timer == null ) {
			    timer = new Timer( 1000 );
			    timer.addTimerListener( this );
			}
			timer.setTime( delay );
			currentDwellLabel = l;
		    }
		}
		else {
		    l.hide();
		}
	    }
	    // The last dwell position is kept so timerExpired can check that the pointer is still over
	    // the same data point.
	    dwellPointerX = x;
	    dwellPointerY = y;
	}

	// now check for link

	x -= c.location().x;
	y -= c.location().y;
	Point p = new Point(x, y);
	Object hitonArea = null;
	if ( c instanceof JCTitle ) {
	    // need point relative to title
	    hitonArea = ((JCTitle)c).getLabel().getRealContents();
	    p.x -= ((JCTitle)c).getDrawingArea().x;
	    p.y -= ((JCTitle)c).getDrawingArea().y;
	}
	else if ( c instanceof JCLegend ) {
	    // The legend carries no links, so the URL and cursor keep their previous state.
	    return true;
	}
	else if ( c instanceof JCChartArea ) {
	    // need point relative to chartarea
	    p.x -= ((JCChartArea)c).getDrawingArea().x;
	    p.y -= ((JCChartArea)c).getDrawingArea().y;
	    // test both axis vectors and annotations
	    JCVector xaxisV = ((JCChartArea)c).xaxes;
	    hitonArea = axisChartLabelHit( xaxisV, p );
	    if ( hitonArea == null ) {
		JCVector yaxisV = ((JCChartArea)c).yaxes;
		hitonArea = axisChartLabelHit( yaxisV, p );
	    }
	}
	else {
	    // no links outside titles and chart area
	    return true;
	}

	// Only JCString contents can hold a link. Anything else clears the URL, which mouseDown and
	// mouseUp then check.
	if ( hitonArea != null && hitonArea instanceof JCString ) {
	    url = JCString.getURL( getApplet(), hitonArea, p.x, p.y );
	}
	else {	
	    url = null;
	}

	Frame frame = getFrame();
	if ( frame != null ) {
	    if ( url != null )
		frame.setCursor( Frame.HAND_CURSOR );
	    else
		frame.setCursor( Frame.DEFAULT_CURSOR );
	}

	return true;
    }

    /**
     * The label is shown only if the point under the last pointer position still picks the label's
     * own data index.
     */
    public void timerExpired( Timer t ) {
	if ( currentDwellLabel != null ) {
	    ChartDataView dv = currentDwellLabel.getDataView();
	    if ( dv != null ) {
		JCDataIndex di = pick( new Point( dwellPointerX, dwellPointerY ), dv );
		if ( di != null && di.equals( currentDwellLabel.getDataIndex() ) ) {
		    currentDwellLabel.recalc();
		    currentDwellLabel.show();
		}
	    }
	}
    }

    /**
     * Axis titles are tested before an axis's annotations. The first hit found across the axes in
     * order is returned.
     */
    private Object axisChartLabelHit( JCVector ax, Point p ) {

	JCString url = null;
	int checkX = p.x;
	int checkY = p.y;
	for ( int j=0; j<ax.size() && url == null; j++ ) {
	    JCAxis a = (JCAxis)ax.elementAt(j);
	    JCAxisTitle axt = a.getTitle();
	    if ( axt != null && axt.isShowing &&
		 checkX >= axt.getLeft() &&
		 checkX < axt.getLeft() + axt.getWidth() &&
		 checkY >= axt.getTop() && 
		 checkY < axt.getTop() + axt.getHeight() ) {
		//chartLabel hit:
		url = axt.realContents;
		break;
	    }
	    if ( a.isShowing ) {
		if ( checkX >= a.getLeft() &&
		     checkX < a.getLeft() + a.getWidth() &&
		     checkY >= a.getTop() && 
		     checkY < a.getTop() + a.getHeight() ) {
		    //test Annotations for this ax
		    Vector annos = a.getAnnotations();
		    for ( int k=0; k<annos.size(); k++ ) {
			ChartText ct =
			    ((JCValueLabel)annos.elementAt(k)).getChartText();
			if ( ct.isShowing ) {
			    if ( checkX >= ct.getLeft() &&
			    	 checkX < ct.getLeft() + ct.getWidth() &&
			    	 checkY >= ct.getTop() && 
			    	 checkY < ct.getTop() + ct.getHeight() ) {
				//chartLabel hit:
				url = ct.realContents;
				break;
			    }
			}
		    }
		}
	    }
	}
	return (Object)url;
    }

    private Frame getFrame() {
	    Component lastComp = this;
	    Container parent = this;
	    while ( parent != null && ! ( parent instanceof Frame ) ) {
		parent = (Container)lastComp;
		if (lastComp != null) lastComp = lastComp.getParent();
	    }
	    return (Frame)parent;
    }

    public Image snapshot() {
	Image img = null;
	img = createImage( this.size().width, this.size().height );
	if ( img != null ) {
	    print(img.getGraphics());
	}
	return img;
    }

    /**
     * A label that is already a child is not added twice. The order of insertion depends on the
     * browser and platform so that labels are painted above the chart area.
     */
    public void addChartLabel( JCChartLabel label ) {
	Component comps[] = getComponents();
	for ( int i=0; i<comps.length; i++ ) {
	    if ( comps[i] == label ) return;
	}
	label.setParentChart(this);
	addToDwellLabels( label );
	addChartListener( label );
	if ( browser == 3 )
	    add( label, -1 );
	else if ( JCEnvironment.getOS() == 1 &&
		  JCEnvironment.getJavaVersion() == 102 ) {
	    add( label, 0 );
	}
	else {
	    // The chart area is removed and then appended last, so the label goes in front of it in
	    // the child list.
	    remove( chartArea );
	    add( label, 0 );
	    add( chartArea, -1 );
	}
    }
    public void removeChartLabel( JCChartLabel label ) {
	remove( label );
	removeFromDwellLabels( label );
	removeChartListener( label );
    }
    
    void addToDwellLabels( JCChartLabel label ) {
	if ( dwellLabels != null &&
	     dwellLabels.contains( label ) ) return;
	// Only dwell labels are tracked. They start hidden until the pointer rests on their point.
	if ( label.getIsDwellLabel() ) {
	    if ( dwellLabels == null )
		dwellLabels = new JCVector();
	    dwellLabels.addElement( label );
	    label.hide();
	}
    }
    /**
     * A removed dwell label is shown again. The list returns to null when it becomes empty, which
     * the mouse handlers check first.
     */
    void removeFromDwellLabels( JCChartLabel label ) {
	if ( dwellLabels != null &&
	     dwellLabels.contains( label ) ) {
	    dwellLabels.removeElement( label );
	    label.show();
	    if ( dwellLabels.size() == 0 ) dwellLabels = null;
	}
    }

    void updateChartLabels() {
	Component comps[] = getComponents();
	for ( int i=0; i<comps.length; i++ ) {
	    if ( comps[i] instanceof JCChartLabel ) {
		((JCChartLabel)comps[i]).recalc();
	    }
	}
    }

    /**
     * All children are rebuilt when the peer is created, so their order can follow the detected
     * browser. Existing labels are saved first and added back afterwards in the usual way.
     */
    public void addNotify() {
	JCVector labels = new JCVector();
	Component comps[] = getComponents();
	// add the existing labels to a vector, and remove all childen.
	for ( int i=0; i<comps.length; i++ ) {
	    if ( BWTUtil.instanceOf(comps[i], "JCChartLabel") )
		labels.addIfAbsent( comps[i] );
	}
	removeAll();

	super.addNotify();

	browser = JCEnvironment.getBrowser( this );
	if ( browser == 3 ) {
	    add( chartArea );
	    add( header );
	    add( footer );
	    add( legend );
	}
	else {
	    add( legend );
	    add( header );
	    add( footer );
	    add( chartArea );
	}

	// add all the JCChartLabel objects back in
	for ( int i=0; i<labels.size(); i++ ) {
	    addChartLabel( (JCChartLabel)labels.elementAt(i) );
	}
    }
}
