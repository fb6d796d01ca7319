/*
 * Sends two purchase amounts through AnalyticsTracker and counts what the Firebase and Adjust
 * event lists gain. Setup clears the app_prefs file, points SettingsCache at the app, maps the
 * revenue event to tokRevenue, initializes the tracker with a config holding 1.0, and then empties
 * both lists. The 0.5 purchase stays below and the 1.5 one crosses, and every purchase also adds
 * one Adjust event.
 */
package analytics2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.adjust.sdk.Adjust;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.prefs.AdjustTracker;
import app.prefs.SettingsCache;
import app.startup.AppState;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdRevenueMilestonesTest {

    @Test
    public void adRevenueGoesToFirebaseAndAdjustAndCrossingTheThresholdAddsTheMilestones() {
        Application app = RuntimeEnvironment.getApplication();
        AppState.init(app);
        app.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit().clear().commit();
        SettingsCache.setAppContext(app);
        Map<String, String> tokens = new HashMap<>();
        tokens.put("", "tokRevenue");
        AdjustTracker.setEventTokens(tokens);
        AnalyticsTracker.getInstance().initialize();
        AnalyticsTracker.getInstance().setConfig("{\"\":1.0}");
        FirebaseAnalytics.EVENTS.clear();
        Adjust.EVENTS.clear();

        AnalyticsTracker.getInstance().onPurchaseJson("{\"\":0.5}");
        int below = FirebaseAnalytics.EVENTS.size();
        AnalyticsTracker.getInstance().onPurchaseJson("{\"\":1.5}");
        int crossing = FirebaseAnalytics.EVENTS.size() - below;

        assertTrue(below >= 2);
        // crossing counts only the second call's Firebase events: as many as the first call made,
        // plus five more.
        assertEquals(below + 5, crossing);
        assertEquals(2, Adjust.EVENTS.size());
        assertEquals("tokRevenue", Adjust.EVENTS.get(0).eventToken);
    }
}
