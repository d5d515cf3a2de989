/*
 * Places an image inline as a block whose width, height and ascent are the image's own pixel size,
 * so it sits wholly above the baseline in a row. The observer is used only when drawing.
 */
package com.ralsanex.chart.richtext.v2_1;

import java.awt.Image;
import java.awt.image.ImageObserver;

public class ImageBlock implements TextBlock {

    public ImageBlock(Image image, ImageObserver observer) {
        image_ = image;
        observer_ = observer;
    }

    public int getAscent(BlockContext bc) {
        // AWT's Image.getHeight returns -1 while the size is not yet known, so these measurements
        // can be -1 until the image has loaded.
        return image_.getHeight(null);
    }

    public int getWidth(BlockContext bc) {
        return image_.getWidth(null);
    }

    public int getHeight(BlockContext bc) {
        return image_.getHeight(null);
    }

    public void init(BlockContext bc) {
    }

    public void render(BlockContext bc) {
        bc.getGraphics().drawImage(image_,
                                   bc.getX(),
                                   bc.getY(),
                                   observer_);
    }

    Image image_;
    ImageObserver observer_;

}
