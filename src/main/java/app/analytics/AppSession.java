package app.analytics;

import app.session.AccountManager;
import app.session.DeviceInfoManager;

// The signed-in user's ids and the server-given device id.
public class AppSession {

    public static long getStoredLong() {
        return AccountManager.getInstance().getUserId();
    }

    public static String getAccountId() {
        long id = getStoredLong();
        return id != 0L ? String.valueOf(id) : "";
    }

    public static String getDeviceId() {
        return DeviceInfoManager.getInstance().getId();
    }
}
