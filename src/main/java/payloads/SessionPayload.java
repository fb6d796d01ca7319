/*
 * Writes a url and a method into a two-key JSONObject whose keys come from StringDecoder.decode.
 */
package payloads;

import util.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionPayload extends JsonPayload {
    String url;
    String method;

    public SessionPayload(String url, String method) {
        super();
        this.url = url;
        this.method = method;
    }


    @Override
    public JSONObject toJson() {
        JSONObject rootJson = new JSONObject();
        try {
            rootJson.put(StringDecoder.decode("", ""), url);
            rootJson.put(StringDecoder.decode("", ""), method);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        return rootJson;
    }

}
