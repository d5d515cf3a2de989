/*
 * Describes jclass.bwt.JCMultiColumnList to GeneralBeanInfo through its class name and string
 * tables, and picks an icon by the requested size.
 */
package jclass.bwt;

import java.awt.Image;
import java.beans.BeanInfo;

import jclass.beans.GeneralBeanInfo;

public class
JCMultiColumnListBeanInfo extends GeneralBeanInfo
{
    /**
     * Each row holds a property name, then an editor class; an empty string names no editor.
     */
    static final String[][]     names =
    {
	{ "AllowMultipleSelections",	"" },
	{ "AutoSelect",			"" },
	{ "Items",	"jclass.beans.VectorEditor" },
	{ "RowHeight",	"jclass.bwt.ListRowHeightEditor" },
	{ "SelectedBackground",		"" },
	{ "SelectedForeground",		"" },
	{ "Spacing",			"" }
    };

    /**
     * Each row gives event set name, listener interface, add method and remove method.
     */
    static final String[][]    events =
    {
	{ "action", "JCActionListener", "addActionListener", "removeActionListener" },
	{ "item", "JCListListener", "addItemListener", "removeItemListener" }
    };

    /**
     * These rows match the events rows by position, so reordering one table means reordering the
     * other.
     */
    static final String[][]     listeners =
    {
	{ "actionPerformed" },
	{ "itemStateChanged", "listItemSelectBegin", "listItemSelectEnd" }
    };

    public		JCMultiColumnListBeanInfo()
    {
	super("jclass.bwt.JCMultiColumnList", names, events, listeners);
    }

    public Image	getIcon(int iconType) {
	// Colour and mono share one GIF per size, and any other icon type returns null.
	if (iconType == BeanInfo.ICON_COLOR_16x16 || iconType == BeanInfo.ICON_MONO_16x16 )
	    return loadImage("JCMultiColumnList_1616.gif");
	if (iconType == BeanInfo.ICON_COLOR_32x32 || iconType == BeanInfo.ICON_MONO_32x32 )
	    return loadImage("JCMultiColumnList_3232.gif");
	return null;
    }
}
