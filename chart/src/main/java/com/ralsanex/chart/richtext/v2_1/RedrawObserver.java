package com.ralsanex.chart.richtext.v2_1;

import java.awt.Component;
import java.awt.Image;
import java.awt.image.ImageObserver;

// Need to redraw the text when the image is done

class RedrawObserver implements ImageObserver {

    public RedrawObserver(Component component) {
        component_ = component;
    }

    /**
     * Asks for a repaint within 500 milliseconds on every update and keeps listening while loading
     * goes on.
     */
    public boolean imageUpdate(Image img, int infoflags,
                               int x, int y, int width, int height) {
        component_.repaint(500);
        return(true);
    }

    Component component_;

}
