/*
 * Checks that events tracked through Analytics reach the local GameServer once AnalyticsTracker is
 * initialized. The property tracked right after reset, before initialize, must never arrive. The
 * property, event and page tracked afterwards must all appear in the bodies gathered over at least
 * 500 ms.
 */
package app.analytics;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.ads2.AnalyticsTracker;
import app.startup.AdEventListener;
import server.GameServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnalyticsToServerTest {

    @Test
    public void eventsGoAsPayloadsThroughTheSenderToTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GameServer server = AnalyticsRun.connect(app);
        AnalyticsRun.reset();
        Analytics.trackProperty("before", "init", "dropped");
        AnalyticsTracker.getInstance().initialize(app, new AdEventListener());

        Analytics.trackProperty("login", "channel", "google");
        Map<String, Object> level = new HashMap<>();
        level.put("level", 7);
        Analytics.trackEvent("level_end", level);
        Analytics.trackPage("shop", "Shop", true);

        // received keeps waiting past 500 ms while bodies keep arriving, so late sends are still
        // caught.
        String received = AnalyticsRun.received(server, 500);
        assertTrue(received, received.contains("\"channel\":\"google\""));
        assertTrue(received, received.contains("\"level\":7"));
        assertTrue(received, received.contains("Shop"));
        assertFalse(received, received.contains("dropped"));
    }
}
