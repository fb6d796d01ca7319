/*
 * Robolectric tests of the AppLovin MAX start-up. The first test calls
 * AppLovinInitializer.initialize with a map of config values, a privacy URL and an SDK key, and
 * runs the work it posts to the main thread. It then checks the SDK settings and the Amazon APS
 * registration, and that a rewarded preload ends ready. The second test attaches an activity to
 * LoginManager and expects the debugger dialog. The ad façades are singletons, so noAdUnits
 * empties their unit ids after each test.
 */
package sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.os.Looper;

import ads.max.BannerAd;
import ads.max.InterstitialAd;
import ads.max.RewardedAd;

import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DTBAdNetwork;
import com.amazon.device.ads.MRAIDPolicy;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.bridge.LoginManager;
import app.bridge.RecordingGame;
import app.startup.ConfigKeys;

import com.pubmatic.sdk.omsdk.POBMonitor;

import config.remote.RemoteConfig;

import server.GameServer;

import util.StringDecoder;

@RunWith(RobolectricTestRunner.class)
public class MaxStartTest {

    @After
    public void noAdUnits() { // the game's activities in later tests load no ads
        BannerAd.getInstance().setAdUnitIdSilently("");
        RewardedAd.getInstance().setAdUnitId("");
        InterstitialAd.getInstance().setAdUnitId("");
    }

    /** MAX starts with APS and the privacy flow; the façades get their unit and APS slot, so a preload bids, then loads. */
    @Test
    public void startsMaxWithApsThenAPreloadBidsAndLoads() {
        Application app = RuntimeEnvironment.getApplication();
        Map<String, String> values = new HashMap<>();
        values.put(StringDecoder.decode("", ""), "unit-1"); // every hidden key: unit ids, Amazon app id and slots
        AppLovinInitializer.initialize(app, values, "https://example.com/privacy", "sdk-key", true, true);
        // Part of the start-up runs on the main looper, so the looper is idled before any check.
        shadowOf(Looper.getMainLooper()).idle();

        AppLovinSdk sdk = AppLovinSdk.getInstance(app);
        assertTrue(sdk.isInitialized());
        AppLovinSdkSettings.TermsAndPrivacyPolicyFlowSettings terms = sdk.getSettings().getTermsAndPrivacyPolicyFlowSettings();
        assertTrue(terms.isEnabled());
        assertEquals(Uri.parse("https://example.com/privacy"), terms.getPrivacyPolicyUri());
        // One value serves every hidden key, so the Amazon app key is also "unit-1".
        assertEquals("unit-1", AdRegistration.getAppKey());
        assertEquals(DTBAdNetwork.MAX, AdRegistration.getAdNetworkInfo().getAdNetwork());
        assertEquals(MRAIDPolicy.CUSTOM, AdRegistration.getMRAIDPolicy());

        Activity activity = Robolectric.buildActivity(Activity.class).get(); // not started: the app's activity callbacks stay out
        RewardedAd.getInstance().preload(activity);
        // Idling lets the preload's bid and load run before isReady is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(RewardedAd.getInstance().isReady(""));
    }

    /** The game script opens the mediation debugger over the game's activity. */
    @Test
    public void gameOpensTheMediationDebugger() {
        ConfigKeys.defaultKeys = new String[]{GameServer.start().url()}; // an attached activity opens the app's session
        // The config is refreshed after the default keys point at the local server, and before an
        // activity is attached.
        RemoteConfig.getInstance().refreshConfig();
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        LoginManager.getInstance().attachActivity(activity, new RecordingGame());
        POBMonitor.zgu();
        // getLatestDialog is the last dialog shown; it is null when none was shown, so this line
        // would throw rather than fail.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
