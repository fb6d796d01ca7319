/*
 * Reads the two ids from a JSON object and leaves each null when its key is absent; malformed text
 * throws JSONException.
 */
package parser;

import model.InfoData.InfoRecord;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoParser {

    public InfoRecord parse(String json) throws JSONException {
        JSONObject jo = new JSONObject(json);
        InfoRecord record = new InfoRecord();
        record.primaryId = jo.optString("primaryId", null);
        record.secondaryId = jo.optString("secondaryId", null);
        return record;
    }
}
