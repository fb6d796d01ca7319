/*
 * Turns AppLovin MaxAd callbacks into analytics and attribution reports. logAdEvent lowercases the
 * ad's network name, swaps it through the static networkAliases table, sends a detailed metric
 * through Analytics, and for one chosen format tag also builds a JSON record that it hands to
 * AppLovinInitializer.dispatchEvent. trackAdRevenue separately sends revenue to Adjust, but only
 * when AppLovinInitializer.isDefaultValue() returns true. The alias table is filled by
 * initNetworkAliases; until that runs, mapNetworkName returns every name unchanged.
 */
package ads2;

import android.text.TextUtils;

import app.analytics.Analytics;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.applovin.mediation.MaxAd;

import java.util.HashMap;

import org.json.JSONObject;

import sdk.bridge.AppLovinInitializer;
import util.StringDecoder;

/**
 * Logger for AppLovin ad events.
 * Reports ad revenue to Adjust and sends analytics metrics.
 */
public class AdEvents {

    /**
     * Lookup keys are matched exactly as stored; logAdEvent lowercases network names before the
     * lookup, so only lowercase keys can match from that path.
     */
    private static final HashMap<String, String> networkAliases = new HashMap<>();

    /**
     * Returns the stored alias when raw is a key, else raw itself; for example, with no entry for
     * "foo" the result is "foo".
     */
    public static String mapNetworkName(String raw) {
        if (networkAliases.containsKey(raw)) {
            return networkAliases.get(raw);
        }
        return raw;
    }

    /**
     * Adds the alias pairs to the shared table; it must run before logAdEvent for names to be
     * mapped, and if two decoded keys are equal only the later put is kept.
     */
    public static void initNetworkAliases() {
        networkAliases.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        networkAliases.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        networkAliases.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        networkAliases.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        networkAliases.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        networkAliases.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        networkAliases.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        networkAliases.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        networkAliases.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        networkAliases.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        networkAliases.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        networkAliases.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        networkAliases.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        networkAliases.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        networkAliases.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        networkAliases.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        networkAliases.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        networkAliases.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        networkAliases.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        networkAliases.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        networkAliases.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        networkAliases.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        networkAliases.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        networkAliases.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        networkAliases.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        networkAliases.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        networkAliases.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        networkAliases.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        networkAliases.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        networkAliases.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        networkAliases.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        networkAliases.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        networkAliases.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        networkAliases.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        networkAliases.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        networkAliases.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        networkAliases.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    }

    // No-op
    private static void trackEvent(String format, String eventName) {
    }

    // No-op
    private static void trackEventWithNetwork(String eventName, String format, String network) {
    }

    /**
     * Sends ad revenue to Adjust if AppLovinInitializer.isDefaultValue() is true.
     */
    public static void trackAdRevenue(MaxAd ad) {
        // Only the Adjust report depends on this flag; logAdEvent has no such check, so its
        // analytics still run when this returns early.
        if (!AppLovinInitializer.isDefaultValue()) return;

        // Any exception from building or sending the Adjust record is printed and swallowed, so
        // the ad callback that called this keeps running.
        try {
            AdjustAdRevenue adjustAdRevenue = new AdjustAdRevenue(StringDecoder.decode("", ""));
            // The second argument to setRevenue is the currency code, and the revenue goes to
            // Adjust as the ad reports it.
            adjustAdRevenue.setRevenue(ad.getRevenue(), StringDecoder.decode("", ""));
            adjustAdRevenue.setAdRevenueNetwork(ad.getNetworkName());
            adjustAdRevenue.setAdRevenueUnit(ad.getAdUnitId());
            adjustAdRevenue.setAdRevenuePlacement(ad.getPlacement());
            Adjust.trackAdRevenue(adjustAdRevenue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs an ad event with the mapped network name.
     */
    public static void logAdEvent(String formatTag, String actionTag, MaxAd ad) {
        // The network name is lowercased before the alias lookup, so if getNetworkName() returns
        // null this line throws before any analytics are sent.
        String rawNetwork = ad.getNetworkName().toLowerCase();
        String networkName = mapNetworkName(rawNetwork);

        String adUnitId = ad.getAdUnitId();
        // This uses the network-side placement, while trackAdRevenue reports getPlacement().
        String placement = ad.getNetworkPlacement();

        // Send analytics event
        Analytics.trackMetricDetailed(
                StringDecoder.decode("", ""),
                actionTag,
                adUnitId,
                StringDecoder.decode("", ""),
                formatTag,
                ad.getRevenue(),
                StringDecoder.decode("", ""),
                adUnitId,
                networkName,
                placement
        );

        // The tracker receives the alias-mapped network name, not the raw one from the ad.
        trackEventWithNetwork(actionTag, formatTag, networkName);

        // Exceptions while building or dispatching the JSON are swallowed here; exceptions from
        // the Analytics call above are outside this try and reach the caller.
        try {
            // Only events whose format tag equals this decoded tag produce a JSON dispatch;
            // TextUtils.equals treats two nulls as equal and a null against a non-null value as
            // unequal.
            if (TextUtils.equals(formatTag, StringDecoder.decode("", ""))) {
                double revenue = ad.getRevenue();
                // NaN revenue becomes 0.00 because JSONObject.put with a NaN double throws
                // JSONException, which would skip the dispatch below.
                if (Double.isNaN(revenue)) {
                    revenue = 0.00;
                }

                JSONObject adEventJson = new JSONObject();
                adEventJson.put(StringDecoder.decode("", ""), actionTag);
                adEventJson.put(StringDecoder.decode("", ""), revenue);
                adEventJson.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                // The JSON carries the raw network name from the ad, not the lowercased alias used
                // for analytics above.
                adEventJson.put(StringDecoder.decode("", ""), ad.getNetworkName());
                adEventJson.put(StringDecoder.decode("", ""), ad.getFormat().getDisplayName());
                adEventJson.put(StringDecoder.decode("", ""), ad.getAdUnitId());
                // The cleaned revenue is stored a second time under another decoded key; if that
                // key equals an earlier one, put replaces the earlier value.
                adEventJson.put(StringDecoder.decode("", ""), revenue);
                adEventJson.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));

                AppLovinInitializer.dispatchEvent(adEventJson.toString());
            }
        } catch (Exception e) {
            // no-op
        }
    }

    /**
     * Casts the given object to MaxAd and logs the event.
     */
    public static void logAdEventFromObject(String formatTag, String actionTag, Object maxAdObj) {
        // A non-MaxAd argument makes this cast throw ClassCastException to the caller; null passes
        // the cast and then fails inside logAdEvent at getNetworkName().
        MaxAd ad = (MaxAd) maxAdObj;
        logAdEvent(formatTag, actionTag, ad);
    }
}
