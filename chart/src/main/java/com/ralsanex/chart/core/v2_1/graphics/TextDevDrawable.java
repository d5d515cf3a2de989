package com.ralsanex.chart.core.v2_1.graphics;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.io.Serializable;

//
// TextDevDrawable
//
/**
 #ITEM=Drawable [KeyTitle] TextDevDrawable
 TextDevDrawable

 <dl>

 <dt><code>TextDevDrawable (String <em>text</em>, int <em>x</em>, int <em>y</em>, int <em>placement</em>, Color <em>color</em>, Font <em>font</em>)</code>
 <dd>

 Text drawables display two dimensional text at a given device
 location. The x and y arguments specify the screen location in
 pixels relative to the upper left corner of the screen.  The
 position argument specifies the relative placement of the text. 

 #SEE=BarDrawable LineDrawable MarkDrawable SurfaceDrawable Text2DDrawable VolumeDrawable

 */
public class TextDevDrawable
    implements Drawable, RelativePlacement, Serializable {
   String string_;
   int x_;
   int y_;
   /**
    * 0 below, 1 left of, 2 right of, 3 above; any other value draws nothing.
    */
   int placement_;
   Font font_;
   Color color_;

   public TextDevDrawable( String text, 
                           int x, int y, 
                           int placement, 
                           Color color,
                           Font font) {

      string_    = text;
      x_         = x;      
      y_         = y;
      placement_ = placement;
      font_      = font; 
      color_     = color; 
   }

   //
   // Coordinates are device pixels, just x and y. Sets this drawable's
   // font and color on the graphics context.
   //
   public void drawOn (Canvas3D canvas, Graphics graphics ) {
      // The font is used as given, with no fallback to the canvas font as in Text2DDrawable, and
      // no padding is added.
      graphics.setFont( font_ );
      graphics.setColor( color_ );
      FontMetrics fm         = graphics.getFontMetrics();
      int string_length = fm.stringWidth( string_ );
      int text_x;
      int text_y;
      switch( placement_ ) {
         case 0: // below
            // Centred: for width 40 at x_=100, text_x = (int)(100 - 20 + 0.5) = 80.
            text_x = (int)(x_ - string_length/2.0 + 0.5);
            text_y = y_+ fm.getHeight() - fm.getMaxDescent();
            break;
   
         case 1: // left of
            text_x = x_ - string_length;
            // Baseline placed half of (height - descent) below y_ to centre the text vertically.
            text_y = (int)(y_ + (fm.getHeight()-fm.getMaxDescent())/2.0 + 0.5);
            break;
   
         case 2: // right of
            text_x = x_;
            text_y = (int)(y_ + (fm.getHeight()-fm.getMaxDescent())/2.0+ 0.5);
            break;

         case 3: // above
            text_x = (int)(x_ - string_length/2.0 + 0.5);
            text_y = y_;
            break;
   
         default:
            System.err.println (
               "TextDevDrawable: Bad or unimplemented placement specification");
            return;
      }
      graphics.drawString( string_, text_x, text_y );
   }
}
