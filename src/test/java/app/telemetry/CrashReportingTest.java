/*
 * Checks that saving the game's token through GameSdkBridge reports it to Crashlytics only when
 * the token changes. It also checks that CrashReporter.init leads to traffic at the server.
 * Analytics is connected, reset and initialized, PrefsUtil's cached preferences are cleared and
 * the recorded exceptions are emptied first. Then tok-1 is saved twice and tok-2 once, which must
 * leave exactly two reports whose messages are the tokens.
 */
package app.telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.ads2.AnalyticsTracker;
import app.analytics.AnalyticsRun;
import app.bridge.GameSdkBridge;
import app.startup.AdEventListener;
import app.startup.AppFlags;
import server.GameServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrashReportingTest {

    @Test
    public void theGamesTokenIsReportedOncePerChangeAndInitSendsItsEvents() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GameServer server = AnalyticsRun.connect(app);
        AnalyticsRun.reset();
        // Clears the preferences cached in PrefsUtil before any token is saved.
        AnalyticsRun.set(PrefsUtil.class, "sharedPrefs", null);
        AnalyticsTracker.getInstance().initialize(app, new AdEventListener());
        FirebaseCrashlytics.EXCEPTIONS.clear();
        // Drops setup traffic so the final check sees only what init and the saves sent.
        server.clear();

        CrashReporter.init(app, AppFlags.isDebugMode());
        GameSdkBridge.saveToken("tok-1");
        // The same token again must not produce a second report.
        GameSdkBridge.saveToken("tok-1");
        GameSdkBridge.saveToken("tok-2");

        List<String> reported = new ArrayList<>();
        for (Throwable t : FirebaseCrashlytics.EXCEPTIONS) {
            reported.add(t.getMessage());
        }
        assertEquals(List.of("tok-1", "tok-2"), reported);
        assertFalse(AnalyticsRun.received(server, 300).isEmpty());
    }
}
