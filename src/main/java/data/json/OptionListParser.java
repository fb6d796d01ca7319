/*
 * Reads option lists from an array inside a JSON object. Each element yields an OptionItem with a
 * numeric value and, when present, a nested detail holding a product id. The two methods run the
 * same steps, each with its own decode calls for the keys.
 */
package data.json;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import options.OptionsHolder;
import util.StringDecoder;

public class OptionListParser {
    public List<OptionsHolder.OptionItem> parseOptionsPrimary(JSONObject data) {
        try {
            JSONArray optionsArray = data.optJSONArray(StringDecoder.decode("", ""));
            // optJSONArray returns null for a missing or non-array value. Calling length() on it
            // then throws, and the method returns null through the catch.
            if (optionsArray.length() > 0) {
                List<OptionsHolder.OptionItem> options = new ArrayList<>();
                // The loop keeps the array's order, so the option at index i comes from element i.
                for (int i = 0; i < optionsArray.length(); i++) {
                    OptionsHolder.OptionItem option = new OptionsHolder.OptionItem();
                    // optJSONObject returns null for a non-object element. The next line then
                    // throws, and the method returns null, dropping every option already read.
                    JSONObject optionObject = optionsArray.optJSONObject(i);
                    option.value = optionObject.optLong(StringDecoder.decode("", ""));
                    JSONObject detailObject = optionObject.optJSONObject(StringDecoder.decode("", ""));
                    // Detail is optional. When it is missing, option.detail is not assigned, and
                    // the item is still added.
                    if (detailObject != null) {
                        OptionsHolder.OptionDetail detail = new OptionsHolder.OptionDetail();
                        detail.productId = detailObject.optString(StringDecoder.decode("", ""));
                        option.detail = detail;
                    }
                    options.add(option);
                }
                return options;
            } else {
                // An empty array returns null, as a missing one does.
                return null;
            }
        } catch (Exception ignore) {
        }
        return null;
    }

    public List<OptionsHolder.OptionItem> parseOptionsSecondary(JSONObject data) {
        try {
            JSONArray optionsArray = data.optJSONArray(StringDecoder.decode("", ""));
            // As in parseOptionsPrimary, a missing array fails on length() and gives null, and an
            // empty one also gives null.
            if (optionsArray.length() > 0) {
                List<OptionsHolder.OptionItem> options = new ArrayList<>();
                for (int i = 0; i < optionsArray.length(); i++) {
                    OptionsHolder.OptionItem option = new OptionsHolder.OptionItem();
                    // A non-object element makes the whole method return null.
                    JSONObject optionObject = optionsArray.optJSONObject(i);
                    option.value = optionObject.optLong(StringDecoder.decode("", ""));
                    JSONObject detailObject = optionObject.optJSONObject(StringDecoder.decode("", ""));
                    // A missing detail object leaves option.detail unassigned, and the option is
                    // still kept.
                    if (detailObject != null) {
                        OptionsHolder.OptionDetail detail = new OptionsHolder.OptionDetail();
                        detail.productId = detailObject.optString(StringDecoder.decode("", ""));
                        option.detail = detail;
                    }
                    options.add(option);
                }
                return options;
            } else {
                return null;
            }
        } catch (Exception ignore) {
        }
        return null;
    }
}
