/*
 * Forwards print button action events to the owning Delta's printButton_actionPerformed handler.
 */
package com.dalvetec.delta;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class delta_printButton_actionAdapter implements ActionListener {
  Delta adaptee;

  delta_printButton_actionAdapter(Delta adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) { adaptee.printButton_actionPerformed(e); }
}
