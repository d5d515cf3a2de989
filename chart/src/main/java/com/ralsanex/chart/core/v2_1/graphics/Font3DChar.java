/*
 * Parses one stroke-font glyph from a text stream and turns it into line segments, either as
 * Line3D objects in 3D or as direct drawLine calls on an AWT Graphics. loadChar reads the header
 * fields through getNDigitInt, then the point list, and records a bounding box over pen-down
 * points. The three rendering methods all walk points_ in order and shift x by minX_ so the
 * glyph's left edge lands at the requested position. Each joins consecutive points unless either
 * one is a pen-up marker.
 */
package com.ralsanex.chart.core.v2_1.graphics;

import java.awt.Graphics;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.Vector;

class Font3DChar implements Serializable
{
    /**
     * Glyph points in file order, each coordinate a raw character code; pen-up markers stay in the
     * array as ordinary entries.
     */
    XY[] points_;

    /**
     * Bounding box over the first point and every later pen-down point; within this class only
     * minX_ is read by the rendering methods.
     */
    int minX_;
    int minY_;
    int maxX_;
    int maxY_;

    // An x coordinate equal to this marks a pen-up point in the stroke list
    private static final char SKIPCHAR = ' ';

    Font3DChar(XY[] points, int minX, int minY, int maxX, int maxY)
    {
        points_ = points;
        minX_ = minX;
        minY_ = minY;
        maxX_ = maxX;
        maxY_ = maxY;
    }

    /**
     * Returns null at end of stream, on a malformed first field or on an IOException. The first
     * five-digit field is read only to detect the end; its value is discarded.
     */
    public static Font3DChar loadChar(InputStream in)
    {
        if (getNDigitInt(in,5) == -1)
        {
            return null;
        }

        int x, y;
        int minX = -1;
        int minY = -1;
        int maxX = -1;
        int maxY = -1;
        XY[] points;

        try
        {
            int numDots = getNDigitInt(in,3);
            points = new XY[numDots];

            // Each point is two raw bytes, x then y; a newline read where x is expected is skipped
            // once, so the point list may wrap across lines.
            for(int i=0; i<numDots; i++)
            {
                x = in.read();
                if(x == '\n')
                {
                    x = in.read();
                }
                y = in.read();
                // The first point seeds the box even when it is a pen-up marker; later pen-up
                // markers are left out, so the box spans only drawn strokes.
                if( i==0 )
                {
                    maxX = minX = x;
                    maxY = minY = y;
                }
                else if( x != SKIPCHAR )
                {
                    // The else-if pairs are enough because minX never exceeds maxX, so a value
                    // below the minimum cannot also lie above the maximum.
                    if(x<minX)
                        minX = x;
                    else if(x>maxX)
                        maxX = x;
                    if(y<minY)
                        minY = y;
                    else if(y>maxY)
                        maxY = y;
                }

                points[i] = new XY(x,y);
            }
        }
        catch(IOException e)
        {
            return null;
        }
        return new Font3DChar(points,minX,minY,maxX,maxY);
    }

    /**
     * Each point is shifted so minX_ sits at offsetX, moved by -offsetY in y, then mapped through
     * trans at z=0; origin is added afterwards, so origin itself is not transformed. Example:
     * x_=70, minX_=65, offsetX=10 gives local x=15 before trans.
     */
    Vector lines(Point3D origin, int offsetX, int offsetY, Transform3D trans)
    {
        Vector vect = new Vector();
        Point3D prevP = null;
        boolean penUp, prevPenUp = true;
        Point3D p;
        double x, y;

        for (int i=0; i<points_.length; i++)
        {
            x = offsetX + points_[i].x_ - minX_;
            y = points_[i].y_ - offsetY;
            p = trans.transform(new Point3D(x,y,0));


            penUp = points_[i].x_==SKIPCHAR ? true : false;

            // A segment needs both ends pen-down and is emitted only from the third point on
            // (i>1), so points 0 and 1 never form a segment together.
            if(i>1 && !penUp && !prevPenUp)
                vect.addElement(new Line3D(origin.plus(prevP),origin.plus(p)));

            prevP = p;
            prevPenUp = penUp;
        }

        return vect;
    }

    /**
     * Places the glyph in the plane z without a transform, scaling offsets from minX_ and offsetY
     * by xScale and yScale and adding x2 and y2. Example: x_=70, minX_=65, xScale=2, x2=100 gives
     * x=110.
     */
    Vector lines(double x2, double y2, double z, int offsetY, double xScale, double yScale)
    {
        Vector vect = new Vector();
        double x, y;
        double prevX = 0;
        double prevY = 0;
        boolean penUp, prevPenUp = false;

        for (int i=0; i<points_.length; i++)
        {
            x = x2 + (points_[i].x_ - minX_)*xScale;
            y = y2 + (points_[i].y_ - offsetY)*yScale;

            penUp = points_[i].x_==SKIPCHAR ? true : false;

            if( i>1 && !penUp && !prevPenUp )
                vect.addElement(new Line3D(new Point3D(prevX,prevY,z),new Point3D(x,y,z)));

            prevX = x;
            prevY = y;
            prevPenUp = penUp;
        }

        return vect;
    }


    /**
     * Draws in integer pixels with the same pen-up rule; unlike the 3D variants, y is offsetY plus
     * the raw y_ with no subtraction.
     */
    void draw(Graphics g, int offsetX, int offsetY)
    {
        int x,y;
        int prevX=0;
        int prevY=0;
        boolean penUp, prevPenUp = false;

        for (int i=0; i<points_.length; i++)
        {
            x = offsetX + points_[i].x_ - minX_;
            y = offsetY + points_[i].y_;

            penUp = points_[i].x_==SKIPCHAR ? true : false;

            if( i>1 && !penUp && !prevPenUp )
                g.drawLine(prevX,prevY,x,y);

            prevX = x;
            prevY = y;
            prevPenUp = penUp;
        }
    }

    // Reads a fixed-width field of numDigits characters (blank-padded digits); -1 on any error
    static int getNDigitInt(InputStream in, int numDigits)
    {
        // Leading newlines are consumed before the field, so a field may start on a new line; end
        // of stream there returns -1 quietly, while a bad character or end of stream inside the
        // field also prints a message.
        char[] buf = new char[numDigits];
        int c, i;

        try
        {
            while((c=in.read())=='\n');

            if( c == -1 )
            {
                 return -1;
            }

            if(!(c==' ' || Character.isDigit((char)c)))
            {
                return -1;
            }

            buf[0] = (char) c;

            for( i=1; i<numDigits; i++ )
            {
                c=in.read();
                if(c==-1 || !(c==' ' || Character.isDigit((char)c)))
                {
                    System.err.println("Font3DChar.getNDigitInt: error while reading font file");
                    return -1;
                }
                buf[i] = (char) c;
            }
        }
        catch(IOException e)
        {
            System.err.println("Font3DChar.getNDigitInt: IO exception while reading font file");
            return -1;
        }

        // The field must be optional blanks, one run of digits, then optional blanks. Example with
        // width 5: "   42" gives i=3, j=4 and the value 42; " 4 2 " fails the trailing-blank check
        // and gives -1, as does a field of all blanks.
        i=0;
        while( i<numDigits && !Character.isDigit(buf[i]) )
            i++;
        if( i == numDigits )
            return -1;
        int k=i+1;
        while( k<numDigits && Character.isDigit(buf[k]))
            k++;
        int j = k-1;
        while(k<numDigits)
        {
            if(buf[k]!=' ')
                return -1;
            k++;
        }

        String s = new String(buf).substring(i,j+1);
        try
        {
            int num = Integer.parseInt(s);
            return num;
        }
        catch(NumberFormatException e)
        {
            return -1;
        }
    }
}
