package jclass.chart;

/**
 * Identifies one data point by data view, series and point number. It also carries a distance and
 * an object, which stay at their defaults in this class.
 */
public class JCDataIndex {
	
	
	Object obj = null;
	ChartDataView dataView = null;
	ChartDataViewSeries series = null;
	int seriesIndex=-1;
	int point=-1;
	/**
	 * Starts at Integer.MAX_VALUE. Nothing in this class changes it.
	 */
	int distance=Integer.MAX_VALUE;
	
	
	/**
	 * Constructor for JCDataIndex; the data view and series index are
	 * taken from the series' parent.
	 */
	
	public JCDataIndex(int point, ChartDataViewSeries seri) {
		this.point = point;
		series = seri;
		if(seri != null) {
			// Requires seri.parent to be non-null whenever seri is non-null.
			this.seriesIndex = seri.parent.getSeriesIndex(seri);
			this.dataView = seri.parent;
		}
		
	}
	
	/**
	 * Constructor for JCDataIndex to be used by application user
	 */
	
	public JCDataIndex(ChartDataView dataView, ChartDataViewSeries series,int seriesIndex,int point) {
		this.dataView = dataView;
		this.point = point;
		this.series = series;
		this.seriesIndex = seriesIndex;
	}
	
	/**
	 * Package-private constructor for JCDataIndex without a data view.
	 */
	
	JCDataIndex(int point, ChartDataViewSeries series, int seriesIndex) {
		this.point = point;
		this.series = series;
		this.seriesIndex = seriesIndex;
	}
	
	/**
	 * Get the current DataView of this index.
	 */
	public ChartDataView getDataView() {
		return dataView;
	}
	
	/**
	 * Get the current ChartDataViewSeries of this index.
	 */
	public ChartDataViewSeries getSeries() {
		return series;
	}
	
	/**
	 * Get the current seriesIndex of this index.
	 */
	public int getSeriesIndex() {
		return seriesIndex;
	}
	
	/**
	 * Get the current point of this index.
	 */
	public int getPoint() {
		return point;
	}
	
	/**
	 * Get the current distance of this index.
	 */
	
	public int getDistance() {
		return distance;
	}
	
	/**
	 * Get the object located at this Index
	 */
	public Object getObject() {
		return obj;
	}
	
	/**
     * Compares this object to the specifed object.
     * Contents are compared, not references.
     */
	public boolean equals(Object obj) {
		
		if (obj == null)
			return false;
		else if (obj instanceof JCDataIndex) {
			JCDataIndex idx = (JCDataIndex)obj;
			// The data view is compared by reference. The series reference, distance and object
			// are not compared, so two indexes with the same view, series index and point are
			// equal.
			if (	(dataView == idx.dataView) &&
					(seriesIndex == idx.seriesIndex) &&
					(point == idx.point) )
				return true;
		}
		
		return false;
	}
	
	
}
