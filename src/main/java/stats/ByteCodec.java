/*
 * Converts ints and longs to and from big-endian byte arrays through ByteBuffer, and the from/to
 * methods only delegate to encode/decode.
 */
package stats;

import java.nio.ByteBuffer;

/** 4- and 8-byte big-endian numbers. */
public final class ByteCodec {
    private ByteCodec() {
    }

    /**
     * Always 4 bytes, most significant first: 258 gives {0, 0, 1, 2}.
     */
    public static byte[] encodeInt(int value) {
        return ByteBuffer.allocate(4).putInt(value).array();
    }

    public static int decodeInt(byte[] bytes) {
        // Reads only the first 4 bytes, and a shorter array throws BufferUnderflowException.
        return ByteBuffer.wrap(bytes).getInt();
    }

    public static byte[] encodeLong(long value) {
        return ByteBuffer.allocate(8).putLong(value).array();
    }

    public static long decodeLong(byte[] bytes) {
        // Reads only the first 8 bytes, and a shorter array throws BufferUnderflowException.
        return ByteBuffer.wrap(bytes).getLong();
    }

    public static byte[] fromInt(int value) {
        return encodeInt(value);
    }

    public static int toInt(byte[] bytes) {
        return decodeInt(bytes);
    }

    public static byte[] fromLong(long value) {
        return encodeLong(value);
    }

    public static long toLong(byte[] bytes) {
        return decodeLong(bytes);
    }
}
