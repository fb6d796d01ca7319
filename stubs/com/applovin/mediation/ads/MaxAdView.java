// Stand-in for AppLovin MAX's com.applovin.mediation.ads.MaxAdView: a banner view. A load answers on the main thread
// with a banner for the unit (or AppLovinSdk.loadError); while auto refresh is on it loads again every 30 s. A loaded
// banner on screen counts as displayed (and pays its revenue), taken off screen as hidden; a tap is a click. Once
// destroyed it loads no more and calls back nothing.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

public class MaxAdView extends FrameLayout {
    private static final long REFRESH_MS = 30000;
    private final String adUnitId;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable refresh = this::loadAd;
    private MaxAdViewAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd ad;
    private boolean autoRefresh = true;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
        setOnClickListener(v -> {
            if (ad != null && listener != null) listener.onAdClicked(ad);
        });
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        revenueListener = listener;
    }

    public void setLocalExtraParameter(String key, Object value) {
    }

    public void loadAd() {
        mainHandler.removeCallbacks(refresh);
        mainHandler.post(() -> {
            MaxError error = AppLovinSdk.loadError;
            if (error != null) {
                if (listener != null) listener.onAdLoadFailed(adUnitId, error);
            } else {
                ad = new MaxAd(adUnitId, MaxAdFormat.BANNER, MaxFullscreenAd.NETWORK, AppLovinSdk.adRevenue);
                if (listener != null) listener.onAdLoaded(ad);
                if (isAttachedToWindow()) onImpression();
            }
            if (autoRefresh) mainHandler.postDelayed(refresh, REFRESH_MS);
        });
    }

    public void startAutoRefresh() {
        autoRefresh = true;
        mainHandler.removeCallbacks(refresh);
        mainHandler.postDelayed(refresh, REFRESH_MS);
    }

    public void stopAutoRefresh() {
        autoRefresh = false;
        mainHandler.removeCallbacks(refresh);
    }

    public void destroy() {
        mainHandler.removeCallbacksAndMessages(null);
        autoRefresh = false;
        listener = null;
        revenueListener = null;
    }

    private void onImpression() {
        if (listener != null) listener.onAdDisplayed(ad);
        if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (ad != null) onImpression();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (ad != null && listener != null) listener.onAdHidden(ad);
    }
}
