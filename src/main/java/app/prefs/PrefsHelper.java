/*
 * Wraps one lazily created, process-wide SharedPreferences file in static getters and putters that
 * tolerate a null Context, and adds JSON helpers that print exceptions instead of throwing them.
 * Every get and put goes through getPrefs. On its first call, getPrefs opens the file named by the
 * package name plus a decoded suffix and caches it in a static field. Later calls reuse that file
 * even if a different Context is passed. A null Context makes the getters return the caller's
 * default and the putters do nothing. parseStringMap turns a flat JSON object into a String map,
 * and each jsonPut method writes one value into a JSONObject.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

import util.StringDecoder;

public class PrefsHelper {
    /**
     * Cached handle shared by all callers; getPrefs sets it once and nothing here clears it.
     */
    private static SharedPreferences prefs;

    public static boolean isDebuggable(Context context){
        // True when the application's flags include FLAG_DEBUGGABLE, tested with a bitwise AND
        // against that bit.
        return (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
    }

    public static float getFloat(Context context, String key, float defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        return getPrefs(context).getFloat(key, defaultValue);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        return getPrefs(context).getInt(key, defaultValue);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        return getPrefs(context).getLong(key, defaultValue);
    }

    /**
     * Synchronized so two threads racing on the first call cannot both open and assign the file;
     * the first Context seen decides the package name used in the file name.
     */
    private synchronized static SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(context.getPackageName() + StringDecoder.decode("", ""), Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static Boolean getBoolean(Context context, String key, Boolean defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        return getPrefs(context).getBoolean(key, defaultValue);
    }

    public static String getString(Context context, String key, String defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        return getPrefs(context).getString(key, defaultValue);
    }

    public static void putFloat(Context context, String key, float value) {
        if (context == null) {
            return;
        }
        // commit writes synchronously, blocking the calling thread until the write finishes; its
        // boolean result is ignored here and in the other putters.
        getPrefs(context).edit().putFloat(key, value).commit();
    }

    public static void putInt(Context context, String key, int value) {
        if (context == null) {
            return;
        }
        getPrefs(context).edit().putInt(key, value).commit();
    }

    public static void putLong(Context context, String key, long value) {
        if (context == null) {
            return;
        }
        getPrefs(context).edit().putLong(key, value).commit();
    }

    /**
     * Returns null for null or empty input and for any parse failure, otherwise a new HashMap; for
     * example {"a":1} yields a mapped to "1", because getString coerces non-string values.
     */
    public static Map<String, String> parseStringMap(String json) {
        Map<String, String> newMap = null;
        if (TextUtils.isEmpty(json)) {
            return newMap;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            newMap = new HashMap<>();
            Iterator<String> iterator = jsonObject.keys();
            String key, value;
            while (iterator.hasNext()) {
                key = iterator.next();
                // Empty keys are skipped, so the result never contains the empty string as a key.
                if (!TextUtils.isEmpty(key)) {
                    value = jsonObject.has(key) ? jsonObject.getString(key) : "";
                    newMap.put(key, value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return newMap;
    }

    public static void putBoolean(Context context, String key, boolean value) {
        if (context == null) {
            return;
        }
        getPrefs(context).edit().putBoolean(key, value).commit();
    }

    public static void putString(Context context, String key, String value) {
        if (context == null) {
            return;
        }
        getPrefs(context).edit().putString(key, value).commit();
    }

    public static void jsonPutDouble(JSONObject jsonObject, String key, double value) {
        try {
            // A NaN or infinite value makes put throw; the exception is printed and the object is
            // left unchanged.
            jsonObject.put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void jsonPutInt(JSONObject jsonObject, String key, int value) {
        try {
            jsonObject.put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void jsonPutLong(JSONObject jsonObject, String key, long value) {
        try {
            jsonObject.put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void jsonPutObject(JSONObject jsonObject, String key, Object value) {
        try {
            // NaN doubles are skipped silently because JSONObject.put rejects non-finite numbers;
            // other values, Infinity included, still reach put, and a rejection there is only
            // printed.
            if (value instanceof Double && ((Double) value).isNaN())
                return;
            jsonObject.put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void jsonPutString(JSONObject jsonObject, String key, String value) {
        try {
            jsonObject.put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void jsonPutBoolean(JSONObject jsonObject, String key, boolean b) {
        try {
            jsonObject.put(key, b);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
