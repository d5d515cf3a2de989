package jclass.table;

import java.util.EventListener;

/**
 * Gives the values of labels in place of the labels the table holds: the listener sets the
 * event's value.
 */
public interface JCLabelValueListener extends EventListener
{
	/**
	 * Called with row -1; the event holds the column's label.
	 */
	void columnLabelValue(JCValueEvent e);

	/**
	 * Called for a row label; the event holds that label.
	 */
	void rowLabelValue(JCValueEvent e);
}
