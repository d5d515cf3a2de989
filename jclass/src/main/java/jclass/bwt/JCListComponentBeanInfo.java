/*
 * Describes jclass.bwt.JCListComponent to GeneralBeanInfo by class name and property table only,
 * so no event sets or icons are given here.
 */
package jclass.bwt;

import jclass.beans.GeneralBeanInfo;

public class
JCListComponentBeanInfo extends GeneralBeanInfo
{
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

    public		JCListComponentBeanInfo()
    {
	super("jclass.bwt.JCListComponent", names);
    }
}
