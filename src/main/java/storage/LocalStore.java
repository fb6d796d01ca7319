/*
 * Stores string values by name in the private "local_store" preferences file. record first turns a
 * field map plus an int into a JSON string, and clear and remove both delete a name.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.util.Map;

// Persistent named records of session timings (one preferences file of its own).
public class LocalStore {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("local_store", Context.MODE_PRIVATE);
    }

    public static void put(Context context, String name, String value) {
        // apply updates memory at once and writes the file in the background, so a crash right
        // after may lose the write.
        prefs(context).edit().putString(name, value).apply();
    }

    // Keeps the fields with the value under the name, as JSON.
    public static void record(Context context, String name, Map<String, Object> fields, int value) throws Exception {
        // The map's entries become JSON members, and "value" is put afterwards, overwriting any
        // field of that name: {"ms":5} with 3 is stored with ms 5 and value 3.
        JSONObject json = new JSONObject(fields);
        json.put("value", value);
        put(context, name, json.toString());
    }

    public static void clear(Context context, String name) {
        remove(context, name);
    }

    public static void remove(Context context, String name) {
        prefs(context).edit().remove(name).apply();
    }
}
