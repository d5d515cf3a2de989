package jclass.image;

import java.awt.Color;
import java.awt.Image;
import java.awt.image.ColorModel;
import java.awt.image.ImageConsumer;
import java.awt.image.ImageProducer;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A class to convert an Image to a GIF.<br>
 * In order to use this class, instantiate it with the image and a stream 
 * as arguments to the constructor. Call convert() or convertSynchronous() 
 * to start the conversion. convert() only starts the image production; 
 * the conversion takes place in the thread that delivers the image. 
 * convertSynchronous() doesn't return until that thread finishes. The 
 * thread object can be accessed by calling getThread(); this allows, for 
 * example, you to wait for the operation to finish by calling join() on the 
 * thread object.<br>
 * Note that this class will only generate GIF87a files. 
 */

public class GifConverter implements ImageConsumer {
  private ImageProducer source;                        // ImageProducer 
  private OutputStream destination;                    // destination stream
  private Vector colors = new Vector();                // the list of colors
  private int[] imagePixels;                           // the pixel list
  private int imageWidth, imageHeight;                 // dimensions
  private byte [] buffer = new byte [256];             // buffer for 
                                                       //   storing bytestream
  private Thread myThread;
  private volatile Exception failure;                  // error raised while producing the GIF

  /**
   * Constructor. Instantiates a GifConverter to convert the given image to 
   * a GIF.
   * @param image the image to convert
   * @param out an OutputStream that the GIF will be written to 
   */
  public GifConverter ( Image image, OutputStream out ) {
    this(image.getSource(), out);
  }

  /**
   * Constructor. Instantiates a GifConverter to convert the image produced 
   * by the given image producer to a GIF.
   * @param source an image producer producing the image to convert
   * @param out an OutputStream that the GIF will be written to 
   */
  public GifConverter ( ImageProducer source, OutputStream out ) {
    this.source = source;
    setDestination(out);
  }

  /**
   * Sets the image to be converted by this converter object.
   * @param image the image to convert
   */
  public void setSource ( Image image ) {
    source = image.getSource();
  }

  /**
   * Sets the stream that the GIF will be written to. The GIF will 
   * be written to the stream out.
   * @param out an OutputStream that the GIF will be written to 
   */
  public void setDestination ( OutputStream out ) {
    destination = out;
  }

  /**
   * Returns a reference to the thread responsible for the conversion.
   */
  public Thread getThread ( ) {
    return myThread;
  }

  /**
   * Starts converting the image to a GIF, writing the resulting GIF to 
   * the destination stream. The conversion takes place in the thread 
   * that delivers the image. To access the thread object responsible 
   * for the conversion, use getThread().
   */
  public synchronized void convert ( ) throws IOException {
    failure = null;
    source.startProduction(this);
    throwFailure();
  }

  /**
   * Rethrows an error recorded while producing the GIF, if any.
   */
  private void throwFailure ( ) throws IOException {
    Exception e = failure;
    failure = null;
    if ( e instanceof IOException ) throw (IOException)e;
    if ( e instanceof RuntimeException ) throw (RuntimeException)e;
  }

  /**
   * Starts converting the image to a GIF, writing the resulting GIF 
   * to the destination stream. Blocks until the thread delivering the 
   * image finishes.
   * @see jclass.image.GifConverter#convert
   */
  public synchronized void convertSynchronous ( ) throws IOException {
    convert();
    try {
      // Production may run on another thread, so wait until a consumer callback has recorded it
      // before joining.
      do {
        Thread.sleep(10);
      } while (myThread == null);
      // Blocks until the delivering thread ends, not merely until the GIF is written. A producer
      // that delivers on this thread has finished already.
      if ( myThread != Thread.currentThread() ) myThread.join();
    } catch ( InterruptedException e ) {}
    throwFailure();
  }

  /**
   * Writes a byte to the destination stream.
   */
  private void putByte ( byte b ) throws IOException {
    destination.write(b);
  }

  /**
   * Writes a two-byte word to the destination stream.
   */
  private void putWord ( short w ) throws IOException {
    // GIF words are little-endian: low byte first.
    putByte((byte)(w&0xff));
    putByte((byte)((w>>8)&0xff));
  }

  /**
   * Write the given String to the destination stream.
   */
  private void putString ( String s ) throws IOException {
    char[] c = s.toCharArray();
    // Chars are truncated to their low byte, which is only correct for ASCII.
    for ( int i=0; i<c.length; i++ ) putByte((byte)c[i]);
  }

  private byte [] bitBuffer = new byte[255];
  private int currentBit = 0;

  /**
   * Writes the least significant numBits bits of bits to the destination 
   * stream. putBits() accumulates input bits until 255 bytes 
   * are accumulated, at which point it writes the bits to the destination 
   * stream.<br>
   * putBits() is designed to be used with compressData(), which writes 
   * variable-width bit strings.<br>
   * Warning: you should make sure to call flushBits() when you're
   * finished writing bits. Failure to do so will result in the loss of
   * the final block of bits. You can call flushBits() even if the
   * buffer is empty.
   * @see jclass.image.GifConverter#flushBits
   * @see jclass.image.GifConverter#compressData
   */
  private void putBits ( int bits, int numBits ) throws IOException {
    int i, b, rb;
    // Bits are packed least significant first, starting at the current byte and bit offset.
    b = currentBit/8;
    rb = currentBit%8;
    for ( i=0; i<numBits; i++ ) {
      bitBuffer[b]|=(bits&1)<<rb;
      bits>>=1;
      rb++;
      currentBit++;
      // When all 255 bytes are full, currentBit steps back one so flushBits() computes 255*8-1 / 8
      // + 1 = 255 bytes.
      if ( currentBit == 255*8 ) {
        currentBit--;
        flushBits();
        b = currentBit/8;
        rb = currentBit%8;
      } else if ( rb == 8 ) {
        b++;
        rb = 0;
      }
    }
  }

  /**
   * Flushes any bits that have been accumulated by putBits() to the
   * destination stream. putBits() writes whole blocks of data (one
   * block being 255 bytes) to the destination stream, keeping the
   * remainder in an internal buffer until sufficient bits have been
   * accumulated to fill a block. Unlike putBits(), this method always
   * writes to the destination stream -- it assumes that all data has
   * already been written to the internal buffer, and that it is time
   * to flush it.<br>
   * Warning: this method should be called at the end of any code which
   * uses putBits(), otherwise the end of your stream will be garbled!
   * @see jclass.image.GifConverter#putBits
   * @see jclass.image.GifConverter#compressData
   */
  private void flushBits ( ) throws IOException {
    int i;
    // Counts the partly filled byte too, so an empty buffer still writes a one-byte block.
    int numBytes=currentBit/8+1;
    // Each data sub-block is preceded by its length byte.
    putByte((byte)numBytes);
    for ( i=0; i<numBytes; i++ ) {
      putByte(bitBuffer[i]);
      // Cleared after writing, because putBits() ORs bits in and relies on zeroed bytes.
      bitBuffer[i] = 0;
    }
    currentBit = 0;
  }


  /**
   * Writes a complete GIF to the destination stream.
   * @throws IndexOutOfBoundsException if the image contains 256 or more colors
   */
  private void produceGIF ( ) throws IOException {
    int i;

    // At most 255 distinct colors are accepted.
    if ( colors.size()>=256 )
      throw new IndexOutOfBoundsException("Too many colors in GIF!");

    // figure out how many color bits we'll need (2-8)
    int bpp;
    // 1, 3 and 7 bits are skipped (the LZW minimum code size is at least 2), and 65 to 255 colors
    // use 8 bits. Example: 10 colors give bpp 4 and a 16-entry table.
    if ( colors.size()<=4 )       bpp=2;
    else if ( colors.size()<=16 ) bpp=4;
    else if ( colors.size()<=32 ) bpp=5;
    else if ( colors.size()<=64 ) bpp=6;
    else                          bpp=8;

    // build a color table big enough to hold all the colors (size is a power
    // of two e.g. 2,4,8,16), take the colors out of the table and put them
    // in separate red,green,blue arrays
    int colorTableSize=1<<bpp;
    byte [] r = new byte[colorTableSize];
    byte [] g = new byte[colorTableSize];
    byte [] b = new byte[colorTableSize];
    for ( i=0; i<colorTableSize; i++ ) {
      if ( i<colors.size() ) {
        Color thisColor = (Color)colors.elementAt(i);
        r[i] = (byte)thisColor.getRed();
        g[i] = (byte)thisColor.getGreen();
        b[i] = (byte)thisColor.getBlue();
      } else {
        r[i] = 0; g[i]=0; b[i]=0;
      }
    }
             
    // ok, that's done, now GIF the image!
    // GIF header
    putString("GIF87a"); // header
    // Logical screen descriptor
    putWord((short)imageWidth); // screen width
    putWord((short)imageHeight); // screen height
    byte GMF=(byte)0x00;  // global color table flag
    GMF|=(byte)0x80;      // 0x80 true, 0x00 false
    // The field holds bpp-1, so the table holds 2^(bpp) entries.
    GMF|=(byte)(bpp-1)&7; // get number of bits per pixel, storing in lowest 3 bits
    GMF|=(byte)0x70;      // 8 bit color resolution
    putByte(GMF);         // write global map flag
    putByte((byte)0);     // background color
    putByte((byte)0);     // pixel aspect ratio
    // Global color table: red,green,blue for each entry in map
    for ( i=0; i<colorTableSize; i++ ) {
      putByte(r[i]);
      putByte(g[i]);
      putByte(b[i]);
    }
    // Image descriptor
    putByte((byte)0x2c); // GIF separator
    putWord((short)0);      // image left
    putWord((short)0);      // image top
    putWord((short)imageWidth); // image width
    putWord((short)imageHeight);// image height
    putByte((byte)0);           // no local color table, not interlaced
    // LZW minimum code size; compressData uses the same bpp, so codes start at bpp+1 bits.
    putByte((byte)bpp);         // number of bits per pixel
    // Image LZW data
    compressData(bpp);
    putByte((byte)0); // block terminator 
    putByte((byte)0x3b);// gif terminator (';' character was 0x3b..)
    // trailing padding
    for ( i=0; i<9; i++ ) putByte((byte)0);
    destination.flush();
    System.out.println("Done produceGIF");
  }

  /**
   * Compresses the color table indices in the imagePixels array using 
   * the LZW compression scheme.
   * @param bpp (bits per pixel) how many bits each entry in imagePixels 
   * array contains
   */
  private void compressData ( int bpp ) throws IOException {
    System.out.println("starting compressData with "+imagePixels.length+" pixels");
    int pixIx, u;
    pixIx = 0;
    ByteString rawPixels;

    // Code width is capped at 12 bits, as GIF requires.
    NewLZWHashtable lzw = new NewLZWHashtable(12,bpp);
    putBits(lzw.clearCode,lzw.currentCodeSize); // start with a clear code
    // main loop for LZW algorithmm free code search and slide window
    ByteString pixels=new ByteString(); // initialise
    while ( true ) {
      // check for end of indeces array
      if ( pixIx==imagePixels.length ) {
        // no more pixels loaded
        // write leftovers back
        u = lzw.getCodeForString(pixels);
        // write this code out
        putBits(u,lzw.currentCodeSize);
        // write EOF code
        putBits(lzw.endOfInformationCode,lzw.currentCodeSize);
        flushBits();
        break;
      }
      // The index is truncated to a byte; indices above 127 become negative and are stored that
      // way in the table.
      byte aByte = (byte) imagePixels[pixIx];
      pixIx++;
      rawPixels=new ByteString(pixels);
      rawPixels.append(aByte);
      // check raw input pixels with current code table for match
      u = lzw.getCodeForString(rawPixels);
      if ( lzw.isFull() ) {
        // dictionary is full, so output the prefix's code and a CC code, reset the dictionary
        // and restart the search prefix with this pixel
        putBits(lzw.getCodeForString(pixels), lzw.currentCodeSize);
        putBits(lzw.clearCode, lzw.currentCodeSize);
        lzw.clear();
        pixels=new ByteString(aByte);
      } else if ( u==-1 ) {
        // pixel string couldn't be found in dictionary, so add it
        lzw.addString(rawPixels);
        // emit last good code that was found (always at least one byte)
        u = lzw.getCodeForString(pixels);
        putBits(u,lzw.currentCodeSize);
        // reset search prefix
        pixels=new ByteString((byte) imagePixels[pixIx-1]);
      } else {
        // string was found in table
        pixels=rawPixels;
      }
    }
    System.out.println("done compressData");
  }

  /**
   * Part of the ImageConsumer interface.
   */
  public void imageComplete ( int status ) {
    // Records the delivering thread so convertSynchronous() can join it.
    myThread = Thread.currentThread();
    if ( status==ImageConsumer.STATICIMAGEDONE ) {
      try {
        produceGIF();
      } catch ( Exception e ) {
        failure = e;
        e.printStackTrace();
      }
    }
  }

  /**
   * Part of the ImageConsumer interface.
   */
  public void setColorModel ( ColorModel model ) {
    myThread = Thread.currentThread();
  }

  /**
   * Part of the ImageConsumer interface.
   */
  public void setDimensions ( int width, int height ) {
    myThread = Thread.currentThread();
    imageWidth = width;
    imageHeight = height;
    // Pixel indices are stored in row-major order, width*height entries.
    imagePixels = new int[width*height];
  }

  /**
   * Part of the ImageConsumer interface.
   */
  public void setHints ( int hints ) { }

  /**
   * Part of the ImageConsumer interface.
   */
  public void setPixels ( int x, int y, int w, int h, ColorModel model, byte[] pixels, int off, int scansize ) {
    try {
      int ix,iy;
      for ( int i=0; i<h; i++ ) {
        for ( int j=0; j<w; j++ ) {
          ix=x+j;
          iy=y+i;
          byte aByte = pixels[i*scansize+j+off];
          // pixel values are unsigned
          Color thisColor = new Color(model.getRed(aByte & 0xff), model.getGreen(aByte & 0xff), model.getBlue(aByte & 0xff));
          // Linear search of the colors seen so far; the position becomes the color table index.
          int n=colors.indexOf(thisColor);
          if ( n==-1 ) {
            n = colors.size();
            colors.addElement(thisColor);
          }
          imagePixels[iy*imageWidth+ix]=n;
        }
      }
    } catch ( Exception e ) {
      e.printStackTrace();
    }
  }

  /**
   * Part of the ImageConsumer interface.
   */
  public void setPixels ( int x, int y, int w, int h, ColorModel model, int[] pixels, int off, int scansize ) {
    Color thisColor;
    int ix,iy;
    for ( int i=0; i<h; i++ ) {
      for ( int j=0; j<w; j++ ) {
        ix=x+j;
        iy=y+i;
        int aPixel =pixels[i*scansize+j+off];
        thisColor = new Color(model.getRed(aPixel), model.getGreen(aPixel), model.getBlue(aPixel));
        int n=colors.indexOf(thisColor);
        if ( n==-1 ) {
          n = colors.size();
          colors.addElement(thisColor);
        }
        imagePixels[iy*imageWidth+ix]=n;
      }
    }
  }

  /**
   * Part of the ImageConsumer interface.
   */
  public void setProperties ( Hashtable props ) { }
}
