package jclass.table;

import java.util.EventListener;

/**
 * Listens for values stored in cells.
 */
public interface JCValidateCellListener extends EventListener
{
	/**
	 * Called before the value is stored. The listener can change e.value or refuse it.
	 */
	void validateCellBegin(JCValidateCellEvent e);

	/**
	 * Called after an edited value was stored.
	 */
	void validateCellEnd(JCValidateCellEvent e);
}
