/*
 * Tests AccountLoginActivity, which publishes each sign-in outcome as a Bundle on EventBus id 17.
 * The listener field stores the latest payload in result, so a null result means nothing was
 * posted. setUp connects to the server, registers the listener and builds the screen. tearDown
 * unregisters the listener so that no stale one stays on the shared bus. Each successful path,
 * whether guest, Facebook or Google, must both post on 17 and finish the screen; refused or
 * cancelled attempts must do neither.
 */
package com.sdk.pubmatic.omsdk.account.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.CheckBox;

import com.facebook.FacebookActivity;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.bridge.LoginManager;
import app.cocos.CocosGameActivity;
import dialog.LoginDialog;
import events.EventBus;
import events.MessageListener;
import ueo.awrc.smcawjevr.go.R;

@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {
    private final MessageListener listener = new MessageListener() {
        @Override
        public void onMsg(int id, Object payload) {
            // The cast assumes every payload on 17 is a Bundle; any other type would throw inside
            // the listener.
            result = (Bundle) payload;
        }
    };
    private Bundle result;
    private AccountLoginActivity activity;

    @Before
    public void setUp() throws Exception {
        AccountRun.connect();
        EventBus.getInstance().register(listener, 17);
        activity = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        EventBus.getInstance().unregister(listener);
    }

    /** The relogin dialog, once dismissed, opens the login screen. */
    @Test
    public void reloginDialogOpensLogin() {
        Activity game = Robolectric.buildActivity(CocosGameActivity.class).setup().get();
        LoginManager.getInstance().showLoginDialog(game);
        // The dialog is shown through the main looper, so the looper is idled before
        // getLatestDialog and again after the click, before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoginDialog);
        dialog.findViewById(R.id.tv_dialog_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AccountLoginActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }

    /** Guest sign-in: refused with the tip until the terms are ticked, then bus 17 carries the guest flag. */
    @Test
    public void guestSignInNeedsTheTermsTicked() {
        activity.findViewById(R.id.iv_login_guest).performClick();
        // Without the tick, the click shows the privacy tip, posts nothing and leaves the screen
        // open.
        assertEquals(activity.getString(R.string.login_privacy_tip), ShadowToast.getTextOfLatestToast());
        assertNull(result);
        assertFalse(activity.isFinishing());

        ((CheckBox) activity.findViewById(R.id.ck_login_agree)).setChecked(true);
        activity.findViewById(R.id.iv_login_guest).performClick();
        assertTrue(result.getBoolean(""));
        assertTrue(activity.isFinishing());
    }

    /** Facebook sign-in: the login screen's result goes through Firebase; bus 17 carries the user's uid. */
    @Test
    public void facebookSignInPostsTheUid() {
        ((CheckBox) activity.findViewById(R.id.ck_login_agree)).setChecked(true);
        activity.findViewById(R.id.ll_login_fb).performClick();
        ShadowActivity shadow = shadowOf(activity);
        Intent login = shadow.getNextStartedActivityForResult().intent;
        // Resolving the intent proves that it names an activity the package manager knows.
        assertNotNull(activity.getPackageManager().resolveActivity(login, 0));

        shadow.receiveResult(login, Activity.RESULT_OK, new Intent().putExtra(FacebookActivity.EXTRA_ACCESS_TOKEN, "fb-1"));
        shadowOf(Looper.getMainLooper()).idle();
        // The Facebook token goes through Firebase, so the posted id must match Firebase's current
        // user rather than the token itself.
        assertEquals(FirebaseAuth.getInstance().getCurrentUser().getUid(), result.getString(""));
        assertTrue(activity.isFinishing());
    }

    /** Google sign-in result handed back: an account signs in; no account (cancelled) leaves the screen waiting. */
    @Test
    public void googleResultSignsInOnlyWithAnAccount() {
        // Request code 9002 carries the Google result. A cancelled result with an empty intent
        // holds no account, so nothing is posted and the screen stays open.
        shadowOf(activity).callOnActivityResult(9002, Activity.RESULT_CANCELED, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(result);
        assertFalse(activity.isFinishing());

        // The sign-in id and the id token in the extras are what make this result an account.
        shadowOf(activity).callOnActivityResult(9002, Activity.RESULT_OK, new Intent()
                .putExtra(SignInHubActivity.EXTRA_ID, "g-7").putExtra(SignInHubActivity.EXTRA_ID_TOKEN, "tok-7"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FirebaseAuth.getInstance().getCurrentUser().getUid(), result.getString(""));
        assertTrue(activity.isFinishing());
    }

    /** Back does nothing on the login screen. */
    @Test
    public void backIsIgnored() {
        // onBackPressed is called directly, and the screen must not start finishing.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }
}
