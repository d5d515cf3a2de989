/*
 * Forwards each action event from the Tester's Start/Stop button to
 * Tester.button1_actionPerformed, keeping the handling on the frame.
 */
package com.dalvetec.delta;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Tester_button1_actionAdapter implements ActionListener
{
  Tester adaptee;

  Tester_button1_actionAdapter(Tester adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.button1_actionPerformed(e);
  }
}
