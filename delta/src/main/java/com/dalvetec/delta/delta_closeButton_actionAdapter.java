/*
 * Forwards close button action events to the owning Delta's closeButton_actionPerformed handler.
 */
package com.dalvetec.delta;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class delta_closeButton_actionAdapter implements ActionListener {
  Delta adaptee;

  delta_closeButton_actionAdapter(Delta adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) { adaptee.closeButton_actionPerformed(e); }
}
