/*
 * Exercises RewardedAd and InterstitialAd through POBMonitor entry points, with a RecordingGame as
 * the game's side and AppLovinSdk and Adjust classes whose static fields steer loads and record
 * revenue. Setup gives both ads a unit id and attaches the game to an activity that is created but
 * never started. Teardown restores the load settings and empties the unit ids so later tests load
 * nothing. Time moves only through idleFor, which advances Robolectric's main-looper clock, so
 * retry delays can be checked to the millisecond.
 */
package ads.max;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import app.bridge.HandlerRouter;
import app.bridge.RecordingGame;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;
import com.pubmatic.sdk.omsdk.POBMonitor;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import session2.SessionReporter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The game's rewarded and interstitial ads: preloaded when its activity attaches, checked, shown, events back. */
@RunWith(RobolectricTestRunner.class)
public class FullscreenAdsTest {
    private RecordingGame game;
    private Activity activity;

    @Before
    public void attachGame() {
        RewardedAd.getInstance().setAdUnitId("reward-1"); // as AppLovinInitializer.applySettings does
        InterstitialAd.getInstance().setAdUnitId("inter-1");
        activity = Robolectric.buildActivity(Activity.class).get(); // not started: the app's activity callbacks stay out
        game = new RecordingGame();
        HandlerRouter.getInstance().setDelegate(game); // what LoginManager.attachActivity does for the game's activity
        SessionReporter.getInstance().init(activity);
        idleFor(0);
    }

    @After
    public void loadAgain() {
        AppLovinSdk.loadError = null;
        AppLovinSdk.adRevenue = 0.001;
        RewardedAd.getInstance().setAdUnitId(""); // the game's later activities in other tests load no ads
        InterstitialAd.getInstance().setAdUnitId("");
    }

    private static void idleFor(long ms) {
        // Moves the paused looper's clock forward and runs every task due by then, so idleFor(0)
        // runs only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * game.calls in order without the "url:" entries, whose number varies with the events sent.
     */
    private List<String> adCalls() {
        List<String> out = new ArrayList<>();
        for (String c : game.calls) if (!c.startsWith("url:")) out.add(c);
        return out;
    }

    @Test
    public void rewardedAdRewardsTheGameAndLoadsAgain() {
        // Size before the show, so this index picks the record the show adds.
        int revenues = Adjust.AD_REVENUES.size();
        assertTrue(POBMonitor.bgfe("level-end"));
        assertTrue(POBMonitor.ndd("level-end"));
        idleFor(0);

        assertEquals(Arrays.asList("option:level-end", "data:level-end", "event:level-end"), adCalls());
        assertTrue(game.count("url") > 0); // the ad events' JSON
        AdjustAdRevenue revenue = Adjust.AD_REVENUES.get(revenues);
        assertEquals("reward-1", revenue.adRevenueUnit);
        assertEquals("level-end", revenue.adRevenuePlacement);
        // A delta of 0 means the recorded revenue must equal exactly what AppLovinSdk.adRevenue
        // holds.
        assertEquals(AppLovinSdk.adRevenue, revenue.revenue, 0);
        assertTrue(POBMonitor.bgfe("level-end"));

        AppLovinSdk.adRevenue = Double.NaN; // a network that reports no revenue: the ad events still reach the game
        RewardedAd.getInstance().preload(activity);
        idleFor(0);
        // Counted after the reload has settled, so the growth checked below comes from the show
        // alone, made while revenue is NaN.
        int urls = game.count("url");
        POBMonitor.ndd("level-end");
        idleFor(0);
        assertTrue(game.count("url") > urls);
    }

    @Test
    public void interstitialShowsAndLoadsAgain() {
        assertTrue(POBMonitor.oegvwg("pause"));
        POBMonitor.vcokri("pause");
        idleFor(0);

        assertEquals(Arrays.asList("token:pause", "signal:pause"), adCalls());
        assertTrue(POBMonitor.oegvwg("pause"));
    }

    @Test
    public void failedLoadsRetryWithDoublingDelaysUpTo512Seconds() {
        // Every load fails with this error until loadError is cleared, and each failure adds one
        // "state" call.
        AppLovinSdk.loadError = new MaxError(204, "No fill");
        RewardedAd.getInstance().preload(activity);
        idleFor(0);
        assertEquals(1, game.count("state"));
        assertFalse(POBMonitor.ndd("menu"));

        // The n-th retry waits min(2^n, 512) seconds: n=0 gives 1 s, n=9 gives 512 s, and n=10
        // stays at 512 s. One millisecond early the count has not moved, and on time one more
        // failed load is counted.
        for (int n = 0; n < 11; n++) {
            long delay = Math.min(1L << n, 512) * 1000;
            idleFor(delay - 1);
            assertEquals(n + 1, game.count("state"));
            idleFor(1);
            assertEquals(n + 2, game.count("state"));
        }

        AppLovinSdk.loadError = null;
        // The next retry is again 512 s away, and with the error cleared it succeeds. The count
        // stays at 12, so a successful load adds no "state" call, and bgfe("menu") turns true.
        idleFor(512 * 1000);
        assertEquals(12, game.count("state"));
        assertTrue(POBMonitor.bgfe("menu"));
    }
}
