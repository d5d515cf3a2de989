package jclass.table;

import java.awt.Image;
import java.awt.image.BufferedImage;

/**
 * Stand-in for the banner image of the lite edition's dialog (JCTables): the image data is not in
 * the repository, so this is a blank (transparent) image of the banner button's size.
 */
class LiteProImage
{
	private static Image image;

	static Image getImage(Table table)
	{
		if (image == null)
			image = new BufferedImage(Table.LITE_BUTTON_WIDTH, Table.LITE_BANNER_HEIGHT, BufferedImage.TYPE_INT_ARGB);
		return image;
	}
}
