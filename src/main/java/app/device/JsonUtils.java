/*
 * Lenient JSON readers. Each returns the stored value when the key exists and converts to the
 * wanted type, and returns the caller's fallback otherwise. Any exception, including one from a
 * null object or a type mismatch, is swallowed and also yields the fallback.
 */
package app.device;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtils {

    /**
     * For example, a key holding the text abc makes getInt throw, so the fallback comes back; a
     * missing key never reaches the getter.
     */
    public static int optInt(JSONObject json, String key, int value) {
        try {
            if (json.has(key)) {
                return json.getInt(key);
            }
        } catch (Exception e) {

        }
        return value;
    }

    public static long optLong(JSONObject json, String key, long value) {
        try {
            if (json.has(key)) {
                return json.getLong(key);
            }
        } catch (Exception e) {

        }
        return value;
    }

    public static double optDouble(JSONObject json, String key, double value) {
        try {
            if (json.has(key)) {
                return json.getDouble(key);
            }
        } catch (Exception e) {

        }
        return value;
    }

    public static String optString(JSONObject json, String key, String value) {
        try {
            if (json.has(key)) {
                return json.getString(key);
            }
        } catch (Exception e) {

        }
        return value;
    }

    public static boolean optBoolean(JSONObject json, String key, boolean value) {
        try {
            if (json.has(key)) {
                return json.getBoolean(key);
            }
        } catch (Exception e) {

        }
        return value;
    }


    /**
     * A key that is present but holds a non-array value or JSON null also falls back to the given
     * array, which may itself be null.
     */
    public static JSONArray optJSONArray(JSONObject json, String key, JSONArray value) {
        try {
            if (json.has(key)) {
                return json.getJSONArray(key);
            }
        } catch (Exception e) {

        }
        return value;
    }

    public static JSONObject optJSONObject(JSONObject json, String key, JSONObject value) {
        try {
            if (json.has(key)) {
                return json.getJSONObject(key);
            }
        } catch (Exception e) {

        }
        return value;
    }
}
