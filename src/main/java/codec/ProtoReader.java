/*
 * Decodes bytes written by JsonEncoder back into a JSON string using a converted schema. decode
 * wraps the data in a little-endian ByteBuffer and resets position. readMessage then reads tag
 * after tag until the end, maps each field number to a field name through the schema's index map,
 * and passes values to readValue or readRepeated, which recurse into readMessage for nested
 * messages. Every read keeps position equal to the buffer's own position, since some reads index
 * absolutely and others advance the buffer.
 */
package codec;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import common.StringUtil;
import proto.FieldKind;
import proto.ValueType;
import util.StringDecoder;

public class ProtoReader
{
    /**
     * Offset of the next unread byte; float, double and fixed reads index by it, while readByte
     * and bulk gets advance the buffer.
     */
    private int position;
    private ByteBuffer buffer;
    private JSONObject schema;
    
    public ProtoReader() {}
    
    /**
     * Splits a varint tag into the wire type (low three bits) and field number (the rest) under
     * two StringDecoder keys; tag 18 gives wire type 2 and field 2.
     */
    private JSONObject readByteTag()
            throws JSONException
    {
        int tag = readVarint();
        JSONObject result = new JSONObject();
        result.put(StringDecoder.decode("", ""), tag & 0x7);
        result.put(StringDecoder.decode("", ""), tag >> 3);
        return result;
    }
    
    private byte readByte()
    {
        byte b = this.buffer.get();
        this.position += 1;
        return b;
    }
    
    // 7 bits per byte, lowest first; the high bit marks that more follow
    private int readVarint()
    {
        int value = 0;
        int shift = 0;
        byte b;
        do {
            b = readByte();
            // Bits past the 32nd are dropped, so a negative int written by writeInt32 as ten bytes
            // is still fully consumed and comes back as the same 32-bit value.
            if (shift < 32) {
                value |= (b & 0x7F) << shift;
            }
            shift += 7;
        } while (b < 0);
        return value;
    }
    
    private Object readValue(String type, JSONObject messageSchema)
            throws JSONException
    {
        switch (ValueType.fromName(new StringBuilder().append(StringDecoder.decode("", "")).append(type).toString()))
        {
        case f: 
        case d: 
            int zigzag = readVarint();
            // Zigzag decode: 1 becomes -1, 2 becomes 1, 3 becomes -2.
            return Integer.valueOf((zigzag >>> 1) ^ -(zigzag & 1));
        case c: 
            int intValue = readVarint();
            return Integer.valueOf(intValue);
        case j: 
            float floatValue = this.buffer.getFloat(this.position);
            this.position += 4;
            ((Buffer) this.buffer).position(this.position);
            return Float.valueOf(floatValue);
        case g: 
            double doubleValue = this.buffer.getDouble(this.position);
            this.position += 8;
            ((Buffer) this.buffer).position(this.position);
            return Double.valueOf(doubleValue);
        case h: 
            // A length past the buffer's end makes get throw BufferUnderflowException.
            int length = readVarint();
            byte[] bytes = new byte[length];
            this.buffer.get(bytes, 0, length);
            this.position += length;
            return new String(bytes, SchemaConverter.STRING_CHARSET);
        }
        // anything else is a nested message, read length-delimited
        JSONObject nestedSchemas = messageSchema.isNull(StringDecoder.decode("", "")) ? new JSONObject() : messageSchema.getJSONObject(StringDecoder.decode("", ""));
        // A nested message is read up to position plus its length prefix, with nested schemas
        // taken from the enclosing schema; a type matching nothing reads no bytes and yields null,
        // which JSONObject.put leaves out.
        if (!nestedSchemas.isNull(type))
        {
            JSONObject nestedSchema = nestedSchemas.getJSONObject(type);
            int length = readVarint();
            JSONObject nested = new JSONObject();
            readMessage(nested, nestedSchema, this.position + length);
            return nested;
        }
        return null;
    }
    
    private JSONObject readMessage(JSONObject message, JSONObject messageSchema, int end)
            throws JSONException
    {
        // Stops at end, so a nested call returns right after its length-delimited bytes and the
        // caller continues with the next field.
        while (this.position < end)
        {
            JSONObject tag = readByteTag();
            JSONObject indexes = messageSchema.getJSONObject(StringDecoder.decode("", ""));
            int fieldNumber = tag.getInt(StringDecoder.decode("", ""));
            int wireType = tag.getInt(StringDecoder.decode("", ""));
            // The number is looked up as a decimal string, and an unknown one throws
            // JSONException; the field's schema type, not the wire type, decides how the value is
            // parsed.
            String key = indexes.getString(new StringBuilder().append("").append(fieldNumber).toString());
            JSONObject field = messageSchema.getJSONObject(key);
            String kind = field.getString(StringDecoder.decode("", ""));
            String type = field.getString(StringDecoder.decode("", ""));
            switch (FieldKind.valueOf(kind))
            {
            case c: 
            case b: 
                Object value = readValue(type, messageSchema);
                message.put(key, value);
                break;
            case d: 
                // Created on the first occurrence and appended to afterwards, so elements spread
                // over several tags collect in order.
                if (message.isNull(key)) {
                    message.put(key, new JSONArray());
                }
                JSONArray values = message.getJSONArray(key);
                readRepeated(values, type, messageSchema);
            }
        }
        return message;
    }
    
    private void readRepeated(JSONArray values, String type, JSONObject messageSchema)
            throws JSONException
    {
        // Mirrors JsonEncoder.encodeRepeated: h and i carry one element per tag, the others a
        // count then that many elements.
        ValueType valueType = ValueType.fromName(type);
        if ((valueType == ValueType.h) || (valueType == ValueType.i)) {
            values.put(readValue(type, messageSchema));
        } else {
            // packed: element count, then the elements
            for (int count = readVarint(); count > 0; count--) {
                values.put(readValue(type, messageSchema));
            }
        }
    }
    
    /**
     * Reads four bytes at position as a little-endian int and returns them re-packed in big-endian
     * order; with peek true neither position moves.
     */
    private byte[] readFixed32Bytes(boolean peek)
    {
        ByteBuffer result = ByteBuffer.allocate(4);
        int offset = this.position;
        result.putInt(this.buffer.getInt(offset));
        offset += 4;
        if (!peek)
        {
            this.position = offset;
            ((Buffer) this.buffer).position(offset);
        }
        ((Buffer) result).flip();
        return result.array();
    }
    
    private byte[] peekFixed32Bytes()
    {
        return readFixed32Bytes(true);
    }
    
    private JSONObject readFixedTag()
            throws JSONException
    {
        int tag = FixedCodec.bytesToInt(peekFixed32Bytes());
        JSONObject result = new JSONObject();
        result.put(StringDecoder.decode("", ""), tag & 0x7);
        result.put(StringDecoder.decode("", ""), tag >> 3);
        return result;
    }
    
    /**
     * Peeks a four-byte tag and reports whether the top-level schema's index map lacks its field
     * number, consuming nothing.
     */
    private boolean isFieldAbsent()
            throws JSONException
    {
        JSONObject indexes = this.schema.getJSONObject(StringDecoder.decode("", ""));
        JSONObject tag = readFixedTag();
        int fieldNumber = tag.getInt(StringDecoder.decode("", ""));
        return indexes.isNull(new StringBuilder().append("").append(fieldNumber).toString());
    }
    
    private JSONObject readTag()
            throws JSONException
    {
        int tag = FixedCodec.bytesToInt(readFixed32Bytes(false));
        JSONObject result = new JSONObject();
        result.put(StringDecoder.decode("", ""), tag & 0x7);
        result.put(StringDecoder.decode("", ""), tag >> 3);
        return result;
    }
    
    public String decode(String messageName, byte[] data)
            throws Exception
    {
        // Empty data passes this check and decodes to an empty object.
        if ((StringUtil.isEmpty(messageName)) || (data == null)) {
            throw new Exception(new StringBuilder().append(StringDecoder.decode("", "")).append(messageName).toString());
        }
        this.buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN); // as ProtoWriter writes fixed values
        this.position = 0;
        if (this.schema != null)
        {
            // A name missing from the schema throws JSONException; with no schema set, decode
            // returns null.
            JSONObject messageSchema = this.schema.getJSONObject(messageName);
            JSONObject message = new JSONObject();
            return readMessage(message, messageSchema, data.length).toString();
        }
        return null;
    }
    
    public void setSchema(JSONObject schema)
    {
        this.schema = schema;
    }
    
    public JSONObject getSchema()
    {
        return this.schema;
    }
    
    public ProtoReader(JSONObject schema)
    {
        this.schema = schema;
    }
}
