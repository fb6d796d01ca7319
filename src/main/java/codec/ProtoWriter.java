/*
 * Accumulates protobuf-style output in an in-memory stream: varints of 7 bits per byte, zigzag for
 * signed varints, and little-endian fixed-width values, read back with toByteArray. Most write
 * methods route to writeVarint32, writeVarint64, writeFixed32 or writeFixed64Value, which all end
 * in writeRawByte.
 */
package codec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import util.StringDecoder;

public final class ProtoWriter
{
    public static final int FIXED32_SIZE = 4;
    public static final int FIXED64_SIZE = 8;
    private ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    
    public void writeInt(int value)
            throws IOException
    {
        writeInt32(value);
    }
    
    /**
     * Writes eight fixed little-endian bytes rather than a varint.
     */
    public void writeLong(long value)
            throws IOException
    {
        writeFixed64Value(value);
    }
    
    public void writeByte(byte value)
    {
        this.buffer.write(value);
    }
    
    public void writeDouble(double value)
    {
        // Raw bits keep NaN payloads as they are.
        writeFixed64Value(Double.doubleToRawLongBits(value));
    }
    
    public void writeFloat(float value)
    {
        writeFixed32(Float.floatToRawIntBits(value));
    }
    
    public void writeString(String value)
            throws IOException
    {
        // The charset is named by a StringDecoder string; an unknown name throws
        // UnsupportedEncodingException, an IOException.
        byte[] bytes = value.getBytes(StringDecoder.decode("", ""));
        writeVarint32(bytes.length);
        writeBytes(bytes);
    }
    
    public void writeBool(boolean value)
            throws IOException
    {
        writeRawByte(value ? 1 : 0);
    }
    
    public void writeBytes(byte[] bytes)
    {
        writeBytesRange(bytes, 0, bytes.length);
    }
    
    public void writeBytesRange(byte[] bytes, int offset, int length)
    {
        this.buffer.write(bytes, offset, length);
    }
    
    public byte[] toByteArray()
    {
        return this.buffer.toByteArray();
    }
    
    public void writeFixed32Value(int value)
            throws IOException
    {
        writeFixed32(value);
    }
    
    public void writeInt64(long value)
    {
        writeVarint64(value);
    }
    
    public void writeRawByte(int value)
    {
        writeByte((byte)value);
    }
    
    // 7 bits per byte, high bit set while more bytes follow
    public void writeVarint64(long value)
    {
        long l;
        // The int mask is sign-extended to long, so it covers every bit above the low seven; the
        // unsigned shift makes a negative value end after ten bytes.
        for (l = value; (l & 0xFFFFFF80) != 0L; l >>>= 7) {
            writeRawByte(0x80 | (int)l & 0x7F);
        }
        writeRawByte((int)l);
    }
    
    public void writeUInt32(int value)
            throws IOException
    {
        writeVarint32(value);
    }
    
    // little-endian
    public void writeFixed32(int value)
    {
        writeRawByte(value & 0xFF);
        writeRawByte(value >> 8 & 0xFF);
        writeRawByte(value >> 16 & 0xFF);
        writeRawByte(value >> 24 & 0xFF);
    }
    
    public void writeSFixed64(long value)
            throws IOException
    {
        writeFixed64Value(value);
    }
    
    public void writeVarint32(int value)
    {
        int i;
        // The unsigned shift makes a negative int end after five bytes; 300 is written as 0xAC
        // (0x2C with the high bit) then 0x02.
        for (i = value; (i & 0xFFFFFF80) != 0; i >>>= 7) {
            writeRawByte(0x80 | i & 0x7F);
        }
        writeRawByte(i);
    }
    
    public void writeSInt64(long value)
            throws IOException
    {
        writeVarint64(zigzagEncode64(value));
    }
    
    public void writeSFixed32(int value)
            throws IOException
    {
        writeFixed32(value);
    }
    
    public void writeUInt64(long value)
            throws IOException
    {
        writeVarint64(value);
    }
    
    public void writeSInt32(int value)
    {
        writeVarint32(zigzagEncode32(value));
    }
    
    // negative values are written as 64-bit varints
    public void writeInt32(int value)
    {
        // Sign-extended to 64 bits, so -1 takes ten bytes: nine 0xFF then 0x01.
        if (value >= 0)
        {
            writeVarint32(value);
            return;
        }
        writeVarint64(value);
    }
    
    // little-endian
    public void writeFixed64Value(long value)
    {
        writeRawByte((int)value & 0xFF);
        writeRawByte((int)(value >> 8) & 0xFF);
        writeRawByte((int)(value >> 16) & 0xFF);
        writeRawByte((int)(value >> 24) & 0xFF);
        writeRawByte((int)(value >> 32) & 0xFF);
        writeRawByte((int)(value >> 40) & 0xFF);
        writeRawByte((int)(value >> 48) & 0xFF);
        writeRawByte((int)(value >> 56) & 0xFF);
    }
    
    public static int zigzagEncode32(int value)
    {
        // Maps signed values to unsigned so small magnitudes stay short: 0 to 0, -1 to 1, 1 to 2,
        // -2 to 3; the arithmetic shift gives all ones for negatives.
        return value << 1 ^ value >> 31;
    }
    
    public static long zigzagEncode64(long value)
    {
        return value << 1 ^ value >> 63;
    }
    
    /**
     * Byte count that writeVarint32 would emit; each extra byte allows seven more bits, and any
     * negative value needs five.
     */
    public static int varint32Size(int value)
    {
        if ((value & 0xFFFFFF80) == 0) {
            return 1;
        }
        if ((value & 0xFFFFC000) == 0) {
            return 2;
        }
        if ((value & 0xFFE00000) == 0) {
            return 3;
        }
        if ((value & 0xF0000000) == 0) {
            return 4;
        }
        return 5;
    }
    
    public static int varint64Size(long value)
    {
        // The first four masks are int literals sign-extended to long, so they test all bits above
        // 7, 14, 21 and 28; a negative value reaches 10, matching writeVarint64.
        if ((0xFFFFFF80 & value) == 0L) {
            return 1;
        }
        if ((0xFFFFC000 & value) == 0L) {
            return 2;
        }
        if ((0xFFE00000 & value) == 0L) {
            return 3;
        }
        if ((0xF0000000 & value) == 0L) {
            return 4;
        }
        if ((~0x7ffffffffL & value) == 0L) {
            return 5;
        }
        if ((~0x3ffffffffffL & value) == 0L) {
            return 6;
        }
        if ((~0x1ffffffffffffL & value) == 0L) {
            return 7;
        }
        if ((~0xffffffffffffffL & value) == 0L) {
            return 8;
        }
        if ((0x8000000000000000L & value) == 0L) {
            return 9;
        }
        return 10;
    }
}
