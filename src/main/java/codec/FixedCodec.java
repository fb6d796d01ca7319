/*
 * Static pass-throughs that turn ints and longs into byte arrays and back, handing each call
 * straight to ByteCodec. The byte order and array length are whatever ByteCodec uses, because no
 * method here checks or changes them; the last four methods repeat the first four under other
 * names.
 */
package codec;

import stats.ByteCodec;

public class FixedCodec
{
    public static long readFixed64(byte[] bytes)
    {
        return ByteCodec.toLong(bytes);
    }
    
    public static byte[] writeFixed32(int value)
    {
        return ByteCodec.fromInt(value);
    }
    
    public static byte[] writeFixed64(long value)
    {
        return ByteCodec.fromLong(value);
    }
    
    public static int readFixed32(byte[] bytes)
    {
        return ByteCodec.toInt(bytes);
    }
    
    public static byte[] int32ToBytes(int value)
    {
        return ByteCodec.fromInt(value);
    }
    
    public static byte[] longToBytes(long value)
    {
        return ByteCodec.fromLong(value);
    }
    
    public static long bytesToLong(byte[] bytes)
    {
        return ByteCodec.toLong(bytes);
    }
    
    public static int bytesToInt(byte[] bytes)
    {
        return ByteCodec.toInt(bytes);
    }
}
