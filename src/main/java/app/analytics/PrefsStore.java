package app.analytics;

import android.content.Context;

// SessionTracker's name for AppUtils' long preferences.
public class PrefsStore {

    public static long getLong(Context context, String key, long defaultValue) {
        return AppUtils.getLong(context, key, defaultValue);
    }

    public static void saveLong(Context context, String key, long value) {
        AppUtils.saveLong(context, key, value);
    }
}
