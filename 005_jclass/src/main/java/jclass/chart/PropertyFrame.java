package jclass.chart;

import java.awt.Frame;

// Skeleton: issue [13-jchart-beans] fills it in.
class PropertyFrame extends Frame {

    PropertyFrame(String className) {
	super(className);
    }

    void setValue(Object o) {
    }
}
