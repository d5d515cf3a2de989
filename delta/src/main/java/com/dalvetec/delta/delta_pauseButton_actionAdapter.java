/*
 * Forwards pause button action events to the owning Delta's pauseButton_actionPerformed handler.
 */
package com.dalvetec.delta;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class delta_pauseButton_actionAdapter implements ActionListener {
  Delta adaptee;

  delta_pauseButton_actionAdapter(Delta adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) { adaptee.pauseButton_actionPerformed(e); }
}
