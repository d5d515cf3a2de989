/*
 * Builds a window that charts up to MAX_VARS numeric variables over time from data delivered
 * through ProcMgr. jbInit reads the unit, key, title, counts and labels from the argument array,
 * lays out the chart and buttons, sizes a HistoryDataSeries and only then registers with ProcMgr,
 * so each showData event reaches update_chart, which appends to the rolling history and redraws
 * its newest window. Pause freezes a serialized copy of the history for the scrollbar to page
 * through while new samples keep accumulating; Reset empties the history and rebuilds the chart;
 * Print sends the title, a timestamp and the chart panel to a Printer.
 */
package com.dalvetec.delta;

import borland.jbcl.control.BevelPanel;
import borland.jbcl.control.DecoratedFrame;

import com.dalvetec.syncman.pm.ProcMgr;
import com.dalvetec.syncman.pm.ShowDataEvent;
import com.dalvetec.syncman.pm.ShowDataListener;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Scrollbar;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.DateFormat;
import java.util.Date;

import jclass.chart.ChartCanvas;
import jclass.chart.ChartDataViewSeries;
import jclass.chart.JCChart;
import jclass.chart.JCChartComponent;

public class Delta extends DecoratedFrame implements ShowDataListener, com.dalvetec.syncman.pm.SMListener
{

    BevelPanel bevelPanel1 = new BevelPanel();
    BevelPanel bevelPanel2 = new BevelPanel();
    BevelPanel buttonPanel = new BevelPanel();
    BevelPanel scrollPanel = new BevelPanel();
    BevelPanel chartPanel = new BevelPanel();
    FlowLayout flowLayout1 = new FlowLayout();
    Button closeButton = new Button();
    Button printButton = new Button();
    Button resetButton = new Button();
    Button pauseButton = new Button();
    JCChartComponent jCChartComponent1 = new JCChartComponent();
    BorderLayout borderLayout1 = new BorderLayout();
    BorderLayout borderLayout2 = new BorderLayout();
    BorderLayout borderLayout3 = new BorderLayout();
    BorderLayout borderLayout4 = new BorderLayout();
    BorderLayout borderLayout5 = new BorderLayout();
    Scrollbar scrollbar1 = new Scrollbar();
    Label sampleLabel = new Label();

    /**
     * Smallest width, in pixels, the resize handler lets the window shrink to.
     */
    static final int MIN_SIZE = 400;
    /**
     * Limit on charted variables: labels and chartColors both have this many slots, so the
     * variable count in args[3] must not exceed it.
     */
    static final int MAX_VARS = 8;
    String[] myArgs;
    String unitName;
    String labels[] = new String[MAX_VARS];

    int key = 0;
    int variables = 0;
    int maxSamples = 0;
    /**
     * Width of the visible window in samples; with 200 kept and 32 shown, only the newest 32 are
     * drawn until the view is paused.
     */
    int displaySamples = 0;
    int scrollPage = 0;
    /**
     * While true, new samples are still stored in hds but the chart is not redrawn.
     */
    boolean paused = false;
    /**
     * Set by init_chart; showData drops events until then.
     */
    boolean initd = false;

    TrafficData td;
    HistoryDataSeries hds;
    /**
     * Frozen copy of hds taken on pause; the scrollbar pages through this rather than the live
     * history.
     */
    HistoryDataSeries snap;

    DateFormat gdf;

    static final Color chartColors[] =
    {
	 Color.blue, Color.red, Color.yellow, Color.black, Color.green, Color.cyan, Color.magenta, Color.white
    };

    public Delta(String[] args)
    {
	try
	{
	    myArgs = args;
	    jbInit();
	}
	catch (Exception e)
	{
	    e.printStackTrace();
	}
    }

    private void jbInit() throws Exception
    {

	// Arguments are positional: unit name, key, title, variable count, samples kept, samples
	// shown, then one label per variable from index 6; a missing or non-numeric entry throws, and
	// the constructor only prints the trace, leaving the frame partly built.
	unitName = myArgs[0];
	key = Integer.parseInt(myArgs[1]);
	setTitle(myArgs[2]);
	variables = Integer.parseInt(myArgs[3]);
	maxSamples = Integer.parseInt(myArgs[4]); 
	displaySamples = Integer.parseInt(myArgs[5]); 

	for (int i=0; i<variables; i++)
	  labels[i] = myArgs[6+i];

	setLayout(borderLayout1);
	setSize(new Dimension(553, 329));
	this.addComponentListener(new delta_this_componentAdapter(this));
	bevelPanel1.setLayout(borderLayout3);
	bevelPanel2.setLayout(borderLayout2);
	scrollPanel.setLayout(borderLayout4);
	chartPanel.setLayout(borderLayout5);
	flowLayout1.setHgap(8);
	// 2 is FlowLayout.RIGHT, so the buttons sit at the right edge.
	flowLayout1.setAlignment(2);
	flowLayout1.setVgap(6);
	closeButton.setLabel("Close");
	closeButton.addActionListener(new delta_closeButton_actionAdapter(this));
	printButton.setLabel(" Print ");
	printButton.addActionListener(new delta_printButton_actionAdapter(this));
	resetButton.setLabel("Reset");
	resetButton.addActionListener(new delta_resetButton_actionAdapter(this));
	pauseButton.setLabel("Pause");
	pauseButton.addActionListener(new delta_pauseButton_actionAdapter(this));
	jCChartComponent1.setX1AxisTitleText("Time ");
	jCChartComponent1.setX1AxisTitleIsShowing(true);
	((ChartCanvas) ((JCChart)jCChartComponent1).getLegend()).setIsShowing(true);
	((JCChart)jCChartComponent1).getLegend().setAnchor(1);
	((JCChart)jCChartComponent1).getChartArea().getXAxis(0).setAnnotationMethod(2);
	buttonPanel.setLayout(flowLayout1);
	this.add(bevelPanel1, BorderLayout.CENTER);
	bevelPanel1.add(bevelPanel2, BorderLayout.CENTER);
	bevelPanel1.add(buttonPanel, BorderLayout.SOUTH);
	buttonPanel.add(pauseButton, null);
	buttonPanel.add(resetButton, null);
	buttonPanel.add(printButton, null);
	buttonPanel.add(closeButton, null);
	scrollbar1.setOrientation(Scrollbar.HORIZONTAL);
	scrollbar1.setSize(70, 20);
	scrollbar1.setBlockIncrement(16);
	scrollbar1.addAdjustmentListener(new AdjustmentListener()
	{
	    public void adjustmentValueChanged(AdjustmentEvent e)
	    {
		// The thumb value is the first sample index to draw; the scroll panel is only shown after
		// snap has been taken, so paging always has a snapshot to read.
		scrollPage = e.getValue();
	        display_chart(snap, displaySamples, scrollPage);	
	    }
	});
	scrollPanel.add(scrollbar1, BorderLayout.CENTER);
	scrollPanel.add(sampleLabel, BorderLayout.WEST);
	bevelPanel2.add(scrollPanel, BorderLayout.SOUTH);
	chartPanel.add(jCChartComponent1, BorderLayout.CENTER);
	bevelPanel2.add(chartPanel, BorderLayout.CENTER);
	scrollPanel.setMargins(new Insets(2,2,2,2));
	// Hidden until a pause with more than displaySamples samples shows it.
	scrollPanel.setVisible(false);	

	// The history must be sized before registering with ProcMgr so no incoming event reaches
	// update_chart with a null hds.
	hds = new HistoryDataSeries();
	hds.setSize(variables, maxSamples);

	gdf = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT);

	init_chart();

	ProcMgr.clientRegister(40, unitName, key, -1);
	ProcMgr.addSMListener(this);
	ProcMgr.addShowDataListener(this);	

	this.addWindowListener(new WindowAdapter()
	{
	    public void windowClosing(WindowEvent e)
	    {
		exit();
	    }
	});

    }

    public void showData(ShowDataEvent e)
    {
       if(initd)
       {
       	  // Only the first variables entries of the event's int data are used, each widened to
       	  // double.
       	  double values[] = new double[variables];
       	  int[] data = e.getData();
       	  for (int i=0; i<variables; i++)
       	    values[i] = (double)data[i];
        
	  update_chart(values);
       }
    }

    void init_chart()
    {
	((JCChart)jCChartComponent1).setIsBatched(true);
	((JCChart)jCChartComponent1).getDataView(0).setDataSource(new TrafficData(variables,maxSamples));
	// Series are read back after the data source is set, one per variable, and each gets the
	// colour at the same index in chartColors.
	ChartDataViewSeries[] cdvs = ((JCChart)jCChartComponent1).getDataView(0).getSeries();

	for (int i=0; i<variables; i++)
	{
	  cdvs[i].getStyle().setLineColor(chartColors[i]);
	  cdvs[i].getStyle().setSymbolColor(chartColors[i]);	
	  cdvs[i].setLabel(labels[i]);
	}
	((JCChart)jCChartComponent1).setIsBatched(false);
	initd = true;
    }

    /**
     * Synchronized together with display_chart and the Reset and Pause handlers, so a redraw from
     * an incoming event never interleaves with a pause or reset.
     */
    synchronized public void update_chart(double[] values)
    {
	
	// Samples are stored even while paused, so nothing is lost while the view is frozen.
	hds.update(values);
	
	if (!paused)  	/* if we are paused we don't display anything */
  	{
	  // Shows the newest displaySamples samples: with 250 stored and 32 shown the window starts at
	  // index 218; with fewer than 32 stored, all are shown from index 0.
	  if (hds.getSeriesSize()>displaySamples)
	    display_chart(hds, displaySamples, hds.getSeriesSize()-displaySamples);
	  else 
	    display_chart(hds, hds.getSeriesSize(), 0);
	}
    }

    synchronized public void display_chart(HistoryDataSeries thishds, int samples, int page)
    {
	((JCChart)jCChartComponent1).setIsBatched(true);
	// Each redraw builds a new data source from the given history, sample count and starting
	// index; only the labels are reapplied afterward.
	td = new TrafficData(thishds, samples, page);
	((JCChart)jCChartComponent1).getDataView(0).setDataSource(td);
	ChartDataViewSeries[] cdvs = ((JCChart)jCChartComponent1).getDataView(0).getSeries();
	for (int i=0; i<variables; i++)	
	  cdvs[i].setLabel(labels[i]);
	
	((JCChart)jCChartComponent1).setIsBatched(false);
    }



    /**
     * Keeps the window at least MIN_SIZE wide.
     */
    void this_componentResized(ComponentEvent e)
    {
	if (getSize().width < MIN_SIZE)
	  setSize(MIN_SIZE, getSize().height);
    }

    void closeButton_actionPerformed(ActionEvent e)
    {
	exit();
    }

    synchronized void resetButton_actionPerformed(ActionEvent e)
    {
	// Clearing the history and rerunning init_chart restores an empty chart with its series
	// colours and labels.
	hds.reset();
	init_chart();
    }

    synchronized void pauseButton_actionPerformed(ActionEvent e)
    {		
	paused = !paused;
	if (paused)		/* enter pause state */
	{
	  // A snapshot and scrollbar are only set up when there is more history than fits; with fewer
	  // samples, pausing just stops redrawing.
	  if (hds.getSeriesSize()>displaySamples)
	  {
	    // A deep copy made by serialization, so later updates to hds do not change the frozen
	    // view.
	    snap = (HistoryDataSeries) CreateCopy(hds);
	    // The visible amount is displaySamples and the maximum the sample count, so the thumb
	    // begins at, and can reach, the latest full window.
	    scrollbar1.setValues(snap.getSeriesSize()-displaySamples,displaySamples,0,snap.getSeriesSize());
	    sampleLabel.setText("    Number of Samples = "+snap.getSeriesSize()+"         ");
	    scrollPanel.setVisible(true);
	    bevelPanel2.validate();
	    this.repaint();
          }
	  pauseButton.setLabel(" Start ");
	}
	else 			/*leave pause state */
	{
	  scrollPanel.setVisible(false);
	  bevelPanel2.validate();
	  this.repaint();
	  // Resuming jumps straight to the newest window, which includes the samples gathered while
	  // paused.
	  if (hds.getSeriesSize()>displaySamples)
	    display_chart(hds, displaySamples, hds.getSeriesSize()-displaySamples);
	  else 
	    display_chart(hds, hds.getSeriesSize(), 0);

	  pauseButton.setLabel("Pause");
	}		
    }    

    void printButton_actionPerformed(ActionEvent e)
    {
	// Printer queues the font changes and text lines; newPage opens the print job on first use,
	// draws the queued text and prints chartPanel's components below it, and endJob finishes the
	// job.
	Printer printer = new Printer(this);

    	printer.setFont(new Font("SansSerif",Font.BOLD,14));
	printer.println(this.getTitle());
	printer.println("");
    	printer.setFont(new Font("SansSerif",Font.PLAIN,12));
    	Date rightnow = new Date(System.currentTimeMillis());
   	printer.println("  Produced on: " + gdf.format(rightnow));
    	printer.println("");
	printer.println("");

	printer.newPage(chartPanel);
	printer.endJob();

    }

    private void exit()
    {
      // The ProcMgr client is ended before System.exit, which also closes any other frame in the
      // same process, such as Tester.
      ProcMgr.clientEnd();
	// exit
      System.exit(0);
    }

    /**
     * SMListener callback that closes through the same exit path as the Close button.
     */
    public void closeNow(com.dalvetec.syncman.pm.SMEvent e)
    {
	exit();
    }

    public void pmActivate(com.dalvetec.syncman.pm.SMEvent e)
    {
	// SMListener callback that shows the window and raises it above the others.
	this.setVisible(true);
	this.show();		
	this.toFront();
    }

    /**
     * Deep-copies an object by writing it to a byte array with Java serialization and reading it
     * back; the whole object graph must be Serializable, and on an I/O or class-loading error the
     * error is printed and null is returned.
     */
    private Object CreateCopy(Object object)
    {
        Object object_copy = null;
 
        try
	{
	  ByteArrayOutputStream boStream = new ByteArrayOutputStream();
	  ObjectOutputStream outStream = new ObjectOutputStream(boStream);
	  outStream.writeObject(object);
	  outStream.flush();
	  ObjectInputStream inStream = new ObjectInputStream(new ByteArrayInputStream(boStream.toByteArray()));
	  object_copy = inStream.readObject();  
	}
	catch (java.io.IOException e)
	{
	  System.out.println(e);
	}
	catch (java.lang.ClassNotFoundException e)
	{
	  System.out.println(e);
	}
	return object_copy;
    }

    public static void main(String[] args)
    {
	// Expects the argument layout that jbInit reads.
	Delta frame = new Delta(args);
	frame.show();
    }

}
