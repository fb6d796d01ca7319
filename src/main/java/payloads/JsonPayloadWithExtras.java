/*
 * Writes a text value and an optional nested extras JSONObject into a single JSONObject.
 */
package payloads;

import util.StringDecoder;

import org.json.JSONObject;

public class JsonPayloadWithExtras extends JsonPayload {
    String text;
    JSONObject extras;

    public JsonPayloadWithExtras(String text, JSONObject extras) {
        super();
        this.text = text;
        this.extras = extras;
    }


    @Override
    public JSONObject toJson() {
        JSONObject rootJson = new JSONObject();
        try {
            rootJson.put(StringDecoder.decode("", ""), text);
            // Extras are nested only when non-null, so missing extras leave that key out instead
            // of writing null.
            if (extras != null) {
                rootJson.put(StringDecoder.decode("", ""), extras);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return rootJson;
    }
}
