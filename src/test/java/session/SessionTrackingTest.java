/*
 * Checks that timed ticks and the session end reach the analytics server. After the tracking
 * singletons are set up, two started activities open a session. Thirty seconds of main-looper time
 * produce a tick, and stopping one of the two activities sends no session event. Stopping the last
 * one, five seconds later, sends the session record with its duration.
 */
package session;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.ads2.AnalyticsTracker;
import app.analytics.AnalyticsRun;
import app.startup.AdEventListener;
import server.GameServer;
import tracking.TrackingManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SessionTrackingTest {

    @Test
    public void ticksAndTheSessionEndReachTrackingManager() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GameServer server = AnalyticsRun.connect(app);
        AnalyticsRun.reset();
        TrackingManager.init();
        AnalyticsTracker.getInstance().initialize(app, new AdEventListener());
        // shutdown comes before any activity starts, yet the tick and the session end below are
        // still expected.
        AnalyticsTracker.getInstance().shutdown(app);
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        // The server is cleared after set-up, so the checks below do not see set-up traffic.
        server.clear();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        String tick = AnalyticsRun.received(server, 300);
        assertTrue(tick, tick.contains("\"\":30"));

        first.pause().stop();
        String partly = AnalyticsRun.received(server, 300);
        assertFalse(partly, partly.contains("\"event\":\"session\""));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        second.pause().stop();
        String end = AnalyticsRun.received(server, 300);
        assertTrue(end, end.contains("\"event\":\"session\",\"installTime\":0,\"duration\":350"));
    }
}
