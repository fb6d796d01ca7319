/*
 * Keeps an in-memory string settings map backed by a JSON string in PrefsHelper's preferences,
 * plus a tag set and the Application used for preference access. setAppContext should run before
 * getSettings or setSettings, because both pass the stored Application to PrefsHelper. With a null
 * Application, PrefsHelper returns defaults on reads and skips writes.
 */
package app.prefs;

import android.app.Application;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import util.StringDecoder;

public class SettingsCache {
    private static Map<String, String> settingsMap = new HashMap<>();
    private static Set<String> enabledTags = new HashSet<>();
    private static Application appContext;

    public static Map<String, String> getSettings() {
        // Reloads from preferences only while the map is empty, so an empty saved map is read
        // again on every call.
        if (settingsMap.isEmpty()) {
            String cached = PrefsHelper.getString(getAppContext(), StringDecoder.decode("", ""), "");
            if (!TextUtils.isEmpty(cached)) {
                settingsMap = PrefsHelper.parseStringMap(cached);
                if (settingsMap == null) {
                    settingsMap = new HashMap<>();
                }
            }
        }
        return settingsMap;
    }

    public static Application getAppContext() {
        return appContext;
    }

    public static String stripPrefix(String fullTag) {
        return fullTag.replace(StringDecoder.decode("", ""), "");
    }

    public static void setAppContext(Application appContext) {
        SettingsCache.appContext = appContext;
    }

    public static Set<String> getEnabledTags() {
        return enabledTags;
    }

    /**
     * Replaces the map by reference and persists it as JSON. A non-empty map also increments the
     * Throttle counter, which acts only on its first increment.
     */
    public static void setSettings(Map<String, String> settings) {
        if (settings != null) {
            settingsMap = settings;
            if (!settings.isEmpty()) {
                Throttle.getInstance().incrementAndNotify();
            }
            PrefsHelper.putString(getAppContext(), StringDecoder.decode("", ""), new JSONObject(settings).toString());
        }
    }
}
