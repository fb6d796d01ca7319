/*
 * Holds a schema field's kind, type and number and writes them as a JSON object; e.g. ("repeated",
 * "int32", 2) gives {"kind":"repeated","type":"int32","number":2}.
 */
package proto;

import org.json.JSONException;
import org.json.JSONObject;

/** One field of a message schema: its kind, value type and field number. */
public class FieldDescriptor {
    private final String kind;
    private final String type;
    private final int fieldNumber;

    public FieldDescriptor(String kind, String type, int fieldNumber) {
        this.kind = kind;
        this.type = type;
        this.fieldNumber = fieldNumber;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // In org.json, put with a null value removes the key, so a null kind or type is left out
        // of the result.
        json.put("kind", kind);
        json.put("type", type);
        json.put("number", fieldNumber);
        return json;
    }
}
