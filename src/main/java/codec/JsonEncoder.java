/*
 * Encodes a JSON message into protobuf-style bytes, driven by a converted schema of the kind
 * SchemaConverter builds. encodeToBytes looks up the message's schema, parses the JSON, checks
 * required fields recursively with checkRequired, and only then walks the message with
 * encodeMessage. encodeMessage writes a tag per field and passes the value to encodeField, or
 * passes arrays to encodeRepeated. For a nested message, encodeField recurses into encodeMessage
 * with a fresh ProtoWriter so the message's byte length can be written first.
 */
package codec;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import common.StringUtil;
import proto.FieldKind;
import proto.ValueType;
import util.StringDecoder;

public class JsonEncoder
{
    /**
     * Map from message name to converted schema; encodeToBytes dereferences it directly, so set it
     * through the constructor or setSchema first.
     */
    private JSONObject schema;
    
    /**
     * Puts the field number above the three-bit wire type reported by the ValueType looked up from
     * a prefixed name; field 2 with wire type 2 gives 2 << 3 | 2 = 18, which the caller writes as
     * a varint.
     */
    private int makeTag(String type, int fieldNumber)
    {
        return fieldNumber << 3 | ValueType.fromName(new StringBuilder().append(StringDecoder.decode("", "")).append(type).toString()).wireType();
    }
    
    private void encodeMessage(ProtoWriter writer, JSONObject messageSchema, JSONObject message)
            throws JSONException
    {
        // Iterates the JSON's keys, not the schema's, so each JSON key needs a schema entry
        // (getJSONObject throws JSONException otherwise), schema fields absent from the JSON write
        // nothing, and output order follows key iteration rather than field numbers.
        Iterator keys = message.keys();
        while (keys.hasNext())
        {
            String key = (String)keys.next();
            Object value = message.get(key);
            JSONObject field = messageSchema.getJSONObject(key);
            String kind = field.getString(StringDecoder.decode("", ""));
            String type = field.getString(StringDecoder.decode("", ""));
            int fieldNumber = field.getInt(StringDecoder.decode("", ""));
            // FieldKind.valueOf throws IllegalArgumentException for a kind text naming no
            // constant; kinds other than b, c and d write nothing.
            switch (FieldKind.valueOf(kind))
            {
            default: 
                break;
            case b: 
            case c: 
                writer.writeInt32(makeTag(type, fieldNumber));
                encodeField(value, type, writer, messageSchema);
                break;
            // Null, JSON null and empty arrays write no tag at all, so a decoder sees the field as
            // absent.
            case d: 
                if (value == null || JSONObject.NULL.equals(value)) {
                    break;
                }
                JSONArray values = (JSONArray)value;
                if (values.length() <= 0) {
                    break;
                }
                encodeRepeated(values, field, writer, messageSchema);
            }
        }
    }
    
    /**
     * Numbers are parsed from the value's text, so a JSON number and a numeric string both work,
     * while non-numeric text throws NumberFormatException.
     */
    private void encodeField(Object value, String type, ProtoWriter writer, JSONObject messageSchema)
            throws JSONException
    {
        switch (ValueType.fromName(new StringBuilder().append(StringDecoder.decode("", "")).append(type).toString()))
        {
        case c: 
            writer.writeInt32(Integer.parseInt(value.toString()));
            break;
        case f: 
        case d: 
            // Zigzag keeps small negatives short: -1 becomes 1, one byte.
            writer.writeSInt32(Integer.parseInt(value.toString()));
            break;
        case j: 
            writer.writeFloat(Float.parseFloat(value.toString()));
            break;
        case g: 
            writer.writeDouble(Double.parseDouble(value.toString()));
            break;
        case h: 
            // The length prefix counts bytes in SchemaConverter.STRING_CHARSET, not characters.
            byte[] bytes = value.toString().getBytes(SchemaConverter.STRING_CHARSET);
            writer.writeInt32(bytes.length);
            writer.writeBytes(bytes);
            break;
        default: 
            // anything else is a nested message, written length-delimited
            JSONObject nestedSchemas = messageSchema.isNull(StringDecoder.decode("", "")) ? new JSONObject() : messageSchema.getJSONObject(StringDecoder.decode("", ""));
            // A type with no entry in the nested schemas writes no value bytes.
            if (nestedSchemas.isNull(type)) {
                break;
            }
            // The nested message is encoded separately because its length prefix must come first
            // and is only known afterwards.
            ProtoWriter nestedWriter = new ProtoWriter();
            encodeMessage(nestedWriter, nestedSchemas.getJSONObject(type), (JSONObject)value);
            byte[] nestedBytes = nestedWriter.toByteArray();
            writer.writeInt32(nestedBytes.length);
            writer.writeBytes(nestedBytes);
        }
    }
    
    /**
     * ValueTypes h and i get one tag per element; every other type is packed under a single tag
     * followed by the element count (not the byte length) and the values, which is the layout
     * ProtoReader.readRepeated reads back.
     */
    private void encodeRepeated(JSONArray values, JSONObject field, ProtoWriter writer, JSONObject messageSchema)
            throws JSONException
    {
        String type = field.getString(StringDecoder.decode("", ""));
        int fieldNumber = field.getInt(StringDecoder.decode("", ""));
        ValueType valueType = ValueType.fromName(type);
        if ((valueType == ValueType.h) || (valueType == ValueType.i)) {
            // one tag per element
            for (int j = 0; j < values.length(); j++)
            {
                writer.writeInt32(makeTag(type, fieldNumber));
                encodeField(values.get(j), type, writer, messageSchema);
            }
        } else {
            // packed: one tag, the element count, then the elements
            writer.writeInt32(makeTag(type, fieldNumber));
            writer.writeInt32(values.length());
            for (int k = 0; k < values.length(); k++) {
                encodeField(values.get(k), type, writer, messageSchema);
            }
        }
    }
    
    /**
     * Returns false at the first field of kind b missing from the message or from any nested
     * message reached through kinds b, c and d. Only fields whose entry is non-null under a
     * StringDecoder key are checked, and null arguments throw an Exception naming both.
     */
    private boolean checkRequired(JSONObject message, JSONObject messageSchema)
            throws Exception
    {
        if ((message == null) || (messageSchema == null)) {
            throw new Exception(new StringBuilder().append(StringDecoder.decode("", "")).append(message).append(StringDecoder.decode("", "")).append(messageSchema).toString());
        }
        Iterator keys = messageSchema.keys();
        while (keys.hasNext())
        {
            String key = (String)keys.next();
            JSONObject field = messageSchema.getJSONObject(key);
            if (!field.isNull(StringDecoder.decode("", "")))
            {
                String kind = field.getString(StringDecoder.decode("", ""));
                String type = field.getString(StringDecoder.decode("", ""));
                // Nested schemas here come from the field's own entry and default to empty, so the
                // isNull checks below skip recursion.
                JSONObject nestedSchemas;
                if (field.isNull(StringDecoder.decode("", ""))) {
                    nestedSchemas = new JSONObject();
                } else {
                    nestedSchemas = field.getJSONObject(StringDecoder.decode("", ""));
                }
                JSONObject otherSchemas;
                if (field.isNull(StringDecoder.decode("", ""))) {
                    otherSchemas = new JSONObject();
                } else {
                    otherSchemas = field.getJSONObject(StringDecoder.decode("", ""));
                }
                switch (FieldKind.valueOf(kind))
                {
                case b: 
                    if (message.isNull(key)) {
                        return false;
                    }
                    // a present required field is checked like an optional one
                case c: 
                    if ((!message.isNull(key)) && (!message.isNull(key)) && (!nestedSchemas.isNull(type)) && (!checkRequired(message.getJSONObject(key), nestedSchemas.getJSONObject(type)))) {
                        return false;
                    }
                    break;
                // Each array element must be a JSON object that passes the nested check;
                // getJSONObject throws JSONException for any other element.
                case d: 
                    if ((!message.isNull(key)) && (!nestedSchemas.isNull(type)))
                    {
                        JSONArray values = message.getJSONArray(key);
                        for (int i = 0; i < values.length(); i++) {
                            if (!checkRequired(values.getJSONObject(i), nestedSchemas.getJSONObject(type))) {
                                return false;
                            }
                        }
                    }
                    break;
                }
            }
        }
        return true;
    }
    
    public JSONObject getSchema()
    {
        return this.schema;
    }
    
    public void setSchema(JSONObject schema)
    {
        this.schema = schema;
    }
    
    public JsonEncoder() {}
    
    public JsonEncoder(JSONObject schema)
    {
        this.schema = schema;
    }
    
    /**
     * An empty name or JSON, a name missing from the schema, or a failed required check each throw
     * an Exception quoting the JSON and name; malformed JSON throws JSONException.
     */
    public byte[] encodeToBytes(String messageName, String json)
            throws Exception
    {
        JSONObject messageSchema;
        if ((StringUtil.isEmpty(messageName)) || (StringUtil.isEmpty(json))) {
            throw new Exception(new StringBuilder().append(StringDecoder.decode("", "")).append(json).append(StringDecoder.decode("", "")).append(messageName).toString());
        }
        if (this.schema.isNull(messageName)) {
            throw new Exception(new StringBuilder().append(StringDecoder.decode("", "")).append(json).append(StringDecoder.decode("", "")).append(messageName).toString());
        }
        messageSchema = this.schema.getJSONObject(messageName);
        JSONObject message = new JSONObject(json);
        if (!checkRequired(message, messageSchema)) {
            throw new Exception(new StringBuilder().append(StringDecoder.decode("", "")).append(json).append(StringDecoder.decode("", "")).append(messageName).toString());
        }
        ProtoWriter writer = new ProtoWriter();
        if (messageSchema != null) {
            encodeMessage(writer, messageSchema, message);
            return writer.toByteArray();
        }
        return null;
    }
}
