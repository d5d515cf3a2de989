package com.dalvetec.io;

import java.io.ByteArrayOutputStream;

public class ByteArrayOutputStreamEx extends ByteArrayOutputStream
{
    private long modulus;
    private long checksum;

    // Constructors
    public ByteArrayOutputStreamEx()
    {
        super();
    }

    public ByteArrayOutputStreamEx(int size)
    {
        super(size);
    }

    /**
     * Overwrites four bytes at loc, high byte first, without changing count; loc through loc+3
     * must lie within buf. 0x01020304 becomes 01 02 03 04.
     */
    public void pokeInt(int loc, int value)
        throws ArrayIndexOutOfBoundsException
    {
        final int bytesPerInt = 4;

        // Write integer straight into buffer
        // Shift bytes from leftmost to rightmost for width of
        // 32 bit integer
        buf[loc  ] = (byte)(value >>> ( bytesPerInt - 1 ) * 8 & 0xff);
        buf[loc+1] = (byte)(value >>>   ( bytesPerInt - 2 ) * 8 & 0xff);
        buf[loc+2] = (byte)(value >>>   ( bytesPerInt - 3 ) * 8 & 0xff);
        buf[loc+3] = (byte)(value >>>   ( bytesPerInt - 4 ) * 8 & 0xff);
    }
}
