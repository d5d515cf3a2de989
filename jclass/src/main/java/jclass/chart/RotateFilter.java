package jclass.chart;

import java.awt.image.ColorModel;
import java.awt.image.ImageFilter;
import java.util.Hashtable;

//
// Filter for rotating images by 90, 180 or 270 degrees
//

public class RotateFilter extends ImageFilter
{
    /**
     * Both buffers are indexed [row][column] of the rotated image.
     */
    private byte[][]	byte_bits;
    private int[][]	int_bits;
    private boolean	use_byte;
    private int 	new_width;
    private int 	new_height;
    private boolean	got_part = false;
    private ColorModel	model;

    private int		angle;

    public static final int DEG_90 = 1;
    public static final int DEG_180 = 2;
    public static final int DEG_270 = 3;

    /**
     *
     * Constructor for rotation filter
     * @param new_angle specifies how much to rotate the image by.
     * 	Should be one of DEG_90, DEG_180, or DEG_270.
     *
     */
    public RotateFilter(int new_angle)
    {
	super();

	switch(new_angle) {
	case DEG_90:
	case DEG_180:
	case DEG_270:
		angle = new_angle;
		break;
	default:
		throw new IllegalArgumentException("RotateFilter needs one of DEG_90, " + 
			"DEG_180 or DEG_270");
	}
    }

    //
    // Override methods from ImageFilter
    //

    /**
     *
     * @param status a status indicator from the ImageProducer
     *
     */
    public void imageComplete(int status)
    {
	// The rotated image is sent on all at once, one row per setPixels call.
	for (int a = 0; a < new_height; a ++) {
	    if (use_byte)
	    super.setPixels(0, a, new_width, 1, model, 
		    byte_bits[a], 0, new_width);
	    else
	    super.setPixels(0, a, new_width, 1, model, 
		    int_bits[a], 0, new_width);
	}

	super.imageComplete(status);
    }

    /*
     * Allocates the array used for pixel passing.  Called by setColorModel
     * or setDimensions.
     */
    private void allocateArray()
    {
	// Buffers are allocated only from the second call on, once setColorModel and setDimensions
	// have both run, whichever comes first.
	if (got_part) {
	    if (use_byte)
		byte_bits = new byte[new_height][new_width];
	    else
		int_bits = new int[new_height][new_width];
	}

	got_part = true;
    }

    /**
     * Override setColorModel to record whether pixels are delivered as
     * bytes or as integers.  Also allocate image buffer.
     * @param colormodel ColorModel of the image.
     */
    public void setColorModel(ColorModel colormodel)
    {
	// determine if model is used to store pixels as bytes or as integers
	if (colormodel.getPixelSize() <= 8)
	    use_byte = true;
	else
	    use_byte = false;

	allocateArray();

	model = colormodel;
	super.setColorModel(colormodel);
    }

    /**
     * The height and width in this method are swapped if the rotate angle
     * is 90 or 270 degrees. Also, allocate image buffer.
     * @param height height of the final image
     * @param width width of the final image
     */
    public void setDimensions(int height, int width)
    {
	switch(angle) {
	case DEG_180:
		// no swap in 180 deg case
		new_width = height;
		new_height = width;

		break;

	case DEG_90:
	case DEG_270:
		// swap the width and height
		new_width = width;
		new_height = height;
		break;
	default:
		break;
	}

	// Allocate in case the height and width have changed
	allocateArray();

	// Consumers are told the size of the rotated image.
	super.setDimensions(new_width, new_height);
    }

    /**
     * Simply calls setHints() on the superclass's version of this.
     * @param hintflags flags that specify how pixels are delivered.
     */
    public void setHints(int hintflags)
    {
	super.setHints(hintflags);
    }

    /**
     * This is the <code>setPixels()</code> version for byte[].
     * Rotation of the image is done here!
     * @param x X coordinate of the upper left corner of the area
     *		of pixels to be set.
     * @param y Y coordinate of the upper left corner of the area
     *		of pixels to be set.
     * @param width width of the pixel rectangle.
     * @param height height of the pixel rectangle.
     * @param colormodel specified <CODE>ColorModel</CODE>
     * @param pixels array of pixel values.
     * @param offset offset into the <CODE>pixels</CODE> array.
     * @param scansize distance to the next row in array.
     */
    public void setPixels(int x, int y, int width, int height, 
	ColorModel colormodel, byte pixels[], int offset, int scansize)
    {
	switch (angle) {
	case DEG_180:

		for (int b = 0; b < height; b ++)
		for (int a = 0; a < width; a ++)
		    byte_bits[new_height - y - b - 1][new_width - 
			x - a - 1] = pixels[b * scansize + a + offset];

		break;

	// Source pixel (a, y) goes to row a, column new_width - y - 1. With new_width 3, (2,0) lands
	// at row 2, column 2.
	case DEG_90:

		for (int b = 0; b < height; b ++)
		for (int a = 0; a < width; a ++)
		    byte_bits[x + a][new_width - y - b - 1] = pixels[b * scansize + a + offset];

		break;

	case DEG_270:

		for (int b = 0; b < height; b ++)
		for (int a = 0; a < width; a ++)
		    byte_bits[new_height - x - a - 1][y + b] = pixels[b * scansize + a + offset];

		break;
	}
    }

    /**
     * This is the <CODE>setPixels()</CODE> version for int[].
     * Rotation of the image is done here!
     * @param x X coordinate of the upper left corner of the area
     *		of pixels to be set.
     * @param y Y coordinate of the upper left corner of the area
     *		of pixels to be set.
     * @param width width of the pixel rectangle.
     * @param height height of the pixel rectangle.
     * @param colormodel specified <CODE>ColorModel</CODE>.
     * @param pixels array of pixel values.
     * @param offset offset into the <CODE>pixels</CODE> array.
     * @param scansize distance to the next row in array.
     */
    public void setPixels(int x, int y, int width, int height,
	ColorModel colormodel, int pixels[], int offset, int scansize)
    {
	if (int_bits == null) {
	    int_bits = new int[new_height][new_width];
	    use_byte = false;
	}

	switch (angle) {
	case DEG_180:

	    for (int b = 0; b < height; b ++)
	    for (int a = 0; a < width; a ++)
		int_bits[new_height - y - b - 1][new_width - x - a - 1] = 
			pixels[b * scansize + a + offset];

		break;

	case DEG_90:

	    for (int b = 0; b < height; b ++)
	    for (int a = 0; a < width; a ++)
		int_bits[x + a][new_width - y - b - 1] = pixels[b * scansize + a + offset];

		break;

	case DEG_270:

	    for (int b = 0; b < height; b ++)
	    for (int a = 0; a < width; a ++)
		int_bits[new_height - x - a - 1][y + b] = pixels[b * scansize + a + offset];

		break;
	}
     }

    /**
     * We don't have any use for properties, so this method does nothing.
     */
    public void setProperties(Hashtable properties)
    {
	// not used at the moment
    }


}
