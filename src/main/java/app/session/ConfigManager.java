/*
 * Serves values from a remote configuration held in one shared instance. The configuration is
 * loaded lazily from a cached JSON preference and is replaced when an account carries its own. The
 * typed getters go through getConfig, read the values map and return the caller's default when the
 * config or key is missing or a value cannot be parsed. applyAccount pushes the loaded
 * configuration out: section tokens go to AdjustTracker and EventReporter, params to RemoteConfig,
 * and the extra and owner payloads to ServiceHub.
 */
package app.session;

import android.text.TextUtils;

import app.analytics.Logger;
import app.device.DeviceUtils;
import app.prefs.AdjustTracker;
import app.startup.AppState;
import app.stats.EventReporter;
import config.remote.RemoteConfig;
import model.Auth.Account;
import model.ConfigData;
import hub.ServiceHub;
import parser.JsonParser;
import util.StringDecoder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class ConfigManager {

    private static final String logTag = StringDecoder.decode("", "");
    private static final ConfigManager instance = new ConfigManager();
    /**
     * Null until first loaded; once set, it is reused until applyAccount replaces it.
     */
    private ConfigData config = null;

    public static ConfigManager getInstance() {
        return instance;
    }

    private ConfigData readCachedConfig() {
        String configJson = DeviceUtils.readStringPreference(AppState.getApplication(), StringDecoder.decode("", ""));
        if (!TextUtils.isEmpty(configJson)) {
            ConfigData dd = new JsonParser().parse(configJson);
            // A parse result without meta counts as no config, and because getConfig then keeps
            // null, the cache is read again on the next call.
            if (dd != null && dd.meta != null) {
                return dd;
            }
        }
        return null;
    }

    /**
     * Pulls one nested object out of the JSON and writes it to a file only when it holds a
     * non-empty string under a fixed key. The inner try prints failures in that part on its own,
     * while the outer catch handles unparsable input or a missing top-level object.
     */
    public void saveConfigJson(String configJson) {
        try {
            JSONObject jo = new JSONObject(configJson);

            JSONObject jo1 = jo.getJSONObject(StringDecoder.decode("", ""));

            try {
                if (jo1.has(StringDecoder.decode("", ""))) {
                    JSONObject jInfotext = jo1.getJSONObject(StringDecoder.decode("", ""));
                    if (jInfotext.has(StringDecoder.decode("", "")) && !TextUtils.isEmpty(jInfotext.getString(StringDecoder.decode("", "")))) {
                        String cfgInfo = jInfotext.toString();
                        if (!TextUtils.isEmpty(cfgInfo)) {
                            DeviceUtils.writeFileContents(AppState.getApplication(), StringDecoder.decode("", ""), cfgInfo);
                        }
                    }
                }
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }

        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

    }


    public float getFloat(String key, float defaultValue) {
        Map<String, Object> map = null;
        ConfigData data = this.getConfig();
        if (data != null) {
            map = data.values;
        }
        // Only a missing config or key is logged. For example, a stored "0.5" returns 0.5f, while
        // "abc" prints the parse error and returns defaultValue without a log line.
        if (map != null && map.containsKey(key)) {
            String value = map.get(key).toString();
            try {
                return Float.parseFloat(value);
            } catch (Exception exceptionUtil) {
                exceptionUtil.printStackTrace();
            }
        } else {
            Logger.log(logTag, StringDecoder.decode("", "") + key);
        }
        return defaultValue;
    }

    public ConfigData getConfig() {
        if (this.config == null) {
            this.config = this.readCachedConfig();
        }

        return this.config;
    }


    public String getString(String key, String defaultValue) {
        Map<String, Object> map = null;
        ConfigData data = this.getConfig();
        if (data != null) {
            map = data.values;
        }
        if (map != null && map.containsKey(key)) {
            try {
                // Any stored value is returned through toString, so an Integer 3 comes back as
                // "3".
                return map.get(key).toString();
            } catch (Exception exceptionUtil) {
                exceptionUtil.printStackTrace();
            }
        } else {
            Logger.log(logTag, StringDecoder.decode("", "") + key);
        }
        return defaultValue;
    }

    public boolean getBoolean(String key) {
        return this.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Map<String, Object> map = null;
        ConfigData data = this.getConfig();
        if (data != null) {
            map = data.values;
        }
        if (map != null && map.containsKey(key)) {
            String value = map.get(key).toString();
            try {
                // Accepts true or false in any letter case; anything else goes to the numeric
                // check, where "1" or "1.0" gives true but "0" gives defaultValue, not false, so
                // getBoolean(key, true) with "0" returns true.
                if (!value.equalsIgnoreCase(String.valueOf(true)) && !value.equalsIgnoreCase(String.valueOf(false))) {
                    throw new IllegalArgumentException(value); // not a boolean: the numeric fallback below
                }
                return Boolean.parseBoolean(value);
            } catch (Exception exceptionUtil) {
                exceptionUtil.printStackTrace();
                // Fall back to a numeric flag where 1 means true
                try {
                    if (Double.parseDouble(value) == 1.0) {
                        return true;
                    }
                    return defaultValue;
                } catch (Exception numberException) {
                    numberException.printStackTrace();
                    return defaultValue;
                }
            }
        }
        // Reached only when there is no config or the key is absent, because every branch above
        // returns.
        Logger.log(logTag, StringDecoder.decode("", "") + key);
        return defaultValue;
    }

    public void applyAccount(Account account) {
        if (account == null) return;
        if (account.config != null) {
            this.config = account.config;
        }
        // Called for its side effect: when the account brought no config and none is held, this
        // loads the cached one.
        this.getConfig();
        ConfigData cfg = this.config;

        if (cfg != null && cfg.meta != null) {
            try {
                // Maps each section name to its value under one fixed key, or to null where a
                // section lacks that key. The tokens are pushed and EventReporter is flushed only
                // if at least one section exists, and any exception here is dropped silently.
                Iterator<Map.Entry<String, Map<String, String>>> iterator = cfg.sections.entrySet().iterator();
                Map<String, String> sectionValues = new HashMap<>();
                while ((iterator.hasNext())) {
                    Map.Entry<String, Map<String, String>> item = iterator.next();
                    sectionValues.put(item.getKey(), item.getValue().get(StringDecoder.decode("", "")));
                }
                if (!sectionValues.isEmpty()) {
                    AdjustTracker.setEventTokens(sectionValues);
                    new EventReporter().flush();
                }
            } catch (Exception ignored) {
            }
        }

        ConfigData loaded = this.config;
        if (loaded != null && loaded.meta != null) {

            // With no params, an empty string goes through saveSetting rather than
            // saveSettingIfNotEmpty, after a log line.
            if (loaded.params != null && !loaded.params.isEmpty()) {
                RemoteConfig.getInstance().saveSettingIfNotEmpty(new JSONObject(config.params).toString());
            } else {
                Logger.log(logTag, StringDecoder.decode("", ""));

                RemoteConfig.getInstance().saveSetting("");

            }

            // The extra and owner payloads are forwarded independently, so when one is missing it
            // is only logged and the other is still sent.
            if (config.extra != null && config.extra.payload != null) {
                ServiceHub.getInstance().sendExtra(config.extra.payload.toString());
            } else {
                Logger.log(logTag, StringDecoder.decode("", ""));
            }


            if (config.owner != null && config.owner.payload != null) {
                ServiceHub.getInstance().sendOwner(config.owner.payload.toString());
            } else {
                Logger.log(logTag, StringDecoder.decode("", ""));
            }


        } else {
            // Without meta, the section, params, extra and owner steps are all skipped.
            Logger.log(logTag, StringDecoder.decode("", ""));
        }

    }

}
