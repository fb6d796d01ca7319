package app.constants;

import android.os.Bundle;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.analytics.Logger;
import app.session.AccountManager;
import app.session.ConfigManager;
import app.session.DeviceInfoManager;
import callback.ApiCallback;
import events.EventBus;
import events.MessageListener;
import model.Auth;
import model.Auth.Account;
import network.ApiClient;
import network.ApiResponse;
import parser.JsonParser;
import util.StringDecoder;

// State of the socket session, posted as an Integer on bus 5 whenever it changes:
// 34 idle (no session yet), 33 connecting, 35 handshaking, 36 lost, 37 ready.
// Also the server login of the login screen's sign-in (bus 17).
public class SessionManager implements MessageListener {

    public static final int STATE_CONNECTING = 33;
    public static final int STATE_IDLE = 34;
    public static final int STATE_HANDSHAKE = 35;
    public static final int STATE_LOST = 36;
    public static final int STATE_READY = 37;

    private static SessionManager instance;
    private int state = STATE_IDLE;

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    public void initialize() {
        state = STATE_IDLE;
        EventBus.getInstance().subscribe(this, 17);
    }

    // Bus 17: a Bundle with the sign-in uid or the guest flag -> login request; the account answered is the app's,
    // its config is saved for the next start and its device id goes to the game.
    @Override
    public void onMsg(int id, Object payload) {
        Bundle bundle = (Bundle) payload;
        Map<String, Object> fields = new HashMap<>();
        for (String key : bundle.keySet()) {
            fields.put(key, bundle.get(key));
        }
        ApiClient.getInstance().request(StringDecoder.decode("", ""), fields, new ApiCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                try {
                    JSONObject json = new JSONObject(response.body);
                    if (json.optLong(StringDecoder.decode("", "")) == 0) {
                        JSONObject data = json.getJSONObject(StringDecoder.decode("", ""));
                        Account account = parseAccount(data);
                        AccountManager.getInstance().setAccount(account);
                        ConfigManager.getInstance().saveConfigJson(response.body);
                        ConfigManager.getInstance().applyAccount(account);
                        DeviceInfoManager.getInstance().setId(data.optString(StringDecoder.decode("", "")));
                    }
                } catch (Exception e) {
                    Logger.warn(StringDecoder.decode("", ""), StringDecoder.decode("", ""), e);
                }
            }
        }, false);
    }

    private static Account parseAccount(JSONObject data) {
        Account account = new Account();
        account.token = new Auth.Token();
        account.token.value = data.optString(StringDecoder.decode("", ""));
        account.userId = data.optLong(StringDecoder.decode("", ""));
        account.userName = data.optString(StringDecoder.decode("", ""));
        JSONObject config = data.optJSONObject(StringDecoder.decode("", ""));
        if (config != null) {
            account.config = new JsonParser().parse(config.toString());
        }
        JSONObject extra = data.optJSONObject(StringDecoder.decode("", ""));
        if (extra != null) {
            account.extraJson = new HashMap<>();
            for (Iterator<String> it = extra.keys(); it.hasNext(); ) {
                String key = it.next();
                account.extraJson.put(key, extra.opt(key));
            }
        }
        return account;
    }

    public int getState() {
        return state;
    }

    public boolean isIdle() {
        return state == STATE_IDLE || state == STATE_LOST;
    }

    public boolean isDone() {
        return state == STATE_READY;
    }

    // Opens the socket session (a new connect replaces an attempt still under way).
    public void startSession() {
        setState(STATE_CONNECTING);
        SocketClient.getInstance().connect();
    }

    // Tells the bus's listeners the current state again.
    public void reportFlags() {
        EventBus.getInstance().post(5, state);
    }

    public void setState(int newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        EventBus.getInstance().post(5, newState);
    }
}
