/*
 * Turns a JSON array of item objects into ItemRecord instances, reading six fields from each
 * element by decoded keys.
 */
package data.json;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import model.ItemBatch;
import util.StringDecoder;

public class ItemListParser {
    public List<ItemBatch.ItemRecord> parseItemList(JSONArray jsonArray) {
        try {
            // A zero-length array returns null, not an empty list.
            if (jsonArray.length() > 0) {
                List<ItemBatch.ItemRecord> itemList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    // If any element is not a JSON object, the exception is caught below and the
                    // whole list is lost.
                    JSONObject itemObject = jsonArray.getJSONObject(i);
                    ItemBatch.ItemRecord item = new ItemBatch.ItemRecord();
                    // A missing numeric field reads as 0 and a missing string field as an empty
                    // string.
                    item.id = itemObject.optLong(StringDecoder.decode("", ""));
                    item.type = itemObject.optInt(StringDecoder.decode("", ""));
                    item.orderId = itemObject.optString(StringDecoder.decode("", ""));
                    item.code = itemObject.optString(StringDecoder.decode("", ""));
                    item.payload = itemObject.optString(StringDecoder.decode("", ""));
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
