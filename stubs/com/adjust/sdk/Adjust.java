// Stand-in for the Adjust SDK's com.adjust.sdk.Adjust (adjust-android v5, not on Maven Central): nothing is sent;
// it keeps the config, events, ad revenues and sharing settings it is given (read by tests), and its read
// callbacks fire with what it holds: the attribution and adid stay null unless a test's own call sets them.
package com.adjust.sdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Adjust {
    public static final String SDK_VERSION = "android5-standin";
    public static final List<AdjustEvent> EVENTS = Collections.synchronizedList(new ArrayList<AdjustEvent>());
    public static final List<AdjustAdRevenue> AD_REVENUES = Collections.synchronizedList(new ArrayList<AdjustAdRevenue>());
    public static final List<AdjustThirdPartySharing> SHARINGS = Collections.synchronizedList(new ArrayList<AdjustThirdPartySharing>());
    public static volatile AdjustConfig config;
    public static volatile String adid;
    private static volatile AdjustAttribution attribution;

    public static void initSdk(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    /**
     * Keeps every event, including a null one or one without a token, whereas Adjust drops an
     * event that fails its own validity check.
     */
    public static void trackEvent(AdjustEvent event) {
        EVENTS.add(event);
    }

    public static void trackAdRevenue(AdjustAdRevenue adRevenue) {
        AD_REVENUES.add(adRevenue);
    }

    public static void trackThirdPartySharing(AdjustThirdPartySharing sharing) {
        SHARINGS.add(sharing);
    }

    /**
     * The listener runs at once on the caller's thread, whereas Adjust v5 answers asynchronously.
     */
    public static void getAdid(OnAdidReadListener listener) {
        listener.onAdidRead(adid);
    }

    public static void getAttribution(OnAttributionReadListener listener) {
        listener.onAttributionRead(attribution);
    }

    public static void getSdkVersion(OnSdkVersionReadListener listener) {
        listener.onSdkVersionRead(SDK_VERSION);
    }

    /** Where the real SDK gets an attribution from its server, a test hands one here; the config's listener hears of it. */
    public static void setAttribution(AdjustAttribution newAttribution) {
        attribution = newAttribution;
        AdjustConfig current = config;
        if (current != null && current.onAttributionChangedListener != null) {
            current.onAttributionChangedListener.onAttributionChanged(newAttribution);
        }
    }
}
