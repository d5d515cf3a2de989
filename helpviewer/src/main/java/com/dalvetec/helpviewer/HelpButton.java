/*
 * A flat button that shows its border and turns its text blue while the mouse is over it, then
 * restores the saved foreground colour on mouse exit or when it is disabled.
 */
package com.dalvetec.helpviewer;

import javax.swing.JButton;

import java.awt.Color;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class HelpButton extends JButton {
	/**
	 * Colour to restore after a hover, saved again on each enabled mouse entry so that colour
	 * changes made between hovers are kept.
	 */
	private Color normalFgnd;
	
public HelpButton(String capt, String toolTip) {
	super(capt);
	setToolTipText(toolTip);
	setMargin(new Insets(2, 4, 2, 4));
	setBorderPainted(false);
	setFocusPainted(false);
	normalFgnd = getForeground();
	addMouseListener(
		new MouseAdapter() {
			public void mouseEntered(MouseEvent e) {
				if (isEnabled()) {
					normalFgnd = getForeground();
					setBorderPainted(true);
					setForeground(Color.blue);
					}
				}

			public void mouseExited(MouseEvent e) {
				setBorderPainted(false);
				setForeground(normalFgnd);
				}
			}
		);
	}

public void setEnabled(boolean isEnabled) {
	super.setEnabled(isEnabled);
	// Clears any hover highlight left showing when the button is disabled while the mouse is over
	// it.
	if (!isEnabled) {
		setBorderPainted(false);
		setForeground(normalFgnd);
		}
	}
}
