/*
 * Exposes static conversions between int or long values and byte arrays, all delegating to
 * ByteCodec, so byte layout and length are whatever ByteCodec defines. Each Value-suffixed method
 * calls the same ByteCodec method as its plain counterpart.
 */
package app.proto;

import stats.ByteCodec;

public class ByteConverter {
    public static int bytesToInt(byte[] bytes) {
        return ByteCodec.decodeInt(bytes);
    }

    public static byte[] intToBytes(int v) {
        return ByteCodec.encodeInt(v);
    }

    public static byte[] intToBytesValue(int input) {
        return ByteCodec.encodeInt(input);
    }

    public static int bytesToIntValue(byte[] bytes) {
        return ByteCodec.decodeInt(bytes);
    }

    public static byte[] longToBytes(long v) {
        return ByteCodec.encodeLong(v);
    }

    public static long bytesToLong(byte[] bytes) {
        return ByteCodec.decodeLong(bytes);
    }

    public static byte[] longToBytesValue(long value) {
        return ByteCodec.encodeLong(value);
    }

    public static long bytesToLongValue(byte[] b) {
        return ByteCodec.decodeLong(b);
    }
}
