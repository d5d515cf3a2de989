package jclass.chart;

/**
 * Makes the annotation of an axis value. The result may be a String, a
 * JCString, a ChartText or any other object, whose toString() is shown.
 */
public interface JCLabelGenerator {

    /**
     * The returned object's toString() is shown; precision is handed in for formatting.
     */
    public Object makeLabel(double value, int precision);
}
