// Part of the AppLovin MAX stand-in (com.applovin.mediation.ads): what MaxInterstitialAd and MaxRewardedAd share.
// A load answers on the main thread with an ad for the unit, or with AppLovinSdk.loadError when a test set one;
// a show runs displayed -> revenue paid -> (reward) -> hidden and uses the ad up.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

abstract class MaxFullscreenAd {
    static final String NETWORK = "AppLovin";
    private final String adUnitId;
    private final MaxAdFormat format;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd ad;

    MaxFullscreenAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        revenueListener = listener;
    }

    public void setLocalExtraParameter(String key, Object value) {
    }

    public boolean isReady() {
        return ad != null;
    }

    public void loadAd() {
        mainHandler.post(() -> {
            MaxError error = AppLovinSdk.loadError;
            if (error != null) {
                ad = null;
                if (listener != null) listener.onAdLoadFailed(adUnitId, error);
                return;
            }
            ad = new MaxAd(adUnitId, format, NETWORK, AppLovinSdk.adRevenue);
            if (listener != null) listener.onAdLoaded(ad);
        });
    }

    public void showAd() {
        showAd(null);
    }

    public void showAd(String placement) {
        final MaxAd shown = ad;
        ad = null;
        mainHandler.post(() -> {
            if (listener == null) return;
            if (shown == null) {
                listener.onAdDisplayFailed(null, new MaxError(-24, "Ad not ready"));
                return;
            }
            shown.setPlacement(placement);
            listener.onAdDisplayed(shown);
            if (revenueListener != null) revenueListener.onAdRevenuePaid(shown);
            onCompleted(shown);
            listener.onAdHidden(shown);
        });
    }

    /** Between the revenue and the hide of a shown ad. */
    void onCompleted(MaxAd shown) {
    }
}
