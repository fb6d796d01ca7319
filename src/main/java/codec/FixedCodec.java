package codec;

import common.ByteConverter;

public class FixedCodec
{
    public static long readFixed64(byte[] bytes)
    {
        return ByteConverter.toLong(bytes);
    }
    
    public static byte[] writeFixed32(int value)
    {
        return ByteConverter.fromInt(value);
    }
    
    public static byte[] writeFixed64(long value)
    {
        return ByteConverter.fromLong(value);
    }
    
    public static int readFixed32(byte[] bytes)
    {
        return ByteConverter.toInt(bytes);
    }
    
    public static byte[] int32ToBytes(int value)
    {
        return ByteConverter.fromInt(value);
    }
    
    public static byte[] longToBytes(long value)
    {
        return ByteConverter.fromLong(value);
    }
    
    public static long bytesToLong(byte[] bytes)
    {
        return ByteConverter.toLong(bytes);
    }
    
    public static int bytesToInt(byte[] bytes)
    {
        return ByteConverter.toInt(bytes);
    }
}
