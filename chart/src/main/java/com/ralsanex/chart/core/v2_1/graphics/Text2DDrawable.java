package com.ralsanex.chart.core.v2_1.graphics;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.io.Serializable;

//
// Text2DDrawable
//
/**
 #ITEM=Drawable [KeyTitle] Text2DDrawable
 Text2DDrawable

 <dl>

 <dt><code>Text2DDrawable (String <em>text</em>, Point3D <em>origin</em>, int <em>position</em>, Font <em>font</em>, Color <em>color</em>)</code>
 <dd>Text drawables display two dimensional text at a given three
 dimensional world location. The text is always drawn parallel to the
 screen.  The position argument specifies the relative placement of
 the text - RIGHTOF, LEFTOF, ABOVE, or BELOW the origin location.
 The <em>font</em> and <em>color</em> arguments have defaults associated
 with the constructor to make creation simpler.</dl>

 <dt><code>Text2DDrawable (String <em>text</em>, Point3D <em>origin</em>, int <em>position</em>, Color <em>color</em>)</code>
 <dd>Construct using the default font.

 <dt><code>Text2DDrawable (String <em>text</em>, Point3D <em>origin</em>, int <em>position</em>)</code>
 <dd>Construct using the default font and color.

 </dl>

 #SEE=BarDrawable LineDrawable MarkDrawable SurfaceDrawable TextDevDrawable VolumeDrawable
 */
public class Text2DDrawable
    implements Drawable, Serializable {
   /**
    * Values 0 to 3 match the hard-coded cases in TextDevDrawable; any other value prints an error
    * and draws nothing.
    */
   public static final int ABOVE   = 3;
   public static final int BELOW   = 0;
   public static final int LEFTOF  = 1;
   public static final int RIGHTOF = 2;

   String text_;
   Point3D origin_;
   int position_;
   /**
    * Pixel gap between the projected origin and the text.
    */
   int pad_ = 4;
   Font font_;
   Color color_;

   public Text2DDrawable( String text, Point3D origin, int position, Color color ) {
      // A null font means the canvas font is used at draw time.
      this(text,origin,position, null, color);
   }


   public Text2DDrawable( String text, Point3D origin, int position ) {
      this(text,origin,position, null, Color.black);
   }


   public Text2DDrawable
       ( String text, Point3D origin, int position, Font font, Color color ) {
      text_     = text;
      origin_   = origin;
      position_ = position;
      font_     = font;
      color_    = color;
   }

   public void drawOn (Canvas3D canvas, Graphics graphics ) {
      // Resolved on every draw, so a null font follows later changes to the canvas font.
      if ( font_ == null ) {
         graphics.setFont( canvas.getFont() );
      } else {
         graphics.setFont( font_ );
      }
      graphics.setColor( color_ );
      FontMetrics fm     = graphics.getFontMetrics();
      int string_length  = fm.stringWidth( text_ );
      // Projects the world origin into screen pixels; the text itself is never transformed, so it
      // stays parallel to the screen.
      Point3D shift      = canvas.project( origin_ );
      int shift_x        = (int)shift.X();
      int shift_y        = (int)shift.Y();

      int text_x;
      int text_y;
      switch( position_ ) {

         case BELOW:
            // center justified under location
            text_x = (int)(shift_x - string_length/2.0 + 0.5);
            // drawString takes the baseline, so height minus max descent puts the top of the text
            // at the point, then pad_ pushes it lower.
            text_y = (int)(shift_y+ fm.getHeight() - fm.getMaxDescent() + 0.5) + pad_;
            break;
   
         case LEFTOF:
           // vertically centered, left of location
           text_x = shift_x - string_length - pad_;
           // Baseline at half the height below the point, less the descent, roughly centres the
           // glyphs vertically.
           text_y = (int)(shift_y + fm.getHeight()/2.0 + 0.5) - fm.getMaxDescent() ;
           break;
   
         case RIGHTOF:
           // vertically centered, right of location
           text_x = shift_x  + pad_;
           text_y = (int)(shift_y + fm.getHeight()/2.0 + 0.5) - fm.getMaxDescent() ;
           break;

         case ABOVE:
            // center justified above location
            text_x = (int)(shift_x - string_length/2.0 + 0.5);
            // Baseline sits pad_ pixels above the point, so the text rises above it.
            text_y = (int)(shift_y + 0.5) - pad_;
            break;
        
         default:
            System.err.println (
               "Text2DDrawable: Bad or unimplemented position specification");
            return;
      }
      graphics.drawString( text_, text_x, text_y  );
   }

   public Point3D getOrigin(){ return origin_; }

   public String getText(){ return text_; }

   public Font getFont(){ return font_;}

   public Color getColor(){ return color_;}

   /**
    * Takes the same ABOVE/BELOW/LEFTOF/RIGHTOF values as the constructor.
    */
   public void setJustification(int just){
     position_ = just;
   }
}
