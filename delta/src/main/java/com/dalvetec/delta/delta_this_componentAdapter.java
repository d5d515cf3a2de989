/*
 * Forwards component resize events to the Delta it was built with, through this_componentResized.
 */
package com.dalvetec.delta;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class delta_this_componentAdapter extends ComponentAdapter {
  Delta adaptee;

  delta_this_componentAdapter(Delta adaptee) {
    this.adaptee = adaptee;
  }
  public void componentResized(ComponentEvent e) { adaptee.this_componentResized(e); }
}
