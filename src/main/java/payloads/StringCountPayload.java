/*
 * Writes a string key and an int count into a two-key JSONObject, with the count stored as a JSON
 * number.
 */
package payloads;

import util.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class StringCountPayload extends JsonPayload {
    String key;
    int count;

    public StringCountPayload(String key, int count) {
        super();
        this.key = key;
        this.count = count;
    }


    @Override
    public JSONObject toJson() {
        JSONObject rootJson = new JSONObject();
        try {
            rootJson.put(StringDecoder.decode("", ""), key);
            rootJson.put(StringDecoder.decode("", ""), count);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        return rootJson;
    }
}
