/*
 * Listens on the message bus for event 16 responses whose type matches a decoded name, reads an
 * int from the JSON body and pushes it to three places: the handler router's mode, an optional
 * callback, and an int preference. subscribe() must run before any event arrives, while
 * setCallback() can be called at any time because the field is read anew on each event.
 */
package app.billing;

import org.json.JSONObject;

import app.bridge.HandlerRouter;
import app.device.DeviceUtils;
import app.startup.AppState;
import events.MessageBus;
import events.MessageListener;
import network.ApiResponse;
import util.StringDecoder;

public class IntSettingHandler implements MessageListener {

    public interface IntCallback {
        void onIntValue(int value);
    }

    public IntCallback callback;
    private static IntSettingHandler instance;

    /**
     * Lazily creates the shared instance on first call, re-checking null inside the class lock.
     */
    public static IntSettingHandler getInstance() {
        if (instance == null) {
            synchronized (IntSettingHandler.class) {
                if (instance == null) {
                    instance = new IntSettingHandler();
                }
            }
        }
        return instance;
    }

    public IntSettingHandler() {
    }

    public void subscribe() {
        MessageBus.getInstance().register(this, 16);
    }

    public void setCallback(IntCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onMsg(int event, Object obj) {
        if (event == 16) {
            ApiResponse response = (ApiResponse) obj;

            try {
                // Responses of any other type are dropped, and a decode failure also ends
                // handling.
                if (!response.type.equals(StringDecoder.decode("", ""))) {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            try {
                JSONObject json = new JSONObject(response.body);
                // optInt yields 0 when the key is missing or not numeric, so such a body still
                // sets mode 0 and stores 0.
                int intValue = json.optInt(StringDecoder.decode("", ""));
                // Order matters inside the try: if setMode or the callback throws, the preference
                // write below is skipped.
                HandlerRouter.getInstance().setMode(intValue);
                if (callback != null) {
                    callback.onIntValue(intValue);
                }
                DeviceUtils.putIntPreference(AppState.getApplication(), StringDecoder.decode("", ""), intValue);
            } catch (Exception e) {
                // ignore
            }
        }
    }
}
