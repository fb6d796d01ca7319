package loader;

import android.app.Activity;
import android.content.Context;

import ads.max.AdEventListener;

import base.InterstitialAd;
import base.InterstitialListener;

import hub.ServiceHub;

import sdk.bridge.AppContextHolder;

/**
 * A configured interstitial over the MAX interstitial (ads.max.InterstitialAd), following its events.
 */
public class InterstitialAdLoader implements InterstitialAd, AdEventListener {
    private final String adType;
    private int adRequestNum = -1;
    private int maxNum = -1;
    private int requests = 0;
    private int shows = 0;
    private String placement = "";
    private InterstitialListener listener;

    public InterstitialAdLoader(Context context, String adType) {
        this.adType = adType;
        ServiceHub.getInstance().addAdEventListener(false, this);
    }

    @Override
    public void setAdRequestNum(int num) {
        adRequestNum = num;
    }

    @Override
    public void setMaxNum(int num) {
        maxNum = num;
    }

    @Override
    public void setListener(InterstitialListener listener) {
        this.listener = listener;
    }

    @Override
    public void preload() {
        if (isReady() || (adRequestNum >= 0 && requests >= adRequestNum)) return;
        requests++;
        ads.max.InterstitialAd.getInstance().preload(AppContextHolder.getCurrentActivity());
    }

    @Override
    public boolean isReady() {
        return ads.max.InterstitialAd.getInstance().isReady(placement);
    }

    @Override
    public boolean canShow() {
        return isReady() && (maxNum < 0 || shows < maxNum);
    }

    @Override
    public void show(Activity activity, String placement) {
        this.placement = placement;
        shows++;
        ads.max.InterstitialAd.getInstance().show(activity, placement);
    }

    @Override
    public String getAdId() {
        return adType;
    }

    @Override
    public String getPlacement() {
        return placement;
    }

    @Override
    public void onAdLoaded(String placement) {
        if (listener != null) listener.onLoaded(this);
    }

    @Override
    public void onAdDisplayed(String placement) {
        if (listener != null) listener.onShown(this);
    }

    @Override
    public void onAdHidden(String placement) {
        if (listener != null) {
            listener.onCompleted(this);
            listener.onClosed(this);
        }
    }

    @Override
    public void onAdClicked(String placement) {
    }

    @Override
    public void onAdLoadFailed(String placement) {
    }

    @Override
    public void onUserRewarded(String placement) {
    }
}
