/*
 * Fills an axis selector with a chart area's axes when the bean editor opens a custom editor for
 * the area's horizontal or vertical action axis. handleCustomEditor casts the edited target to
 * JCChartArea and picks the orientation from the property name. getAxes then gathers the matching
 * axes from both of the area's axis lists.
 */
package jclass.chart;

import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;

import jclass.beans.JCPropertyEditor;
import jclass.util.JCVector;

public class JCChartAreaEditor extends JCPropertyEditor
{
    protected void handleCustomEditor (PropertyEditor ped, PropertyDescriptor pd)
    {
	if (target == null) {
	    return;
	}

	try {
	    JCChartArea area = (JCChartArea)target;
	    if (area == null) {
		return;
	    }

	    // Offer only the axes matching the action axis orientation.
	    if (ped instanceof AxisSelector) {
	        if (pd.getName().equals("HorizActionAxis")) {
		    ((AxisSelector)ped).setAxes (getAxes (area, false));
		} else if (pd.getName().equals("VertActionAxis")) {
		    ((AxisSelector)ped).setAxes (getAxes (area, true));
	        }
	    }

	} catch (Exception e) {
	}

    }


    /**
     * Keeps x axes before y axes, each in list order. A null area or no matching axis gives an
     * empty vector, never null.
     */
    JCVector getAxes (JCChartArea area, boolean vertical)
    {
        JCVector list = new JCVector ();

	if (area == null) {
	    return list;
	}

	for (int ii=0; ii<area.xaxes.size(); ++ii) {
	    JCAxis axis = (JCAxis)area.xaxes.elementAt (ii);
	    if (axis.isVertical == vertical) {
	        list.addElement (axis);
	    }
	}
	for (int ii=0; ii<area.yaxes.size(); ++ii) {
	    JCAxis axis = (JCAxis)area.yaxes.elementAt (ii);
	    if (axis.isVertical == vertical) {
	        list.addElement (axis);
	    }
	}
	return list;
    }

}
