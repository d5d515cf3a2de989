/*
 * Loads AWT images either relative to the applet's document base, when an applet is set and the
 * application flag is off, or through the default Toolkit by file name. The static setters must be
 * called before load to pick the source. The three-argument load can block on a MediaTracker until
 * the image finishes or fails.
 */
package com.ralsanex.chart.core.v2_1.graphics;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;

public class ImageLoader
{
    private static Applet applet_ = null;
    private static boolean isApplication_;

    public static void setApplet(Applet applet)
    {
        applet_ = applet;
    }

    public static void setIsApplication(boolean b)
    {
        isApplication_ = b;
    }


    /**
     * Returns at once; getImage on Toolkit and Applet loads lazily, so the image may not be ready
     * when first drawn.
     */
    public static Image load(String imageFileName)
    {
        Image tmp = null;
        if(applet_ != null && !isApplication_)
        {
            tmp = applet_.getImage(applet_.getDocumentBase(),imageFileName);
        }
        else
        {
            Toolkit tk = Toolkit.getDefaultToolkit();
            tmp = tk.getImage(imageFileName);
        }

        return tmp;
    }

    public static Image load(String imageFileName, Component comp, boolean block)
    {
        Image tmp = null;
        if(applet_ != null && !isApplication_)
        {
            tmp = applet_.getImage(applet_.getDocumentBase(),imageFileName);
        }
        else
        {
            Toolkit tk = Toolkit.getDefaultToolkit();
            tmp = tk.getImage(imageFileName);
        }

        if( block )
        {
            MediaTracker tracker = new MediaTracker(comp);
            tracker.addImage(tmp, 0);

            try
            {
                // If the wait is interrupted, null is returned only when the tracker already
                // reports an error; otherwise control falls through to the error check below.
                tracker.waitForID(0);
            }
            catch(InterruptedException ie)
            {
                if(tracker.isErrorID(0))
                {
                    System.err.println("ImageLoader.load: Interupted during loading of "+imageFileName);
                    return null;
                }
            }

            // On a load error null is returned rather than the image, so callers passing
            // block=true must handle null.
            if( tracker.isErrorID(0))
            {
                System.err.println("Error encountered while loading image " + imageFileName + ".");
                return null;
            }
        }

        return tmp;
    }
}
