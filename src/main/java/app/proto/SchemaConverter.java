/*
 * Turns a flat JSON schema, whose keys are space-separated descriptions and whose values are field
 * numbers or nested schemas, into a lookup form: each field name maps to a FieldDescriptor's JSON,
 * alongside a table of nested schemas under NESTED_KEY and a field-number-to-name table under
 * TAG_NAMES_KEY. convertNested applies the same conversion to every entry of a map of schemas.
 */
package app.proto;

import java.nio.charset.Charset;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import proto.FieldDescriptor;
import proto.FieldKind;
import util.StringDecoder;

public class SchemaConverter {
    /**
     * NESTED_KEY and TAG_NAMES_KEY name the two tables decodeSchema adds beside the field
     * descriptors; these keys and CHARSET are resolved through StringDecoder when the class loads.
     */
    public static final String NESTED_KEY = StringDecoder.decode("", "");
    public static final String TAG_NAMES_KEY = StringDecoder.decode("", "");
    public static final String DESCRIPTOR_KEY = StringDecoder.decode("", "");
    public static final String ENTRY_KEY = StringDecoder.decode("", "");
    public static final String ATTRIBUTE_KEY = StringDecoder.decode("", "");
    /**
     * ProtoReader decodes length-prefixed strings with this; an unsupported name makes class
     * initialization fail.
     */
    public static final Charset CHARSET = Charset.forName(StringDecoder.decode("", ""));

    public static JSONObject decodeSchema(JSONObject schema) throws JSONException {
        JSONObject mainRoot = new JSONObject();
        JSONObject fieldsObject = new JSONObject();
        JSONObject refsObject = new JSONObject();

        Iterator<String> keys = schema.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = schema.get(key);
            // Keys are space-separated, starting with the field kind
            String[] keyParts = key.split(" ");
            String typeName = keyParts[0];
            // An unknown first word makes valueOf throw IllegalArgumentException, aborting the
            // whole conversion.
            FieldKind fieldKind = FieldKind.valueOf(typeName);
            switch (fieldKind) {
                case f:
                    // Kind f with exactly two parts, as in "f Name", holds a nested schema
                    // converted recursively into the nested table under Name; other part counts
                    // are ignored.
                    if (keyParts.length == 2) {
                        fieldsObject.put(keyParts[1], decodeSchema((JSONObject) value));
                    }
                    break;
                case b:
                case c:
                case d:
                    String fieldTag = value.toString();
                    // The value is the field number; a non-numeric value throws
                    // NumberFormatException even when the key shape is then ignored.
                    int fieldNumber = Integer.parseInt(fieldTag);

                    // Three parts are kind, value type and field name. Only the first key seen for
                    // a field number is kept: given "b T id": 3 and then "c U name": 3, only id is
                    // stored and tag 3 maps to id; which comes first depends on the JSONObject's
                    // key iteration order.
                    if (keyParts.length == 3 && refsObject.isNull(fieldTag)) {
                        String innerKey = keyParts[2];
                        String valueType = keyParts[1];
                        FieldDescriptor fieldDescriptor = new FieldDescriptor(typeName, valueType, fieldNumber);
                        mainRoot.put(innerKey, new JSONObject(fieldDescriptor.toJson().toString()));
                        refsObject.put(fieldTag, innerKey);
                    }
                    break;
            }
        }

        mainRoot.put(NESTED_KEY, fieldsObject);
        mainRoot.put(TAG_NAMES_KEY, refsObject);
        return mainRoot;
    }

    /**
     * Every value must be a JSONObject or getJSONObject throws; schema names are kept as given.
     */
    public static JSONObject convertNested(JSONObject nestedSchema) throws JSONException {
        JSONObject result = new JSONObject();
        Iterator<String> keys = nestedSchema.keys();

        while (keys.hasNext()) {
            String nestedSchemaKey = keys.next();
            JSONObject object = nestedSchema.getJSONObject(nestedSchemaKey);
            result.put(nestedSchemaKey, decodeSchema(object));
        }

        return result;
    }
}
