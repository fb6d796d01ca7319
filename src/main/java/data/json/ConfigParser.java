/*
 * Builds an ItemDetails from a JSON object: a title string plus an order line that SettingsParser
 * reads from a nested object. Any exception here yields null.
 */
package data.json;

import org.json.JSONObject;

import model.ItemBatch;
import util.StringDecoder;

public class ConfigParser {
    public ItemBatch.ItemDetails parseConfig(JSONObject responseObject) {
        try {
            ItemBatch.ItemDetails details = new ItemBatch.ItemDetails();
            details.title = responseObject.optString(StringDecoder.decode("", ""));
            SettingsParser settingsParser = new SettingsParser();
            // A missing nested object gives null here. SettingsParser then returns null, so
            // details is still returned, but with a null line.
            JSONObject configObject = responseObject.optJSONObject(StringDecoder.decode("", ""));
            details.line = settingsParser.parseSettings(configObject);
            return details;
        } catch (Exception ignore) {
        }
        return null;
    }
}
