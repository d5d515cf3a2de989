/*
 * Passes each item event from the Tester's samples-to-display checkbox panel on to
 * Tester.checkboxPanel1_itemStateChanged.
 */
package com.dalvetec.delta;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class Tester_checkboxPanel1_itemAdapter implements ItemListener
{
  Tester adaptee;

  Tester_checkboxPanel1_itemAdapter(Tester adaptee)
  {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e)
  {
    adaptee.checkboxPanel1_itemStateChanged(e);
  }
}
