/*
 * Ties ConfiguredAd's caps to the MAX interstitial singleton and turns its events into
 * InterstitialListener calls. Readiness is asked of the MAX ad for the placement last passed to
 * show.
 */
package loader;

import android.app.Activity;
import android.content.Context;

import base.InterstitialAd;
import base.InterstitialListener;

/**
 * A configured interstitial over the MAX interstitial (ads.max.InterstitialAd), following its events.
 */
public class InterstitialAdLoader extends ConfiguredAd implements InterstitialAd {
    private InterstitialListener listener;

    public InterstitialAdLoader(Context context, String adType) {
        // Passing false registers this object with ServiceHub for interstitial rather than
        // rewarded events.
        super(adType, false);
    }

    @Override
    boolean ready() {
        return ads.max.InterstitialAd.getInstance().isReady(placement);
    }

    @Override
    void load(Activity activity) {
        ads.max.InterstitialAd.getInstance().preload(activity);
    }

    @Override
    void display(Activity activity, String placement) {
        ads.max.InterstitialAd.getInstance().show(activity, placement);
    }

    @Override
    public void setListener(InterstitialListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isReady() {
        return ready();
    }

    @Override
    public void onAdLoaded(String placement) {
        // Each event is dropped silently when no listener has been set.
        if (listener != null) listener.onLoaded(this);
    }

    @Override
    public void onAdDisplayed(String placement) {
        if (listener != null) listener.onShown(this);
    }

    @Override
    public void onAdHidden(String placement) {
        // A hidden interstitial counts as completed as well as closed, and the listener hears both
        // in that order.
        if (listener != null) {
            listener.onCompleted(this);
            listener.onClosed(this);
        }
    }
}
