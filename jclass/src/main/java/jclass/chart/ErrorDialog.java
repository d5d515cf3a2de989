package jclass.chart;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Tells the user about an error the chart recovered from. The message is
 * printed, and shown in a dialog when there is a display. "[NEWLINE]"
 * breaks the message into lines.
 */
class ErrorDialog {

    static void raise(String message) {
	System.err.println(message);
	// Without a display no Frame can be made, so only the printed message remains.
	if (GraphicsEnvironment.isHeadless()) return;

	// The dialog gets its own owner frame, which OK disposes along with it. The dialog is not
	// modal, so raise returns at once.
	final Dialog d = new Dialog(new Frame(), "Chart Error", false);
	Panel lines = new Panel(new java.awt.GridLayout(0, 1));
	// Limit -1 keeps empty parts, so a doubled or trailing [NEWLINE] shows as a blank line.
	String[] parts = message.split("\\[NEWLINE\\]", -1);
	for (int i = 0; i < parts.length; i++)
	    lines.add(new Label(parts[i]));
	Button ok = new Button("OK");
	ok.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		d.dispose();
		((Frame)d.getOwner()).dispose();
	    }
	});
	Panel buttons = new Panel();
	buttons.add(ok);
	d.add(lines, BorderLayout.CENTER);
	d.add(buttons, BorderLayout.SOUTH);
	d.pack();
	d.setVisible(true);
    }
}
