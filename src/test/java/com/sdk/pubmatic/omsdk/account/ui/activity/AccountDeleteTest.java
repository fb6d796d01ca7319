/*
 * Covers the two-step account deletion. The wait screen, AccountDelHesitateActivity, counts down
 * on the main looper, which the test advances with idleFor instead of sleeping, and when enabled
 * it starts AccountDelActivity and finishes. On the delete screen the button is enabled only while
 * both the typed phrase and the checkbox are right. A click sends the delete request to the
 * GameServer, and the queued answer decides between no change and full removal. Removal is
 * announced on EventBus id 18 and ends with AccountDeletedDialog.
 */
package com.sdk.pubmatic.omsdk.account.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.analytics.AnalyticsRun;
import app.device.DeviceUtils;
import dialog.AccountDeletedDialog;
import events.EventBus;
import events.MessageListener;
import server.GameServer;
import ueo.awrc.smcawjevr.go.R;

@RunWith(RobolectricTestRunner.class)
public class AccountDeleteTest {

    /** The wait screen: delete is usable only after ten seconds, then opens the delete screen. */
    @Test
    public void waitScreenCountsDownTenSeconds() throws Exception {
        AccountRun.connect();
        AccountDelHesitateActivity wait = Robolectric.buildActivity(AccountDelHesitateActivity.class).setup().get();
        TextView del = wait.findViewById(R.id.tv_hesitate_del);
        // The count starts at 10. After 9 simulated seconds it reads 1 and the button is still
        // disabled; one more second reaches the end, enables the button and switches to the plain
        // label.
        assertEquals(wait.getString(R.string.message_server_del_account_time, 10), del.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals(wait.getString(R.string.message_server_del_account_time, 1), del.getText().toString());
        assertFalse(del.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(del.isEnabled());
        assertEquals(wait.getString(R.string.message_server_del_account), del.getText().toString());

        del.performClick();
        assertEquals(AccountDelActivity.class.getName(), shadowOf(wait).getNextStartedActivity().getComponent().getClassName());
        assertTrue(wait.isFinishing());
    }

    /** Delete: the typed phrase and the tick enable it; a server error code changes nothing; success clears the
     *  account, shows the deleted dialog, tells the other screens (bus 18) and closes on the dialog's button. */
    @Test
    public void typedPhraseAndTickDeleteTheAccount() throws Exception {
        GameServer server = AccountRun.connect();
        AccountDelActivity activity = Robolectric.buildActivity(AccountDelActivity.class).setup().get();
        AnalyticsRun.received(server, 300);
        // A one-element array lets the lambda record the id it receives; null means nothing was
        // posted on 18.
        final Object[] deleted = {null};
        MessageListener listener = (id, payload) -> deleted[0] = id;
        EventBus.getInstance().register(listener, 18);
        TextView del = activity.findViewById(R.id.tv_del);
        EditText phrase = activity.findViewById(R.id.et_del_publish);
        CheckBox tick = activity.findViewById(R.id.ck_del_agree);

        tick.setChecked(true);
        // The tick alone is not enough. The phrase must equal the string resource exactly, so the
        // misspelled "acount" fails, and unticking disables the button again.
        assertFalse(del.isEnabled()); // empty field
        phrase.setText("Delete my acount");
        assertFalse(del.isEnabled());
        phrase.setText(activity.getString(R.string.del_account_publish));
        assertTrue(del.isEnabled());
        tick.setChecked(false);
        assertFalse(del.isEnabled());
        tick.setChecked(true);
        assertTrue(del.isEnabled());

        DeviceUtils.putStringPreference(activity, "", "bound-id");
        // The first click gets an answer carrying error code 7, which must leave the stored id and
        // the bus untouched.
        server.queueAnswer(null, "{\"\":7}");
        del.performClick();
        // This read only waits for the request and its reply to pass before the checks.
        AnalyticsRun.received(server, 500);
        assertNull(deleted[0]);
        assertEquals("bound-id", DeviceUtils.getStoredValue());

        // The second click gets the server's default answer, which is treated as success.
        del.performClick();
        assertTrue(AccountRun.until(() -> ShadowDialog.getLatestDialog() instanceof AccountDeletedDialog));
        assertEquals(18, deleted[0]);
        assertEquals("", DeviceUtils.getStoredValue());
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_dialog_ok).performClick();
        // Idling runs the dismissal and finish work posted by the button before they are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        // Unregistering keeps this listener from outliving the test on the shared bus.
        EventBus.getInstance().unregister(listener);
    }
}
