/*
 * Checks that native-to-JS callbacks sent through HandlerRouter before the game script has started
 * are held, then replayed in their arrival order once it starts. The account is disabled and three
 * callbacks are fired, each returning false. Then the script is started with the object name
 * "game.", and one more callback is sent afterwards. The recorded evalString scripts must show the
 * bare name, the device id sent again, the three held values in order, and finally the late one.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.List;

import app.cocos.GameRun;
import app.session.DeviceInfoManager;

import com.cocos.lib.CocosJavascriptJavaBridge;
import com.pubmatic.sdk.omsdk.POBMonitor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeToJsTest {

    /** Callbacks before the game script runs are parked; its start (restart) names the JS object and flushes them to evalString. */
    @Test
    public void callbacksReachTheEngineOnceTheGameStarts() throws Exception {
        // Launches and resumes the game activity so that the bridge has an engine to reach.
        GameRun.launch().resume();
        LoginManager.getInstance().accountEnabled = false; // the game script has not started yet
        // Clears earlier scripts so that only this test's scripts are compared.
        CocosJavascriptJavaBridge.SCRIPTS.clear();
        DeviceInfoManager.getInstance().setId("dev-7"); // the app key, sent again at the start

        // A false result means the value was held rather than delivered.
        assertFalse(HandlerRouter.getInstance().handleUrl("{\"revenue\":0.2}"));
        assertFalse(HandlerRouter.getInstance().handleCallId("call-1"));
        assertFalse(HandlerRouter.getInstance().handleTitle("[{\"order\":\"o-1\"}]")); // a purchase granted meanwhile
        // The fourth argument becomes the prefix of every script recorded below.
        POBMonitor.ejz("", "", "", "game.");
        // Advances the main looper by 20 ms so that what the start posted can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        // This value is sent after the start, so it must land after the replayed values.
        HandlerRouter.getInstance().handleExtra("[{\"sku\":\"vip\"}]");
        shadowOf(Looper.getMainLooper()).idle();

        // hidden function names and separators are "", so each script is the object name and the value
        assertEquals(List.of("game.", "game.dev-7", "game.call-1", "game.{\"revenue\":0.2}",
                "game.[{\"order\":\"o-1\"}]", "game.[{\"sku\":\"vip\"}]"),
                CocosJavascriptJavaBridge.SCRIPTS);
        // Once the script has started, the call goes through and reports true.
        assertTrue(HandlerRouter.getInstance().handleUrl("{}"));
    }
}
