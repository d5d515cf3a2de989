package jclass.table;

import java.util.Vector;

/**
 * Ends the edit in progress in the current cell's text component.
 */
class Edit
{
	/**
	 * Stores the edited text in the cell: validated and converted to the cell's datatype when the
	 * validate policy has VALIDATE_USER_EDIT. A refused value flashes the field and returns false,
	 * so the edit goes on. With cancel the edit is dropped instead.
	 */
	static boolean commit(JCTable table, boolean cancel)
	{
		// With no text component in a clip there is nothing to store, and the edit can end.
		if (!table.hasText() || !(table.text.getParent() instanceof Clip)) return true;
		Clip clip = (Clip)table.text.getParent();
		// Unchanged text is not stored, so the cell keeps its value unchanged.
		if (cancel || !clip.changed) return true;
		int row = table.edit_row, column = table.edit_column;
		Object value = table.text.getText();
		if ((table.validate_policy & 1) != 0)
		{
			JCValidateCellEvent event = new JCValidateCellEvent(table);
			if (!Validate.value(table, event, row, column, true, value))
			{
				Text.flash(table.text);
				return false;
			}
			// The stored value is the event's, which validation may have converted or replaced.
			value = event.value;
			SetValue.cell(table, row, column, value, true);
			clip.changed = false;
			Vector listeners = table.validateCellListeners;
			for (int i = 0; i < listeners.size(); i++)
				((JCValidateCellListener)listeners.elementAt(i)).validateCellEnd(event);
			return true;
		}
		SetValue.cell(table, row, column, value, true);
		clip.changed = false;
		return true;
	}
}
