/*
 * Fills the axis selector editors of a chart data view's XAxis and YAxis properties with the axes
 * of that view's chart area.
 */
package jclass.chart;

import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;

import jclass.beans.JCPropertyEditor;

public class ChartDataViewEditor extends JCPropertyEditor 
{
    protected void
    handleCustomEditor(PropertyEditor pe, PropertyDescriptor pd) 
    {
	if (target == null) {
	    return;
	}
	
	try {
	    JCChartArea chartArea = ((ChartDataView)target).chart.chartArea;
	    if (chartArea == null) {
		return;
	    }

	    if (pe instanceof AxisSelector) {
		// The property name picks the list: "YAxis" gets the y axes and "XAxis" the x axes. Other
		// names leave the editor unchanged.
		if (pd.getName().equals("YAxis")) {
		    ((AxisSelector)pe).setAxes(chartArea.yaxes);
		}
		else if (pd.getName().equals("XAxis")) {
		    ((AxisSelector)pe).setAxes(chartArea.xaxes);
		}
	    }
	}
	catch (Exception ex) { }	
    }
}
