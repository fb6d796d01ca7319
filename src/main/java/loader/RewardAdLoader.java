/*
 * Ties ConfiguredAd's caps to the MAX rewarded singleton and turns its events into RewardListener
 * calls. Unlike the interstitial, completion comes from the reward event. Hiding the ad keeps the
 * base no-op, so the listener hears nothing when it closes.
 */
package loader;

import android.app.Activity;
import android.content.Context;

import ads.max.RewardedAd;

import base.RewardAd;
import base.RewardListener;

/**
 * A configured rewarded ad over the MAX rewarded ad (ads.max.RewardedAd), following its events; the reward
 * completes it.
 */
public class RewardAdLoader extends ConfiguredAd implements RewardAd {
    /**
     * Only stored and read back through the RewardAd interface; nothing in this class acts on it.
     */
    private boolean fallbackShow = false;
    private RewardListener listener;

    public RewardAdLoader(Context context, String adType) {
        super(adType, true);
    }

    @Override
    boolean ready() {
        return RewardedAd.getInstance().isReady(placement);
    }

    @Override
    void load(Activity activity) {
        RewardedAd.getInstance().preload(activity);
    }

    @Override
    void display(Activity activity, String placement) {
        RewardedAd.getInstance().show(activity, placement);
    }

    @Override
    public void setListener(RewardListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isAvailable() {
        return ready();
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
        // Fires only when the MAX ad reports a reward, so an ad closed without one never reaches
        // onCompleted here.
        if (listener != null) listener.onCompleted(this);
    }
}
