/*
 * Writes a title and a body into a two-key JSONObject whose keys come from StringDecoder.decode.
 */
package payloads;

import util.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductPayload extends JsonPayload {
    String title;
    String body;

    public ProductPayload(String title, String body) {
        super();
        this.title = title;
        this.body = body;
    }


    @Override
    public JSONObject toJson() {
        JSONObject rootJson = new JSONObject();
        try {
            rootJson.put(StringDecoder.decode("", ""), title);
            rootJson.put(StringDecoder.decode("", ""), body);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        return rootJson;
    }

}
