package com.ralsanex.chart.datamodels.v2_1;

import com.ralsanex.chart.core.v2_1.DataModel;

/**
 * Holds a rows x columns grid in one flat array stored row by row, and keeps min_ and max_ as the
 * running range of its values.
 */
public class DataAdaptor extends DataModelSupport {

	int rows_;
	int columns_;

	String name_;
	String rowVariableName_;
	String columnVariableName_;

	String rowLabels_[];
	String columnLabels_[];

	double values_[];
	double min_;
	double max_;

	boolean autoUpdate_ = false;

	/**
	 * Constructor for data adaptor with explicitly specified number of rows and
	 * columns.
	 */
	 
	public DataAdaptor(int rows, int columns) {

		rows_ = rows;
		columns_ = columns;

		name_ = "Data Set Name";
		rowVariableName_ = "Row Variable Name";
		columnVariableName_ = "Column Variable Name";

		rowLabels_ = new String[rows];
		for (int row = 0; row < rows; row++)
			rowLabels_[row] = "row " + row;

		columnLabels_ = new String[columns];
		for (int column = 0; column < columns; column++)
			columnLabels_[column] = "column " + column;

		// Cell (row, column) lives at row * columns_ + column; with 4 columns, (1, 2) is index 6.
		values_ = new double[rows * columns];
		for (int i = 0; i < values_.length; i++)
			values_[i] = 0.0;

		min_ = max_ = 0.0;
	}

	/**
	 * Constructor for data adaptor that copies data from other models.
	 */
	 
	 
	public DataAdaptor(DataModel data) {
		copyData(data);
	}
	/**
	 * Copy data information to this adaptor.
	 */
	 
	public void copyData(DataModel data) {

		rows_ = data.getRowCount();
		columns_ = data.getColumnCount();

		name_ = data.getName();
		rowVariableName_ = data.getRowVariableName();
		columnVariableName_ = data.getColumnVariableName();

		rowLabels_ = new String[rows_];
		for (int row = 0; row < rows_; row++)
			rowLabels_[row] = data.getRowLabel(row);

		columnLabels_ = new String[columns_];
		for (int column = 0; column < columns_; column++)
			columnLabels_[column] = data.getColumnLabel(column);

		values_ = new double[rows_ * columns_]; // realloc in case size changed

		// Seeds the range from the first cell so the setValue calls below widen it; with zero rows
		// or columns this reads a cell the source may not have.
		min_ = max_ = data.getValue(0, 0);	// reset ranges

		for (int row = 0; row < rows_; row++) {
			for (int column = 0; column < columns_; column++) {
				// Each call can notify listeners when auto update is on, then dataUpdate below
				// notifies once more.
				setValue(data.getValue(row, column), row, column);
			}
		}

		dataUpdate();
	}
	/**
	 * Return the auto update flag.
	 */
	public boolean getAutoUpdate() {
		return autoUpdate_;
	}
	/**
	 * Set the auto update flag.  If set to true, then changes made to the data
	 * model are immediately broadcast to interested listeners.  If set to false,
	 * then the caller must explicity broadcast such changes by calling dataUpdate().
	 */
	public void setAutoUpdate(boolean auto) {
		autoUpdate_ = auto;
	}

	/**
	 * Set the value at the (row, column) data position.
	 * 
	 * If you intend to do a lot of changes to the the data model contents, then
	 * you probably should set the auto update flag to false before making
	 * changes and call the dataUpdate() method afterwards to avoid unnecessary
	 * updates.
	 */
	 
	public void setValue(double value, int row, int column) {

		// No bounds check on row or column; a column past columns_ reads into the next row instead
		// of failing.
		int index = row * columns_ + column;
		double old = values_[index];
		values_[index] = value;

		// When the overwritten value was the old min or max, a full rescan is needed, since that
		// extreme may be gone; otherwise a new extreme only widens the range.
		if (old == min_ || old == max_)
			recalculateMinAndMax();
		else if (value < min_)
			min_ = value;
		else if (value > max_)
			max_ = value;

		if (autoUpdate_)
			dataUpdate();
	}
	/**
	 * Internal function to recalculate the range min and max values because
	 * either the old min or max was lost in the previous setValue call.
	 */
	 
	private void recalculateMinAndMax() {
		// Reads values_[0], so an empty grid throws here.
		min_ = max_ = values_[0];
		for (int i = 0; i < values_.length; i++) {
			if (values_[i] < min_)
				min_ = values_[i];
			if (values_[i] > max_)
				max_ = values_[i];
		}

	}
	/**
	 * Set the data model name.
	 */
	 
	public void setName(String name) {
		name_ = name;
		if (autoUpdate_)
			dataUpdate();

	}
	/**
	 * Set the variable name corresponding to the row axis.
	 */
	public void setRowVariableName(String name) {
		rowVariableName_ = name;
		if (autoUpdate_)
			dataUpdate();
	}
	/**
	 * Set the name of the column axis variable.
	 */
	public void setColumnVariableName(String name) {
		columnVariableName_ = name;
		if (autoUpdate_)
			dataUpdate();
	}

	/**
	 * Set the label for the specified row.
	 */
	public void setRowLabel(String label, int row) {
		rowLabels_[row] = label;
		if (autoUpdate_)
			dataUpdate();
	}

	/**
	 * Return the row label for the specified row.
	 */
	public String getRowLabel(int row) {
		return rowLabels_[row];
	}

	/**
	 * Set the column label for the specified column.
	 */
	public void setColumnLabel(String label, int column) {
		columnLabels_[column] = label;
		if (autoUpdate_)
			dataUpdate();
	}

	public String getColumnLabel(int column) {
		return columnLabels_[column];
	}

	public int getColumnCount() {
		return columns_;
	}

	public int getRowCount() {
		return rows_;
	}

	public double getRangeLow() {
		return min_;
	}

	public double getRangeHigh() {
		// A flat range would give zero width, so high is min + 1; all values 5 gives 5 to 6.
		if ( min_ == max_ ) return min_+1;
		return max_;
	}

	/**
	 * Return the name of the model.
	 */
	public String getName() {
		return name_;
	}

	/**
	 * Return the (row, column) value.
	 */
	public double getValue(int row, int column) {
		return values_[row * columns_ + column];
	}

	/**
	 * Return the name of the row axis variable.
	 */
	public String getRowVariableName() {
		return rowVariableName_;
	}

	/**
	 * Return the name of the column axis variable.
	 */
	public String getColumnVariableName() {
		return columnVariableName_;
	}

}
