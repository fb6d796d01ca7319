/*
 * Keeps one eagerly created, process-wide instance whose reset writes zero to an int preference
 * through DeviceUtils, so the unread count starts empty for the next account.
 */
package push;

import app.device.DeviceUtils;
import app.startup.AppState;

import util.StringDecoder;

/**
 * Per-account message state: the unread message count the account screens show as a red dot.
 */
public class PushMessageManager {

    private static final PushMessageManager instance = new PushMessageManager();

    private PushMessageManager() {
    }

    public static PushMessageManager getInstance() {
        return instance;
    }

    // After logout: the next account starts with no unread messages.
    public void reset() {
        DeviceUtils.putIntPreference(AppState.getApplication(), StringDecoder.decode("", ""), 0);
    }
}
