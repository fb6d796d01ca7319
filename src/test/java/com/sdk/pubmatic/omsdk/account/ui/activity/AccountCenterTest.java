/*
 * Tests AccountCenterActivity against a GameServer reached through AccountRun. setUp installs an
 * account with userId 4021, builds the screen, and drains the analytics sent during creation so
 * that each test sees only its own traffic. Outcomes driven by the server (pushes, query answers,
 * logout) come back off the main thread, so tests wait with AccountRun.until instead of asserting
 * right after a click. signInWithFacebook takes the bind button through the Facebook login
 * activity and can queue the server's answer to the bound query first.
 */
package com.sdk.pubmatic.omsdk.account.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.facebook.FacebookActivity;
import com.pubmatic.sdk.omsdk.POBMonitor;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.analytics.AnalyticsRun;
import app.cocos.CocosGameActivity;
import app.device.DeviceUtils;
import app.prefs.PrefsHelper;
import app.session.AccountManager;
import dialog.NoticeDialog;
import model.Auth;
import server.GameServer;
import ueo.awrc.smcawjevr.go.R;

@RunWith(RobolectricTestRunner.class)
public class AccountCenterTest {
    private GameServer server;
    private AccountCenterActivity activity;

    @Before
    public void setUp() throws Exception {
        // Connecting first gives any requests made while the screen is created a server to reach.
        server = AccountRun.connect();
        Auth.Account account = new Auth.Account();
        account.userId = 4021;
        // The account is set before the activity is built, because the ID label filled during
        // creation is expected to read "ID: 4021".
        AccountManager.getInstance().setAccount(account);
        activity = Robolectric.buildActivity(AccountCenterActivity.class).setup().get();
        // Every hidden pref key is "": the name sent with the bind query is read where CrashReporter keeps an int.
        PrefsHelper.putString(activity, "", "");
        // This read discards whatever the screen's creation sent; its content is not checked.
        AnalyticsRun.received(server, 300);
    }

    /** The game opens the centre; the id is shown and copied; the terms open in the browser. */
    @Test
    public void showsAndCopiesTheIdAndOpensTheTerms() {
        Activity game = Robolectric.buildActivity(CocosGameActivity.class).setup().get();
        POBMonitor.xj();
        shadowOf(Looper.getMainLooper()).idle();
        // The started intent is read from the game activity's shadow, not from the account centre
        // built in setUp.
        assertEquals(AccountCenterActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());

        // The label adds the "ID: " prefix while the clipboard gets the bare number: 4021 is shown
        // as "ID: 4021" and copied as "4021".
        assertEquals("ID: 4021", ((TextView) activity.findViewById(R.id.tv_account_center_id)).getText().toString());
        activity.findViewById(R.id.iv_account_center_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("4021", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        activity.findViewById(R.id.tv_account_center_clause).performClick();
        // Only the VIEW action is checked, not the URL it carries.
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
    }

    /** The unread count the server pushes shows and hides the red dot. */
    @Test
    public void pushedUnreadCountTogglesTheRedDot() throws Exception {
        View dot = activity.findViewById(R.id.red_dot);
        server.push("", "{\"\":3}");
        // Pushes are handled off the main thread, so each visibility change is awaited. Hiding
        // must give GONE; INVISIBLE would keep the loop waiting until it times out.
        assertTrue(AccountRun.until(() -> dot.getVisibility() == View.VISIBLE));
        server.push("", "{\"\":0}");
        assertTrue(AccountRun.until(() -> dot.getVisibility() == View.GONE));
    }

    /** Facebook bind: the server is asked whether the account is bound (no), then it is bound and shown so. */
    @Test
    public void facebookBindSavesTheAccount() throws Exception {
        // Passing null leaves the bound query to the server's default answer, which this test
        // expects to mean not yet bound.
        TextView fb = signInWithFacebook("fb-21", null);
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // The button being disabled is the sign that the bind has completed.
        assertTrue(AccountRun.until(() -> !fb.isEnabled()));
        assertEquals(activity.getString(R.string.account_center_platform_bound), fb.getText().toString());
        // The stored value is the Firebase uid created by the Facebook sign-in, and the analytics
        // line carries that same uid under "phone".
        assertEquals(uid, DeviceUtils.getStoredValue());
        assertTrue(AnalyticsRun.received(server, 300).contains("{\"phone\":\"" + uid + "\"}"));
    }

    /** An account the server says is already bound gets the notice and is not bound here. */
    @Test
    public void takenAccountShowsTheNotice() throws Exception {
        // Signing in first with the same token makes the uid known before the answer is built, so
        // the queued answer can name exactly this user as already bound.
        FirebaseAuth.getInstance().signInWithCredential(FacebookAuthProvider.getCredential("fb-22"));
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        TextView fb = signInWithFacebook("fb-22", "{\"\":{\"\":\"" + uid + "\"}}");
        assertTrue(AccountRun.until(() -> ShadowDialog.getLatestDialog() instanceof NoticeDialog));
        // The button stays enabled, so binding can be tried again.
        assertTrue(fb.isEnabled());
        assertEquals("", DeviceUtils.getStoredValue());
    }

    /** Switching account: cancel does nothing; confirm logs out on the server, clears the account and closes. */
    @Test
    public void logoutOnlyOnConfirm() throws Exception {
        // A bound id is stored first, so the final checks show that confirming removes it and
        // cancelling does not.
        DeviceUtils.putStringPreference(activity, "", "bound-id");
        activity.findViewById(R.id.tv_account_center_translate).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_dialog_cancel).performClick();
        assertFalse(dialog.isShowing());
        // Waits for traffic after cancel and checks that no "{}" line was sent; the confirm path
        // below is expected to send one.
        assertFalse(AnalyticsRun.received(server, 300).contains("{}\n"));
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.tv_account_center_translate).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ok).performClick();
        // The screen finishes only after the server's logout reply, so it is awaited rather than
        // checked at once.
        assertTrue(AccountRun.until(activity::isFinishing));
        assertEquals("", DeviceUtils.getStoredValue());
        assertEquals(0, AccountManager.getInstance().getUserId()); // the account is gone, not only its saved token
        assertEquals("", AccountManager.getInstance().getToken());
    }

    /** Binds with Facebook; the server's answer to the bound query is the given one (when not null). */
    private TextView signInWithFacebook(String token, String boundAnswer) throws Exception {
        TextView fb = activity.findViewById(R.id.tv_fb_platform_status);
        assertEquals(activity.getString(R.string.account_center_platform_bind), fb.getText().toString());
        fb.performClick();
        // Takes requests until one wait of 200 returns nothing. This must happen before
        // queueAnswer, or the click's analytics would consume the answer meant for the bound
        // query.
        while (server.takeRequest(200) != null) {
            // the click's analytics
        }
        if (boundAnswer != null) {
            server.queueAnswer(null, boundAnswer);
        }
        ShadowActivity shadow = shadowOf(activity);
        // The click started the Facebook login for a result. receiveResult hands the token back to
        // the account centre as if that login had returned it.
        Intent login = shadow.getNextStartedActivityForResult().intent;
        assertEquals(FacebookActivity.class.getName(), login.getComponent().getClassName());
        shadow.receiveResult(login, Activity.RESULT_OK, new Intent().putExtra(FacebookActivity.EXTRA_ACCESS_TOKEN, token));
        return fb;
    }
}
