/*
 * Checks app startup under Robolectric. The first test confirms that the manifest's Application is
 * the instance AppState holds, points remote config at a local GameServer, and opens one activity.
 * It then polls until SessionManager reports done, and checks the activity stack and the server's
 * open sessions. The second test runs under PhoneWithPlay, which plants a Play install referrer
 * and resets the session and analytics singletons during onCreate, so the referrer's install event
 * is produced while no session exists. Both tests rely on process-wide singletons shared with
 * earlier tests in the same JVM, so each resets what its assertions depend on.
 */
package bootstrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import activity.ActivityStack;

import app.ads2.AnalyticsTracker;
import app.analytics.AnalyticsRun;
import app.cocos.CocosGameActivity;
import app.cocos.GameRun;
import app.constants.SessionManager;
import app.installreferrer.InstallReferrerTest;
import app.startup.AdEventListener;
import app.startup.AppState;
import app.startup.ConfigKeys;

import config.remote.RemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import org.tellalia.ha.app.PubmaticApplication;

import server.GameServer;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** The manifest's Application starts the chain; the first activity brings the app to the foreground, which opens the session to the server. */
    @Test
    public void applicationStartsTheChainAndForegroundOpensTheSession() throws Exception {
        // Robolectric builds the Application named in the manifest, so the instanceof check pins
        // that class, and assertSame shows AppState captured that exact instance.
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof PubmaticApplication);
        assertSame(app, AppState.getApplication());
        SdkBootstrap.getInstance().init(app); // again: nothing is registered twice

        GameServer server = GameServer.start();
        // defaultKeys must be replaced before refreshConfig, so that the refresh reads this test's
        // server URL rather than the previous value.
        ConfigKeys.defaultKeys = new String[]{server.url()};
        RemoteConfig.getInstance().refreshConfig();
        ActivityStack.getInstance().finishAllActivities(); // none left open by an earlier test
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        // Polls at most 300 times with 10 ms sleeps, about three seconds of wall time. Each pass
        // idles the main looper so that work posted back from other threads runs. The loop stops
        // early once the session is done.
        for (int i = 0; i < 300 && !SessionManager.getInstance().isDone(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // These two checks depend on the earlier finishAllActivities call; otherwise an activity
        // left by another test could be on top or make the stack larger than one.
        assertSame(first, ActivityStack.getInstance().getTopActivity());
        assertTrue(ActivityStack.getInstance().hasSingleActivity());
        assertTrue(SessionManager.getInstance().isDone());
        // openSessions is counted by the server itself, so a value above zero shows that a
        // connection really arrived, not only that a local flag was set.
        assertTrue(server.openSessions() > 0);
    }

    /** A phone with Play's install-referrer service, where the app starts with no session, as in a new process. */
    public static class PhoneWithPlay extends PubmaticApplication {
        @Override
        public void onCreate() {
            // This runs before super.onCreate, so startup already finds the referrer service. The
            // install time is given here in seconds, 1700000300, and the second test expects it
            // multiplied by 1000, as 1700000300000.
            InstallReferrerTest.installPlayStore(this, "utm_source=start", 1700000300L);
            SessionManager.getInstance().initialize(); // this JVM's earlier tests left theirs up
            super.onCreate();
            try { // analytics on this Application (an earlier test of this JVM set it up on its own)
                AnalyticsRun.reset();
                AnalyticsTracker.getInstance().initialize(this, new AdEventListener());
            } catch (Exception e) {
                // onCreate cannot declare checked exceptions, so any failure is rethrown unchecked
                // and the test fails while the application is being created.
                throw new IllegalStateException(e);
            }
        }
    }

    /** The install event of a start with the session down goes once the game brings it up; a return to the
     *  foreground (a new analytics session, its saved start event in flight) sends nothing twice. */
    @Test
    @Config(application = PhoneWithPlay.class)
    public void startUpEventsWaitForTheSessionAndGoOnce() throws Exception {
        GameServer server = GameServer.start();
        shadowOf(Looper.getMainLooper()).idle(); // Play's referrer answers: the install event, with no session
        // Even after the referrer has answered, the session is still down, so the install event
        // cannot have been delivered yet.
        assertFalse(SessionManager.getInstance().isDone());
        // Clearing here means everything counted next was sent after the game started.
        server.clear();
        ActivityController<CocosGameActivity> game = GameRun.launch().resume();
        String received = AnalyticsRun.received(server, 500);
        // The expected count is exactly 1: zero means the waiting event was lost, and two means it
        // went more than once. Passing the received text as the message prints it when the check
        // fails.
        assertEquals(received, 1, AnalyticsRun.count(received, "\"event\":\"install\",\"installTime\":1700000300000"));

        game.pause().stop();
        // idleFor advances the looper's clock by 31 seconds without real waiting, so the return to
        // the foreground comes after a long absence.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        server.clear();
        game.start().resume();
        List<String> back = Arrays.asList(AnalyticsRun.received(server, 500).split("\n"));
        // Each line is one message, and a repeated line makes the set smaller than the list. For
        // example, three lines with one duplicate give a set of two. An empty reply splits into a
        // single empty line and passes.
        assertEquals(back.toString(), back.size(), new HashSet<>(back).size());
    }
}
