/*
 * Payload whose toJson returns null rather than an empty JSONObject, so callers must handle null.
 */
package payloads;

import org.json.JSONObject;

public class EmptyPayload extends JsonPayload {

    @Override
    public JSONObject toJson() {
        return null;
    }
}
