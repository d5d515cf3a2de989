package jclass.chart;

/**
 * A JCChart whose parts' settings are also simple properties of the chart
 * itself, for use as a bean.
 */
public class JCChartComponent extends JCChart {

    public JCChartComponent() {
	super();
    }

    /** Sets the text of the title of the first x axis. */
    public void setX1AxisTitleText(String text) {
	getChartArea().getXAxis(0).getTitle().setText(text, true);
    }

    /** Shows or hides the title of the first x axis. */
    public void setX1AxisTitleIsShowing(boolean b) {
	getChartArea().getXAxis(0).getTitle().setIsShowing(b);
    }
}
