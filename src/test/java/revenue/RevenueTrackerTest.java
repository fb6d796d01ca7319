/*
 * Checks that logAdRevenue reads the revenue from an ad event's JSON and logs it through
 * FirebaseAnalytics, whose static EVENTS list records each logged event. A zero revenue adds
 * nothing, while 0.5 adds one event whose value is 0.5 x 7.85 = 3.925.
 */
package revenue;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.util.Pair;

import com.google.firebase.analytics.FirebaseAnalytics;

import config.AppConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import util.StringDecoder;

@RunWith(RobolectricTestRunner.class)
public class RevenueTrackerTest {

    private static String adEvent(double revenue) throws Exception {
        return new JSONObject().put(StringDecoder.decode("", ""), revenue).toString(); // revenue under its hidden key
    }

    /** An ad's revenue is logged with its value x 7.85 (a test build's event); a zero revenue logs nothing. */
    @Test
    public void adRevenueIsLoggedTimesSevenPointEightFive() throws Exception {
        AppConfig.from(RuntimeEnvironment.getApplication());
        // EVENTS is static and outlives a test, so counts are taken relative to its size at this
        // point.
        int before = FirebaseAnalytics.EVENTS.size();
        RevenueTracker.getInstance().logAdRevenue(adEvent(0));
        assertEquals(before, FirebaseAnalytics.EVENTS.size());
        RevenueTracker.getInstance().logAdRevenue(adEvent(0.5));
        assertEquals(before + 1, FirebaseAnalytics.EVENTS.size());
        Pair<String, Bundle> event = FirebaseAnalytics.EVENTS.get(before);
        assertEquals(0.5 * 7.85, event.second.getDouble("value"), 1e-5);
    }
}
