/*
 * Base type for payloads; each subclass builds its own JSONObject in toJson.
 */
package payloads;

import org.json.JSONObject;

public abstract class JsonPayload {
   public abstract JSONObject toJson();
}
