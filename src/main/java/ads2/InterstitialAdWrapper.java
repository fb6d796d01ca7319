/*
 * Wraps one MAX interstitial so callers can optionally fetch an APS bid before the first load,
 * then load, check readiness and show it. The constructor attaches an internal listener and a
 * revenue listener to the MAX ad. requestAd decides whether to go through APS, and every path ends
 * in loadAd, which records a metric before asking MAX to load. MAX lifecycle callbacks pass
 * through InterstitialListener, which forwards them to the optional external listener set by
 * setListener and logs most of them, while paid revenue goes to the revenue tracker.
 */
package ads2;

import android.app.Activity;
import android.text.TextUtils;

import app.analytics.Analytics;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import util.StringDecoder;

public class InterstitialAdWrapper {
    private MaxInterstitialAd interstitialAd;
    private MaxAdListener adListener;
    private boolean apsPending = true;
    private boolean apsEnabled;
    private String apsSlotId;
    /**
     * The listeners are attached here, before any load can start, so no callback from the first
     * load is missed; the APS flag and slot id are only stored and take effect in requestAd.
     */
    public InterstitialAdWrapper(String applovinAdUnitId, boolean isApsEnabled, String apsSlotId, Activity context) {
        this.apsEnabled = isApsEnabled;
        this.apsSlotId = apsSlotId;
        this.interstitialAd = new MaxInterstitialAd(applovinAdUnitId, context);
        this.interstitialAd.setListener(new InterstitialListener());
        this.interstitialAd.setRevenueListener(new InterstitialRevenueListener());
    }

    private void loadAd() {
        // Records a metric tagged with the ad unit id and a zero value on every load attempt,
        // including each one started from the APS callbacks.
        Analytics.trackMetricDetailed(StringDecoder.decode("", ""), StringDecoder.decode("", ""), this.interstitialAd.getAdUnitId(), StringDecoder.decode("", ""), StringDecoder.decode("", ""), 0.0, StringDecoder.decode("", ""),this.interstitialAd.getAdUnitId(),null, null);
        this.interstitialAd.loadAd();
    }

    /**
     * The activity argument is not read; the string is passed to MAX as the placement, exactly as
     * showAd does.
     */
    public void show(final Activity activity, String fallbackUrl) {
        showAd(fallbackUrl);
    }

    public void setListener(MaxAdListener listener) {
        this.adListener = listener;
    }

    public void showAd(String display) {
        this.interstitialAd.showAd(display);
    }

    /**
     * Neither show method in this class checks readiness before handing off to MAX, so this is
     * where a caller can check it.
     */
    public boolean isReady() {
        return this.interstitialAd.isReady();
    }

    public void showNow() {
        this.interstitialAd.showAd();
    }

    public void requestAd() {
        // The APS bid is fetched only before the first load; later loads go straight to MAX.
        if (this.apsEnabled && this.apsPending && !TextUtils.isEmpty(this.apsSlotId)) {
            // Cleared before the asynchronous request starts, so a second requestAd while the bid
            // is still in flight skips APS and calls loadAd directly; two quick calls give one APS
            // request and two MAX loads.
            this.apsPending = false;
            DTBAdRequest request = new DTBAdRequest();
            request.setSizes(new DTBAdSize.DTBInterstitialAdSize(this.apsSlotId));
            request.loadAd(new DTBAdCallback() {
                // A failed bid still leads to a MAX load; the error is set on the ad as a local
                // extra parameter under a fixed key before loading.
                public void onFailure(AdError adError) {
                    if (InterstitialAdWrapper.this.interstitialAd != null) {
                        InterstitialAdWrapper.this.interstitialAd.setLocalExtraParameter(StringDecoder.decode("", ""), adError);
                        InterstitialAdWrapper.this.loadAd();
                    }
                }

                // On success the bid response is set the same way, so it is already on the ad when
                // the following load starts.
                public void onSuccess(DTBAdResponse dtbAdResponse) {
                    if (InterstitialAdWrapper.this.interstitialAd != null) {
                        InterstitialAdWrapper.this.interstitialAd.setLocalExtraParameter(StringDecoder.decode("", ""), dtbAdResponse);
                        InterstitialAdWrapper.this.loadAd();
                    }
                }
            });
            return;
        }
        // Taken when APS is off, the slot id is empty or null, or the bid was already requested.
        loadAd();
    }

    /**
     * Each callback forwards to the external listener only when one is set, so callbacks arriving
     * before setListener reach only the event logging.
     */
    class InterstitialListener implements MaxAdListener {
        InterstitialListener() {
        }

        public void onAdClicked(MaxAd maxAd) {
            if (InterstitialAdWrapper.this.adListener != null) {
                InterstitialAdWrapper.this.adListener.onAdClicked(maxAd);
            }
            AdEvents.logAdEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""), maxAd);
        }

        /**
         * Display and load failures are forwarded only and are not logged through AdEvents.
         */
        public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
            if (InterstitialAdWrapper.this.adListener != null) {
                InterstitialAdWrapper.this.adListener.onAdDisplayFailed(maxAd, maxError);
            }
        }

        public void onAdDisplayed(MaxAd maxAd) {
            if (InterstitialAdWrapper.this.adListener != null) {
                InterstitialAdWrapper.this.adListener.onAdDisplayed(maxAd);
            }
            AdEvents.logAdEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""), maxAd);
        }

        public void onAdHidden(MaxAd maxAd) {
            if (InterstitialAdWrapper.this.adListener != null) {
                InterstitialAdWrapper.this.adListener.onAdHidden(maxAd);
            }
            AdEvents.logAdEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""), maxAd);
        }

        public void onAdLoadFailed(String adUnitId, MaxError maxError) {
            if (InterstitialAdWrapper.this.adListener != null) {
                InterstitialAdWrapper.this.adListener.onAdLoadFailed(adUnitId, maxError);
            }
        }

        public void onAdLoaded(MaxAd maxAd) {
            if (InterstitialAdWrapper.this.adListener != null) {
                InterstitialAdWrapper.this.adListener.onAdLoaded(maxAd);
            }
            AdEvents.logAdEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""), maxAd);
        }
    }

    class InterstitialRevenueListener implements MaxAdRevenueListener {
        InterstitialRevenueListener() {
        }

        /**
         * Revenue is tracked before the event is logged, and no external listener is told about
         * it.
         */
        public void onAdRevenuePaid(MaxAd maxAd) {
            AdEvents.trackAdRevenue(maxAd);
            AdEvents.logAdEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""), maxAd);
        }
    }
}
