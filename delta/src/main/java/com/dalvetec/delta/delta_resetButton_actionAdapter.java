/*
 * Forwards reset button action events to the owning Delta's resetButton_actionPerformed handler.
 */
package com.dalvetec.delta;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class delta_resetButton_actionAdapter implements ActionListener {
  Delta adaptee;

  delta_resetButton_actionAdapter(Delta adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) { adaptee.resetButton_actionPerformed(e); }
}
