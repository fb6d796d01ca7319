package loader;

import android.app.Activity;
import android.content.Context;

import ads.max.AdEventListener;
import ads.max.RewardedAd;

import base.RewardAd;
import base.RewardListener;

import hub.ServiceHub;

import sdk.bridge.AppContextHolder;

/**
 * A configured rewarded ad over the MAX rewarded ad (ads.max.RewardedAd), following its events; the reward
 * completes it.
 */
public class RewardAdLoader implements RewardAd, AdEventListener {
    private final String adType;
    private int adRequestNum = -1;
    private int maxNum = -1;
    private int requests = 0;
    private int shows = 0;
    private String placement = "";
    private boolean fallbackShow = false;
    private RewardListener listener;

    public RewardAdLoader(Context context, String adType) {
        this.adType = adType;
        ServiceHub.getInstance().addAdEventListener(true, this);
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
    public void setListener(RewardListener listener) {
        this.listener = listener;
    }

    @Override
    public void preload() {
        if (isAvailable() || (adRequestNum >= 0 && requests >= adRequestNum)) return;
        requests++;
        RewardedAd.getInstance().preload(AppContextHolder.getCurrentActivity());
    }

    @Override
    public boolean isAvailable() {
        return RewardedAd.getInstance().isReady(placement);
    }

    @Override
    public boolean canShow() {
        return isAvailable() && (maxNum < 0 || shows < maxNum);
    }

    @Override
    public void show(Activity activity, String placement) {
        this.placement = placement;
        shows++;
        RewardedAd.getInstance().show(activity, placement);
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
    public void setFallbackShow(boolean fallback) {
        fallbackShow = fallback;
    }

    @Override
    public boolean isFallbackShow() {
        return fallbackShow;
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
    public void onUserRewarded(String placement) {
        if (listener != null) listener.onCompleted(this);
    }

    @Override
    public void onAdHidden(String placement) {
    }

    @Override
    public void onAdClicked(String placement) {
    }

    @Override
    public void onAdLoadFailed(String placement) {
    }
}
