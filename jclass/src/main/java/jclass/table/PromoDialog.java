/*
 * A notice window that suppresses table repainting while it is shown and keeps pushing itself to
 * the front. show centres it once, saves table.repaint before setting it false, and starts a
 * thread whose run loop calls toFront every two seconds. Closing the window stops that thread,
 * restores the saved flag and, if repainting was on, flushes work the table deferred meanwhile.
 */
package jclass.table;

import java.awt.Dimension;
import java.awt.Event;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.TextArea;
import java.awt.TextComponent;
import java.awt.Toolkit;

class PromoDialog extends Frame implements Runnable {
    private final static String promo_text = "\nThis is a promotional version of a JClass product, and may ONLY\nbe used to evaluate this software for potential purchase. To order\na permanent JClass software license (which includes the right to build\nand distribute JClass-powered end-user applications and web pages\nroyalty-free) contact Example Vendor Inc. http://www.vendor.example (555) 010-0000\n\n\n(This message will pop up every minute.)";

    Table table;
    boolean repaint;
    Rectangle bounds;
    Thread thread;

    PromoDialog(Table table) {
	super("JClass Table Promotional Message");

	this.table = table;

	TextComponent temp_text = new TextArea(promo_text);
	temp_text.setEditable(false);
	setLayout(new GridLayout(1, 1));
	add(temp_text);

	pack();
	show();
	// Called after show, so the window first appears at its packed, centred size and then cannot
	// be resized.
	setResizable(false);
    }
    
    public void show() {
	if (bounds == null) {
	    Dimension screenSize = Toolkit.getDefaultToolkit().
		getScreenSize();
	    Dimension size = preferredSize();
	    bounds  = new Rectangle((screenSize.width - size.width)/2,
				    (screenSize.height - size.height)/2,
				    size.width, size.height);
	}
	reshape(bounds.x, bounds.y, bounds.width, bounds.height);
	super.show();

	// Suspend table repainting while the dialog is up
	repaint = table.repaint;
	table.repaint = false;

	// Start thread, which keeps bringing the dialog to the front
	if (thread == null) {
	    thread = new Thread(this);
	    thread.start();
	}
    }

    public void run() {
	while(true) {
	    try {
		Thread.sleep(2000L);
	    } catch(Exception e) {
		// An interrupt during the sleep ends the loop.
		return; // Thread was stopped
	    }
	    toFront();
	}
    }

    public boolean handleEvent(Event evt) {
	if (evt.id == Event.WINDOW_DESTROY) {
	    // Kill thread
	    thread.stop();
	    thread = null;
	    // close dialog
	    table.repaint = repaint;
	    hide();

	    // Work queued while repainting was off is applied now, and a pending recalculation takes
	    // priority over a plain repaint.
	    if (repaint) {
		// Update table
		if (table.needs_recalc)
		    Property.set(table, 64,
				  0, 0);
		else if (table.needs_repaint)
		    table.repaint();
	    }
	    return true;
	}
	
	return super.handleEvent(evt);
    }
}
