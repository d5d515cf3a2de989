package com.ralsanex.chart.datamodels.v2_1;

import com.ralsanex.chart.core.v2_1.DataModel;

public class ScrolledData extends DataFilter {

	/**
	 * Constructor for a filter that shows a window of at most range columns
	 * of the given data model.
	 */
	public ScrolledData(DataModel data, int range) {
		// Registers as listener before range_ is set, so an update arriving meanwhile sees range_
		// as zero.
		super(data);
		range_ = range;
		int count = data.getColumnCount();
		if (range > count)
			range_ = count;
		// With 10 columns and range 4, offset may go from 0 to 6 so the last window is columns 6
		// to 9.
		maxOffset_ = count - range_;
	}

	/**
	 * Return the underlying DataModel for this adaptor.
	 */
	public DataModel getFilteredData() {
		return data;
	}

	/**
	 * Set the index of the first visible column. Offsets greater than the
	 * maximum offset are ignored.
	 */
	public void setOffset(int offset) {
		// Out-of-range offsets are dropped but listeners are still notified; negative offsets are
		// not rejected.
		if (offset <= maxOffset_)
			offset_ = offset;
		dataUpdate();
	}
	/**
	 * Set the number of visible columns.
	 */
	public void setRange(int range) {
		range_ = range;
		int count = data.getColumnCount();
		if (range > count)
			range_ = count;
		maxOffset_ = count - range_;
		// Shrinking the source or widening the window can push the offset past the new limit, so
		// it is pulled back.
		if (offset_ > maxOffset_)
			offset_ = maxOffset_;
		dataUpdate();
	}

	public double getValue(int row, int column) {
		// Column indexes are relative to the window; column 0 is source column offset_.
		return data.getValue(row, column + offset_);
	}

	/**
	 * Return the label for the specified column, shifted by the current offset.
	 */
	public String getColumnLabel(int column) {
		return data.getColumnLabel(column + offset_);
	}
	/**
	 * Return the column count of data available in this view of the underlying
	 * data model.
	 */
	public int getColumnCount() {
		return range_;
	}
	int offset_ = 0;
	int range_;
	int maxOffset_;
}
