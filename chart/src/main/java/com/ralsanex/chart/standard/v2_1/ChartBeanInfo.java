/*
 * Describes the Chart bean to JavaBeans tools through the SimpleBeanInfo hooks: which properties
 * it exposes, which custom editors edit some of them, and which icon to show.
 * getPropertyDescriptors builds one PropertyDescriptor per exposed Chart property, attaches an
 * editor class to a few, and returns them together as an array. getIcon maps the four standard
 * icon kinds onto two GIF resources. The Chart class and each editor class are looked up by name
 * through classForName the first time they are needed and kept in static fields shared by all
 * instances, so later calls reuse them. A failure while building descriptors is printed and yields
 * null, but a class that cannot be found escapes as NoClassDefFoundError.
 */
package com.ralsanex.chart.standard.v2_1;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * ChartBeanInfo supplies a BeanInfo for the Chart bean
 *
 * @see java.beans.BeanInfo for details.
 * 
 * @see java.beans.FeatureDescriptor for details
 */

public class ChartBeanInfo extends SimpleBeanInfo {
   /**
    * Cached Class object for Chart, the bean class passed to every PropertyDescriptor below. It
    * starts null and is filled by the first descriptor built in getPropertyDescriptors, so every
    * later descriptor and every later call skip the name lookup.
    */
   static Class chartClass;

    /**
     * Each editor field below follows the same lazy pattern as chartClass: null until the first
     * property that needs that editor is built, then reused for the life of the class.
     */
    static Class chartTypeEditorClass;

    static Class textDataFileEditorClass;

    static Class insetsEditorClass;

    /**
     * Shared by two properties, legendPosition and titlePosition; the first of them loads the
     * class and the second finds it already cached.
     */
    static Class relativePositionEditorClass;

    static Class chartOrientationEditorClass;

    static Class viewModeEditorClass;

    /**
     * Builds the full descriptor list on every call, but only the first call pays for the
     * Class.forName lookups. Each descriptor is created before the array, so one failing property
     * aborts the whole list rather than leaving a gap. A null return is the BeanInfo signal that
     * tools should fall back to automatic introspection of Chart.
     */
    public PropertyDescriptor[] getPropertyDescriptors() {
	try {
	    // The two-argument PropertyDescriptor constructor derives accessor names from the property
	    // name, here getChartType or isChartType and setChartType, and throws
	    // IntrospectionException if Chart lacks them. That exception is caught below and turns the
	    // whole result into null.
	    PropertyDescriptor chartType = new PropertyDescriptor("chartType", 
															chartClass == null ? 
															(chartClass = classForName("com.ralsanex.chart.standard.v2_1.Chart")) : chartClass);
	    // Points builder tools at a dedicated editor instead of a default one for this property's
	    // type. Only the class is recorded here; the tool creates the editor instance when it
	    // needs it.
	    chartType.setPropertyEditorClass(chartTypeEditorClass == null ? 
							     (chartTypeEditorClass = classForName("com.ralsanex.chart.standard.v2_1.editors.ChartTypeEditor")) : chartTypeEditorClass);

	    // From here on chartClass is already set by the chartType descriptor, so each remaining
	    // ternary takes its cached branch. The expression is still repeated so that any descriptor
	    // could be moved first without breaking the lookup.
	    PropertyDescriptor background = new PropertyDescriptor("background", 
															chartClass == null ? 
															(chartClass = classForName("com.ralsanex.chart.standard.v2_1.Chart")) : chartClass);

	    PropertyDescriptor backgroundDrawable = new PropertyDescriptor("backgroundDrawable", 
																    chartClass == null ? 
																   (chartClass = classForName("com.ralsanex.chart.standard.v2_1.Chart")) : chartClass);

	    PropertyDescriptor basePad = new PropertyDescriptor("basePad", 
															chartClass == null ? 
															(chartClass = classForName("com.ralsanex.chart.standard.v2_1.Chart")) : chartClass);

	    PropertyDescriptor chartHeight = new PropertyDescriptor("chartHeight", 
															chartClass == null ? 
															(chartClass = classForName("com.ralsanex.chart.standard.v2_1.Chart")) : chartClass);

	    PropertyDescriptor autoScaling = new PropertyDescriptor("autoScaling", 
															chartClass == null ? 
															(chartClass = classForName("com.ralsanex.chart.standard.v2_1.Chart")) : chartClass);

	    // The data property gets the text data file editor attached right after it is built.
	    PropertyDescriptor data = new PropertyDescriptor("data", 
															chartClass == null ? 
															(chartClass = classForName("com.ralsanex.chart.standard.v2_1.Chart")) : chartClass);
	    data.setPropertyEditorClass(textDataFileEditorClass == null ? 
				   (textDataFileEditorClass = classForName("com.ralsanex.chart.standard.v2_1.editors.TextDataFileEditor")) : textDataFileEditorClass);

	    PropertyDescriptor dataRangeHigh = new PropertyDescriptor("dataRangeHigh", 
															chartClass == null ? 
															(chartClass = classForName("com.ralsanex.chart.standard.v2_1.Chart")) : chartClass);

	    PropertyDescriptor dataRangeLow = new PropertyDescriptor("dataRangeLow", 
															chartClass == null ? 
															(chartClass = classForName("com.ralsanex.chart.standard.v2_1.Chart")) : chartClass);

	    PropertyDescriptor drawAreaInsets = new PropertyDescriptor("drawAreaInsets", 
																chartClass == null ? 
																   (chartClass = classForName("com.ralsanex.chart.standard.v2_1.Chart")) : chartClass);
	    // drawAreaInsets is edited through the insets editor, loaded and cached the first time
	    // this line runs.
	    drawAreaInsets.setPropertyEditorClass(insetsEditorClass == null ? 
							  (insetsEditorClass = classForName("com.ralsanex.chart.standard.v2_1.editors.InsetsEditor")) : insetsEditorClass);

	    PropertyDescriptor gridColor = new PropertyDescriptor("gridColor", 
															chartClass == null ? 
															(chartClass = classForName("com.ralsanex.chart.standard.v2_1.Chart")) : chartClass);

	    PropertyDescriptor labelColor = new PropertyDescriptor("labelColor", 
															chartClass == null ? 
															(chartClass = classForName("com.ralsanex.chart.standard.v2_1.Chart")) : chartClass);

	    PropertyDescriptor labelFont = new PropertyDescriptor("labelFont", 
															chartClass == null ? 
															(chartClass = classForName("com.ralsanex.chart.standard.v2_1.Chart")) : chartClass);

	    PropertyDescriptor labelsShown = new PropertyDescriptor("labelsShown", 
															chartClass == null ? 
															(chartClass = classForName("com.ralsanex.chart.standard.v2_1.Chart")) : chartClass);

	    PropertyDescriptor legend = new PropertyDescriptor("legend", 
															chartClass == null ? 
															(chartClass = classForName("com.ralsanex.chart.standard.v2_1.Chart")) : chartClass);

	    PropertyDescriptor legendBackgroundColor = new PropertyDescriptor("legendBackgroundColor", 
																	  chartClass == null ? 
																	  (chartClass = classForName("com.ralsanex.chart.standard.v2_1.Chart")) : chartClass);

	    PropertyDescriptor legendShown = new PropertyDescriptor("legendShown", 
															chartClass == null ? 
															(chartClass = classForName("com.ralsanex.chart.standard.v2_1.Chart")) : chartClass);

	    PropertyDescriptor legendItemBoxSize = new PropertyDescriptor("legendItemBoxSize", 
																	  chartClass == null ? 
																	  (chartClass = classForName("com.ralsanex.chart.standard.v2_1.Chart")) : chartClass);

	    PropertyDescriptor legendItemFont = new PropertyDescriptor("legendItemFont", 
																   chartClass == null ? 
																   (chartClass = classForName("com.ralsanex.chart.standard.v2_1.Chart")) : chartClass);

	    PropertyDescriptor legendPosition = new PropertyDescriptor("legendPosition", 
																   chartClass == null ? 
																   (chartClass = classForName("com.ralsanex.chart.standard.v2_1.Chart")) : chartClass);
	    // First of the two uses of the relative position editor; on the very first call this loads
	    // the class and stores it in relativePositionEditorClass.
	    legendPosition.setPropertyEditorClass(relativePositionEditorClass == null ? 
								  (relativePositionEditorClass = classForName("com.ralsanex.chart.standard.v2_1.editors.RelativePositionEditor")) : relativePositionEditorClass);


	    PropertyDescriptor legendTextColor = new PropertyDescriptor("legendTextColor", 
																chartClass == null ? 
																   (chartClass = classForName("com.ralsanex.chart.standard.v2_1.Chart")) : chartClass);

	    PropertyDescriptor lineSegmentOutlines = new PropertyDescriptor("lineSegmentOutlines", 
																	chartClass == null ? 
																	(chartClass = classForName("com.ralsanex.chart.standard.v2_1.Chart")) : chartClass);

	    PropertyDescriptor lineThickness = new PropertyDescriptor("lineThickness", 
																	chartClass == null ? 
																	(chartClass = classForName("com.ralsanex.chart.standard.v2_1.Chart")) : chartClass);

	    PropertyDescriptor markerSize = new PropertyDescriptor("markerSize", 
																	chartClass == null ? 
																	(chartClass = classForName("com.ralsanex.chart.standard.v2_1.Chart")) : chartClass);

	    // Orientation uses its own editor class, cached in chartOrientationEditorClass once it has
	    // been loaded.
	    PropertyDescriptor chartOrientation = new PropertyDescriptor("chartOrientation", 
																chartClass == null ? 
																   (chartClass = classForName("com.ralsanex.chart.standard.v2_1.Chart")) : chartClass);
	    chartOrientation.setPropertyEditorClass(chartOrientationEditorClass == null ? 
								  (chartOrientationEditorClass = classForName("com.ralsanex.chart.standard.v2_1.editors.ChartOrientationEditor")) : chartOrientationEditorClass);

	    PropertyDescriptor partDepth = new PropertyDescriptor("partDepth", 
																chartClass == null ? 
																   (chartClass = classForName("com.ralsanex.chart.standard.v2_1.Chart")) : chartClass);

	    PropertyDescriptor partWidth = new PropertyDescriptor("partWidth", 
																chartClass == null ? 
																   (chartClass = classForName("com.ralsanex.chart.standard.v2_1.Chart")) : chartClass);

	    PropertyDescriptor pieRadius = new PropertyDescriptor("pieRadius", 
																chartClass == null ? 
																   (chartClass = classForName("com.ralsanex.chart.standard.v2_1.Chart")) : chartClass);

	    // The name begins with a digit, so capitalizing it changes nothing and the constructor
	    // looks for get3DPlatform or is3DPlatform and set3DPlatform on Chart.
	    PropertyDescriptor platform3D = new PropertyDescriptor("3DPlatform", 
																chartClass == null ? 
																   (chartClass = classForName("com.ralsanex.chart.standard.v2_1.Chart")) : chartClass);

	    PropertyDescriptor platformColor = new PropertyDescriptor("platformColor", 
																chartClass == null ? 
																   (chartClass = classForName("com.ralsanex.chart.standard.v2_1.Chart")) : chartClass);

	    PropertyDescriptor platformHeight = new PropertyDescriptor("platformHeight", 
																chartClass == null ? 
																   (chartClass = classForName("com.ralsanex.chart.standard.v2_1.Chart")) : chartClass);

	    PropertyDescriptor rotation = new PropertyDescriptor("rotation", 
																chartClass == null ? 
																   (chartClass = classForName("com.ralsanex.chart.standard.v2_1.Chart")) : chartClass);

	    PropertyDescriptor row = new PropertyDescriptor("row", 
																chartClass == null ? 
																   (chartClass = classForName("com.ralsanex.chart.standard.v2_1.Chart")) : chartClass);

	    PropertyDescriptor rowColor = new PropertyDescriptor("rowColor", 
																chartClass == null ? 
																   (chartClass = classForName("com.ralsanex.chart.standard.v2_1.Chart")) : chartClass);

	    PropertyDescriptor scaleColor = new PropertyDescriptor("scaleColor", 
																chartClass == null ? 
																   (chartClass = classForName("com.ralsanex.chart.standard.v2_1.Chart")) : chartClass);

	    // This name and Scale3DFontSize below start with an upper-case letter, so the accessors
	    // looked up are getScale2DFont and setScale2DFont, and the descriptor keeps the name
	    // exactly as written here.
	    PropertyDescriptor scale2DFont = new PropertyDescriptor("Scale2DFont", 
																chartClass == null ? 
																   (chartClass = classForName("com.ralsanex.chart.standard.v2_1.Chart")) : chartClass);

	    PropertyDescriptor scale3DFontSize = new PropertyDescriptor("Scale3DFontSize", 
																chartClass == null ? 
																   (chartClass = classForName("com.ralsanex.chart.standard.v2_1.Chart")) : chartClass);

	    PropertyDescriptor scaleIncrement = new PropertyDescriptor("scaleIncrement", 
																chartClass == null ? 
																   (chartClass = classForName("com.ralsanex.chart.standard.v2_1.Chart")) : chartClass);

	    PropertyDescriptor staggerDistance = new PropertyDescriptor("staggerDistance", 
																chartClass == null ? 
																   (chartClass = classForName("com.ralsanex.chart.standard.v2_1.Chart")) : chartClass);

	    PropertyDescriptor tilt = new PropertyDescriptor("tilt", 
																chartClass == null ? 
																   (chartClass = classForName("com.ralsanex.chart.standard.v2_1.Chart")) : chartClass);

	    PropertyDescriptor title = new PropertyDescriptor("title", 
																chartClass == null ? 
																   (chartClass = classForName("com.ralsanex.chart.standard.v2_1.Chart")) : chartClass);

	    PropertyDescriptor titleBackgroundColor = new PropertyDescriptor("titleBackgroundColor", 
																	 chartClass == null ? 
																	 (chartClass = classForName("com.ralsanex.chart.standard.v2_1.Chart")) : chartClass);

	    PropertyDescriptor titleBorderWidth = new PropertyDescriptor("titleBorderWidth", 
																	 chartClass == null ? 
																	 (chartClass = classForName("com.ralsanex.chart.standard.v2_1.Chart")) : chartClass);

	    PropertyDescriptor titleColor = new PropertyDescriptor("titleColor", 
																chartClass == null ? 
																   (chartClass = classForName("com.ralsanex.chart.standard.v2_1.Chart")) : chartClass);

	    PropertyDescriptor titleFont = new PropertyDescriptor("titleFont", 
																chartClass == null ? 
																   (chartClass = classForName("com.ralsanex.chart.standard.v2_1.Chart")) : chartClass);

	    PropertyDescriptor titlePlate = new PropertyDescriptor("titlePlate", 
																chartClass == null ? 
																   (chartClass = classForName("com.ralsanex.chart.standard.v2_1.Chart")) : chartClass);

	    PropertyDescriptor titlePlateIsTransparent = new PropertyDescriptor("titlePlateIsTransparent", 
																		chartClass == null ? 
																		(chartClass = classForName("com.ralsanex.chart.standard.v2_1.Chart")) : chartClass);

	    PropertyDescriptor titlePlatePad = new PropertyDescriptor("titlePlatePad", 
																		chartClass == null ? 
																		(chartClass = classForName("com.ralsanex.chart.standard.v2_1.Chart")) : chartClass);

	    PropertyDescriptor titlePosition = new PropertyDescriptor("titlePosition", 
																  chartClass == null ? 
																  (chartClass = classForName("com.ralsanex.chart.standard.v2_1.Chart")) : chartClass);
	    // Second use of the relative position editor: by now relativePositionEditorClass is
	    // non-null, so the cached class is reused without a second Class.forName call.
	    titlePosition.setPropertyEditorClass(relativePositionEditorClass == null ? 
									 (relativePositionEditorClass = classForName("com.ralsanex.chart.standard.v2_1.editors.RelativePositionEditor")) : relativePositionEditorClass);


	    PropertyDescriptor titleShown = new PropertyDescriptor("titleShown", 
																  chartClass == null ? 
																  (chartClass = classForName("com.ralsanex.chart.standard.v2_1.Chart")) : chartClass);

	    PropertyDescriptor topOverrunTolerance = new PropertyDescriptor("topOverrunTolerance", 
																  chartClass == null ? 
																  (chartClass = classForName("com.ralsanex.chart.standard.v2_1.Chart")) : chartClass);

	    PropertyDescriptor true3DLabels = new PropertyDescriptor("true3DLabels", 
																	 chartClass == null ? 
																	 (chartClass = classForName("com.ralsanex.chart.standard.v2_1.Chart")) : chartClass);

	    PropertyDescriptor viewMode = new PropertyDescriptor("viewMode", 
																chartClass == null ? 
																   (chartClass = classForName("com.ralsanex.chart.standard.v2_1.Chart")) : chartClass);
	    // Last editor assignment; viewModeEditorClass is loaded here on the first call only.
	    viewMode.setPropertyEditorClass(viewModeEditorClass == null ? 
								    (viewModeEditorClass = classForName("com.ralsanex.chart.standard.v2_1.editors.ViewModeEditor")) : viewModeEditorClass);

	    // The array order is the order tools receive the properties in. It mostly follows the
	    // alphabet, with chartType, legendItemFont and chartOrientation placed slightly off that
	    // order. Any descriptor built above but left out of this list is never exposed.
	    PropertyDescriptor[] pds = { autoScaling, background,
									 backgroundDrawable, basePad, chartHeight,
									 chartType, data,
									 dataRangeHigh, dataRangeLow, drawAreaInsets,
									 gridColor, labelColor, labelFont, labelsShown,
									 legend, legendBackgroundColor, legendItemFont,
									 legendItemBoxSize, legendPosition, legendShown,
									 legendTextColor, lineSegmentOutlines, lineThickness,
									 markerSize, chartOrientation, partDepth,
									 partWidth, pieRadius, platform3D,
									 platformColor, platformHeight, rotation,
									 row, rowColor, scaleColor,
									 scale2DFont, scale3DFontSize, scaleIncrement,
									 staggerDistance, tilt, title,
									 titleBackgroundColor, titleBorderWidth,
									 titleColor, titleFont, titlePlate,
									 titlePlateIsTransparent, titlePlatePad,
									 titlePosition, titleShown, topOverrunTolerance, true3DLabels,
									 viewMode };
	    // Returns a fresh array on each call, so a caller that changes it does not affect later
	    // calls.
	    return pds;
	    
	} catch (Exception e) {
	    // Catches IntrospectionException from a missing or mismatched accessor and any other
	    // Exception. The NoClassDefFoundError thrown by classForName is an Error, not an
	    // Exception, so it passes through this handler uncaught.
	    System.err.println("ChartBeanInfo.getPropertyDescriptors: " + e);
	    // Returning null rather than a partial array leaves the Introspector to analyse Chart by
	    // reflection.
	    return null;
	}
    }

    /**
     * SimpleBeanInfo.loadImage resolves each path as a resource relative to this class and yields
     * null if the image cannot be loaded. Callers must therefore handle null even for a supported
     * kind.
     */
    public Image getIcon(int iconKind) {
	switch (iconKind) {
	// Color and mono requests of the same size share one image, so a mono request gets the colour
	// GIF.
	case BeanInfo.ICON_COLOR_16x16:
	case BeanInfo.ICON_MONO_16x16:
	    return loadImage("beans/resources/ChartIcon16.gif");
	case BeanInfo.ICON_COLOR_32x32:
	case BeanInfo.ICON_MONO_32x32:
	    return loadImage("beans/resources/ChartIcon32.gif");
	// Any other iconKind value has no icon, and null tells the tool to go without one.
	default:
	    return null;
	}
    }
    
    /**
     * Wraps Class.forName so the lazy field initializers above can call it inside an expression
     * without a checked exception. A missing class is rethrown as NoClassDefFoundError carrying
     * the original message.
     */
    static Class classForName(String s) {
	try {
	    return Class.forName(s);
	} catch (ClassNotFoundException e) {
	    // Being an Error, this skips the catch (Exception) in getPropertyDescriptors and reaches
	    // the caller instead of becoming a null result. The field being filled stays null, so the
	    // next call tries the lookup again.
	    throw new NoClassDefFoundError(e.getMessage());	 
	}
    }
    
}
