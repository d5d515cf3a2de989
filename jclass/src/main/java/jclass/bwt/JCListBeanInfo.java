/*
 * Describes the bean class jclass.bwt.JCList to GeneralBeanInfo through its class name and three
 * string tables, and supplies icons at two sizes.
 */
package jclass.bwt;

import java.awt.Image;
import java.beans.BeanInfo;

import jclass.beans.GeneralBeanInfo;

public class
JCListBeanInfo extends GeneralBeanInfo
{
    /**
     * Each row pairs a property name with an editor class name, left empty where none is named.
     */
    static final String[][]     names =
    {
	{ "AllowMultipleSelections",	"" },
	{ "AutoSelect",			"" },
	{ "Batched",			"" },
	{ "Items",	"jclass.beans.VectorEditor" },
	{ "RowHeight",	"jclass.bwt.ListRowHeightEditor" },
	{ "SelectedBackground",		"" },
	{ "SelectedForeground",		"" },
	{ "Spacing",			"" }
    };

    static final String[][]    events =
    {
	{ "action", "JCActionListener", "addActionListener", "removeActionListener" },
	{ "item", "JCListListener", "addItemListener", "removeItemListener" }
    };

    /**
     * Each row holds the listener methods for the events row at the same position.
     */
    static final String[][]     listeners =
    {
	{ "actionPerformed" },
	{ "itemStateChanged", "listItemSelectBegin", "listItemSelectEnd" }
    };

    public		JCListBeanInfo()
    {
	super("jclass.bwt.JCList", names, events, listeners);
    }

    public Image	getIcon(int iconType) {
	// Colour and mono requests of one size share a GIF, and any other icon type returns null.
	if (iconType == BeanInfo.ICON_COLOR_16x16 || iconType == BeanInfo.ICON_MONO_16x16 )
	    return loadImage("JCList_1616.gif");
	if (iconType == BeanInfo.ICON_COLOR_32x32 || iconType == BeanInfo.ICON_MONO_32x32 )
	    return loadImage("JCList_3232.gif");
	return null;
    }
}
