/*
 * Forwards each action event from the Tester's Close button to Tester.button3_actionPerformed,
 * which exits the whole process.
 */
package com.dalvetec.delta;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Tester_button3_actionAdapter implements ActionListener
{
  Tester adaptee;

  Tester_button3_actionAdapter(Tester adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.button3_actionPerformed(e);
  }
}
