package jclass.chart;

import java.beans.PropertyEditorSupport;

import jclass.util.JCVector;

// Skeleton: issue [13-jchart-beans] fills it in.
public class AxisSelector extends PropertyEditorSupport {

    public void setAxes(JCVector axes) {
    }
}
