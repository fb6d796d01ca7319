/*
 * Wraps one AppLovin MaxRewardedAd per ad unit id and caches wrappers in a static map, so
 * getOrCreate returns the same object for a repeated id. The constructor installs its own ad and
 * revenue listeners, which forward each callback to the optional listeners a caller sets and then
 * log it through AdEvents. Revenue callbacks go to AdEvents.trackAdRevenue first. loadAd can run
 * one Amazon video bid before the first AppLovin load and attaches the bid result or error as a
 * local extra parameter. loadAdInternal then records a metric and starts the load, and later loads
 * skip the bid.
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
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import java.util.HashMap;
import java.util.Map;

import util.StringDecoder;

public class RewardedAdWrapper {

    // Rewarded ad instances keyed by ad unit id
    private static final Map<String, RewardedAdWrapper> instances = new HashMap<>();

    /**
     * Assigned only in the constructor, so the listeners installed there stay bound to it for the
     * wrapper's lifetime.
     */
    private MaxRewardedAd rewardedAd;
    /**
     * This may stay null, in which case callbacks are only logged; the inner listener reads this
     * field on each callback, so setting it later takes effect on the next event.
     */
    private MaxRewardedAdListener rewardedListener;
    private MaxAdRevenueListener revenueListener;

    private final boolean isBiddingEnabled;
    private final String amazonSlotId;
    /**
     * Starts true and is cleared by the first loadAd that qualifies for bidding, so each wrapper
     * makes at most one Amazon bid request.
     */
    private boolean isBiddingPending = true;

    /**
     * Private constructor. Initializes listeners and bidding state.
     */
    private RewardedAdWrapper(String adUnitId, boolean enableBidding, String amazonSlotId, Activity activity) {
        this.isBiddingEnabled = enableBidding;
        this.amazonSlotId = amazonSlotId;

        // The activity is only passed to the SDK here, when the underlying ad object is obtained.
        rewardedAd = MaxRewardedAd.getInstance(adUnitId, activity);
        // Each callback forwards to the caller's listener before logging, so an exception thrown
        // by that listener skips the AdEvents log for that event.
        rewardedAd.setListener(new MaxRewardedAdListener() {
            @Override
            public void onAdClicked(MaxAd ad) {
                if (rewardedListener != null) rewardedListener.onAdClicked(ad);
                AdEvents.logAdEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""), ad);
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                // Display failures are forwarded to the caller but not logged through AdEvents.
                if (rewardedListener != null) rewardedListener.onAdDisplayFailed(ad, error);
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                if (rewardedListener != null) rewardedListener.onAdDisplayed(ad);
                AdEvents.logAdEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""), ad);
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                if (rewardedListener != null) rewardedListener.onAdHidden(ad);
                AdEvents.logAdEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""), ad);
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                // Load failures supply only the unit id and no MaxAd, so they are only forwarded,
                // because AdEvents logging needs a MaxAd.
                if (rewardedListener != null) rewardedListener.onAdLoadFailed(adUnitId, error);
            }

            @Override
            public void onAdLoaded(MaxAd ad) {
                if (rewardedListener != null) rewardedListener.onAdLoaded(ad);
                AdEvents.logAdEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""), ad);
            }

            @Override
            public void onUserRewarded(MaxAd ad, MaxReward quantity) {
                if (rewardedListener != null) rewardedListener.onUserRewarded(ad, quantity);
                AdEvents.logAdEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""), ad);
            }
        });

        rewardedAd.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                // Revenue goes to Adjust before the caller's revenue listener runs, so an
                // exception in that listener cannot prevent the Adjust report.
                AdEvents.trackAdRevenue(ad);
                if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
                AdEvents.logAdEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""), ad);
            }
        });
    }

    /**
     * Tracks an analytics event and starts the AppLovin load.
     */
    private void loadAdInternal() {
        // Track analytics event before loading
        Analytics.trackMetricDetailed(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                rewardedAd.getAdUnitId(),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                0.0,
                StringDecoder.decode("", ""),
                rewardedAd.getAdUnitId(),
                null,
                null
        );

        // The metric above is recorded before the load starts, with zero revenue and null network
        // and placement because no ad exists yet.
        rewardedAd.loadAd();
    }

    /**
     * Retrieves an existing or creates a new RewardedAdWrapper instance.
     */
    public static RewardedAdWrapper getOrCreate(String adUnitId, boolean enableBidding, String amazonSlotId, Activity activity) {
        // A repeated id returns the cached wrapper and ignores the new arguments; for example,
        // getOrCreate("x", true, "s", a) followed by getOrCreate("x", false, null, b) returns the
        // first wrapper with bidding still enabled.
        RewardedAdWrapper wrapper = instances.get(adUnitId);
        if (wrapper != null) return wrapper;

        wrapper = new RewardedAdWrapper(adUnitId, enableBidding, amazonSlotId, activity);
        instances.put(adUnitId, wrapper);
        return wrapper;
    }

    /**
     * Shows the ad using the given placement key.
     */
    public void showAd(Activity activity, String placement) {
        showAdWithPlacement(placement);
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public void setRewardedListener(MaxRewardedAdListener listener) {
        this.rewardedListener = listener;
    }

    public void showAdWithPlacement(String placement) {
        rewardedAd.showAd(placement);
    }

    public boolean isReady() {
        return rewardedAd.isReady();
    }

    public void showAdNow() {
        // Shows the ad without a placement, unlike showAdWithPlacement.
        rewardedAd.showAd();
    }

    /**
     * Loads the ad, with an Amazon bid request first on the first load if enabled.
     */
    public void loadAd() {
        // The bid runs only when bidding is enabled, no bid has run yet, and the slot id is
        // neither null nor empty; otherwise the AppLovin load starts at once.
        if (isBiddingEnabled && isBiddingPending && !TextUtils.isEmpty(amazonSlotId)) {
            // The flag is cleared before the request is sent, so a second loadAd call while the
            // bid is pending takes the else branch and loads without a bid.
            isBiddingPending = false;

            DTBAdRequest bidRequest = new DTBAdRequest();
            // Requests a 320 by 480 video slot for the configured Amazon slot id.
            bidRequest.setSizes(new DTBAdSize.DTBVideo(320, 480, amazonSlotId));

            // Both outcomes end in loadAdInternal, so a failed bid still loads the ad; the
            // response or error is handed to AppLovin as a local extra parameter before the load
            // starts.
            bidRequest.loadAd(new DTBAdCallback() {
                @Override
                public void onFailure(AdError adError) {
                    if (rewardedAd != null) {
                        rewardedAd.setLocalExtraParameter(StringDecoder.decode("", ""), adError);
                        loadAdInternal();
                    }
                }

                @Override
                public void onSuccess(DTBAdResponse dtbAdResponse) {
                    if (rewardedAd != null) {
                        rewardedAd.setLocalExtraParameter(StringDecoder.decode("", ""), dtbAdResponse);
                        loadAdInternal();
                    }
                }
            });
        } else {
            loadAdInternal();
        }
    }
}
