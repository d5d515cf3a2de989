/*
 * Builds a fixed two-row, four-column data set on top of DataAdaptor: the superclass constructor
 * sizes the arrays, then the inherited setters fill in the names, values and labels, with no
 * listener notification because auto update starts off.
 */
package com.ralsanex.chart.datamodels.v2_1;

public class SampleData extends DataAdaptor {

	private final static double[] row0data = { 15, 17, 21, 27 };
	private final static double[] row1data = { 19, 21, 23, 27 };
	
	private final static String[] columnLabels = { "A", "B", "C", "D" };
	private final static String[] rowLabels = { "Var 1", "Var 2" };

	/**
	 * Constructor with a small fixed sample data set.
	 */
	public SampleData() {

		super(2, 4); // 2 rows, 4 columns

		setName("Sample Data");
		setRowVariableName("Row Var");
		setColumnVariableName("Column Var");

		// The bound comes from row0data, so row1data and columnLabels must have at least four
		// entries too.
		for (int i = 0; i < row0data.length; i++) {
			setValue(row0data[i], 0, i);
			setValue(row1data[i], 1, i);
			setColumnLabel(columnLabels[i], i);
		}

		for (int row = 0; row < rowLabels.length; row++)
			setRowLabel(rowLabels[row], row);

	}

}
