package jclass.table;

import java.awt.Image;

/**
 * Stand-in for the banner image of the lite edition's dialog for tables other than JCTables: the
 * image data is not in the repository, so this is the same blank image as LiteProImage's.
 */
class LiteAppletImage
{
	static Image getImage(Table table)
	{
		return LiteProImage.getImage(table);
	}
}
