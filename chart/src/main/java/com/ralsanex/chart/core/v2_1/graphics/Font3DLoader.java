/*
 * Loads Font3D objects, either from a URL relative to the applet's document base or from a plain
 * file name depending on the static flags, and keeps the most recently loaded font in a one-entry
 * cache keyed by name.
 */
package com.ralsanex.chart.core.v2_1.graphics;

import java.applet.Applet;

public class Font3DLoader
{
    private static Applet applet_ = null;
    private static boolean isApplication_;

    private static String cacheName_ = null;
    private static Font3D cacheFont_ = null;


    public static void setApplet(Applet applet)
    {
        applet_ = applet;
    }

    public static void setIsApplication(boolean b)
    {
        isApplication_ = b;
    }


    public static Font3D load(String imageFileName)
    {
        Font3D font;

        // The cache check ignores the applet flags, so a name already loaded is returned unchanged
        // even after the mode changes.
        if( cacheName_ != null && imageFileName.equals(cacheName_) )
        {
            return cacheFont_;
        }

        if(applet_ != null && !isApplication_)
        {
            font = new Font3D(applet_.getDocumentBase(),imageFileName);
        }
        else
        {
            font = new Font3D(imageFileName);
        }

        cacheName_ = imageFileName;
        cacheFont_ = font;

        return font;
    }
}
