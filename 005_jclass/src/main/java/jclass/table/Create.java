package jclass.table;

// Compile skeleton: issue [14-jtable-beans] fills in reading the applet parameters.
class Create
{
	static void getParams(Table table, Object prefix) { }
}
