/*
 * Reacts to event 9 responses by routing them on type name, compared case-insensitively, either to
 * an info merge or to a startup status check. When the status matches, it issues a startup data
 * request, posts event 2, records the time and a flag, clears stored device state, and then either
 * shows a login dialog on the current activity or posts event 20. Parse errors end handling
 * without rethrowing.
 */
package app.billing;

import org.json.JSONObject;

import activity.ActivityStack;
import app.analytics.AppContext;
import app.analytics.AppUtils;
import app.analytics.Logger;
import app.bridge.LoginManager;
import app.device.DeviceUtils;
import app.payload.EmptyPayload;
import app.session.DeviceInfoManager;
import app.startup.AppState;
import callback.ApiCallback;
import events.MessageBus;
import events.MessageListener;
import network.ApiResponse;
import network.ApiClient;
import model.InfoData.InfoRecord;
import parser.InfoParser;
import util.StringDecoder;

public class StartupHandler implements MessageListener {
    private static StartupHandler instance;

    public static StartupHandler getInstance() {
        if (instance == null) {
            instance = new StartupHandler();
        }
        return instance;
    }

    private void handleStartupResponse(ApiResponse response) {
        try {
            JSONObject json = new JSONObject(response.body);
            String status = json.optString(StringDecoder.decode("", ""));
            // Only a matching status, compared case-insensitively, runs the sequence below; any
            // other status does nothing.
            if (StringDecoder.decode("", "").equalsIgnoreCase(status)) {
                requestStartupData();
                AppUtils.saveLong(AppContext.getContext(), StringDecoder.decode("", ""), System.currentTimeMillis());
                DeviceUtils.putBooleanPreference(AppState.getApplication(), StringDecoder.decode("", ""), true);
                DeviceUtils.clearAndMarkDone();
                DeviceUtils.clearPreferenceKeys();
                // With a single activity on the stack the dialog is shown directly; otherwise
                // event 20 goes to listeners on the bus.
                if (ActivityStack.getInstance().hasSingleActivity()) {
                    LoginManager.getInstance().showLoginDialogOnCurrent();
                } else {
                    MessageBus.getInstance().post(20, null);
                }
            }
        } catch (Exception e) {
            // ignore
        }
    }

    private void handleEventPayload(String jsonStr) {
        try {
            // The same text is parsed twice, into a typed record and a raw JSONObject, and both go
            // to mergeInfo; a failure in either parse skips the merge.
            InfoRecord record = new InfoParser().parse(jsonStr);
            JSONObject json = new JSONObject(jsonStr);
            DeviceInfoManager.getInstance().mergeInfo(record, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestStartupData() {
        EmptyPayload payload = new EmptyPayload();
        ApiClient.getInstance().request(StringDecoder.decode("", ""), payload, new ApiCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                try {
                    JSONObject json = new JSONObject(response.body);
                    // optLong gives 0 when the field is missing, so the logged text then ends in
                    // 0.
                    long time = json.optLong(StringDecoder.decode("", ""));
                    Logger.record(StringDecoder.decode("", ""), StringDecoder.decode("", "") + time);
                } catch (Exception e) {
                }
            }
        }, false);
        // Event 2 is posted as soon as request() returns, without depending on the callback's
        // result.
        MessageBus.getInstance().post(2, null);
    }

    public void subscribe() {
        MessageBus.getInstance().register(this, 9);
    }

    @Override
    public void onMsg(int event, Object obj) {
        if (event == 9) {
            try {
                ApiResponse response = (ApiResponse) obj;
                if (response.type.equalsIgnoreCase(StringDecoder.decode("", ""))) {
                    handleEventPayload(response.body);
                } else if (response.type.equalsIgnoreCase(StringDecoder.decode("", ""))) {
                    handleStartupResponse(response);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
