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
import app.constants.SessionManager;
import app.session.AccountManager;
import server.GameServer;
import ueo.awrc.smcawjevr.go.R;

@RunWith(RobolectricTestRunner.class)
public class ServerLoginTest {

    @After
    public void tearDown() throws Exception {
        AnalyticsRun.set(AccountManager.getInstance(), "account", null);
    }

    /** Guest sign-in: bus 17 makes the server login with the guest flag; the account answered gives the id shown. */
    @Test
    public void guestSignInLogsInOnTheServer() throws Exception {
        SessionManager.getInstance().initialize(); // as the SDK start does: takes bus 17
        GameServer server = AccountRun.connect();
        AccountLoginActivity activity = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        AnalyticsRun.received(server, 300);
        String account = "{\"\":{\"\":42}}";
        server.queueAnswer(null, account); // taken by the click's analytics event, sent first
        server.queueAnswer(null, account);
        ((CheckBox) activity.findViewById(R.id.ck_login_agree)).setChecked(true);
        activity.findViewById(R.id.iv_login_guest).performClick();

        assertTrue(AccountRun.until(() -> AppSession.getStoredLong() == 42));
        assertEquals("42", AccountManager.getInstance().getToken());
        assertTrue(AnalyticsRun.received(server, 300).contains("{\"\":true}"));
    }
}
