/*
 * Wraps one lazily created SharedPreferences file, named from the package name plus a suffix, with
 * typed get and put helpers. It also adds package queries for the version code, the debuggable
 * flag and manifest metadata. For a null context the preference helpers do nothing: getters return
 * the given default and setters return without writing. Every setter commits synchronously, so the
 * value is stored when the call returns.
 */
package app.telemetry;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import util.StringDecoder;

public class PrefsUtil {
    /**
     * Cached after the first call, so later Context arguments do not change which file is used.
     */
    private static SharedPreferences sharedPrefs ;

    /**
     * synchronized so concurrent first calls create only one instance.
     */
    private static synchronized SharedPreferences getSharedPrefs(Context context) {
        if (sharedPrefs == null) {
            sharedPrefs = context.getSharedPreferences(context.getPackageName()+StringDecoder.decode("",""), Context.MODE_PRIVATE);
        }
        return sharedPrefs ;
    }

    public static void putFloat(Context context, String key, float value) {
        if(context==null) {
            return;
        }
        // commit blocks until the write finishes, and its boolean result is discarded.
        getSharedPrefs(context).edit().putFloat(key, value).commit();
    }

    public static void putInt(Context context, String key, int value) {
        if(context==null) {
            return;
        }
        getSharedPrefs(context).edit().putInt(key, value).commit();
    }

    public static void putLong(Context context, String key, long value) {
        if(context==null) {
            return;
        }
        getSharedPrefs(context).edit().putLong(key, value).commit();
    }

    public static void putString(Context context, String key, String value) {
        if(context==null) {
            return;
        }
        getSharedPrefs(context).edit().putString(key, value).commit();
    }

    public static float getFloat(Context context, String key, float defValue) {
        if(context==null) {
            return defValue;
        }
        return getSharedPrefs(context).getFloat(key, defValue);
    }

    public static int getInt(Context context, String key, int defValue) {
        if(context==null) {
            return defValue;
        }
        return getSharedPrefs(context).getInt(key, defValue);
    }

    public static long getLong(Context context, String key, long defValue) {
        if(context==null) {
            return defValue;
        }
        return getSharedPrefs(context).getLong(key, defValue);
    }

    public static PackageInfo getPackageInfo(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // Stays null when the package lookup fails, and getVersionCode then throws on it.
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo ;
    }
    
    public static Boolean getBoolean(Context context, String key, Boolean defValue) {
        if(context==null) {
            return defValue;
        }
        // With a non-null context, defValue is unboxed for getBoolean, so it must not be null.
        return getSharedPrefs(context).getBoolean(key, defValue);
    }
    
    public static String getMetaDataString(Context context, String key ) {
            try {
                // metaData is null when the manifest declares none; the resulting exception, like
                // any other lookup failure, leads to the empty-string return.
                return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getString(key);
            } catch (Exception e) {
                e.printStackTrace();
            }
        return "";
    }

    public static String getString(Context context, String key, String defValue) {
        if(context==null) {
            return defValue;
        }
        return getSharedPrefs(context).getString(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        if(context==null) {
            return;
        }
        getSharedPrefs(context).edit().putBoolean(key, value).commit();
    }

    public static boolean isDebuggable(Context context) {
        // Tests the FLAG_DEBUGGABLE bit, which is set for builds marked debuggable in the
        // manifest.
        return ( context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE ) != 0 ;
    }

    public static int getVersionCode(Context context) {
        // From API 28 the long version code is read, and before that the int field. Both pass
        // through a string into parseInt, so a long above Integer.MAX_VALUE throws
        // NumberFormatException.
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P ?
                Integer.parseInt(String.valueOf(PrefsUtil.getPackageInfo(context).getLongVersionCode())):Integer.parseInt(String.valueOf(PrefsUtil.getPackageInfo(context).versionCode));
    }
}
