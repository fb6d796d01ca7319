/*
 * Turns a compact schema, whose keys describe fields as space-separated words and whose values are
 * field numbers, into the per-message form JsonEncoder and ProtoReader read. That form holds one
 * descriptor per field name, a map of nested message schemas, and a map from field number to field
 * name. Key texts and the charset name come from StringDecoder.
 */
package codec;

import java.nio.charset.Charset;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import proto.FieldDescriptor;
import proto.FieldKind;
import util.StringDecoder;

public class SchemaConverter
{
    public static final String FIELDS_KEY = StringDecoder.decode("", "");
    public static final String INDEXES_KEY = StringDecoder.decode("", "");
    public static final String TYPE_KEY = StringDecoder.decode("", "");
    public static final String NAME_KEY = StringDecoder.decode("", "");
    public static final String SPEC_KEY = StringDecoder.decode("", "");
    public static final Charset STRING_CHARSET = Charset.forName(StringDecoder.decode("", ""));
    
    public static JSONObject convertSchema(JSONObject source)
            throws JSONException
    {
        JSONObject result = new JSONObject();
        JSONObject nestedSchemas = new JSONObject();
        JSONObject indexes = new JSONObject();
        Iterator keys = source.keys();
        while (keys.hasNext())
        {
            String key = (String)keys.next();
            Object value = source.get(key);
            // a key is "<kind> <type> <name>", or "<kind> <name>" for a nested message
            String[] parts = key.split(" ");
            String kind = parts[0];
            switch (FieldKind.valueOf(kind))
            {
            default: 
                break;
            case f: 
                // Kind f with exactly two words marks a nested message, converted recursively;
                // other word counts are ignored.
                if (parts.length != 2) {
                    break;
                }
                nestedSchemas.put(parts[1], convertSchema((JSONObject)value));
                break;
            case b: 
            case c: 
            case d: 
                // The value must parse as an int even for keys later skipped, and a number already
                // taken keeps whichever key the iteration met first.
                String index = value.toString();
                int fieldNumber = Integer.parseInt(index);
                if ((parts.length == 3) && (indexes.isNull(index)))
                {
                    String name = parts[2];
                    String type = parts[1];
                    FieldDescriptor descriptor = new FieldDescriptor(kind, type, fieldNumber);
                    // The descriptor is re-parsed from its text into a new JSONObject before it is
                    // stored.
                    result.put(name, new JSONObject(descriptor.toJson().toString()));
                    indexes.put(index, name);
                }
                break;
            }
        }
        // Written after the fields, so these replace any field whose name equals their keys.
        result.put(FIELDS_KEY, nestedSchemas);
        result.put(INDEXES_KEY, indexes);
        return result;
    }
    
    public static JSONObject convertSchemaMap(JSONObject schemas)
            throws JSONException
    {
        JSONObject result = new JSONObject();
        Iterator keys = schemas.keys();
        while (keys.hasNext())
        {
            String key = (String)keys.next();
            result.put(key, convertSchema(schemas.getJSONObject(key)));
        }
        return result;
    }
}
