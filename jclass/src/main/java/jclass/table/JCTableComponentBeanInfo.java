/*
 * Describes the JCTableComponent bean to bean tools. Three static tables hold the property names
 * with editor class names, the event sets with their listener types and add and remove methods,
 * and the listener method names of each set. The constructor hands all three, with the bean's
 * class name, to GeneralBeanInfo. getIcon chooses a bundled image by the icon size asked for.
 */
package jclass.table;

import java.awt.Image;
import java.beans.BeanInfo;

import jclass.beans.GeneralBeanInfo;

public class JCTableComponentBeanInfo extends GeneralBeanInfo {
    /**
     * Each row pairs a property name with an editor class name, and most rows leave the editor
     * entry empty. Several names match string getters and setters on JCTableComponent, such as
     * AlignmentSeries, CellValues, RepeatFGColors and SpanningCells, so renaming one of those
     * methods needs the matching row changed too.
     */
    static final String[][] names = {
         { "AlignmentSeries",         "" },
         { "AllowCellResize",         "" },
         { "BackgroundSeries",        "" },
         { "BorderSidesSeries",       "" },
         { "BorderTypeSeries",        "" },
         { "CellValues",              "" },
         { "CharHeightSeries",        "" },
         { "CharWidthSeries",         "" },
         { "ColumnLabelOffset",       "" },
         { "ColumnLabelPlacement",    "jclass.table.RowPlacementEditor" },
         { "ColumnLabelSort",         "" },
         { "ColumnLabels",            "jclass.beans.StringListEditor" },
         { "ComponentSeries",         "" },
         { "DataTypeSeries",          "" },
         { "DisplayClipArrows",       "" },
         { "DoubleBuffer",            "" },
         { "EditableSeries",          "" },
         { "FontSeries",              "" },
         { "ForegroundSeries",        "" },
         { "FrameBorderType",         "jclass.table.BorderTypeEditor" },
         { "FrameShadowThickness",    "" },
         { "FrozenColumnPlacement",   "jclass.table.ColumnPlacementEditor" },
         { "FrozenColumns",           "" },
         { "FrozenRowPlacement",      "jclass.table.RowPlacementEditor" },
         { "FrozenRows",              "" },
         { "JumpScroll",              "" },
         { "LeftColumn",              "" },
         { "MarginHeight",            "" },
         { "MarginWidth",             "" },
         { "MaxLengthSeries",         "" },
         { "MultiLineSeries",         "" },
         { "HorizSBAttachment",       "jclass.table.SBAttachmentEditor" },
         { "HorizSBPosition",         "jclass.table.SBPositionEditor" },
         { "HorizSBOffset",           "" },
         { "HorizSBDisplay",          "jclass.table.SBDisplayEditor" },
         { "MinCellVisibility",       "" },
         { "Mode",                    "jclass.table.ModeEditor" },
         { "NumColumns",              "" },
         { "NumRows",                 "" },
         { "PixelHeightSeries",       "" },
         { "PixelWidthSeries",        "" },
         { "RepeatBGColors",          "" },
         { "RepeatFGColors",          "" },
         { "RowLabelOffset",          "" },
         { "RowLabelPlacement",       "jclass.table.ColumnPlacementEditor" },
         { "RowLabels",               "jclass.beans.StringListEditor" },
         { "SelectedBackground",      "" },
         { "SelectedForeground",      "" },
         { "SelectionPolicy",         "jclass.table.SelectionPolicyEditor" },
         { "ShadowThickness",         "" },
         { "SpanningCells",           "" },
         { "StringCaseSeries",        "" },
         { "TopRow",                  "" },
         { "TrackCursor",             "" },
         { "TraversableSeries",       "" },
         { "ValidatePolicy",          "jclass.table.ValidatePolicyEditor" },
         { "VertSBAttachment",        "jclass.table.SBAttachmentEditor" },
         { "VertSBPosition",          "jclass.table.SBPositionEditor" },
         { "VertSBOffset",            "" },
         { "VertSBDisplay",           "jclass.table.SBDisplayEditor" }
        };

   /**
    * Each row gives the event set name, the listener interface, and the names of the add and
    * remove methods on the bean, in that order. The comments inside group the rows by kind of
    * event.
    */
   static String[][] events = {
        { "cellValue", "JCCellValueListener",  "addCellValueListener", "removeCellValueListener" },
        { "createComponent", "JCCreateComponentListener",  "addCreateComponentListener", "removeCreateComponentListener" },
        { "displayComponent", "JCDisplayComponentListener",  "addDisplayComponentListener", "removeDisplayComponentListener" },
        { "enterCell", "JCEnterCellListener",  "addEnterCellListener", "removeEnterCellListener" },
        // Label methods
        { "labelValue", "JCLabelValueListener",  "addLabelValueListener", "removeLabelValueListener" },
        { "paint", "JCPaintListener",  "addPaintListener", "removePaintListener" },
        // methods for changing cell sizes
        { "resizeCell", "JCResizeCellListener",  "addResizeCellListener", "removeResizeCellListener" },
        { "scroll",  "JCScrollListener", "addScrollListener", "removeScrollListener" },
        // Event Selection
        { "select", "JCSelectListener",  "addSelectListener", "removeSelectListener" },
        // Event Sorting
        { "sort", "JCSortListener",  "addSortListener", "removeSortListener" },
        // Event Traversal
        { "traverseCell", "JCTraverseCellListener",  "addTraverseCellListener", "removeTraverseCellListener" },
        // Event Validation
        { "validateCell", "JCValidateCellListener",  "addValidateCellListener", "removeValidateCellListener" }
       };

   /**
    * There is one row per event set, in the same order as events, listing that set's listener
    * method names. For example, the fourth row, enterCellBegin and enterCellEnd, belongs to
    * enterCell, and the fifth, columnLabelValue and rowLabelValue, belongs to labelValue. Adding,
    * removing or reordering an event row therefore needs the same change here.
    */
   static String[][] listener_list = {
        { "cellValue" },
        { "createComponent" },
        { "displayComponent" },
        { "enterCellBegin", "enterCellEnd" },
        { "columnLabelValue", "rowLabelValue" },
        { "paintBegin", "paintEnd" },
        { "resizeCellBegin", "resizeCellEnd" },
        { "scrollBegin", "scrollEnd" },
        { "selectBegin", "selectEnd" },
        { "sort" },
        { "traverseCell" },
        { "validateCellBegin", "validateCellEnd" }
        };

    public JCTableComponentBeanInfo() {
      // The class name is passed as a string, so it must stay equal to the bean's fully qualified
      // name for the tables to describe the right class.
      super("jclass.table.JCTableComponent", names, events, listener_list);
    }

    public Image getIcon(int iconType) {
       // Colour and mono requests of the same size share one image, so a 16x16 request of either
       // kind returns the same file.
       if ( (iconType == BeanInfo.ICON_COLOR_16x16) || (iconType == BeanInfo.ICON_MONO_16x16) ) {
          return (loadImage("JCTableComponent_1616.gif"));
       } else if ( (iconType == BeanInfo.ICON_COLOR_32x32) || (iconType == BeanInfo.ICON_MONO_32x32) ) {
          // Either kind of 32x32 request returns the larger image.
          return (loadImage("JCTableComponent_3232.gif"));
       }
       // Any other icon type gets no image.
       return null;
    }
}
