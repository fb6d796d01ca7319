/*
 * Parses a JSON string into an EntryBatch whose records come from an array under a decoded key.
 */
package data.json;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import model.EntryBatch;
import util.StringDecoder;

public class ItemsResponseParser<T> {
    public EntryBatch parseItems(String jsonString) {
        // A null or empty input returns null without any attempt to parse it.
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }

        try {
            JSONObject rootObject = new JSONObject(jsonString);
            JSONArray payloadArray = rootObject.optJSONArray(StringDecoder.decode("", ""));

            // A missing array yields null. An empty array still yields a batch, but its records
            // are null, because EntryListParser returns null for length 0.
            if (payloadArray != null) {
                EntryBatch itemBatch = new EntryBatch();
                EntryListParser entriesParser = new EntryListParser();
                itemBatch.records = entriesParser.parseEntryList(payloadArray);
                return itemBatch;
            }
        } catch (Exception ignore) {
        }

        return null;
    }
}
