package jclass.chart;

import java.awt.Event;

import jclass.bwt.JCSerializable;

/**
 * Binds a combination of modifier keys (SHIFT 1, CTRL 2, ALT 8, none 0)
 * pressed with the mouse to a chart action: 0 rotate, 1 zoom, 2 translate,
 * 4 pick.
 */
public class EventTrigger implements JCSerializable {

    int modifiers = 0;
    int action = 0;

    public EventTrigger() {
    }

    /**
     * Not checked here. Only the SHIFT, CTRL and ALT bits can match what adjustModifier returns.
     */
    public synchronized void setModifiers(int modifiers) {
	this.modifiers = modifiers;
    }

    public synchronized void setAction(int action) {
	this.action = action;
    }

    /**
     * Keeps only the SHIFT, CTRL and ALT bits of a set of event modifiers,
     * dropping the mouse button bits, so that an event compares with the
     * stored modifiers.
     */
    static int adjustModifier(int modifiers) {
	// For example, SHIFT with the META bit (4) gives 1, and SHIFT with CTRL gives 3.
	return modifiers & (Event.SHIFT_MASK | Event.CTRL_MASK | Event.ALT_MASK);
    }
}
