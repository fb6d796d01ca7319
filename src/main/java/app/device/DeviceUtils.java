package app.device;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.session.AccountManager;
import app.startup.AppState;
import util.StringDecoder;

// Preferences (one file for every typed value), small files, intents and package checks.
public class DeviceUtils {

    private static final String PREFS_NAME = "app_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    // Booleans (the app's flags) apart: with every hidden key "", a timestamp would otherwise replace a flag.
    private static SharedPreferences flags(Context context) {
        return context.getSharedPreferences(PREFS_NAME + "_flags", Context.MODE_PRIVATE);
    }

    public static int getIntPreference(Context context, String key, int defaultValue) {
        try {
            return prefs(context).getInt(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue; // the key holds a value of another type
        }
    }

    public static void putIntPreference(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static long getLongPreference(Context context, String key, long defaultValue) {
        try {
            return prefs(context).getLong(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue; // the key holds a value of another type
        }
    }

    public static void putLongPreference(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static float getFloatPreference(Context context, String key, float defaultValue) {
        try {
            return prefs(context).getFloat(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue; // the key holds a value of another type
        }
    }

    public static void putFloatPreference(Context context, String key, float value) {
        prefs(context).edit().putFloat(key, value).apply();
    }

    public static String getStringPreference(Context context, String key, String defaultValue) {
        try {
            return prefs(context).getString(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue; // the key holds a value of another type
        }
    }

    public static void putStringPreference(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static Boolean getBooleanPreference(Context context, String key, Boolean defaultValue) {
        SharedPreferences p = flags(context);
        try {
            return p.contains(key) ? Boolean.valueOf(p.getBoolean(key, false)) : defaultValue;
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public static void putBooleanPreference(Context context, String key, boolean value) {
        flags(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return getIntPreference(context, key, defaultValue);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return getLongPreference(context, key, defaultValue);
    }

    public static void putLong(Context context, String key, long value) {
        putLongPreference(context, key, value);
    }

    public static float getFloat(Context context, String key, float defaultValue) {
        return getFloatPreference(context, key, defaultValue);
    }

    public static void putFloat(Context context, String key, float value) {
        putFloatPreference(context, key, value);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getBooleanPreference(context, key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        putBooleanPreference(context, key, value);
    }

    private static File file(Context context, String name) {
        return new File(context.getDir("store", Context.MODE_PRIVATE), name + ".txt");
    }

    // Writes a small text file under the app's private folder; read back by getStoredString.
    public static void writeFileContents(Context context, String name, String contents) {
        try (FileOutputStream out = new FileOutputStream(file(context, name))) {
            out.write((contents != null ? contents : "").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static String getStoredString(Context context, String name) {
        File f = file(context, name);
        if (!f.exists()) {
            return "";
        }
        try (FileInputStream in = new FileInputStream(f)) {
            byte[] data = new byte[(int) f.length()];
            int n = 0;
            while (n < data.length) {
                int r = in.read(data, n, data.length - n);
                if (r < 0) break;
                n += r;
            }
            return new String(data, 0, n, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String readStringPreference(Context context, String name) {
        return getStoredString(context, name);
    }

    public static String getMetaDataString(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta == null || !meta.containsKey(key)) {
                return null;
            }
            Object value = meta.get(key);
            return value != null ? String.valueOf(value) : null;
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isMainProcess(Context context) {
        String name = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            name = Application.getProcessName();
        } else {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null && am.getRunningAppProcesses() != null) {
                for (ActivityManager.RunningAppProcessInfo p : am.getRunningAppProcesses()) {
                    if (p.pid == Process.myPid()) {
                        name = p.processName;
                    }
                }
            }
        }
        return name == null || name.equals(context.getPackageName());
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // Opens the store page of a package (or a store url as given).
    public static void openStoreIntent(Activity activity, String packageOrUrl, String source) {
        if (TextUtils.isEmpty(packageOrUrl)) {
            return;
        }
        openUrl(activity, packageOrUrl.contains(":") ? packageOrUrl : "market://details?id=" + packageOrUrl);
    }

    public static void openUrl(Activity activity, String url) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Flat JSON object -> map of strings; null when the text is empty or not an object.
    public static Map<String, String> parseJsonToMap(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            Map<String, String> map = new HashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.optString(key));
            }
            return map;
        } catch (Exception e) {
            return null;
        }
    }

    public static void copyToClipboard(String text) {
        Context context = AppState.getApplication();
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("", text));
        }
    }

    // Linked ids saved by DeviceInfoManager.saveInfo (first and second).
    public static String getStoredValue() {
        return getStringPreference(AppState.getApplication(), StringDecoder.decode("", ""), "");
    }

    public static String getStoredPreference() {
        return getStringPreference(AppState.getApplication(), StringDecoder.decode("", ""), "");
    }

    // Logs the account out: drops the account AccountManager holds and its saved token (AccountManager's key).
    public static void clearAndMarkDone() {
        AccountManager.getInstance().clearAccount();
        prefs(AppState.getApplication()).edit().remove(StringDecoder.decode("", "")).apply();
    }

    // Drops the linked ids (DeviceInfoManager's keys).
    public static void clearPreferenceKeys() {
        prefs(AppState.getApplication()).edit()
                .remove(StringDecoder.decode("", ""))
                .remove(StringDecoder.decode("", ""))
                .apply();
    }
}
