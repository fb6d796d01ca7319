/*
 * Turns a JSON array of entry objects into EntryRecord instances, reading seven fields from each
 * element by decoded keys.
 */
package data.json;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import model.EntryBatch;
import util.StringDecoder;

public class EntryListParser {
    public List<EntryBatch.EntryRecord> parseEntryList(JSONArray jsonArray) {
        try {
            // An empty array gives null rather than an empty list, so callers must check for null.
            if (jsonArray.length() > 0) {
                List<EntryBatch.EntryRecord> itemList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    // getJSONObject throws when an element is not an object. That failure discards
                    // any records already built, and the method returns null.
                    JSONObject itemObject = jsonArray.getJSONObject(i);
                    EntryBatch.EntryRecord item = new EntryBatch.EntryRecord();
                    // org.json's opt getters return 0 for missing numbers and an empty string for
                    // missing strings, so absent fields never cause a failure.
                    item.id = itemObject.optLong(StringDecoder.decode("", ""));
                    item.count = itemObject.optInt(StringDecoder.decode("", ""));
                    item.orderId = itemObject.optString(StringDecoder.decode("", ""));
                    item.code = itemObject.optString(StringDecoder.decode("", ""));
                    item.payload = itemObject.optString(StringDecoder.decode("", ""));
                    item.expiresAt = itemObject.optLong(StringDecoder.decode("", ""));
                    item.label = itemObject.optString(StringDecoder.decode("", ""));
                    itemList.add(item);
                }
                return itemList;
            } else {
                return null;
            }
        } catch (Exception ex) {
            return null;
        }
    }
}
