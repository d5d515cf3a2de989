package com.ralsanex.chart.standard.v2_1.parts;

import com.ralsanex.chart.core.v2_1.graphics.BufferedCanvas3D;

import java.awt.Component;
import java.awt.Image;
import java.awt.image.ImageObserver;

/**
 * BgIRedrawObserver is an ImageObserver that is used to ensure gradually loaded background
 * images are eventually drawn when all of their data is available.
 */
class BgIRedrawObserver implements ImageObserver {
	Component component_;
	
	public BgIRedrawObserver(Component c) {
		component_ = c;
	}
	
	/**
	 * Every update marks a buffered canvas as modified so it redraws rather than reusing its
	 * buffer, then asks for a repaint within 500 ms.
	 */
	public boolean imageUpdate(Image img, int info, int x, int y, int w, int h) {
		if (component_ instanceof BufferedCanvas3D) {
			((BufferedCanvas3D) component_).setDrawableModified();
		}
		
		component_.repaint(500L);
		// Returning true keeps this observer registered for further updates until the image is
		// complete.
		return (true);
	}
}
