/*
 * Paints one image stretched to the canvas's current size, with black behind any transparent
 * pixels.
 */
package com.ralsanex.chart.standard.v2_1.parts;

import com.ralsanex.chart.core.v2_1.graphics.Canvas3D;
import com.ralsanex.chart.core.v2_1.graphics.Drawable;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;
import java.io.Serializable;

/**
 *  This used to draw the background images
 *
 */
public class BackgroundImageDrawable implements Drawable, Serializable {
  
  Image         image_;
  ImageObserver redrawObserver_;
  
  public BackgroundImageDrawable (Image image) {
    image_ = image;
    redrawObserver_ = null;
  }
  
  public void drawOn (Canvas3D c, Graphics g) {
    
    Dimension d = c.getSize();
    
    // The first draw creates a BgIRedrawObserver for the canvas and keeps it in the field; only
    // that call passes an observer, and later draws pass null.
    if (redrawObserver_ == null) {
      
      redrawObserver_ = new BgIRedrawObserver (c);
      
      g.drawImage (image_, 0, 0, d.width, d.height, Color.black,
                   redrawObserver_);
    }
    else {
      g.drawImage (image_, 0, 0, d.width, d.height, Color.black, null);
    }
  }
}
