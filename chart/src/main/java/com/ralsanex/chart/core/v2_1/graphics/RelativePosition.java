/*
 * Places a box relative to its parent: the anchor is a fraction of the parent's size plus a pixel
 * offset, and the placement code decides whether the box's near edge, far edge or center meets the
 * anchor. left and top return the box's rounded top-left corner.
 */
package com.ralsanex.chart.core.v2_1.graphics;

import java.io.Serializable;

public class RelativePosition  implements  RelativePlacement, Serializable
{
    double xFraction_;
    double yFraction_;

    int xAbsolute_;
    int yAbsolute_;

    int placement_;


    public RelativePosition(double xFraction, double yFraction, int xAbsolute, int yAbsolute,
                            int placement)
    {
        xFraction_ = xFraction;
        yFraction_ = yFraction;

        xAbsolute_ = xAbsolute;
        yAbsolute_ = yAbsolute;

        placement_ = placement;

        // An unknown code is only reported; it is still stored, and left and top then center the
        // box on both axes.
        switch(placement_)
        {
            case BELOW:
            case ABOVE:
            case LEFT_OF:
            case RIGHT_OF:
            case ABOVE_AND_RIGHT_OF:
            case ABOVE_AND_LEFT_OF:
            case BELOW_AND_RIGHT_OF:
            case BELOW_AND_LEFT_OF:
                break;
            default:
                System.err.println("RelativePosition: bad position argument");
        }
    }

    public double getXFraction()
    {
        return xFraction_;
    }

    public double getYFraction()
    {
        return yFraction_;
    }

    public int getXAbsolute()
    {
        return xAbsolute_;
    }

    public int getYAbsolute()
    {
        return yAbsolute_;
    }

    public int getPlacement()
    {
        return placement_;
    }

    /**
     * Example: parentWidth 200, xFraction 0.5, xAbsolute 10, myWidth 40 gives 70 for LEFT_OF,
     * where the box ends at the anchor, 110 for RIGHT_OF, and 90 for ABOVE or BELOW, where the box
     * is centered.
     */
    public int left(int parentWidth, int myWidth)
    {
        switch(placement_)
        {
            case LEFT_OF:
            case ABOVE_AND_LEFT_OF:
            case BELOW_AND_LEFT_OF:
                // Adding 0.5 before the int cast rounds to nearest for non-negative results;
                // negative results are truncated toward zero.
                return (int) (xFraction_*parentWidth - myWidth + xAbsolute_ + 0.5);

            case RIGHT_OF:
            case ABOVE_AND_RIGHT_OF:
            case BELOW_AND_RIGHT_OF:
                return (int) (xFraction_*parentWidth + xAbsolute_ + 0.5);

            case ABOVE:
            case BELOW:
            default:
                return (int) (xFraction_*parentWidth - myWidth/2.0 + xAbsolute_ + 0.5);
        }
    }

    /**
     * BELOW puts the box's top at the anchor, ABOVE puts its bottom there, and LEFT_OF or RIGHT_OF
     * center it vertically.
     */
    public int top(int parentHeight, int myHeight)
    {
        switch(placement_)
        {
            case BELOW:
            case BELOW_AND_LEFT_OF:
            case BELOW_AND_RIGHT_OF:
                return (int) (yFraction_*parentHeight + yAbsolute_ + 0.5);

            case ABOVE:
            case ABOVE_AND_LEFT_OF:
            case ABOVE_AND_RIGHT_OF:
                return (int) (yFraction_*parentHeight - myHeight + yAbsolute_ + 0.5);

            case LEFT_OF:
            case RIGHT_OF:
            default:
                return (int) (yFraction_*parentHeight - myHeight/2.0 + yAbsolute_ + 0.5);
        }
    }

}
