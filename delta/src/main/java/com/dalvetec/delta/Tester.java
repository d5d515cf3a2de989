/*
 * Test harness that opens a Delta window and feeds it random samples on a timer instead of through
 * ProcMgr. The first Start builds Delta's argument array from the variable count field and the
 * selected display size; later Starts only restart the timer, whose handler timerEvent draws one
 * random value per variable and calls update_chart directly. Stop halts the timer but leaves the
 * chart open, and Close exits the process, taking the Delta window with it.
 */
package com.dalvetec.delta;

import COM.objectspace.jgl.Randomizer;

import borland.jbcl.control.BevelPanel;
import borland.jbcl.control.CheckboxPanel;
import borland.jbcl.control.DecoratedFrame;
import borland.jbcl.layout.XYConstraints;
import borland.jbcl.layout.XYLayout;
import borland.jbcl.util.Timer;
import borland.jbcl.util.TimerClient;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dimension;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;

public class Tester extends DecoratedFrame implements TimerClient
{
  final static int TESTER_TIMER = 1;  
  boolean testOn = false;
  int sample = 0;
  /**
   * Set after the first Delta is made; vars and the window are then kept for every later Start.
   */
  boolean instanceRunning = false;

  Button button1 = new Button();
  TextField textField1 = new TextField();
  Button button3 = new Button();
  Label label1 = new Label();
  Label label2 = new Label();
  TextField textField2 = new TextField();
  BevelPanel bevelPanel1 = new BevelPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  XYLayout xYLayout1 = new XYLayout();
  Label sampleLabel = new Label();
  Randomizer randno = new Randomizer();

  Delta frame;
  
  /**
   * Timer interval in milliseconds, derived from the poll field's value in seconds.
   */
  int time;
  int vars;

  String[] labels = 
  {
      "Rcv Octets", "Rcv Frames", "Xmit Octets", "Xmit Frames",
      "Rcv FECNs", "Xmit DE",  "Rcv IP Frames", "Xmit IP Frames"};


  CheckboxPanel checkboxPanel1 = new CheckboxPanel();
  Label label5 = new Label();

  public Tester()
  {
    try
    {
      jbInit();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception
  {
    this.setSize(new Dimension(330, 338));
    this.setTitle("Delta Graph Tester");
    button1.setLabel("Start");
    textField1.setText("2");

    button1.addActionListener(new Tester_button1_actionAdapter(this));
    button3.setLabel("Close");
    button3.addActionListener(new Tester_button3_actionAdapter(this));
    label1.setText("Number of variables");
    label2.setText("Poll frequency");
    textField2.setText("10");
    sampleLabel.setText("Sample: ");
    checkboxPanel1.setGrouped(true);
    checkboxPanel1.setLabels(new String[] {"8", "32", "64", "128"});
    checkboxPanel1.setSelectedIndex(1);
    checkboxPanel1.setSelectedLabel("32");
    checkboxPanel1.addItemListener(new Tester_checkboxPanel1_itemAdapter(this));
    label5.setText("Samples to display");
    bevelPanel1.setLayout(xYLayout1);
    this.setLayout(borderLayout1);
    this.add(bevelPanel1, BorderLayout.CENTER);
    bevelPanel1.add(label1, new XYConstraints(44, 58, 116, 22));
    bevelPanel1.add(textField1, new XYConstraints(179, 56, 80, 22));

    bevelPanel1.add(button1, new XYConstraints(192, 160, 84, 33));
    bevelPanel1.add(textField2, new XYConstraints(177, 88, 83, 22));
    bevelPanel1.add(label2, new XYConstraints(75, 87, 92, 22));
    bevelPanel1.add(button3, new XYConstraints(191, 253, 84, 33));
    bevelPanel1.add(sampleLabel, new XYConstraints(46, 8, 120, 28));
    bevelPanel1.add(checkboxPanel1, new XYConstraints(35, 155, 122, 133));
    bevelPanel1.add(label5, new XYConstraints(34, 129, 129, 17));
    
  }


  public void timerEvent(int id){
  double values[]; 
    switch(id){
      case TESTER_TIMER: {
        values = new double[vars];
        sample ++;
        sampleLabel.setText("Sample: " + sample);
	for (int i =0; i<vars; i++) 
	  values[i] = (double)randno.nextInt(90*i,(100*(i+1)));
 	// Called directly, so these samples bypass Delta's showData and its initd check.
 	frame.update_chart(values);
        break;
      }
    }
  }

  void button3_actionPerformed(ActionEvent e)
  {
      System.exit(0);
  }

  void button1_actionPerformed(ActionEvent e)
  {
        if (testOn)
        {
            testOn = false;
            button1.setLabel("Start");
            // Stopping leaves the Delta window and its history in place.
            Timer.stopTimer(this,TESTER_TIMER);
        }
        else
        {
	    // The field holds seconds, so the default 10 gives a 10000 ms period; non-numeric text
	    // throws NumberFormatException out of the handler.
	    time = Integer.parseInt(textField2.getText()) * 1000;
	    // Delta charts at most as many variables as there are labels, and keeps the count it
	    // was made with.
	    if (!instanceRunning)
	      vars = Math.min(Integer.parseInt(textField1.getText()), labels.length);
            testOn = true; 
	    if (!instanceRunning) 
	    {		/* create new delta instance */

	      // Only the first vars label slots are filled.
	      String args[] = new String[6 + labels.length];
	      args[0] = "test";
	      args[1] =  "111";
	      args[2] = "Envisage Graph of FN98 Port 2";
	      args[3] = String.valueOf(vars);
	      // Delta keeps 200 samples in its history and shows the selected number, 32 by default.
	      args[4] = "200";
	      args[5] = checkboxPanel1.getSelectedLabel();
	      for (int i =0; i<vars; i++) 
		args[6+i] = labels[i];

	      frame = new Delta(args);
  	      frame.show();
	      instanceRunning = true;
	    }

            button1.setLabel("Stop");
            Timer.startTimer(this,TESTER_TIMER,time, true);
        }
  }

  void checkboxPanel1_itemStateChanged(ItemEvent e)
  {

  }

  public static void main(String[] args)
  {
    Tester frame = new Tester();
    frame.show();
  }
}
