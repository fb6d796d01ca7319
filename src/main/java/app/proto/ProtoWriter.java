/*
 * Builds protobuf-style wire bytes in memory: varints, zigzag-encoded signed values, little-endian
 * fixed-width 32- and 64-bit values, floats, doubles, bools and length-prefixed strings and byte
 * arrays. Every write appends to the same ByteArrayOutputStream, which is never cleared, so output
 * accumulates across calls until toByteArray copies it out. The static size helpers report how
 * many bytes a varint would take without writing anything.
 */
package app.proto;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import util.StringDecoder;

public final class ProtoWriter {
    public static final int INT_SIZE = 4;
    public static final int LONG_SIZE = 8;
    private ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    public void writeVarInt32(int value) throws IOException {
        this.writeRawVarInt32(value);
    }

    public static int encodeZigZag32(int n) {
        // Maps signed to unsigned so small magnitudes stay short: 0→0, -1→1, 1→2, -2→3; n >> 31 is
        // all ones for negatives.
        return n << 1 ^ n >> 31;
    }

    public static long encodeZigZag64(long n) {
        return n << 1 ^ n >> 63;
    }

    public static int computeVarInt32Size(int value) {
        // Each mask keeps only bits above the low 7·k; if none are set, k bytes suffice. 300 fails
        // the first mask but passes the second, giving 2; any negative value needs 5.
        if ((value & -128) == 0) {
            return 1;
        } else if ((value & -16384) == 0) {
            return 2;
        } else if ((value & -2097152) == 0) {
            return 3;
        } else {
            return (value & -268435456) == 0 ? 4 : 5;
        }
    }

    /**
     * Same test in 7-bit steps up to ten bytes; only values with the sign bit set need the tenth.
     */
    public static int computeVarInt64Size(long value) {
        if ((value & -128L) == 0L) {
            return 1;
        } else if ((value & -16384L) == 0L) {
            return 2;
        } else if ((value & -2097152L) == 0L) {
            return 3;
        } else if ((value & -268435456L) == 0L) {
            return 4;
        } else if ((value & -34359738368L) == 0L) {
            return 5;
        } else if ((value & -4398046511104L) == 0L) {
            return 6;
        } else if ((value & -562949953421312L) == 0L) {
            return 7;
        } else if ((value & -72057594037927936L) == 0L) {
            return 8;
        } else {
            return (value & Long.MIN_VALUE) == 0L ? 9 : 10;
        }
    }

    public void writeInt32(int value) throws IOException {
        this.writeInt32Value(value);
    }

    /**
     * Negative ints are written as sign-extended 64-bit varints, always ten bytes; -1 becomes nine
     * 0xFF bytes then 0x01.
     */
    public void writeInt32Value(int value) {
        if (value >= 0) {
            this.writeRawVarInt32(value);
        } else {
            this.writeRawVarInt64(value);
        }
    }

    public void writeInt64(long value) throws IOException {
        this.writeRawVarInt64(value);
    }

    public void writeRawByteValue(int value) {
        this.writeRawByte((byte) value);
    }

    public void writeRawByte(byte value) {
        this.buffer.write(value);
    }

    /**
     * Lowest byte first: 0x01020304 is written as 04 03 02 01.
     */
    public void writeLittleEndian32(int value) {
        this.writeRawByteValue(value & 255);
        this.writeRawByteValue(value >> 8 & 255);
        this.writeRawByteValue(value >> 16 & 255);
        this.writeRawByteValue(value >> 24 & 255);
    }

    public void writeLittleEndian64(long value) {
        this.writeRawByteValue((int) value & 255);
        this.writeRawByteValue((int) (value >> 8) & 255);
        this.writeRawByteValue((int) (value >> 16) & 255);
        this.writeRawByteValue((int) (value >> 24) & 255);
        this.writeRawByteValue((int) (value >> 32) & 255);
        this.writeRawByteValue((int) (value >> 40) & 255);
        this.writeRawByteValue((int) (value >> 48) & 255);
        this.writeRawByteValue((int) (value >> 56) & 255);
    }

    /**
     * Emits 7 bits at a time with the high bit set while more remain; 300 becomes 0xAC 0x02. The
     * unsigned shift makes a negative value end after five bytes instead of looping.
     */
    public void writeRawVarInt32(int value) {
        while ((value & -128) != 0) {
            this.writeRawByteValue(value & 127 | 128);
            value >>>= 7;
        }

        this.writeRawByteValue(value);
    }

    public void writeRawVarInt64(long value) {
        while ((value & -128L) != 0L) {
            this.writeRawByteValue((int) value & 127 | 128);
            value >>>= 7;
        }

        this.writeRawByteValue((int) value);
    }

    public void writeUInt64(long value) {
        this.writeRawVarInt64(value);
    }

    public void writeString(String value) throws IOException {
        // The charset comes from StringDecoder; the prefix counts encoded bytes, not chars, and an
        // unsupported charset name throws UnsupportedEncodingException.
        byte[] data = value.getBytes(StringDecoder.decode("", ""));
        this.writeRawVarInt32(data.length);
        this.writeBytes(data);
    }

    public void writeBool(boolean value) throws IOException {
        this.writeRawByteValue(value ? 1 : 0);
    }

    public void writeDouble(double value) {
        // Raw bits keep NaN payloads unchanged; the eight bytes go out lowest first.
        this.writeLittleEndian64(Double.doubleToRawLongBits(value));
    }

    public void writeFloat(float value) {
        this.writeLittleEndian32(Float.floatToRawIntBits(value));
    }

    public void writeFixed64(long value) throws IOException {
        this.writeLittleEndian64(value);
    }

    public void writeSInt64(long value) throws IOException {
        this.writeRawVarInt64(encodeZigZag64(value));
    }

    public void writeSFixed64(long value) throws IOException {
        this.writeLittleEndian64(value);
    }

    public void writeFixed32(int value) throws IOException {
        this.writeLittleEndian32(value);
    }

    public void writeSInt32(int value) {
        this.writeRawVarInt32(encodeZigZag32(value));
    }

    public void writeSFixed32(int value) throws IOException {
        this.writeLittleEndian32(value);
    }

    public void writeRawBytes(byte[] value, int offset, int length) {
        this.buffer.write(value, offset, length);
    }

    public void writeBytes(byte[] value) {
        this.writeRawBytes(value, 0, value.length);
    }

    /**
     * Returns a copy of everything written so far; later writes do not show up in it.
     */
    public byte[] toByteArray() {
        return this.buffer.toByteArray();
    }
}
