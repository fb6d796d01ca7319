/*
 * Tests how AdjustTracker uses the Adjust SDK. Before each test, analytics is connected to a
 * GameServer and reset. Cached PrefsHelper, SettingsCache and Throttle fields are set back by
 * name, the recorded Adjust events and sharings are emptied, and the adid is fixed. One test
 * follows init and an attribution callback through to the listener, the server and the stored
 * value. The other checks that event names map to tokens and that a purchase event carries its
 * order but no revenue.
 */
package app.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.analytics.Analytics;
import app.analytics.AnalyticsRun;
import app.stats.EventReporter;
import server.GameServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdjustTrackingTest {

    private Application app;
    private GameServer server;

    @Before
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = AnalyticsRun.connect(app);
        AnalyticsRun.reset();
        // Resets these fields so that one test's settings and throttle count do not carry into the
        // next.
        AnalyticsRun.set(PrefsHelper.class, "prefs", null);
        AnalyticsRun.set(SettingsCache.class, "settingsMap", new HashMap<String, String>());
        AnalyticsRun.set(Throttle.getInstance(), "count", 0L);
        Adjust.EVENTS.clear();
        Adjust.SHARINGS.clear();
        // The adid is fixed so the stored-value check has a known value to expect.
        Adjust.adid = "adid-7";
    }

    @Test
    public void initAndAttributionAreKeptAndSentAsTheAppsEvents() throws Exception {
        final List<String> heard = new ArrayList<>();
        AdjustTracker.setAttributionListener(a -> heard.add(a.network));
        AdjustTracker.initialize(app, "appToken1", "fb123");
        assertEquals("appToken1", Adjust.config.appToken);
        assertEquals("fb123", Adjust.config.fbAppId);
        // Init makes exactly one sharing call.
        assertEquals(1, Adjust.SHARINGS.size());
        // Drops init traffic so that only what the attribution sends is checked.
        server.clear();

        AdjustAttribution attribution = new AdjustAttribution();
        attribution.network = "Facebook Ads";
        attribution.costAmount = 0.25;
        Adjust.setAttribution(attribution);

        assertEquals(List.of("Facebook Ads"), heard);
        String received = AnalyticsRun.received(server, 300);
        // The attribution's cost amount of 0.25 reaches the server.
        assertTrue(received, received.contains("0.25"));
        // After the attribution, the tracker's stored value is the adid.
        assertEquals("adid-7", AdjustTracker.getStoredValue());
    }

    @Test
    public void eventsByNameGoThroughTheTokenMapAndPurchasesCarryTheirOrder() throws Exception {
        AdjustTracker.initialize(app, "appToken1", null);
        Map<String, String> tokens = new HashMap<>();
        tokens.put("", "tokPurchase");
        tokens.put("level_5", "tokLevel");
        AdjustTracker.setEventTokens(tokens);
        // The tokens are set twice, and the single event counted below shows that the repeat
        // tracks nothing more.
        AdjustTracker.setEventTokens(tokens);
        assertEquals(1, Adjust.EVENTS.size());

        // Tracking through Analytics rather than AdjustTracker still lands as the tokLevel event.
        Analytics.trackCountInternal("level_5", 1, true);
        // A name with no mapped token is refused and tracks nothing.
        assertFalse(AdjustTracker.trackEventNoRevenue("unknown"));
        new EventReporter().report("gems_100", 4.99, "order-1");

        // Three events in all: the one from setting tokens, level_5 and the purchase; "unknown"
        // added none.
        assertEquals(3, Adjust.EVENTS.size());
        assertEquals("tokLevel", Adjust.EVENTS.get(1).eventToken);
        AdjustEvent purchase = Adjust.EVENTS.get(2);
        assertEquals("tokPurchase", purchase.eventToken);
        assertEquals("order-1", purchase.orderId);
        // The 4.99 price is not attached as revenue; only the token and the order id are set.
        assertNull(purchase.revenue);
    }
}
