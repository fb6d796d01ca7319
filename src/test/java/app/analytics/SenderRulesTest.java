/*
 * Checks that events tracked while the session is down are held and sent exactly once when it
 * comes back. The server closes the session with code 1000, and the test waits up to about 3 s for
 * SessionManager to drop it. It then tracks one event with the save flag and one without, restarts
 * the session, and gathers what arrives. A flush afterwards must send nothing more, so neither
 * event goes twice.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.ads2.AnalyticsTracker;
import app.constants.SessionManager;
import app.startup.AdEventListener;
import server.GameServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SenderRulesTest {

    private static Map<String, Object> param(String value) {
        Map<String, Object> params = new HashMap<>();
        params.put("p", value);
        return params;
    }

    /** Events the session can't take, saved or not, wait for it and go once, when it is ready. */
    @Test
    public void eventsWaitForTheSessionAndGoOnceWhenItIsReady() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GameServer server = AnalyticsRun.connect(app);
        AnalyticsRun.reset();
        AnalyticsTracker.getInstance().initialize(app, new AdEventListener());
        server.close(1000, "down");
        for (int i = 0; i < 300 && SessionManager.getInstance().isDone(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(SessionManager.getInstance().isDone());

        Analytics.trackEventWithFlags("a", param("saved"), true);
        Analytics.trackEventWithFlags("b", param("unsaved"), false);
        // Cleared before restarting, so both counts see only what the new session delivers.
        server.clear();
        SessionManager.getInstance().startSession();
        String first = AnalyticsRun.received(server, 400);
        Analytics.flushTrackers();
        String again = AnalyticsRun.received(server, 300);

        assertEquals(first, 1, AnalyticsRun.count(first, "\"p\":\"saved\""));
        assertEquals(first, 1, AnalyticsRun.count(first, "\"p\":\"unsaved\""));
        // Empty only if no body at all arrived during the whole wait after the flush.
        assertEquals("", again);
    }
}
