/*
 * Builds a singleton configuration snapshot from hard-wired defaults and, when the stored data is
 * complete, from a JSON object kept in app preferences. refreshConfig drives the flow: loadConfig
 * reads the stored string through parseJson into the settings map, then refreshConfig fills the
 * ConfigData holder with defaults and overwrites part of it from settings if hasRequiredConfig
 * passes. saveSetting and saveSettingIfNotEmpty only write preferences, so anything they store can
 * reach the snapshot only through a later refreshConfig. Every public getter reads the one shared
 * ConfigData, whose fields stay null until refreshConfig has run.
 */
package config.remote;

import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import app.analytics.Logger;
import app.device.DeviceUtils;
import app.startup.AppFlags;
import app.startup.AppState;
import app.startup.ConfigKeys;
import util.StringDecoder;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class RemoteConfig {

    /**
     * Created eagerly when the class loads; the private constructor leaves getInstance as the only
     * way in, and every caller shares the mutable fields below.
     */
    private static final RemoteConfig instance = new RemoteConfig();

    private final String logTag = StringDecoder.decode("", "");

    private final String primaryKey = StringDecoder.decode("", "");

    private final String secondaryKey = StringDecoder.decode("", "");

    private final String tertiaryKey = StringDecoder.decode("", "");

    private final String quaternaryKey = StringDecoder.decode("", "");

    private final String extraKey = StringDecoder.decode("", "");

    /**
     * Current snapshot handed out by the getters; its fields are null until refreshConfig fills
     * them.
     */
    private ConfigData data = new ConfigData();

    /**
     * Holds the last non-empty map parsed from preferences; loadConfig replaces it only on a
     * successful non-empty parse, so a missing or broken stored value leaves the previous map in
     * place.
     */
    private Map<String, String> settings = new HashMap<String, String>();

    private RemoteConfig() {
    }

    /**
     * Gate for using stored settings: needs a non-empty preference value plus non-empty entries
     * under primaryKey and quaternaryKey in settings; if any one is missing it returns false and
     * refreshConfig keeps its defaults.
     */
    private boolean hasRequiredConfig() {

        String hours = DeviceUtils.getStringPreference(AppState.getApplication(), StringDecoder.decode("", ""), "");

        if (TextUtils.isEmpty(hours)) {
            return false;
        }

        String one = settings.get(primaryKey);

        if (TextUtils.isEmpty(one)) {
            return false;
        }

        String two = settings.get(quaternaryKey);

        if (TextUtils.isEmpty(two)) {
            return false;
        }

        // Есть всё необходимое
        return true;
    }

    /**
     * Flattens a JSON object into a string map, returning null for null or empty input and for
     * text that is not a JSON object. Empty keys are skipped, and a value equal to the decoded
     * comparison string is dropped. For example {"a":"x","":"y"} yields {a=x}, provided x is not
     * that comparison string.
     */
    private Map<String, String> parseJson(String source) {

        if (TextUtils.isEmpty(source)) {
            return null;
        }

        try {
            JSONObject json = new JSONObject(source);

            //noinspection TryWithIdenticalCatches
            try {
                Map<String, String> map = new HashMap<String, String>();
                Iterator<String> iterator = json.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();

                    if (TextUtils.isEmpty(key)) {
                        continue;
                    }

                    try {
                        // A failure reading one value is printed and only that key is lost; the
                        // loop carries on with the remaining keys.
                        String value = json.has(key) ? json.getString(key) : "";
                        if (!TextUtils.equals(value, StringDecoder.decode("", ""))) {
                            map.put(key, value);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Can be empty if every key was skipped; loadConfig treats an empty result the
                // same as a failure.
                return map;

            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the stored JSON and swaps it into settings; it never clears settings and swallows
     * every exception.
     */
    private void loadConfig() {
        try {

            String settingStr = DeviceUtils.getStringPreference(AppState.getApplication(), StringDecoder.decode("", ""), "");

            if (TextUtils.isEmpty(settingStr)) {
                return;
            }

            Map<String, String> value = parseJson(settingStr);

            if (value == null || value.isEmpty()) {
                return;
            }

            // Adopts the parsed map itself as the new settings, replacing the reference instead of
            // merging into the old map.
            settings = value;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static RemoteConfig getInstance() {
        return instance;
    }

    /**
     * True when FLAG_DEBUGGABLE is set in the application's flags; used only to gate the snapshot
     * dump in refreshConfig.
     */
    private boolean isDebuggable() {
        return (AppState.getApplication().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public Map<String, String> getValues() {
        return data.getValues();
    }

    /**
     * Writes the given string unconditionally, null or empty included; the in-memory snapshot is
     * unchanged until refreshConfig runs.
     */
    public void saveSetting(String setting) {
        DeviceUtils.putStringPreference(AppState.getApplication(), StringDecoder.decode("", ""), setting);
    }

    // Вытаскиваем значения

    public String getPrimary() {
        return data.getPrimary();
    }

    public String getTertiary() {
        return data.getTertiary();
    }

    public String getQuinary() {
        return data.getQuinary();
    }

    public String getSecondary() {
        return data.getSecondary();
    }

    /**
     * After refreshConfig this is the ConfigKeys.defaultKeys array itself, not a copy, so a caller
     * changing its elements changes the shared array.
     */
    public String[] getKeys() {
        return data.getKeys();
    }

    /**
     * Order matters: settings are loaded first so hasRequiredConfig sees the stored values, and
     * defaults are written before the override block so anything it leaves alone keeps its
     * default.
     */
    public void refreshConfig() {

        loadConfig();

        data.setQuinary(StringDecoder.decode("", ""));
        data.setQuaternary(StringDecoder.decode("", ""));
        data.setKeys(ConfigKeys.defaultKeys);

        Logger.log(logTag, StringDecoder.decode("", ""));

        data.setSecondary(StringDecoder.decode("", ""));
        data.setTertiary(StringDecoder.decode("", ""));
        data.setExtra(StringDecoder.decode("", ""));

        // The default map is parsed anew on each call; if parsing fails, values becomes null
        // unless the override block replaces it.
        String defaultValuesAsString = StringDecoder.decode("", "");
        Map<String, String> map = parseJson(defaultValuesAsString);
        data.setValues(map);

        data.setPrimary(StringDecoder.decode("", ""));

        // Stored settings override only primary (when non-empty), values, tertiary and extra;
        // secondary, quinary, quaternary and keys always keep their defaults.
        if (AppFlags.alwaysTrue() && hasRequiredConfig()) {

            Logger.log(logTag, StringDecoder.decode("", ""));

            String primary = settings.get(primaryKey);

            if (!TextUtils.isEmpty(primary)) {
                data.setPrimary(primary);
            }

            // values now shares the settings map object, so getValues hands callers that same map;
            // a later loadConfig that swaps settings does not change what values points to.
            data.setValues(settings);

            // Unlike primary, these are set even when the entry is absent, so a missing key yields
            // null.
            data.setTertiary(settings.get(extraKey));
            data.setExtra(settings.get(quaternaryKey));
        }

        // Dumps the whole snapshot to the log only in debuggable builds.
        if (isDebuggable()) {
            Logger.log(logTag, StringDecoder.decode("", "") + data.describe());
        }
    }

    public String getQuaternary() {
        return data.getQuaternary();
    }

    public String getExtra() {
        return data.getExtra();
    }

    /**
     * Skips null or empty input so an existing stored value is not overwritten with nothing.
     */
    public void saveSettingIfNotEmpty(String setting) {
        if (TextUtils.isEmpty(setting)) {
            return;
        }
        DeviceUtils.putStringPreference(AppState.getApplication(), StringDecoder.decode("", ""), setting);
    }

    /**
     * Mutable holder for one snapshot; as a non-static inner class it belongs to the singleton and
     * is rewritten in place by refreshConfig.
     */
    private class ConfigData {

        private String primary;

        private String secondary;

        private String tertiary;

        private String quaternary;

        private String quinary;

        private String extra;

        private Map<String, String> values;

        private String[] keys;

        public Map<String, String> getValues() {
            return values;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }

        public String getPrimary() {
            return primary;
        }

        public void setPrimary(String primary) {
            this.primary = primary;
        }

        public void setValues(Map<String, String> values) {
            this.values = values;
        }

        public void setKeys(String[] keys) {
            this.keys = keys;
        }

        public String getTertiary() {
            return tertiary;
        }

        public void setQuaternary(String quaternary) {
            this.quaternary = quaternary;
        }

        public String getQuinary() {
            return quinary;
        }

        public void setSecondary(String secondary) {
            this.secondary = secondary;
        }

        public String getSecondary() {
            return secondary;
        }

        public String[] getKeys() {
            return keys;
        }

        /**
         * Builds a log string from primary, secondary, values, keys, quinary and quaternary;
         * tertiary and extra are left out.
         */
        public String describe() {
            return StringDecoder.decode("", "") + primary + '\'' +
                    StringDecoder.decode("", "") + secondary + '\'' +
                    StringDecoder.decode("", "") + values +
                    StringDecoder.decode("", "") + Arrays.toString(keys) +
                    StringDecoder.decode("", "") + quinary + '\'' +
                    StringDecoder.decode("", "") + quaternary + '\'' +
                    '}';
        }

        public String getQuaternary() {
            return quaternary;
        }

        public void setQuinary(String quinary) {
            this.quinary = quinary;
        }

        public String getExtra() {
            return extra;
        }

        public void setTertiary(String tertiary) {
            this.tertiary = tertiary;
        }
    }
}
