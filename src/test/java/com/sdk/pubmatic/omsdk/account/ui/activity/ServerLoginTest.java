/*
 * Robolectric tests of the guest sign-in on AccountLoginActivity, answered by a local GameServer.
 * signInAsGuest resets the device id, starts SessionManager, connects the server, builds the
 * activity, queues the login's answer twice and clicks the guest button. The login then finishes
 * off the test's thread, so each test polls with AccountRun.until before it asserts on what was
 * stored, sent to the server or passed to the game. tearDown clears the account of the shared
 * AccountManager afterwards.
 */
package com.sdk.pubmatic.omsdk.account.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.analytics.AnalyticsRun;
import app.analytics.AppSession;
import app.bridge.HandlerRouter;
import app.bridge.RecordingGame;
import app.constants.SessionManager;
import app.session.AccountManager;
import app.session.ConfigManager;
import app.session.DeviceInfoManager;
import server.GameServer;
import ueo.awrc.smcawjevr.go.R;

@RunWith(RobolectricTestRunner.class)
public class ServerLoginTest {

    @After
    public void tearDown() throws Exception {
        // AccountManager.getInstance() is shared by every test, so its account field is set back
        // to null after each one.
        AnalyticsRun.set(AccountManager.getInstance(), "account", null);
    }

    /** Guest sign-in: bus 17 makes the server login with the guest flag; the account answered gives the id shown. */
    @Test
    public void guestSignInLogsInOnTheServer() throws Exception {
        RecordingGame game = new RecordingGame();
        // Calls the SDK makes to the game land in game.calls, which the last assertion reads.
        HandlerRouter.getInstance().setDelegate(game);
        GameServer server = signInAsGuest("{\"\":{\"\":42}}");

        // until polls until the stored id equals 42, the number inside the queued answer.
        assertTrue(AccountRun.until(() -> AppSession.getStoredLong() == 42));
        assertEquals("42", AccountManager.getInstance().getToken());
        assertTrue(AnalyticsRun.received(server, 300).contains("{\"\":true}"));
        assertTrue(game.calls.contains("name:42")); // the server-given id reaches the game
    }

    /** The config the login answers is saved: a cold start (a fresh ConfigManager) reads it back. */
    @Test
    public void loginConfigSurvivesAColdStart() throws Exception {
        signInAsGuest("{\"\":{\"\":{\"\":\"v2\",\"meta\":{},\"values\":{\"music\":\"off\",\"vibrate\":1}}}}");
        assertTrue(AccountRun.until(() -> DeviceInfoManager.getInstance().getId() != null)); // the login is done
        assertEquals("off", new ConfigManager().getString("music", "on"));
        assertTrue(new ConfigManager().getBoolean("vibrate")); // a numeric flag: 1 is on
    }

    private static GameServer signInAsGuest(String account) throws Exception {
        DeviceInfoManager.getInstance().deviceId = null; // none from an earlier test: the login gives it
        SessionManager.getInstance().initialize(); // as the SDK start does: takes bus 17
        GameServer server = AccountRun.connect();
        AccountLoginActivity activity = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        // What the server received while the activity started is read here and dropped, so later
        // received() calls see the click's traffic.
        AnalyticsRun.received(server, 300);
        server.queueAnswer(null, account); // taken by the click's analytics event, sent first
        // This second copy answers the login request itself.
        server.queueAnswer(null, account);
        ((CheckBox) activity.findViewById(R.id.ck_login_agree)).setChecked(true);
        activity.findViewById(R.id.iv_login_guest).performClick();
        return server;
    }
}
