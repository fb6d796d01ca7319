/*
 * Builds a ConfigData from JSON object text, one key at a time, through two helpers: toMap keeps
 * raw values and toStringMap turns each value into text. Missing keys leave most parts null.
 * values and sections always get a map, so they are never null in a returned result.
 */
package parser;

import model.ConfigData;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class JsonParser {

    // Returns null when the text is not a JSON object.
    public ConfigData parse(String json) {
        try {
            JSONObject jo = new JSONObject(json);
            ConfigData data = new ConfigData();
            JSONObject meta = jo.optJSONObject("meta");
            if (meta != null) {
                data.meta = toMap(meta);
            }
            JSONObject values = jo.optJSONObject("values");
            data.values = values != null ? toMap(values) : new HashMap<String, Object>();
            data.sections = new HashMap<String, Map<String, String>>();
            JSONObject sections = jo.optJSONObject("sections");
            if (sections != null) {
                Iterator<String> it = sections.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    JSONObject section = sections.optJSONObject(key);
                    // Section entries whose value is not an object are skipped; e.g.
                    // {"a":{"k":1},"b":2} keeps only a, as k mapped to "1".
                    if (section != null) {
                        data.sections.put(key, toStringMap(section));
                    }
                }
            }
            JSONObject params = jo.optJSONObject("params");
            if (params != null) {
                data.params = toStringMap(params);
            }
            data.extra = holder(jo.optJSONObject("extra"));
            data.owner = holder(jo.optJSONObject("owner"));
            return data;
        } catch (Exception e) {
            return null;
        }
    }

    private static ConfigData.Holder holder(JSONObject jo) {
        if (jo == null) {
            return null;
        }
        ConfigData.Holder holder = new ConfigData.Holder();
        // The payload is taken as it is, so it may be an org.json object, array, string or number,
        // and it is null when absent.
        holder.payload = jo.opt("payload");
        return holder;
    }

    private static Map<String, Object> toMap(JSONObject jo) {
        Map<String, Object> map = new HashMap<String, Object>();
        Iterator<String> it = jo.keys();
        while (it.hasNext()) {
            String key = it.next();
            // Nested objects and arrays stay as org.json values rather than becoming maps or
            // lists.
            map.put(key, jo.opt(key));
        }
        return map;
    }

    private static Map<String, String> toStringMap(JSONObject jo) {
        Map<String, String> map = new HashMap<String, String>();
        Iterator<String> it = jo.keys();
        while (it.hasNext()) {
            String key = it.next();
            map.put(key, jo.optString(key));
        }
        return map;
    }
}
