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

    private static final HashMap<String, String> networkAliases = new HashMap<>();

    public static String mapNetworkName(String raw) {
        if (networkAliases.containsKey(raw)) {
            return networkAliases.get(raw);
        }
        return raw;
    }

    public static void initNetworkAliases() {
        String key1 = StringDecoder.decode("", "");
        String val1 = StringDecoder.decode("", "");
        networkAliases.put(key1, val1);
        String key2 = StringDecoder.decode("", "");
        String val2 = StringDecoder.decode("", "");
        networkAliases.put(key2, val2);
        String key3 = StringDecoder.decode("", "");
        String val3 = StringDecoder.decode("", "");
        networkAliases.put(key3, val3);
        String key4 = StringDecoder.decode("", "");
        String val4 = StringDecoder.decode("", "");
        networkAliases.put(key4, val4);
        String key5 = StringDecoder.decode("", "");
        String val5 = StringDecoder.decode("", "");
        networkAliases.put(key5, val5);
        String key6 = StringDecoder.decode("", "");
        String val6 = StringDecoder.decode("", "");
        networkAliases.put(key6, val6);
        String key7 = StringDecoder.decode("", "");
        String val7 = StringDecoder.decode("", "");
        networkAliases.put(key7, val7);
        String key8 = StringDecoder.decode("", "");
        String val8 = StringDecoder.decode("", "");
        networkAliases.put(key8, val8);
        String key9 = StringDecoder.decode("", "");
        String val9 = StringDecoder.decode("", "");
        networkAliases.put(key9, val9);
        String key10 = StringDecoder.decode("", "");
        String val10 = StringDecoder.decode("", "");
        networkAliases.put(key10, val10);
        String key11 = StringDecoder.decode("", "");
        String val11 = StringDecoder.decode("", "");
        networkAliases.put(key11, val11);
        String key12 = StringDecoder.decode("", "");
        String val12 = StringDecoder.decode("", "");
        networkAliases.put(key12, val12);
        String key13 = StringDecoder.decode("", "");
        String val13 = StringDecoder.decode("", "");
        networkAliases.put(key13, val13);
        String key14 = StringDecoder.decode("", "");
        String val14 = StringDecoder.decode("", "");
        networkAliases.put(key14, val14);
        String key15 = StringDecoder.decode("", "");
        String val15 = StringDecoder.decode("", "");
        networkAliases.put(key15, val15);
        String key16 = StringDecoder.decode("", "");
        String val16 = StringDecoder.decode("", "");
        networkAliases.put(key16, val16);
        String key17 = StringDecoder.decode("", "");
        String val17 = StringDecoder.decode("", "");
        networkAliases.put(key17, val17);
        String key18 = StringDecoder.decode("", "");
        String val18 = StringDecoder.decode("", "");
        networkAliases.put(key18, val18);
        String key19 = StringDecoder.decode("", "");
        String val19 = StringDecoder.decode("", "");
        networkAliases.put(key19, val19);
        String key20 = StringDecoder.decode("", "");
        String val20 = StringDecoder.decode("", "");
        networkAliases.put(key20, val20);
        String key21 = StringDecoder.decode("", "");
        String val21 = StringDecoder.decode("", "");
        networkAliases.put(key21, val21);
        String key22 = StringDecoder.decode("", "");
        String val22 = StringDecoder.decode("", "");
        networkAliases.put(key22, val22);
        String key23 = StringDecoder.decode("", "");
        String val23 = StringDecoder.decode("", "");
        networkAliases.put(key23, val23);
        String key24 = StringDecoder.decode("", "");
        String val24 = StringDecoder.decode("", "");
        networkAliases.put(key24, val24);
        String key25 = StringDecoder.decode("", "");
        String val25 = StringDecoder.decode("", "");
        networkAliases.put(key25, val25);
        String key26 = StringDecoder.decode("", "");
        String val26 = StringDecoder.decode("", "");
        networkAliases.put(key26, val26);
        String key27 = StringDecoder.decode("", "");
        String val27 = StringDecoder.decode("", "");
        networkAliases.put(key27, val27);
        String key28 = StringDecoder.decode("", "");
        String val28 = StringDecoder.decode("", "");
        networkAliases.put(key28, val28);
        String key29 = StringDecoder.decode("", "");
        String val29 = StringDecoder.decode("", "");
        networkAliases.put(key29, val29);
        String key30 = StringDecoder.decode("", "");
        String val30 = StringDecoder.decode("", "");
        networkAliases.put(key30, val30);
        String key31 = StringDecoder.decode("", "");
        String val31 = StringDecoder.decode("", "");
        networkAliases.put(key31, val31);
        String key32 = StringDecoder.decode("", "");
        String val32 = StringDecoder.decode("", "");
        networkAliases.put(key32, val32);
        String key33 = StringDecoder.decode("", "");
        String val33 = StringDecoder.decode("", "");
        networkAliases.put(key33, val33);
        String key34 = StringDecoder.decode("", "");
        String val34 = StringDecoder.decode("", "");
        networkAliases.put(key34, val34);
        String key35 = StringDecoder.decode("", "");
        String val35 = StringDecoder.decode("", "");
        networkAliases.put(key35, val35);
        String key36 = StringDecoder.decode("", "");
        String val36 = StringDecoder.decode("", "");
        networkAliases.put(key36, val36);
        String key37 = StringDecoder.decode("", "");
        String val37 = StringDecoder.decode("", "");
        networkAliases.put(key37, val37);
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
        if (!AppLovinInitializer.isDefaultValue()) return;

        try {
            AdjustAdRevenue adjustAdRevenue = new AdjustAdRevenue(StringDecoder.decode("", ""));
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
        String rawNetwork = ad.getNetworkName().toLowerCase();
        String networkName = mapNetworkName(rawNetwork);

        String adUnitId = ad.getAdUnitId();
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

        trackEventWithNetwork(actionTag, formatTag, networkName);

        try {
            if (TextUtils.equals(formatTag, StringDecoder.decode("", ""))) {
                double revenue = ad.getRevenue();
                if (Double.isNaN(revenue)) {
                    revenue = 0.00;
                }

                JSONObject adEventJson = new JSONObject();
                adEventJson.put(StringDecoder.decode("", ""), actionTag);
                adEventJson.put(StringDecoder.decode("", ""), revenue);
                adEventJson.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                adEventJson.put(StringDecoder.decode("", ""), ad.getNetworkName());
                adEventJson.put(StringDecoder.decode("", ""), ad.getFormat().getDisplayName());
                adEventJson.put(StringDecoder.decode("", ""), ad.getAdUnitId());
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
        MaxAd ad = (MaxAd) maxAdObj;
        logAdEvent(formatTag, actionTag, ad);
    }
}
