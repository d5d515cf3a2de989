package jclass.table;

import java.awt.Event;
import java.awt.TextArea;

/**
 * The editor of a multi-line cell: as TblTextField, but Enter and the arrows stay in the text.
 */
public class TblTextArea extends TextArea
{
	public TblTextArea()
	{
		// No rows, columns or scrollbars of its own; Text.setSize gives it the cell's size.
		super("", 0, 0, TextArea.SCROLLBARS_NONE);
		setFocusTraversalKeysEnabled(false);
	}

	public boolean keyDown(Event evt, int key)
	{
		// true marks the editor multiline, so Enter and the arrows stay in the text.
		return TblTextField.key(this, evt, key, true);
	}
}
