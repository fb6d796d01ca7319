/*
 * Wraps a MAX banner view, forwarding its load, display and revenue callbacks to optional outer
 * listeners and logging display, click and revenue events through AdEvents. On the first loadAd
 * call with bidding enabled and a non-empty slot id, it requests one DTB bid sized to the MAX
 * banner format and attaches the response, or the error, to the view as a local extra parameter
 * before loading. Every later call loads directly. Auto-refresh follows attachment: a load on a
 * detached view stops refresh, and detachFromParent pauses it before removing the view.
 */
package ads2;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;

import util.StringDecoder;

public class BidBannerAd {

    /**
     * The wrapped view; destroy sets it to null, and the null checks below then turn loading,
     * refreshing and detaching into no-ops.
     */
    private MaxAdView adView = null;
    private boolean biddingEnabled;
    private MaxAdRevenueListener revenueListener;
    private MaxAdViewAdListener adListener;
    /**
     * Records the last start or stop made through this class, starting true, so onAdLoaded
     * restarts refresh only when it was stopped.
     */
    private boolean autoRefreshing = true;
    /**
     * The bid request is sent only when this is non-empty and biddingEnabled is true.
     */
    private String amazonSlotId;

    public BidBannerAd(String bannerId, boolean isBiddingEnabled, String slotId, Activity activity) {
        biddingEnabled = isBiddingEnabled;
        amazonSlotId = slotId;
        adView = new MaxAdView(bannerId, activity);

        adView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                // Refresh only while the banner is attached to a parent
                if (!isAttached()) {
                    // A banner that loads before addToLayout stays frozen until resumeAutoRefresh
                    // or another loadAd runs while it is attached.
                    pauseAutoRefresh();
                } else if (!autoRefreshing) {
                    resumeAutoRefresh();
                }
                if (adListener != null) {
                    adListener.onAdLoaded(ad);
                }
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                if (adListener != null) {
                    adListener.onAdDisplayed(ad);
                }
                // Logging runs after forwarding, so the outer listener sees the event first.
                AdEvents.logAdEvent(StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""), ad);
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                if (adListener != null) {
                    adListener.onAdHidden(ad);
                }
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                if (adListener != null) {
                    adListener.onAdClicked(ad);
                }
                AdEvents.logAdEvent(StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""), ad);
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                if (adListener != null) {
                    adListener.onAdLoadFailed(adUnitId, error);
                }
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                if (adListener != null) {
                    adListener.onAdDisplayFailed(ad, error);
                }
            }

            @Override
            public void onAdExpanded(MaxAd ad) {
                if (adListener != null) {
                    adListener.onAdExpanded(ad);
                }
            }

            @Override
            public void onAdCollapsed(MaxAd ad) {
                if (adListener != null) {
                    adListener.onAdCollapsed(ad);
                }
            }
        });
        // Revenue is tracked first, then the outer listener is told, then the event is logged.
        adView.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                AdEvents.trackAdRevenue(ad);

                if (revenueListener != null) {
                    revenueListener.onAdRevenuePaid(ad);
                }
                AdEvents.logAdEvent(StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""), ad);
            }
        });
    }

    /**
     * Stays true until the first qualifying loadAd, so each instance sends at most one bid
     * request.
     */
    private boolean bidPending = true;

    /**
     * A null view, or any exception from getParent, counts as detached.
     */
    private boolean isAttached() {

        try {
            return (adView != null && adView.getParent() != null);
        } catch (Exception e) {
            return false;
        }
    }

    public ViewParent getParent() {
        return adView.getParent();
    }

    /**
     * Sizes go into FrameLayout.LayoutParams, so they are pixel values or the
     * MATCH_PARENT/WRAP_CONTENT constants. Refresh is not resumed here; the next onAdLoaded does
     * that.
     */
    public void addToLayout(FrameLayout frameLayout, int width, int height) {
        frameLayout.addView(adView, new FrameLayout.LayoutParams(width, height));
    }

    /**
     * Replaces any earlier listener; passing null stops forwarding.
     */
    public void setRevenueListener(MaxAdRevenueListener listener) {
        revenueListener = listener;
    }

    public void setAdListener(MaxAdViewAdListener listener) {
        adListener = listener;
    }

    /**
     * Refresh is paused before removal so the banner does not refresh while off-screen. The cast
     * assumes the parent is a ViewGroup.
     */
    public void detachFromParent() {
        pauseAutoRefresh();

        try {
            if (adView != null && adView.getParent() != null) {
                ViewGroup parent = (ViewGroup) adView.getParent();
                parent.removeView(adView);
            }
        } catch (Exception e) {

        }
    }

    /**
     * The flag changes only when a view exists, so after destroy it keeps its last value.
     */
    public void resumeAutoRefresh() {
        if (adView != null) {
            adView.startAutoRefresh();
            autoRefreshing = true;
        }
    }

    public void pauseAutoRefresh() {
        if (adView != null) {
            adView.stopAutoRefresh();
            autoRefreshing = false;
        }
    }

    public void loadAd() {
        // The first load asks Amazon for a bid and passes the result to MAX; later loads go straight to MAX
        if (biddingEnabled && bidPending && !TextUtils.isEmpty(amazonSlotId)) {
            // Cleared before the request is sent, so a second loadAd while the bid is in flight
            // goes straight to the plain load.
            bidPending = false;
            // Taking the size from the MAX banner format makes the bid match the slot the view
            // fills.
            AppLovinSdkUtils.Size size = MaxAdFormat.BANNER.getSize();

            DTBAdSize bannerAdSize = new DTBAdSize(size.getWidth(), size.getHeight(), amazonSlotId);

            DTBAdRequest loader = new DTBAdRequest();
            loader.setSizes(bannerAdSize);

            loader.loadAd(new DTBAdCallback() {
                @Override
                public void onFailure(AdError adError) {
                    // The view loads whether or not the bid succeeds; on failure the AdError is
                    // attached in place of a response.
                    if (adView != null) {
                        adView.setLocalExtraParameter(StringDecoder.decode("",
                                ""), adError);
                        adView.loadAd();
                    }
                }

                @Override
                public void onSuccess(DTBAdResponse dtbAdResponse) {
                    // Checked again because destroy may have run before this asynchronous callback
                    // arrives.
                    if (adView != null) {
                        adView.setLocalExtraParameter(StringDecoder.decode("",
                                ""), dtbAdResponse);
                        adView.loadAd();
                    }
                }
            });
        } else {
            // Also taken when bidding is disabled or the slot id is empty.
            if (adView != null) {
                adView.loadAd();
            }
        }
    }

    public View getView() {
        return adView;
    }

    /**
     * Later calls are no-ops, and getView then returns null.
     */
    public void destroy() {
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }
}
