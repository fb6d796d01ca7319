/*
 * Tests AccountMessageActivity and the AccountContactActivity it opens. The controller drives the
 * lifecycle one step at a time, so a stored unread count can be written between start and resume
 * and then shown by the red dot. The contact click makes two server requests, so the same page
 * answer is queued twice. The intent it starts is then used to build the contact screen and to
 * check its WebView.
 */
package com.sdk.pubmatic.omsdk.account.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.analytics.AnalyticsRun;
import app.device.DeviceUtils;
import server.GameServer;
import ueo.awrc.smcawjevr.go.R;

@RunWith(RobolectricTestRunner.class)
public class AccountMessageTest {

    /** Unread messages show the red dot; contact asks the server for the page and opens it in the contact screen. */
    @Test
    public void contactOpensTheServersPage() throws Exception {
        GameServer server = AccountRun.connect();
        ActivityController<AccountMessageActivity> controller = Robolectric.buildActivity(AccountMessageActivity.class);
        AccountMessageActivity message = controller.create().start().get();
        // unread count; every hidden pref key is "", so it is set after the start's own writes
        DeviceUtils.putIntPreference(message, "", 2);
        // Resuming only after the write lets the screen read the count of 2 and show the dot.
        controller.resume().visible();
        assertEquals(View.VISIBLE, message.findViewById(R.id.red_dot).getVisibility());

        AnalyticsRun.received(server, 300);
        String page = "{\"\":{\"\":\"http://127.0.0.1/help\"}}";
        server.queueAnswer(null, page); // taken by the click's analytics event, sent first
        server.queueAnswer(null, page);
        message.findViewById(R.id.tv_message_contact).performClick();
        // peekNextStartedActivity leaves the intent in the queue, so getNextStartedActivity can
        // still take it below.
        assertTrue(AccountRun.until(() -> shadowOf(message).peekNextStartedActivity() != null));
        Intent contact = shadowOf(message).getNextStartedActivity();
        assertEquals(AccountContactActivity.class.getName(), contact.getComponent().getClassName());
        // Opening contact resets the unread count to 0. The default of -1 tells a missing value
        // apart from a reset one.
        assertEquals(0, DeviceUtils.getIntPreference(message, "", -1));

        // The contact screen is built from the exact intent that was started, so it receives the
        // URL the server answered with.
        ActivityController<AccountContactActivity> screen = Robolectric.buildActivity(AccountContactActivity.class, contact).setup();
        WebView web = screen.get().findViewById(R.id.wv_contact);
        assertEquals("http://127.0.0.1/help", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // Robolectric's WebView loads nothing, so onPageFinished is called by hand; it must hide
        // the progress bar.
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://127.0.0.1/help");
        assertEquals(View.GONE, screen.get().findViewById(R.id.pb_contact).getVisibility());
        screen.get().findViewById(R.id.iv_contact_back).performClick();
        assertTrue(screen.get().isFinishing());
        screen.destroy();
    }
}
