package jclass.table;

import java.awt.Event;

// Compile skeleton: issue [10-jtable-edit] fills in sorting by a click on a column label.
class SortAction extends Action
{
	static boolean sort(Event evt) { return false; }
}
