/*
 * Placement codes 0 to 7 naming the side or corner of an anchor point where an item sits;
 * RelativePosition reads them to decide which edge meets the anchor.
 */
package com.ralsanex.chart.core.v2_1.graphics;

public interface RelativePlacement
{
    public final static int BELOW = 0;
    public final static int LEFT_OF = 1;
    public final static int RIGHT_OF = 2;
    public final static int ABOVE = 3;

    public final static int ABOVE_AND_RIGHT_OF = 4;
    public final static int ABOVE_AND_LEFT_OF = 5;
    public final static int BELOW_AND_RIGHT_OF = 6;
    public final static int BELOW_AND_LEFT_OF = 7;

}
