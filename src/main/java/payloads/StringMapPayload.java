/*
 * Writes a key plus an optional attribute map, copied entry by entry into a nested JSONObject
 * under a second decoded key.
 */
package payloads;

import util.StringDecoder;

import java.util.Map;

import org.json.JSONObject;

public class StringMapPayload extends JsonPayload {
    String key;
    Map<String, Object> attributes;

    public StringMapPayload(String key, Map<String, Object> attributes) {
        super();
        this.key = key;
        this.attributes = attributes;
    }


    @Override
    public JSONObject toJson() {
        JSONObject rootJson = new JSONObject();
        try {
            rootJson.put(StringDecoder.decode("", ""), key);
            // A null map leaves the attributes key out entirely, while an empty map yields an
            // empty nested object.
            if (attributes != null) {
                JSONObject attJson = new JSONObject();
                for (Map.Entry<String, Object> value : attributes.entrySet()) {
                    // Each entry has its own try, so one rejected entry, such as a NaN Double or a
                    // null map key, is printed and skipped while the rest still copy.
                    try {
                        attJson.put(value.getKey(), value.getValue());
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
                rootJson.put(StringDecoder.decode("", ""), attJson);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return rootJson;
    }
}
