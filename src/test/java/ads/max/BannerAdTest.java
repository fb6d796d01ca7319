/*
 * Checks BannerAd's banner life cycle with a RecordingGame attached to a started activity. The
 * test clears the static bannerView, sets a unit id, opens the session to a local GameServer, then
 * calls POBMonitor entry points and idles the main looper after each so posted work runs. It reads
 * the loaded banner's view through the private field and checks whether it is attached to the
 * window, which calls the game got, and that a second unit id reaches the newest Adjust revenue
 * record.
 */
package ads.max;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import app.bridge.HandlerRouter;
import app.bridge.RecordingGame;
import app.startup.ConfigKeys;

import com.adjust.sdk.Adjust;
import com.pubmatic.sdk.omsdk.POBMonitor;

import config.remote.RemoteConfig;

import java.util.Arrays;

import server.GameServer;
import session2.SessionReporter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The game's banner: loaded when its activity attaches, shown, tapped and hidden from the game's calls. */
@RunWith(RobolectricTestRunner.class)
public class BannerAdTest {

    @Test
    public void bannerShowsTapsAndHides() throws Exception {
        java.lang.reflect.Field field = BannerAd.class.getDeclaredField("bannerView");
        field.setAccessible(true);
        field.set(null, null); // none left loaded for an earlier test's activity
        BannerAd.getInstance().setAdUnitIdSilently("banner-1"); // as AppLovinInitializer.applySettings does
        ConfigKeys.defaultKeys = new String[]{GameServer.start().url()}; // a started activity opens the app's session
        RemoteConfig.getInstance().refreshConfig();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecordingGame game = new RecordingGame();
        HandlerRouter.getInstance().setDelegate(game); // what LoginManager.attachActivity does for the game's activity
        SessionReporter.getInstance().init(activity);
        shadowOf(Looper.getMainLooper()).idle();

        POBMonitor.jqhxhyk(0);
        shadowOf(Looper.getMainLooper()).idle();
        // The private field holds an ads2.BidBannerAd, and its view is the one checked for
        // attachment.
        View view = ((ads2.BidBannerAd) field.get(null)).getView();
        assertTrue(view.isAttachedToWindow());
        POBMonitor.jqhxhyk(0); // shown again while showing: it stays
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.isAttachedToWindow());
        view.performClick();

        POBMonitor.dut();
        shadowOf(Looper.getMainLooper()).idle();
        // After dut and idling, the same view object is off the window.
        assertFalse(view.isAttachedToWindow());
        game.calls.removeIf(c -> c.startsWith("url:")); // the ad events' JSON
        assertEquals(Arrays.asList("extra:", "tag:", "flag:"), game.calls);

        POBMonitor.cum("banner-2"); // the game names another unit: that one is loaded and shown
        POBMonitor.jqhxhyk(0);
        shadowOf(Looper.getMainLooper()).idle();
        View second = ((ads2.BidBannerAd) field.get(null)).getView();
        assertTrue(second.isAttachedToWindow());
        // The newest Adjust revenue record names banner-2, so the revenue came from the second
        // unit and not the first.
        assertEquals("banner-2", Adjust.AD_REVENUES.get(Adjust.AD_REVENUES.size() - 1).adRevenueUnit);
        BannerAd.getInstance().setAdUnitIdSilently(""); // later tests' activities load no banner
    }
}
