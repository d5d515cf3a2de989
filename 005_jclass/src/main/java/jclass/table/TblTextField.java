package jclass.table;

import java.awt.TextField;

// Compile skeleton: issue [10-jtable-edit] fills in the cell editor's key handling.
public class TblTextField extends TextField
{
}
