package jclass.table;

import java.awt.Event;
import java.awt.TextComponent;
import java.awt.TextField;

/**
 * The editor of a cell's text: keys go through Text.keyDown (maximum length, string case); Tab
 * (Shift-Tab), Enter and the up and down arrows end the edit and move to the next traversable
 * cell, Escape drops the edit.
 */
public class TblTextField extends TextField
{
	public TblTextField()
	{
		// Tab moves between cells, not between components.
		setFocusTraversalKeysEnabled(false);
	}

	public boolean keyDown(Event evt, int key)
	{
		return key(this, evt, key, false);
	}

	/** A key in a cell editor; true when it was used up here. */
	static boolean key(TextComponent text, Event evt, int key, boolean multiline)
	{
		// Outside a Clip of a JCTable nothing is handled, and false lets the component take the
		// key itself.
		if (!(text.getParent() instanceof Clip) || !((Clip)text.getParent()).table.isJCTable) return false;
		JCTable table = (JCTable)((Clip)text.getParent()).table;
		String move = null;
		if (key == Event.ESCAPE) table.cancelEdit(true);
		else if (key == Event.UP && !multiline) move = "UP";
		else if ((key == Event.DOWN || key == 10) && !multiline) move = "DOWN";
		else switch (Text.keyDown(text, evt, key))
		{
		// Text.keyDown returns 0 only for Tab; Shift reverses the direction.
		case 0: move = evt.shiftDown() ? "LEFT" : "RIGHT"; break;
		// A rejected key is used up so the component never inserts it.
		case -1: return true;
		default: return false;
		}
		if (move != null) TraverseAction.traverse(evt, move);
		return true;
	}
}
