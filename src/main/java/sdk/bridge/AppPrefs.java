/*
 * Wraps one lazily created private SharedPreferences file, named from the package name plus a
 * fixed suffix. Its typed getters and putters tolerate a null context by returning the default or
 * doing nothing. It also offers package-manager helpers for package info, manifest metadata, the
 * debuggable flag and the version code. Writes use commit, so each put blocks until the value is
 * stored.
 */
package sdk.bridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

@SuppressLint("ApplySharedPref")
public class AppPrefs {
    /**
     * Cached after the first getPrefs call; later calls reuse it whatever context they pass.
     */
    private static SharedPreferences prefs;

    /**
     * Synchronized so concurrent first calls create the cached instance only once.
     */
    private static synchronized SharedPreferences getPrefs(Context context) {
        if (prefs == null)
            prefs = context.getSharedPreferences(context.getPackageName() + util.StringDecoder.decode("", ""), Context.MODE_PRIVATE);

        return prefs;
    }

    public static void putFloat(Context context, String key, float newValue) {
        if (context == null) return;
        getPrefs(context).edit().putFloat(key, newValue).commit(); // Save changes synchronously
    }

    public static void putInt(Context context, String key, int newValue) {
        if (context == null) return;
        getPrefs(context).edit().putInt(key, newValue).commit(); // Save changes synchronously
    }

    public static void putLong(Context context, String key, long newValue) {
        if (context == null) return;
        getPrefs(context).edit().putLong(key, newValue).commit(); // Save changes synchronously
    }

    public static void putString(Context context, String key, String newValue) {
        if (context == null) return;
        getPrefs(context).edit().putString(key, newValue).commit(); // Save changes synchronously
    }

    public static float getFloat(Context context, String key, float defaultValue) {
        if (context == null) return defaultValue;
        return getPrefs(context).getFloat(key, defaultValue);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        if (context == null) return defaultValue;
        return getPrefs(context).getInt(key, defaultValue);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        if (context == null) return defaultValue;
        return getPrefs(context).getLong(key, defaultValue);
    }

    /**
     * Returns null when the lookup throws NameNotFoundException; the context must not be null.
     */
    public static PackageInfo getPackageInfo(Context context) {
        // Get PackageManager to retrieve information about installed packages
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            // Retrieve specific package information based on package name
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Handle PackageManager.NameNotFoundException and print stack trace
            e.printStackTrace();
        }
        return packageInfo;
    }

    /**
     * With a null context the boxed default is returned as given, even if it is null.
     */
    public static Boolean getBoolean(Context context, String key, Boolean defaultValue) {
        if (context == null) return defaultValue;
        return getPrefs(context).getBoolean(key, defaultValue);
    }

    /**
     * Returns null when metadata exists but lacks the key, and an empty string when anything
     * throws, including a missing metadata bundle.
     */
    public static String getMetaDataString(Context context, String key) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return ai.metaData.getString(key);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    public static String getString(Context context, String key, String defaultValue) {
        if (context == null) return defaultValue;
        return getPrefs(context).getString(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean newValue) {
        if (context == null) return;
        getPrefs(context).edit().putBoolean(key, newValue).commit(); // Save changes synchronously
    }

    /**
     * Returns whether the application is debuggable.
     * Requires android:debuggable="true" in the AndroidManifest.xml file's application element
     *
     * @return Boolean
     */
    public static boolean isDebuggable(Context context) {
        // Masks the application flags with FLAG_DEBUGGABLE; any non-zero result means the app is
        // debuggable.
        return  (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
    }

    @SuppressLint("NewApi")
    public static int getVersionCode(Context context) {
        // From Android P onward the long version code is used, and it carries the major version in
        // its upper 32 bits. Parsing it as an int throws NumberFormatException once it exceeds the
        // int range, for example 3000000000.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                ? Integer.parseInt(String.valueOf(getPackageInfo(context).getLongVersionCode()))
                : Integer.parseInt(String.valueOf(getPackageInfo(context).versionCode));
    }

}
