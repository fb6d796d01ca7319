/*
 * Decodes protobuf-style binary data into a JSON string, steered by a JSON schema set through the
 * constructor or setSchema. decode wraps the bytes in a little-endian buffer, resets the read
 * position and calls readMessage, which reads tags up to a byte limit, maps each field number to a
 * field name through the schema's tag table and reads one value or fills an array. readValue
 * handles varints, zigzag varints, fixed doubles and floats, length-prefixed strings and nested
 * messages, recursing into readMessage for the last.
 */
package app.proto;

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

public class ProtoReader {
    /**
     * Top-level map from schema name to message schema; a message schema carries a
     * tag-number-to-name table, a table of nested message schemas and a descriptor object per
     * field name.
     */
    private JSONObject schema;
    private ByteBuffer buffer;
    /**
     * Index of the next unread byte; it must equal the buffer's own position, because some reads
     * use absolute getters and others relative ones.
     */
    private int position;

    public ProtoReader() {
    }

    /**
     * Splits a varint tag into its low three bits and the bits above them; tag 26 gives 2 and 3.
     */
    private JSONObject readTag() throws JSONException {
        int tag = this.readVarint();
        JSONObject object = new JSONObject();
        object.put(StringDecoder.decode("", ""), tag & 7);
        object.put(StringDecoder.decode("", ""), tag >> 3);
        return object;
    }

    private byte readByte() {
        byte b = this.buffer.get();
        ++this.position;
        return b;
    }

    // 7 bits per byte, lowest first; the high bit marks that more follow
    private int readVarint() {
        int value = 0;
        int shift = 0;
        byte b;
        do {
            b = this.readByte();
            // Groups past the fifth are consumed but dropped, so a ten-byte varint leaves only its
            // low 32 bits. Bytes 0xAC 0x02 give 44 | (2 << 7) = 300.
            if (shift < 32) {
                value |= (b & 127) << shift;
            }
            shift += 7;
        } while (b < 0);
        return value;
    }

    private Object readValue(String type, JSONObject data) throws JSONException {
        ValueType wireType = ValueType.forName(StringDecoder.decode("", "") + type);
        switch (wireType) {
            case c:
                return this.readVarint();
            case f:
            case d:
                int zigzag = this.readVarint();
                // Zigzag decoding: 3 becomes (3 >>> 1) ^ -(3 & 1) = 1 ^ -1 = -2, and 4 becomes 2.
                return (zigzag >>> 1) ^ -(zigzag & 1);
            case g:
                // Absolute getDouble does not move the buffer, so position advances by 8 here and
                // the buffer is repositioned to match; the float case below does the same with 4
                // bytes.
                double doubleValue = this.buffer.getDouble(this.position);
                this.position += 8;
                ((Buffer) this.buffer).position(this.position);
                return doubleValue;
            case h:
                // A varint byte count, then that many bytes decoded with SchemaConverter.CHARSET;
                // the relative get already advances the buffer, so only position is bumped by
                // hand.
                int size = this.readVarint();
                byte[] bytes = new byte[size];
                this.buffer.get(bytes, 0, size);
                this.position += size;
                return new String(bytes, SchemaConverter.CHARSET);

            case j:
                float number = this.buffer.getFloat(this.position);
                this.position += 4;
                ((Buffer) this.buffer).position(this.position);
                return number;
            default:
                JSONObject entries;
                // Any other type names a nested message, looked up among the enclosing schema's
                // nested schemas; an absent table counts as empty.
                if (!data.isNull(StringDecoder.decode("", ""))) {
                    entries = data.getJSONObject(StringDecoder.decode("", ""));
                } else {
                    entries = new JSONObject();
                }

                String schemaKey = type;
                if (!entries.isNull(schemaKey)) {
                    JSONObject schema = entries.getJSONObject(schemaKey);
                    // The varint length sets the recursion's stop offset at position + length, so
                    // the nested read ends exactly at its last byte.
                    int length = this.readVarint();
                    JSONObject result = new JSONObject();
                    this.readMessage(result, schema, this.position + length);
                    return result;
                }

                return null;
        }
    }

    /**
     * Reads fields into currentData until position reaches limit, the end of the data at top level
     * or the end of a nested message, and returns the same object. A field number missing from the
     * tag table makes getString throw JSONException.
     */
    private JSONObject readMessage(JSONObject currentData, JSONObject schema, int limit) throws JSONException {
        while (this.position < limit) {
            JSONObject tag = this.readTag();
            JSONObject refs = schema.getJSONObject(StringDecoder.decode("", ""));
            int value = tag.getInt(StringDecoder.decode("", ""));
            tag.getInt(StringDecoder.decode("", ""));
            String schemaKey = "" + value;
            schemaKey = refs.getString(schemaKey);
            JSONObject object = schema.getJSONObject(schemaKey);
            String type = object.getString(StringDecoder.decode("", ""));
            String valueType = object.getString(StringDecoder.decode("", ""));
            FieldKind kind = FieldKind.valueOf(type);
            switch (kind) {
                case c:
                case b:
                    Object fieldValue = this.readValue(valueType, schema);
                    // A repeated single-valued field keeps only its last value; with org.json,
                    // putting null (a nested type without schema) removes the key.
                    currentData.put(schemaKey, fieldValue);
                    break;
                case d:
                    // The array is created on the first occurrence and later occurrences append to
                    // it, so several occurrences of the field merge into one array.
                    if (currentData.isNull(schemaKey)) {
                        currentData.put(schemaKey, new JSONArray());
                    }

                    JSONArray array = currentData.getJSONArray(schemaKey);
                    this.readArray(array, valueType, schema);
                    break;
            }
        }

        return currentData;
    }

    /**
     * For value types other than h and i the data holds a varint count followed by that many
     * values; for h and i each occurrence carries a single value. Count 3 then varints 1, 2, 3
     * appends three ints.
     */
    private void readArray(JSONArray arr, String type, JSONObject schema) throws JSONException {
        ValueType typeName = ValueType.forName(type);
        int count;
        if (typeName != ValueType.h && typeName != ValueType.i) {
            count = this.readVarint();

            for (int i = 0; i < count; ++i) {
                Object value = this.readValue(type, schema);
                arr.put(value);
            }
        } else {
            Object value = this.readValue(type, schema);
            arr.put(value);
        }
    }

    /**
     * Reads four bytes at position in the buffer's little-endian order and re-lays them in a fresh
     * buffer's default big-endian order; when peeking, neither position nor the buffer moves.
     * Fewer than four remaining bytes make getInt throw IndexOutOfBoundsException.
     */
    private byte[] readFixed32(boolean peeking) {
        ByteBuffer buf = ByteBuffer.allocate(4);
        int oldPosition = this.position;
        buf.putInt(this.buffer.getInt(oldPosition));
        int newPosition = oldPosition + 4;
        if (!peeking) {
            this.position = newPosition;
            ((Buffer) this.buffer).position(this.position);
        }

        ((Buffer) buf).flip();
        return buf.array();
    }

    private byte[] peekFixed32() {
        return this.readFixed32(true);
    }

    private JSONObject peekTag() throws JSONException {
        byte[] value = this.peekFixed32();
        int val = ByteConverter.bytesToIntValue(value);
        JSONObject obj = new JSONObject();
        obj.put(StringDecoder.decode("", ""), val & 7);
        obj.put(StringDecoder.decode("", ""), val >> 3);
        return obj;
    }

    // True when the peeked tag's field number has no entry in the schema
    private boolean hasField() throws JSONException {
        JSONObject refs = this.schema.getJSONObject(StringDecoder.decode("", ""));
        JSONObject tag = this.peekTag();
        return refs.isNull("" + tag.getInt(StringDecoder.decode("", "")));
    }

    private JSONObject readTagFixed() throws JSONException {
        byte[] value = this.readFixed32(false);
        int val = ByteConverter.bytesToIntValue(value);
        JSONObject obj = new JSONObject();
        obj.put(StringDecoder.decode("", ""), val & 7);
        obj.put(StringDecoder.decode("", ""), val >> 3);
        return obj;
    }

    /**
     * A blank name or null data throws with the name in the message; a null schema returns null;
     * an unknown schema name makes getJSONObject throw JSONException. The whole array is read as
     * one top-level message, from byte 0 so a reused reader starts fresh.
     */
    public String decode(String schemaName, byte[] data) throws Exception {
        if (!StringUtil.isBlank(schemaName) && data != null) {
            this.buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN); // as ProtoWriter writes fixed values
            this.position = 0;
            if (this.schema != null) {
                JSONObject skmData = this.schema.getJSONObject(schemaName);
                JSONObject product = new JSONObject();
                this.readMessage(product, skmData, data.length);
                return product.toString();
            } else {
                return null;
            }
        } else {
            throw new Exception(StringDecoder.decode("", "") + schemaName);
        }
    }

    public void setSchema(JSONObject schema) {
        this.schema = schema;
    }

    public JSONObject getSchema() {
        return this.schema;
    }

    public ProtoReader(JSONObject schema) {
        this.schema = schema;
    }
}
