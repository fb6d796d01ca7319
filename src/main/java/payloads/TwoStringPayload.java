/*
 * Writes a key and a value string into a two-key JSONObject whose keys come from
 * StringDecoder.decode.
 */
package payloads;

import util.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class TwoStringPayload extends JsonPayload {
    String key;
    String value;

    public TwoStringPayload(String key, String value) {
        super();
        this.key = key;
        this.value = value;
    }

    @Override
    public JSONObject toJson() {
        JSONObject rootJson = new JSONObject();
        try {
            rootJson.put(StringDecoder.decode("", ""), key);
            rootJson.put(StringDecoder.decode("", ""), value);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        return rootJson;
    }
}
