/*
 * Parses a JSON string into an ItemBatch whose records come from an array under a decoded key,
 * delegating to ItemListParser.
 */
package data.json;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import model.ItemBatch;
import util.StringDecoder;

public class ListResponseParser<T> {
    public ItemBatch parseListResponse(String jsonString) {
        // A null or empty input returns null before any JSON work is done.
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }

        try {
            JSONObject rootObject = new JSONObject(jsonString);
            JSONArray payloadArray = rootObject.optJSONArray(StringDecoder.decode("", ""));

            // Malformed JSON is caught and gives null, and so does a missing array. An empty array
            // gives a batch with null records.
            if (payloadArray != null) {
                ItemBatch itemBatch = new ItemBatch();
                ItemListParser entriesParser = new ItemListParser();
                itemBatch.records = entriesParser.parseItemList(payloadArray);
                return itemBatch;
            }
        } catch (Exception ignore) {
        }

        return null;
    }
}
