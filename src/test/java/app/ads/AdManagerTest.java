/*
 * Checks that an interstitial config sent through ServiceHub lets AdLauncher.showAd show an ad
 * through AdManager. Both MAX ads get unit ids, a RecordingGame is attached to an unstarted
 * activity, and an AdListener records each callback with its placement. After the config is sent
 * and the main looper idled, the preload's events are dropped. That leaves the show's own events
 * to check in order, and the game must see only the token and signal calls.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import ads.max.InterstitialAd;
import ads.max.RewardedAd;

import app.bridge.AdLauncher;
import app.bridge.HandlerRouter;
import app.bridge.RecordingGame;

import callback.AdListener;

import hub.ServiceHub;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import session2.SessionReporter;

import util.StringDecoder;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    /** The server's interstitial config makes a loader over the MAX interstitial; AdLauncher shows it when ready. */
    @Test
    public void configuredInterstitialIsShownByAdLauncher() throws Exception {
        RewardedAd.getInstance().setAdUnitId("reward-1"); // as AppLovinInitializer.applySettings does
        InterstitialAd.getInstance().setAdUnitId("inter-1");
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        RecordingGame game = new RecordingGame();
        HandlerRouter.getInstance().setDelegate(game); // what LoginManager.attachActivity does for the game's activity
        SessionReporter.getInstance().init(activity);
        List<String> events = new ArrayList<>();
        AdManager.getInstance().setListener(new AdListener() {
            public void onAdLoaded(String p) { events.add("loaded:" + p); }
            public void onAdShown(String p) { events.add("shown:" + p); }
            public void onAdCompleted(String p) { events.add("completed:" + p); }
            public void onAdClosed(String p) { events.add("closed:" + p); }
        });
        String key = StringDecoder.decode("", ""); // every key of the config is hidden
        // One key names an array holding one object whose single member uses the same key as both
        // name and value, so the shape alone decides what the config sets up.
        ServiceHub.getInstance().sendExtra(new JSONObject().put(key, new JSONArray().put(new JSONObject().put(key, key))).toString());
        shadowOf(Looper.getMainLooper()).idle();
        events.clear(); // the preload's

        assertTrue(AdLauncher.showAd(activity, "bonus"));
        shadowOf(Looper.getMainLooper()).idle();
        // loaded comes last: after closing, the next ad is loaded again for the same placement.
        assertEquals(Arrays.asList("shown:bonus", "completed:bonus", "closed:bonus", "loaded:bonus"), events);
        game.calls.removeIf(c -> c.startsWith("url:")); // the ad events' JSON
        assertEquals(Arrays.asList("token:bonus", "signal:bonus"), game.calls);
        RewardedAd.getInstance().setAdUnitId(""); // later tests' activities load no ads
        InterstitialAd.getInstance().setAdUnitId("");
    }
}
