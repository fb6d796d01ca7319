/*
 * Launches the manifest's launcher activity through GameRun and sets the relogin preference before
 * resuming it. It then checks that SDKWrapper logged init, onStart and onResume in that order. It
 * also checks that LoginManager is attached to the same activity AppState reports as current, that
 * HandlerRouter reaches the engine once the account is enabled, and that a dialog is showing.
 */
package app.cocos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import app.bridge.HandlerRouter;
import app.bridge.LoginManager;
import app.device.DeviceUtils;
import app.startup.AppState;
import util.StringDecoder;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    /** The launcher runs its lifecycle into SDKWrapper, attaches the JS bridge and, with the relogin flag set, shows the login dialog on resume. */
    @Test
    public void launcherAttachesBridgeAndAsksForReloginOnResume() throws Exception {
        // Clears earlier logs so that only this launch's SDKWrapper lines are counted.
        ShadowLog.clear();
        ActivityController<CocosGameActivity> game = GameRun.launch();
        // the relogin flag (hidden key), as the server's relogin status sets it while the game runs
        DeviceUtils.putBooleanPreference(AppState.getApplication(), StringDecoder.decode("", ""), true);
        Activity activity = game.resume().get();
        // Runs what the resume posted before anything is checked.
        shadowOf(Looper.getMainLooper()).idle();

        List<String> wrapper = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SDKWrapper")) {
            // Keeps only the first word of each log line, e.g. "onResume" from "onResume …".
            wrapper.add(item.msg.split(" ")[0]);
        }
        assertEquals(List.of("init", "onStart", "onResume"), wrapper);
        assertTrue(LoginManager.getInstance().attached);
        assertEquals(activity, LoginManager.getInstance().getActivity());
        assertEquals(activity, AppState.getCurrentActivity());
        LoginManager.getInstance().accountEnabled = true; // as when the game has started
        assertTrue(HandlerRouter.getInstance().handleCheck("x")); // the bridge reaches this activity's engine
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
