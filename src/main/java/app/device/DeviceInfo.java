package app.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

import app.analytics.AppSession;
import app.session.DeviceInfoManager;
import app.startup.AppState;

// Connectivity and device-id helpers.
public class DeviceInfo {

    private static final String PERSISTED_ID_KEY = "device_persisted_id";

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    // The active network's ConnectivityManager type, -1 when there is none.
    public static int getActiveNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() ? info.getType() : -1;
    }

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm != null ? cm.getActiveNetworkInfo() : null;
    }

    // True for a two-digit hex value such as "0a".
    public static boolean isHexByte(String value) {
        return value != null && value.matches("[0-9a-fA-F]{2}");
    }

    // Two hex digits taken from the hash of this device's id.
    public static String getHashSuffix() {
        return String.format("%02x", getAndroidIdDefault().hashCode() & 0xff);
    }

    public static String getAndroidId(Context context) {
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }

    public static String getAndroidIdOrEmpty() {
        return getAndroidId(AppState.getApplication());
    }

    // The Android id, or the id persisted for this installation where there is none.
    public static String getAndroidIdDefault() {
        String id = getAndroidIdOrEmpty();
        return !TextUtils.isEmpty(id) ? id : getPersistedId();
    }

    // A random id made once per installation and kept in the preferences.
    public static String getPersistedId() {
        Context context = AppState.getApplication();
        String id = DeviceUtils.getStringPreference(context, PERSISTED_ID_KEY, "");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            DeviceUtils.putStringPreference(context, PERSISTED_ID_KEY, id);
        }
        return id;
    }

    public static String getPreferenceString(Context context) {
        return DeviceUtils.getStringPreference(context, PERSISTED_ID_KEY, "");
    }

    // Device id given by the server, else this installation's id.
    public static String getStoredDeviceId() {
        String id = DeviceInfoManager.getInstance().getId();
        return !TextUtils.isEmpty(id) ? id : getPersistedId();
    }

    public static String getProfileId() {
        return AppSession.getAccountId();
    }
}
