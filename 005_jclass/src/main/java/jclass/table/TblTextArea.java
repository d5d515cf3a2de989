package jclass.table;

import java.awt.TextArea;

// Compile skeleton: issue [10-jtable-edit] fills in the multi-line cell editor's key handling.
public class TblTextArea extends TextArea
{
}
