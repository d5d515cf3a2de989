package jclass.chart;

/**
 * Editor of the time unit of a JCChartComponent's axes: the same names and
 * values as the axis' own TimeUnitEditor.
 */
public class CompTimeUnitEditor extends TimeUnitEditor
{
}
